/*
 * Builds a Compose screen for picking one existing contact from a searchable list.
 * SelectExistingContactScreen reads three state values from the view model: the full contact
 * response, the searched result and the search text. Each edit in the search view stores the new
 * text and then asks the view model to search the full response. The content area shows only the
 * searched result, which SelectExistingScreenContent turns into one ContactItem per contact.
 * Tapping a row passes that contact to onItemClick, and the back arrow in ChooseContactTopBar
 * calls onBackClick.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.SelectExisitingContactState
import org.vp.android.agentapp.cma.SelectExistingContactViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView
import org.vp.android.agentapp.cma.screens.save_cma.backArrowIcon

@Composable
fun SelectExistingContactScreen(
    viewModel: SelectExistingContactViewModel,
    onBackClick: () -> Unit, onItemClick: (CONTACTS) -> Unit) {
    // contactLists holds the unsearched response and is passed as the source to every
    // searchContacts call below.
    val contactLists by viewModel.collectAsState(SelectExisitingContactState::getContactListResponse)
    val listSearchedContacts by viewModel.collectAsState(SelectExisitingContactState::listSearchedContacts)
    val searchText by viewModel.collectAsState(SelectExisitingContactState::searchText)
    // Only the header scrolls with nothing; the list sits in the content slot, and a null searched
    // result is replaced by an empty GetContactsListResponse, so the screen shows zero rows
    // instead of failing.
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.colorAccent))
                    .padding(bottom = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ChooseContactTopBar("Choose Contact", onBackClick)
                // The spacer carries the same accent background, so the gap between the bar and
                // the search field keeps the header colour.
                Spacer(modifier = Modifier
                    .height(8.dp)
                    .background(colorResource(id = R.color.colorAccent)))
                // Both callbacks store the text before searching, so the field and the result stay
                // in step. Clearing runs the same two calls with an empty query.
                SearchView(
                    text = searchText,
                    onTextChange = {
                        viewModel.updateSearchText(it)
                        viewModel.searchContacts(it, documentsResponse = contactLists)
                    },
                    onTextClear = {
                        viewModel.updateSearchText("")
                        viewModel.searchContacts("", contactLists)
                    },


                    )
            }

        },
        content = {
            val contactResponse = listSearchedContacts() ?: GetContactsListResponse()
            SelectExistingScreenContent(contactResponse, onItemClick = onItemClick)
        }
    )


}

@Composable
fun SelectExistingScreenContent( contactResponse: GetContactsListResponse,
                                 onItemClick: (CONTACTS) -> Unit,
) {
    // The bottom padding leaves 30.dp of empty space after the last row.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        // A null CONTACTS field falls back to an empty list, which yields no items.
        val contactList = contactResponse.CONTACTS ?: arrayListOf()
        items(contactList) { contact ->
            ContactItem(contact, onItemClick)

        }
    }


}



/**
 * The whole full-width, 15.dp-padded row is clickable and hands back the same contact object it
 * displays.
 */
@Composable
fun ContactItem(contact: CONTACTS, onItemClick : (CONTACTS)-> Unit) {
    // The placeholder appears only when both names are empty or missing; with just one empty, the
    // other is shown with a leading or trailing space.
    Text(
        text = if(contact.CC_FIRSTNAME.isNullOrEmpty() && contact.CC_LASTNAME.isNullOrEmpty()) "(No Name)" else "${contact.CC_FIRSTNAME.orEmpty()} ${contact.CC_LASTNAME.orEmpty()}",
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp)
            .clickable(onClick = {
                onItemClick(contact)
            })
    )
}



@Composable
fun ChooseContactTopBar(toolbarTitle: String, onBackClick: () -> Unit){
    // The 40.dp end padding matches the 40.dp-wide back button. It balances the space the icon
    // takes on the left, so the centered title sits near the middle of the bar.
    TopAppBar(title = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 40.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = toolbarTitle,  style = MaterialTheme.typography.body1)
        }
    }, navigationIcon = {
        IconButton(
            onClick = {
                onBackClick()
            },
            modifier = Modifier
                .width(40.dp)
                .height(40.dp)
        ) {
            // The arrow graphic comes from backArrowIcon in the save_cma screens, so the icon
            // itself is defined there.
            backArrowIcon()
        }
    },
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp)
}
