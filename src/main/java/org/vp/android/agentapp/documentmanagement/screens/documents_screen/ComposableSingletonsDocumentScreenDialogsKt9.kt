/*
 * Is the shared two-argument block behind lambda_17 of
 * ComposableSingletonsDocumentScreenDialogsKt. It emits "Copy Documents From Folder" in body2
 * style, inside optional trace events.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsDocumentScreenDialogsKt9 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Both parts must hold to skip: even when the mask gives 0b0010, a composer that is not
    // skipping still draws the Text.
    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            709610698,
            `$changed`,
            -1,
            "org.vp.android.agentapp.documentmanagement.screens.documents_screen.ComposableSingletons${'$'}DocumentScreenDialogsKt.lambda-17.<anonymous> (DocumentScreenDialogs.kt:528)",
        )
      }
      Text(text = "Copy Documents From Folder", style = MaterialTheme.typography.body2)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
