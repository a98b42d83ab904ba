package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

// Extension function to handle SelectedLabelEvent
suspend fun CMANewContactDetailFragment.handleSelectedLabel(event: SelectedLabelEvent) {
    // Runs only when consume() yields a label; otherwise nothing is updated.
    event.consume()?.let { selectedLabel ->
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
