package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState

import kotlinx.coroutines.CoroutineScope

import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent

// Screen for adding a new contact: collects the screen state, sets up the scaffold with
// its top bar, and shows the loading content with the contact form.
@Composable
fun AddNewContactScreen(
    onBackClick: () -> Unit,
    viewModel: CMAContactDetailScreenViewModel,
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    cmaDataViewModel: CMADataViewModel,
    onDoneClick: (SaveContactResponse, List<String>) -> Unit,
    onLabelClick: (field: CELLS, selectedLabel: String) -> Unit,
    onAddressLabelClick: (address: CELLS) -> Unit,
    onGroupsClick: () -> Unit,
) {
    // Each property-reference collect recomposes only when that one state property changes, not on
    // every state update of the view model.
    val contactInfoResponse by viewModel.collectAsState(CMAContactDetailScreenViewModel::contactInfoResponse)
    val saveCMAResponse by cmaMainScreenViewModel.collectAsState(CMAMainScreenViewModel::saveCMAResponse)
    val listCELLS by cmaDataViewModel.collectAsState(CMADataViewModel::listCELLS)
    val cdCMA by cmaDataViewModel.collectAsState(CMADataViewModel::cdCMA)

    // This scope is tied to the composition and is cancelled when the screen leaves it, so work
    // launched from the form stops with the screen.
    val scope: CoroutineScope = rememberCoroutineScope()
    val groupNames by viewModel.collectAsState(CMAContactDetailScreenViewModel::groupNames)
    Scaffold(
        topBar = {
            Column(modifier = Modifier
                .background(colorResource(id = R.color.colorPrimary))
                .padding(0.dp, 0.dp, 0.dp, 5.dp)) {
                // Save forwards only when the contact response holds a value; until then the tap
                // does nothing. The group names are read at tap time, so the latest selection is
                // sent.
                NewContactScreenTopBar(
                    title = "Add Contact",
                    onBackClick = onBackClick,
                    onSaveClick = {
                        contactInfoResponse()?.let { onDoneClick(it, groupNames) }
                    }
                )
            }
        },
        content = { paddingValues ->
            // The form stays in its loading state while the contact is loading or not yet
            // requested, or while the CMA is being saved.
            LoadingContent(
                contactInfoResponse is Loading,
                {},
                (contactInfoResponse is Loading || contactInfoResponse is Uninitialized || saveCMAResponse is Loading),
                {},
                {
                    // The whole Async response is passed on, not just its value, so the form can
                    // tell the loading, failed and loaded states apart.
                    NewContactContent(
                        viewModel,
                        onLabelClick,
                        onAddressLabelClick,
                        onGroupsClick,
                        contactInfoResponse,
                        scope
                    )
                },
                false
            )
        })
}

@Composable
fun NewContactScreenTopBar(
    title: String, onBackClick: () -> Unit, onSaveClick: () -> Unit
) {
    // The app bar's own content padding is zeroed so that the Row's modifiers alone set the
    // spacing around the back arrow, title and Save.
    TopAppBar(
        backgroundColor = colorResource(id = R.color.colorPrimary),
        modifier = Modifier.padding(0.dp),
        contentPadding = PaddingValues(
            start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp
        ), content = {

            Row(
                verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                    .padding()
            ) {

                IconButton(
                    modifier = Modifier.absolutePadding(0.dp, 0.dp, 0.dp, 0.dp),
                    onClick = onBackClick
                ) {
                    Icon(
                        Icons.Filled.ArrowBack,
                        tint = colorResource(id = R.color.White),
                        modifier = Modifier.size(25.dp),
                        contentDescription = "Back Arrow"
                    )
                }

                // weight(1f) gives the title all the width the back arrow, spacer and Save button
                // leave over, so it is centred in that gap.
                Text(
                    text = title,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 15.dp,
                            bottom = 0.dp
                        ),
                    style = MaterialTheme.typography.headlineMedium
                )
                Spacer(modifier = Modifier.size(10.dp, 0.dp))
                StyledButton2(
                    text = "Save",
                    modifier = Modifier.padding(0.dp, 15.dp, 20.dp, 15.dp),
                    onClick = onSaveClick
                )
            }
        })
}

/**
 * This variant puts the back arrow in the navigation slot and the title in the title slot instead
 * of using a custom Row.
 */
@Composable
fun AddNewContactScreenTopBar(
    title: String, onBackClick: () -> Unit, onSaveClick: () -> Unit
) {
    TopAppBar(
        backgroundColor = colorResource(id = R.color.colorPrimary),
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    Icons.Filled.ArrowBack,
                    tint = colorResource(id = R.color.White),
                    modifier = Modifier.size(25.dp),
                    contentDescription = "Back Arrow"
                )
            }
        },
        title = { Text(title, color = colorResource(R.color.White)) })
}

@Composable
fun ContactDropdownField(
    label: String,
    items: List<String>,
    selectedItem: String,
    onItemSelected: (selectedLabel: String) -> Unit,
) {
    // The open or closed state is remembered per field instance, so each dropdown opens on its
    // own. It starts closed again if the field leaves composition.
    val expanded = remember { mutableStateOf(false) }

    Box {
        // This is a controlled field. Typed text and menu picks both go through onItemSelected,
        // and the shown text changes only when the caller passes back a new selectedItem.
        TextField(
            value = selectedItem,
            onValueChange = { onItemSelected(it) },
            label = { Text(label) },
            modifier = Modifier
                .fillMaxWidth()
                .padding()
                .clickable(onClick = { expanded.value = true }),
            shape = RoundedCornerShape(8.dp),

            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
            ),
            singleLine = false,
            trailingIcon = {
                IconButton(onClick = { expanded.value = true }) {
                    Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                }
            },
        )

        // The Box anchors the menu to the text field. A tap outside the menu dismisses it without
        // calling onItemSelected.
        DropdownMenu(expanded = expanded.value,
            onDismissRequest = { expanded.value = false }) {
            // With an empty list the menu still opens but shows no entries.
            items.forEach { item ->
                DropdownMenuItem(text = { Text(text = item) }, onClick = {
                    onItemSelected(item)
                    expanded.value = false
                })
            }
        }
    }


}
