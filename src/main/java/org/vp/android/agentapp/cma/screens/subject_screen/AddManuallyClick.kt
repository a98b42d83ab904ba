/*
 * Click handler that, when invoked, launches a coroutine on the IO dispatcher, starts a manual
 * subject-listing entry for the current CMA code, and then calls the supplied callback in the Main
 * context.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.cma.NewSubjectListingRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class AddManuallyClick(
    private val coroutineScope: CoroutineScope,
    private val viewModel: CMASubjectScreenViewModel,
    private val cmaResponse: State<String?>,
    private val onAddManuallyClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch(MyDispatchers.IO) {
            // A null CMA code is sent as an empty string instead of skipping the request.
            val newSubjectListingRequest = NewSubjectListingRequest(
                cdCMA = cmaResponse.value ?: "",
            )
            viewModel.newSubjectListingManualEntry(newSubjectListingRequest)
            // Runs only after newSubjectListingManualEntry returns.
            withContext(MyDispatchers.Main) {
                onAddManuallyClick()
            }
        }
    }
}
