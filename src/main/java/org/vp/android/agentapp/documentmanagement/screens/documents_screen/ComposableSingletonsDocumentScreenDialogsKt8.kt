/*
 * Is the shared two-argument block behind lambda_16 of
 * ComposableSingletonsDocumentScreenDialogsKt. It shows "Work with Cover Sheet" in body2 style
 * unless Compose skips it.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsDocumentScreenDialogsKt8 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(`$composer`: Composer, `$changed`: Int) {
    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
      if (isTraceInProgress()) {
        // The key and $changed go to the trace event; the same key is used where lambda_16 is
        // created.
        traceEventStart(
            442065801,
            `$changed`,
            -1,
            "org.vp.android.agentapp.documentmanagement.screens.documents_screen.ComposableSingletons${'$'}DocumentScreenDialogsKt.lambda-16.<anonymous> (DocumentScreenDialogs.kt:517)",
        )
      }
      Text(text = "Work with Cover Sheet", style = MaterialTheme.typography.body2)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
