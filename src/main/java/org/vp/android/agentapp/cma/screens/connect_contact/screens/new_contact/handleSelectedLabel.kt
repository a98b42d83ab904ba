package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import com.airbnb.mvrx.withState
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

// Extension function to handle SelectedLabelEvent
suspend fun CMANewContactDetailFragment.handleSelectedLabel(event: SelectedLabelEvent) {
    // Runs only when consume() yields a label; otherwise nothing is updated.
    event.consume()?.let { selectedLabel ->
        // The cell and type are read from the view model, which the label tap updated before
        // navigating; the fragment's copies are filled only while its view is started, and the
        // navigation can stop it first.
        val (selectedCell, selectedType) = withState(viewModel) { it.selectedCell to it.selectedType }
        withContext(MyDispatchers.IO) {
            // A null or unrecognised selectedType is ignored. A missing cell passes an empty
            // cellId.
            selectedType?.let {
                when (it) {
                    "address" -> viewModel.updateAddressLabel(selectedLabel, selectedCell?.cellId.orEmpty())
                    "email" -> viewModel.updateEmailLabel(selectedLabel, selectedCell?.cellId.orEmpty())
                    "phone" -> viewModel.updatePhoneLabel(selectedLabel, selectedCell?.cellId.orEmpty())
                }
            }
        }
    }
}
