/*
 * Shows a picker of contact-field labels (address, phone or email) drawn from the loaded contact
 * lists, and lets the user add a custom label through a dialog. The first `ChooseLabelScreen`
 * holds the state: it reads the dialog flag from `CMAContactDetailScreenViewModel` and the lists
 * from `CMADataViewModel`, then hands callbacks to the second, stateless overload. That overload
 * draws the top bar and a loading wrapper, and `ChooseLabelScreenContent` picks the list for
 * `type`. A tapped label's text goes to `onSelectedLabelClick`, and a custom label is saved
 * through `cmaDataViewModel.addCustomLabel`.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.ContactListsResponse
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.LISTCMTYPE
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.ui.extension.getSdp

/**
 * Whenever `showCustomLabelDialog` is true, this composable draws `AddCustomLabelDialog` on top of
 * the label list, so dialog visibility is driven only by view-model state.
 */
@ExperimentalMaterialApi
@Composable
fun ChooseLabelScreen(
    viewModel: CMAContactDetailScreenViewModel,
    cmaDataViewModel: CMADataViewModel,
    onCancelClick: () -> Unit,
    type: String,
    onSelectedLabelClick: (String) -> Unit
) {

    val showCustomLabelDialog by viewModel.collectAsState(CMAContactDetailScreenState::showCustomLabelDialog)
    // Collected here as well as in the inner overload because the dialog's OK handler needs the
    // current response to pass to `addCustomLabel`.
    val contactListResponse by cmaDataViewModel.collectAsState(CMADataState::contactListsResponse)


    if (showCustomLabelDialog) {
        // On OK, the label is saved with the screen's `type` before the dialog is hidden. If no
        // response has arrived yet, an empty `ContactListsResponse` is passed in its place.
        AddCustomLabelDialog(
            onDismiss = {viewModel.showHideCustomLabelDialog(false)},
            viewModel = viewModel,
            onOkClick = { label ->
                cmaDataViewModel.addCustomLabel(label, type, contactListResponse() ?: ContactListsResponse())
                viewModel.showHideCustomLabelDialog(false)
            }
        )
    }

    // The stored custom label is cleared before the dialog opens, so text typed on an earlier
    // opening does not reappear.
    val onAddCustomLabelClick:()-> Unit={
        viewModel.updateCustomLabel("")
        viewModel.showHideCustomLabelDialog(true)
    }


    // `type` is passed by position as the third argument, and it lines up with the overload's
    // `type` parameter.
    ChooseLabelScreen(
        onBackClick = onCancelClick,
        cmaDataViewModel = cmaDataViewModel,
        type, onSelectedLabelClick = onSelectedLabelClick,
        onAddCustomLabelClick = onAddCustomLabelClick
    )

}



/**
 * The stateless overload only renders. Label choices and custom-label requests go back out through
 * the callbacks it is given.
 */
@Composable
fun ChooseLabelScreen(
    onBackClick: () -> Unit,
    cmaDataViewModel:CMADataViewModel,
    type: String,
    onSelectedLabelClick: (String) -> Unit,
    onAddCustomLabelClick: () -> Unit
){
    val contactListResponse by cmaDataViewModel.collectAsState(CMADataState::contactListsResponse)
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .background(color = colorResource(id = R.color.colorPrimary))
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is a fixed literal rather than a string resource.
                ChooseLabelScreenTopBar("Choose Label", onBackClick)
            }
        }, content = { padding ->
            val loadingState = contactListResponse is Loading
            LoadingContent(
                loadingState,
                { CircularProgressIndicator(modifier = Modifier.fillMaxSize()) },
                contactListResponse is Loading || contactListResponse is Uninitialized,
                {},
                {
                    // If the response holds no value, an empty `ContactListsResponse` is used, so
                    // the content shows only the "Add Custom Label" row.
                    ChooseLabelScreenContent(
                        { onAddCustomLabelClick() },
                        contactListResponse() ?: ContactListsResponse(),
                        type,
                        onSelectedLabelClick
                    )
                },
                false
            )

        }

        )
}

@Composable
fun ChooseLabelScreenTopBar(toolbarTitle: String, onBackClick: () -> Unit){

    TopAppBar(
        title = {
            Text(toolbarTitle, style = MaterialTheme.typography.body1)
        },
        navigationIcon = {
            IconButton(
                onClick = { onBackClick() },
                modifier = Modifier.fillMaxWidth(),
                content = { Icon(Icons.Filled.ArrowBack, "Back") }
            )
        },
        backgroundColor = colorResource(id = R.color.colorPrimary),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

@Composable
fun ChooseLabelScreenContent(
    onAddCustomLabelClick: () -> Unit,
    listResponse: ContactListsResponse,
    type: String,
    onSelectedLabelClick: (String) -> Unit
) {
    // The list is chosen by exact string match: "address", "phone" or "email". Any other value,
    // such as "fax", falls back to the phone list.
    val listValues = when (type) {
        "address" -> listResponse.LIST_CM_ADDRESS_TYPES
        "phone" -> listResponse.LIST_CM_PHONE
        // Email labels also offer a plain "Email" entry
        "email" -> listResponse.LIST_CM_EMAIL?.toMutableList()?.also {
            // The "Email" entry is added to a new list made by `toMutableList()`, so the
            // response's own list is left unchanged. Each recomposition therefore shows exactly
            // one added entry, with no build-up of repeats.
            it.add(
                LISTCMTYPE("Email", "Email")
            )
        }
        else -> listResponse.LIST_CM_PHONE
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = getSdp(20))
    ) {
        // A null list becomes an empty one. A row whose `LIST_VALUE` is null shows blank text, and
        // tapping it sends an empty string to `onSelectedLabelClick`.
        items(listValues ?: ArrayList()) {
            Text(
                text = it.LIST_VALUE ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getSdp(35))
                    .padding(getSdp(8))
                    .clickable {
                        onSelectedLabelClick(it.LIST_VALUE ?: "")
                    },
                style = MaterialTheme.typography.body1
            )

        }
        // This trailing item is always emitted, so custom labels can be added even when the chosen
        // list is empty.
        item {
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The empty content description means accessibility services get no label for the
                // plus icon. Only the text beside it names the action.
                Icon(Icons.Default.Add, "")
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = "Add Custom Label",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(getSdp(35))
                        .padding(getSdp(8))
                        .clickable {
                            // Only the text is clickable, so taps on the plus icon do nothing.
                            onAddCustomLabelClick()
                        },
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
