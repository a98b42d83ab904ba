/*
 * Function object that submits a manual-entry subject listing request through the view model on an
 * IO coroutine, then runs the add-manually callback on the main dispatcher.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.cma.NewSubjectListingRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

private class SubmitManualEntryLambda(
    private val scope: CoroutineScope,
    private val viewModel: CMASubjectScreenViewModel,
    private val cmaResponse: State<String?>,
    private val onAddManuallyClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {

        scope.launch(MyDispatchers.IO) {
            // A null response value becomes an empty string, so the request is still built.
            val request = NewSubjectListingRequest(cmaResponse.value ?: "")
            viewModel.newSubjectListingManualEntry(request)
            // The callback runs only after the view model call returns, and does not run on the IO
            // dispatcher.
            withContext(MyDispatchers.main) {
                onAddManuallyClick()
            }
        }
    }
}
