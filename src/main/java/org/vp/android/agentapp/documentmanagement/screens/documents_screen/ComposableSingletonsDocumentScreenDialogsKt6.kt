/*
 * Is the shared two-argument block behind lambda_14 of
 * ComposableSingletonsDocumentScreenDialogsKt. It shows "Add Documents From Inbox" in body2 style,
 * skipping when the mask check allows.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsDocumentScreenDialogsKt6 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(`$composer`: Composer, `$changed`: Int) {
    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            -93023993,
            `$changed`,
            -1,
            "org.vp.android.agentapp.documentmanagement.screens.documents_screen.ComposableSingletons${'$'}DocumentScreenDialogsKt.lambda-14.<anonymous> (DocumentScreenDialogs.kt:493)",
        )
      }
      // MaterialTheme.typography is read during composition, so the style follows the nearest
      // enclosing MaterialTheme.
      Text(text = "Add Documents From Inbox", style = MaterialTheme.typography.body2)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
