package org.vp.android.agentapp.cma.screens.save_cma

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact.SelectedLabelEvent
import org.vp.android.agentapp.dataModule.model.request.cma.CMAPropertiesRequest

internal suspend fun SaveCMAFragment.observeOnResume() {
    // A missing CMA or code still triggers the request, using an empty code.
    val cdCMA = cma?.cd_CMA ?: ""
    cmaMainScreenViewModel.cmaProperties(CMAPropertiesRequest(cdCMA))
    cmaDataViewModel.onEach(cmaDataPropertiesRef) { it?.let { cma -> CmaResponseHandler(this)(cma) } }
    cmaDataViewModel.onEach(cmaDataContactRef) { it?.let { contact -> ContactHandler(this)(contact) } }

    // The collection below suspends until this coroutine is cancelled, so any statement placed
    // after it would not run while the screen is active.
    val backStackEntry = findNavController().currentBackStackEntry
    val navBackStackEntrySavedStateHandle = backStackEntry?.savedStateHandle
    // Saves the CMA with the label handed back through the saved state handle.
    navBackStackEntrySavedStateHandle?.getStateFlow("ContactSelectionContact", SelectedLabelEvent(""))?.collectLatest {
        // Only a contact id handed back by the contact screens saves the CMA; the empty first
        // value of the flow does not.
        it.consume()?.takeIf { cdContact -> cdContact.isNotEmpty() }?.let { cdContact -> saveCMA(cdContact) }
    }
}
