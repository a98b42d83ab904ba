/*
 * Is the shared two-argument block behind lambda_13 of
 * ComposableSingletonsDocumentScreenDialogsKt. It emits an "Add Documents" Text in body2 style
 * unless Compose can skip it.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsDocumentScreenDialogsKt5 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Worked mask: $changed 0b0110 and 0b1011 gives 0b0010, so it may skip; 0b0011 gives 0b0011
    // and always draws.
    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -1290711600,
            `$changed`,
            -1,
            "org.vp.android.agentapp.documentmanagement.screens.documents_screen.ComposableSingletons${'$'}DocumentScreenDialogsKt.lambda-13.<anonymous> (DocumentScreenDialogs.kt:481)",
        )
      }
      Text(text = "Add Documents", style = MaterialTheme.typography.body2)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Leaves this group's previous output in place instead of emitting the Text again.
      `$composer`.skipToGroupEnd()
    }
  }
}
