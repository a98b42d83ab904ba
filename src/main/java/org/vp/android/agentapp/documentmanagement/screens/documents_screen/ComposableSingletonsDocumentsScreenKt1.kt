/*
 * Is a standalone two-argument composable block whose trace label names lambda-1 of
 * DocumentsScreenKt. Unless the changed mask and composer allow a skip, it calls FullScreenLoading
 * from the folders_screen package, with trace events around the call.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading

internal object ComposableSingletonsDocumentsScreenKt1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // A value of 0b0010 for $changed passes the mask, so the call is skipped while the composer is
    // skipping.
    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(
            978471062,
            `$changed`,
            -1,
            "org.vp.android.agentapp.documentmanagement.screens.documents_screen.ComposableSingletons${'$'}DocumentsScreenKt.lambda-1.<anonymous> (DocumentsScreen.kt:187)",
        )
      }
      FullScreenLoading()
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
