/*
 * Shows a group picker whose rows come from the contact-list response in
 * AddGroupsScreenViewModel's state, with a text field and ADD button for creating a new group.
 * Selection lives in the view model as a map from each row's LIST_VALUE to a flag, and tapping a
 * row toggles that entry through selectContact or unSelectContact. Adding a group waits for the
 * add request to finish and, on success, asks the view model to reload the lists. DONE hands the
 * current selection map to the caller.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.add_groups

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.vp.android.agentapp.R
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.cma.AddCategoryRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.extension.sdp

@Composable
fun AddGroupsScreen(
    viewModel: AddGroupsScreenViewModel,
    onBackClick: () -> Unit,
    onDoneClick: (Map<String, Boolean>) -> Unit,
) {
    // Read from view-model state, so every toggle recomposes the screen and DONE hands over the
    // map as it stands when it is pressed.
    val mapSelectedContacts by viewModel.collectAsState(AddGroupsScreenState::mapSelectedContacts)
    Scaffold(
        topBar = {
            ChooseGroupsTopBar(
                toolbarTitle = "Choose Groups",
                onBackClick = onBackClick,
                onDoneClick = {
                    onDoneClick(mapSelectedContacts)
                }
            )
        },
    ) { padding ->
        AddGroupsScreenContent(
            padding = padding,
            viewModel = viewModel,
        ) { listValue ->
            when (mapSelectedContacts[listValue]) {
                true -> viewModel.unSelectContact(listValue)
                else -> viewModel.selectContact(listValue)
            }
        }

    }
}

@Composable
fun AddGroupsScreenContent(
    padding: PaddingValues,
    viewModel: AddGroupsScreenViewModel,
    onItemClick: (String) -> Unit,
) {
    // Each field is collected on its own, so the text field, the list and the check marks
    // recompose independently when their piece of state changes.
    val newGroupText by viewModel.collectAsState(AddGroupsScreenState::newGroupText)
    val contactListResponse by viewModel.collectAsState(AddGroupsScreenState::contactListsResponse)
    val mapSelectedContacts by viewModel.collectAsState(AddGroupsScreenState::mapSelectedContacts)
    // The scope belongs to this composition, so an add or reload still running when the screen
    // leaves composition is cancelled.
    val coroutineScope = rememberCoroutineScope()
    LazyColumn(
        modifier = Modifier
            .padding(padding)
    ) {
        item {
            ChooseGroupsDivider()
        }
        item {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TextField(
                    value = newGroupText,
                    onValueChange = {
                        viewModel.updateNewGroupText(it)
                    },
                    modifier = Modifier
                        .weight(5f)
                        .padding(8.dp),
                    readOnly = false,
                    textStyle = TextStyle(color = Color.Black, fontSize = 15.sp),
                    placeholder = { Text(text = "ENTER GROUP NAME") },
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                )
                TextButton(
                    onClick = {
                        coroutineScope.launch(MyDispatchers.IO) {
                            // addCategory's flow may emit in-between states first; first()
                            // suspends past them and returns the first finished result.
                            val result = viewModel.addCategory(AddCategoryRequest(newGroupText))
                                .first { it is Success || it is Fail }
                            // Reload the groups once the new one has been added
                            if (result is Success)
                                // The collection ends at the first Success or Fail; only Success
                                // refreshes the list.
                                viewModel.contactLists(BaseRequest())
                        }


                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(5.sdp)
                ) {
                    Text(text = "ADD")
                }
            }
        }
        // Invoking the Async gives its value, or null while none is held, and the list then falls
        // back to empty so only the divider and input row show.
        val response = contactListResponse()
        val listCmCategoryUser = response?.LIST_CM_CATEGORY_USER ?: arrayListOf()
        items(listCmCategoryUser) {
            Row(modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // A row whose LIST_VALUE is null uses the empty string as its key, so all such
                    // rows share one selection entry.
                    onItemClick(it.LIST_VALUE ?: "")
                },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = it.LIST_NAME ?: "", modifier = Modifier.padding(10.sdp)
                )
                // Only an entry equal to true draws the check; a missing key or false leaves the
                // row unmarked, matching the toggle rule above.
                if (mapSelectedContacts[it.LIST_VALUE] == true) {
                    Icon(
                        Icons.Default.Check,
                        contentDescription = "",
                        modifier = Modifier.padding(end = 10.sdp)
                    )
                }
            }
        }
    }
}

@Composable
fun ChooseGroupsTopBar(
    toolbarTitle: String,
    onBackClick: () -> Unit,
    onDoneClick: () -> Unit,
) {
    // The back arrow and DONE only call the lambdas passed in, and the title is shown in the body1
    // typography style.
    TopAppBar(
        title = {
            Text(
                text = toolbarTitle,
                style = MaterialTheme.typography.body1
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick, modifier = Modifier.fillMaxWidth()) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Toolbar Action"
                )
            }
        },
        actions = {
            TextButton(onClick = onDoneClick) {
                Text(text = "DONE")

            }
        },
        backgroundColor = colorResource(R.color.colorPrimary),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp,
    )
}

/**
 * The line between the top bar and the new-group row of the groups list.
 */
@Composable
fun ChooseGroupsDivider() {
    MyAppDivider(colorResource(R.color.colorAccent))
}
