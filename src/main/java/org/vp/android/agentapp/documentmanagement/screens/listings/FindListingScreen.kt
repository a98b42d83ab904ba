/*
 * Builds a Compose screen for picking a listing. Three pieces of view model state drive it: the
 * search text and two async listing results, one for all listings and one for the user's own. A
 * scaffold places the title bar and search field above a two-tab area, and each tab shows a
 * loading spinner or a list of rows. Search edits and clears are sent back to the view model.
 * Tapping a row hands that row's string list to onListingClick.
 */
package org.vp.android.agentapp.documentmanagement.screens.listings

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.listings.ListingsSearchSummeryResponse
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

/**
 * Overload with the view model first; it only reorders arguments and passes onCancelClick on as
 * the back handler.
 */
@ExperimentalMaterialApi
@Composable
fun FindListingScreen(
    findListingsViewModel: FindListingsViewModel,
    onCancelClick: () -> Unit,
    onListingClick: (List<String>) -> Unit
) {
    // Resolves to the other overload because the parameter types sit in a different order, so this
    // is not a recursive call.
    FindListingScreen(onCancelClick, onListingClick, findListingsViewModel)
}

@Composable
fun FindListingScreen(
    onBackClick: () -> Unit,
    onListingClick: (List<String>) -> Unit,
    findListingsViewModel: FindListingsViewModel
) {
    // Each property is collected as its own state, so this composable recomposes when any one of
    // the three values changes.
    val searchViewText by findListingsViewModel.collectAsState(FindListingsState::searchViewText)
    val allListings by findListingsViewModel.collectAsState(FindListingsState::listAllListings)
    val myListings by findListingsViewModel.collectAsState(FindListingsState::listMyListings)
    // Scope tied to this composition; search updates launched in it are cancelled when the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            Column(modifier = Modifier
                .background(colorResource(R.color.colorPrimary))
                .padding(bottom = 5.dp)) {
                FindListingScreenTopBar(toolbarTitle = "Select Listing", onBackClick = onBackClick)
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                        .background(colorResource(R.color.colorPrimary))
                )
                // The trailing lambda calls onSearchCleared directly, without the coroutine scope,
                // unlike text changes.
                SearchView(
                    searchViewText,
                    { text ->
                        coroutineScope.launch { findListingsViewModel.onSearchTextChanged(text) }
                    }
                ) {
                    findListingsViewModel.onSearchCleared()
                }
            }
        }
    ) { padding ->
        TabsContent(allListings, myListings, onListingClick = onListingClick)
    }
}

/**
 * Keeps the selected tab locally and shows the matching async result below the tab row: index 0
 * shows allListings and index 1 shows myListings.
 */
@Composable
fun TabsContent(
    allListings: Async<ListingsSearchSummeryResponse?>,
    myListings: Async<ListingsSearchSummeryResponse?>,
    onListingClick: (List<String>) -> Unit
) {
    // Held with remember, so the selection survives recomposition but returns to "All Listings"
    // once this leaves composition.
    val tabIndex = remember { mutableStateOf(0) }
    val tabTitles = listOf("All Listings", "My Listings")

    Column {
        TabRow(
            selectedTabIndex = tabIndex.value, backgroundColor = colorResource(R.color.colorPrimary),
            contentColor = colorResource(R.color.onPrimary)
        ) {
            // A title's position is the index matched by the when below, so a new title needs a
            // matching branch or nothing renders under it.
            tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = tabIndex.value == index,
                    onClick = { tabIndex.value = index },
                    text = {
                        Text(
                            text = title,
                            modifier = Modifier.padding(8.dp),
                            style = MaterialTheme.typography.body2
                        )
                    }
                )
            }
        }
        when (tabIndex.value) {
            // The Loading check is passed twice, with a spacer-plus-spinner slot, an empty slot,
            // the list slot and false. Uninitialized has no value and a null response gives no
            // summary, so both fall back to an empty list rather than failing.
            0 -> LoadingContent(
                allListings is Loading,
                {
                    Spacer(modifier = Modifier.padding(10.dp))
                    CircularProgressIndicator()
                },
                allListings is Loading,
                { },
                {
                    FindListingScreenContent(
                        allListings()?.summary ?: ArrayList(),
                        onListingClick = onListingClick
                    )
                },
                false
            )
            // Same layout as tab 0, but fed from myListings.
            1 -> LoadingContent(
                myListings is Loading,
                {
                    Spacer(modifier = Modifier.padding(10.dp))
                    CircularProgressIndicator()
                },
                myListings is Loading,
                { },
                {
                    FindListingScreenContent(
                        myListings()?.summary ?: ArrayList(),
                        onListingClick = onListingClick
                    )
                },
                false
            )
        }
    }
}

@Composable
fun FindListingScreenTopBar(toolbarTitle: String, onBackClick: () -> Unit) {
    // The back button is stretched with fillMaxWidth inside the navigation icon slot, and tapping
    // it calls onBackClick.
    TopAppBar(title = { Text(toolbarTitle, style = MaterialTheme.typography.body1) },
        navigationIcon = {
            IconButton(onClick = {
                onBackClick()
            }, modifier = Modifier.fillMaxWidth()
            ) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "Back"
                )
            }
        },
        backgroundColor = colorResource(id = R.color.colorPrimary),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

/**
 * Renders one row per summary entry. Each entry is a list of strings whose layout FindListingItem
 * expects.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FindListingScreenContent(
    listListingsSummery: List<List<String>>,
    onListingClick: (List<String>) -> Unit
) {
    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 30.dp)) {
        stickyHeader {
        }
        // Rows are addressed by index with no keys, so their items are matched by position when
        // the list changes.
        items(count = listListingsSummery.size) { index ->
            FindListingItem(listListingsSummery[index], onListingsClick = onListingClick)
        }
    }
}

/**
 * Each item needs at least four elements, or indexing throws IndexOutOfBoundsException. Element 0
 * is never shown but is still part of the list passed to the click handler. For example,
 * ["1","1","1 Sample Street","Sample Town"] shows "1" on the left and "1 Sample Street" over
 * "Sample Town" on the right.
 */
@Composable
fun FindListingItem(item: List<String>, onListingsClick: (List<String>) -> Unit) {
    Column(
        Modifier
            .padding(16.dp)
            .clickable { onListingsClick(item) }, verticalArrangement = Arrangement.Center
    ) {
        // Both texts have weight 1f, so each takes half the row width whatever its length.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Column 1
            Text(
                text = item[1],
                modifier = Modifier
                    .background(Color.White)
                    .weight(1f),
                color = colorResource(id = R.color.colorPrimary),
                style = MaterialTheme.typography.body1
            )
            // Column 2
            Text(
                text = "${item[2]}\n${item[3]}",
                modifier = Modifier
                    .background(Color.White)
                    .weight(1f),
                color = colorResource(id = R.color.colorPrimary),
                style = MaterialTheme.typography.body1
            )
        }
        // The divider sits inside the clickable column, so tapping it also selects the row.
        MyAppDivider(
            color = colorResource(id = R.color.colorAccent)
        )
    }
}

/**
 * Shows the title bar and one sample row without a view model, and its click handlers do nothing.
 */
@Composable
fun FindListingScreenPreview() {
    MyApplicationTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                FindListingScreenTopBar("Select Listing") {}
                FindListingItem(listOf("1", "1", "1 Sample Street", "Sample Town"), {
                })
            }
        }
    }
}
