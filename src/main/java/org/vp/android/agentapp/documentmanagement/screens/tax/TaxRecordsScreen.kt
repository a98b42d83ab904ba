/*
 * Shows a searchable list of tax records in Compose, with a back button and a search field in the
 * top bar. Each edit stores the text in the view model and starts a search in a coroutine tied to
 * the screen. Two fields of the view model's state are read back: the current text, and the async
 * search result. The list below is rebuilt from that result. Each row turns two parsed fields of a
 * record into plain text and passes the record to the caller when tapped.
 */
package org.vp.android.agentapp.documentmanagement.screens.tax

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.MushParser
import org.vp.android.agentapp.dataModule.model.response.cma.tax.TaxCell
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

@Composable
fun TaxRecordsScreen(
    onBackClick: () -> Unit,
    onListingClick: (TaxCell) -> Unit,
    viewModel: SearchTaxRecordsViewModel
) {


    // Each call subscribes to a single field of the view model state, so a change to that field
    // alone recomposes this screen.
    val searchViewText by viewModel.collectAsState(SearchTaxRecordsState::searchViewText)
    val loadTaxRecords by viewModel.collectAsState(SearchTaxRecordsState::loadTaxRecords)

    val scope = rememberCoroutineScope()
    // Held in remember so the running job survives recomposition and the next edit can cancel it;
    // the scope from rememberCoroutineScope ends with the screen, taking any search in flight with
    // it.
    val searchJob = remember { mutableStateOf<Job?>(null) }

    Scaffold(topBar = {
        Column(modifier = Modifier
            .background( colorResource(id = R.color.colorPrimary))
            .padding(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = 5.dp
            )
        ) {
            SearchTaxScreenTopBar("Search Tax Records", onBackClick = onBackClick)
            Spacer(Modifier.height(8.dp).background(colorResource(id = R.color.colorPrimary)))
                // Clearing only resets the stored text; unlike a normal edit it launches no
                // search.
                SearchView(searchViewText,
                    onTextChange = { text ->
                        viewModel.updateSearchText(text)
                        // Each change launches its own search and cancels the one before, so an
                        // earlier text's late answer cannot replace the latest one's.
                        searchJob.value?.cancel()
                        searchJob.value = scope.launch {
                            viewModel.searchTaxRecords(text)
                        }
                    },
                    onTextClear = {
                        viewModel.updateSearchText("")
                    })
            }
        }
    ) {
        // One test feeds both flags, so they are true together only while the result is Loading
        // and false for every other state. Inside content, invoke() yields the held value or null,
        // and the elvis fallback turns null into an empty list, so no rows show before a value
        // exists.
        LoadingContent(empty = loadTaxRecords is Loading,
            emptyContent = {},
            loading = loadTaxRecords is Loading,
            onRefresh = {},
            content = {


                val listListings: List<TaxCell> = loadTaxRecords.invoke()?.cells ?: arrayListOf()
                SearchTaxScreenContent(listListings,onListingClick = onListingClick)


            },
            swipeRefreshEnabled = false,
        )

    }

}

@Composable
fun SearchTaxScreenTopBar(toolbarTitle: String, onBackClick: () -> Unit) {
    TopAppBar(
        title = {
            androidx.compose.material.Text(
                text = toolbarTitle, style = MaterialTheme.typography.body1
            )
        },
        navigationIcon = {
            androidx.compose.material.IconButton(onClick = { onBackClick() }, Modifier.fillMaxWidth()) {
                Icon(painterResource(id = R.drawable.ic_left_arrow), "backArrow",)
            }
        },
        backgroundColor = colorResource(id = R.color.colorPrimary),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

@Composable
fun SearchTaxScreenContent(
    listListingsSummery: List<TaxCell>,
    onListingClick: (TaxCell) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 30.dp)
    ) {
        // Rows carry no key, so each one is identified by its position in the list.
        items(listListingsSummery) { listingsSummery ->
            TaxRecordItem(listingsSummery, onListingClick)
        }
    }
}

@Composable
fun TaxRecordItem(
    item: TaxCell,
    onListingsClick: (TaxCell) -> Unit
) {
    // Padding comes before clickable, so the tap area is the inner region and excludes the 16dp
    // margin.
    Column(modifier = Modifier
        .padding(16.dp)
        .clickable { onListingsClick(item) }, verticalArrangement = Arrangement.Center
    ) {

        // The field is parsed from its markup into a styled string and then flattened with
        // toString(), dropping the styling; a null result becomes an empty string so Text always
        // receives a value.
        val text1=MushParser.attributedStringFromMush(item.V1)?.toString()?:""
        Text(
            text = text1,
            modifier =Modifier.background(Color.White),
            color = colorResource(id = R.color.colorPrimary),
            style = MaterialTheme.typography.body1
        )



      // Handled the same way as the first field, and drawn directly below it.
      val text2=  MushParser.attributedStringFromMush(item.V2)?.toString()?:""
        Text(
            text = text2,
            modifier =Modifier.background(Color.White),
            color = colorResource(id = R.color.colorPrimary),
            style = MaterialTheme.typography.body1
        )

        // The divider sits inside the padded column, after both lines, so it marks the end of each
        // record.
        MyAppDivider(color = colorResource(id = R.color.colorAccent) )

    }

}

@Composable
@Preview
fun TaxRecordsScreenPreview() {
    // The preview draws only the empty theme, since the screen itself needs a view model.
    MyApplicationTheme {

    }
}
