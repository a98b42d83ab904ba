/*
 * Shows a searchable list of contacts from the state of CoversheetContactsViewModel and hands the
 * tapped contact back to the caller. DSSelectContactScreen wraps SelectContactScreen and adds a
 * fixed role string to each selection. SelectContactScreen keeps the full contacts response and
 * the search text. Each edit in the search field stores the new text and asks the view model to
 * filter that full response. SelectContactScreenContent renders the filtered list,
 * listSearchedContacts, so the rows change only when the view model publishes new search results.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState

import kotlinx.coroutines.launch

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.documentmanagement.screens.coversheet.ContactsState
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoversheetContactsViewModel
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

@Composable
fun DSSelectContactScreen(
    viewModel: CoversheetContactsViewModel,
    onSelectContact: (CONTACTS, String) -> Unit,
    onCancelClick: () -> Unit,
    role: String,
) {
    // The role is captured here, so every contact picked on the inner screen reaches the caller
    // paired with the same role value.
    SelectContactScreen(viewModel, { onSelectContact(it, role) }, onCancelClick)
}

@Composable
fun SelectContactScreen(
    viewModel: CoversheetContactsViewModel,
    onSelectContact: (CONTACTS) -> Unit,
    onCancelClick: () -> Unit,
) {
    // This scope is tied to the composition, so the search launched when the query is cleared is
    // cancelled if the screen leaves composition first.
    val scope = rememberCoroutineScope()

    // Searches are always run against this full, unfiltered response, not the last search result.
    // That means widening a query (for example deleting "ann" back to "a") can bring back contacts
    // that an earlier, narrower search removed.
    val response = viewModel.collectAsState(ContactsState::contactsResponse)
    val searchQuery by viewModel.collectAsState(ContactsState::searchText)

    MyApplicationTheme {
        // While the response is Loading, the same check sets both LoadingContent flags, so a
        // progress indicator stands in for the list; pull-to-refresh does nothing here.
        Scaffold(
            topBar = {
                Column(
                    modifier = Modifier
                        .background(colorResource(id = R.color.colorAccent))
                        .padding(bottom = 5.dp)
                ) {
                    /* Top Bar */
                    DSSelectContactScreenTopBar(
                        toolbarTitle = "Choose Contact",
                        onCancelClick = onCancelClick
                    )

                    // Typing runs the search right away in the callback. Clearing first resets the
                    // stored text to "" and then runs an empty-query search against the full
                    // response inside the remembered scope.
                    SearchView(
                        text = searchQuery,
                        onTextChange = { query ->
                            viewModel.updateSearchText(query)
                            viewModel.searchContactsByText(query, response.value)
                        },
                        onTextClear = {
                            viewModel.updateSearchText("")
                            scope.launch {
                                viewModel.searchContactsByText("", response.value)
                            }
                        },
                    )
                }
            },
            content = { innerPadding ->
                LoadingContent(
                    empty = (response.value is Loading),
                    emptyContent = {
                        CircularProgressIndicator(
                            color = colorResource(id = R.color.colorAccent),
                            strokeWidth = 5.dp
                        )
                    },
                    loading = (response.value is Loading),
                    onRefresh = { },
                    content = {
                        SelectContactScreenContent(viewModel, onSelectContact = { onSelectContact(it) })
                    }
                )
            }
        )
    }
}

@Composable
fun DSSelectContactScreenTopBar(
    toolbarTitle: String,
    onCancelClick: () -> Unit
) {
    // The accent background matches the Column behind the search field, so the bar and the search
    // area read as one header; Cancel sits in the navigation-icon slot.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = toolbarTitle,
                    style = MaterialTheme.typography.body1
                )
            }
        },
        navigationIcon = {
            TextButton(
                onClick = { onCancelClick() }
            ) {
                Text(text = "Cancel")
            }
        },
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

@Composable
fun SelectContactScreenContent(
    viewModel: CoversheetContactsViewModel,
    onSelectContact: (CONTACTS) -> Unit,
) {
    // Unlike the parent screen, this reads the filtered list, so the rows change only when the
    // view model publishes new search results.
    val data by viewModel.collectAsState(ContactsState::listSearchedContacts)
    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        // When invoke() yields null or the response has no CONTACTS, an empty list is rendered.
        // For names, first "Ann" with last null builds "Ann " and trims to "Ann", while both null
        // or empty gives "(No Name)".
        items(data.invoke()?.CONTACTS ?: arrayListOf()) { contact: CONTACTS ->
            val contactName =
                if (contact.CC_FIRSTNAME.isNullOrEmpty() && contact.CC_LASTNAME.isNullOrEmpty())
                    "(No Name)"
                else
                    "${contact.CC_FIRSTNAME.orEmpty()} ${contact.CC_LASTNAME.orEmpty()}".trim()

            // The whole row is the tap target, and the original contact object is passed on, not
            // just the built display name.
            Column(modifier = Modifier
                .fillMaxWidth()
                .clickable { onSelectContact(contact) }) {
                Text(
                    text = contactName,
                    modifier = Modifier.padding(5.sdp),
                    color = MaterialTheme.colors.onSecondary
                )
                // Each row ends with spacing and a divider, so the last contact is also followed
                // by a divider.
                Spacer(modifier = Modifier.height(5.sdp))
                MyAppDivider()
            }
        }
    }
}
