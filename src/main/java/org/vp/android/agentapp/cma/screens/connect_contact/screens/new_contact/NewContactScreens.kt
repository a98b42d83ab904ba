package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

// Entry point that connects the view models and callbacks to the add-contact screen.
@ExperimentalMaterialApi
@Composable
fun AddNewContactScreen(
    viewModel: CMAContactDetailScreenViewModel,
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    cmaDataViewModel: CMADataViewModel,
    onCancelClick: () -> Unit,
    onDoneClick: (SaveContactResponse, List<String>) -> Unit,
    onLabelClick: (CELLS, String) -> Unit,
    onAddressLabelClick: (CELLS) -> Unit,
    onGroupsClick: () -> Unit,
) {
    // Subscribing to groupNamesProperty makes this composable recompose whenever the group names
    // in the contact detail state change.
    val groupNames = viewModel.collectAsState(prop1 = CMAContactDetailScreenState::groupNamesProperty)
    // Keeps the same done callback across recompositions until onDoneClick changes
    val doneClick: (SaveContactResponse, List<String>) -> Unit = remember(onDoneClick) {
        { response, groupNames -> onDoneClick(response, groupNames) }
    }
    // This calls the other AddNewContactScreen overload with named and positional arguments mixed.
    // Kotlin accepts that only while each positional argument sits in its own slot, so that
    // overload must take onCancelClick first and then the three view models in this order. The
    // remembered doneClick is passed in place of onDoneClick.
    AddNewContactScreen(onCancelClick = onCancelClick, viewModel, cmaMainScreenViewModel, cmaDataViewModel,
        onDoneClick = doneClick,
        onLabelClick = onLabelClick,
        onAddressLabelClick = onAddressLabelClick,
        onGroupsClick = onGroupsClick,
    )
}
