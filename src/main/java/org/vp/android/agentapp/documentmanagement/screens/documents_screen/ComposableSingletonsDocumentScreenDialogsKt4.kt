/*
 * Is the shared three-argument block behind lambda_12 of
 * ComposableSingletonsDocumentScreenDialogsKt. It draws a black "OK" Text unless the changed mask
 * and the composer allow a skip.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsDocumentScreenDialogsKt4 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(
    content: RowScope,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    // Bits outside 0b1010001 are ignored: $changed 0b110000 masks to 0b10000, so it can skip, but
    // 0b10001 cannot.
    if (`$changed` and 0b1010001 != 0b10000 || !`$composer`.skipping) {
      if (isTraceInProgress()) {
        // The end call below has the same isTraceInProgress guard, so a started event is closed
        // after the Text.
        traceEventStart(
            2087733482,
            `$changed`,
            -1,
            "org.vp.android.agentapp.documentmanagement.screens.documents_screen.ComposableSingletons${'$'}DocumentScreenDialogsKt.lambda-12.<anonymous> (DocumentScreenDialogs.kt:445)",
        )
      }
      Text(text = "OK", color = Color.Black)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
