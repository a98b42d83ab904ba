/*
 * Renders the inventory screen body by delegating to LoadingContent. Whether the inventory
 * response State currently holds Loading is read here, so the body recomposes when that State
 * changes. The class also builds a retry action from the coroutine scope, view model and folder
 * State. It wraps the list content, which gets the response, envelope click handler, dirty value,
 * create-envelope callback and view model, in a composable lambda tied to this composer.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.dataModule.model.response.DSOkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DSESUMMARY
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DocuSignInventoryResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent

class InventoryScreenBodyLambda(
    private val response: State<Async<DocuSignInventoryResponse?>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: DSInventoryScreenViewModel,
    private val folderDelegate: State<Folder>,
    private val onEnvlopeClick: (DSESUMMARY) -> Unit,
    private val dirty: Int,
    private val onCreateEnvelopeSuccess: (DSOkResponse) -> Unit
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(innerPadding: PaddingValues, composer: Composer, changed: Int) {
        // Skip recomposition only when nothing changed and the composer allows skipping.
        if (changed and 81 != 16 || !composer.skipping) {
            // Trace start and end are each emitted only while tracing is in progress, so they stay
            // paired around the LoadingContent call.
            if (isTraceInProgress()) {
                traceEventStart(-1546422311, changed, -1, "org.vp.android.agentapp.documentmanagement.screens.docusign.InventoryScreen.<anonymous>.<anonymous> (DocuSignInventoryScreen.kt:136)")
            }
            // The same Loading check is passed in two argument positions, and a Success, Fail or
            // Uninitialized value makes both false.
            LoadingContent(this.response.value is Loading, ComposableSingletonsDocuSignInventoryScreen.INSTANCE.`getLambda_1$agentAppBase_release`(), this.response.value is Loading, InventoryScreenRetry(this.coroutineScope, this.viewModel, this.folderDelegate), composableLambda(composer, 393251975, true, InventoryScreenListContent(this.response, this.onEnvlopeClick, this.dirty, this.onCreateEnvelopeSuccess, this.viewModel)), true, composer, 221232, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // When skipping is allowed and nothing changed, the previous output of this group is kept
        // and no content is rebuilt.
        composer.skipToGroupEnd()
    }
}
