/*
 * Is the shared three-argument block that lambda_11 of ComposableSingletonsDocumentScreenDialogsKt
 * wraps. When Compose cannot skip it, it draws a black "Yes" Text, with trace events around it
 * while tracing is on.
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

internal object ComposableSingletonsDocumentScreenDialogsKt3 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(
    content: RowScope,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    // Skips only when $changed masked with 0b1010001 equals 0b10000 and the composer is skipping:
    // 0b10000 passes the mask test, while 0b10001 stays 0b10001 and always redraws.
    if (`$changed` and 0b1010001 != 0b10000 || !`$composer`.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            1567142708,
            `$changed`,
            -1,
            "org.vp.android.agentapp.documentmanagement.screens.documents_screen.ComposableSingletons${'$'}DocumentScreenDialogsKt.lambda-11.<anonymous> (DocumentScreenDialogs.kt:396)",
        )
      }
      Text(text = "Yes", color = Color.Black)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Keeps the group's earlier output and moves the composer past it.
      `$composer`.skipToGroupEnd()
    }
  }
}
