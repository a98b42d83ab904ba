/*
 * Is the shared two-argument block behind lambda_15 of
 * ComposableSingletonsDocumentScreenDialogsKt. It emits "Apply Cover Sheet to Folder" in body2
 * style, or skips to the group end when the mask and composer allow.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

internal object ComposableSingletonsDocumentScreenDialogsKt7 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Redraws whenever the force bit is set: $changed 0b0011 masks to 0b0011, not 0b0010.
    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            174520904,
            `$changed`,
            -1,
            "org.vp.android.agentapp.documentmanagement.screens.documents_screen.ComposableSingletons${'$'}DocumentScreenDialogsKt.lambda-15.<anonymous> (DocumentScreenDialogs.kt:505)",
        )
      }
      Text(text = "Apply Cover Sheet to Folder", style = MaterialTheme.typography.body2)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
