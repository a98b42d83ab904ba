/*
 * Renders the CMA list from CMATabScreenViewModel's Mavericks state, along with the red delete
 * action behind each row. CMATabScreen collects listCmaResponseProperty. On Success it lays the
 * CMAs out in a LazyColumn whose rows are drawn by CmaItemsContent, using a delete handler and a
 * click wrapper that are kept across recompositions. ActionsRow watches deleteResponseProperty on
 * the same view model, so its button and spinner follow that view model's one delete request.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.CMAS

/**
 * The CMA tab: the user's CMAs from listCMAs, each row swiped from the end to delete it and tapped
 * to open it through onItemClick. A spinner shows while the list loads.
 */
@Composable
fun CMATabScreen(
    viewModel: CMATabScreenViewModel,
    onItemClick: (CMAS) -> Unit
) {
    val listCMAResponse by viewModel.collectAsState(listCmaResponseProperty)
    val coroutineScope = rememberCoroutineScope()
    // Keyed on viewModel, so the handler is rebuilt only when the view model changes. The scope
    // comes from rememberCoroutineScope, so it is cancelled when this screen leaves the
    // composition.
    val onDeleteClick = remember(viewModel) { CmaDeleteClickHandler(coroutineScope, viewModel) }
    // Keyed on onItemClick, so a new callback from the caller replaces the wrapper. Otherwise the
    // same wrapper instance is reused.
    val onCmaClick = remember(onItemClick) { CmaItemClickWrapper(onItemClick) }

    // Any state other than Loading and Success, such as Uninitialized or Fail, draws nothing at
    // all.
    when (val response = listCMAResponse) {
        is Loading -> ComposableSingletonsCMATabScreenKt.loading()
        is Success -> {
            // A Success whose CMAS list is null shows as an empty list, not as an error.
            val cmas = response().CMAS ?: emptyList()
            val itemContent = CmaItemsContent(cmas, viewModel, onDeleteClick, onCmaClick)
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Rows are keyed by cd_CMA, so a row keeps its place and state when others are
                // removed. A CMA with null cd_CMA falls back to its index; for example, such a CMA
                // at position 2 gets key 2.
                items(
                    count = cmas.size,
                    key = { index -> cmas[index].cd_CMA ?: index },
                    contentType = ItemContentTypeLookup(NullContentType, cmas)
                ) { index ->
                    itemContent(this, index)
                }
            }
        }
        else -> {}
    }
}

/**
 * The delete button uncovered behind a CMA row; it shows a spinner while a delete is running.
 */
@Composable
fun ActionsRow(
    onDelete: () -> Unit,
    viewModel: CMATabScreenViewModel
) {
    // This is one Async for the whole view model, not per row. The button therefore reflects the
    // latest delete request, whichever CMA it targets.
    val deleteResponse by viewModel.collectAsState(deleteResponseProperty)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.Red),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Disabled while Loading, so repeated taps cannot start overlapping deletes. Any other
        // state, Fail included, enables it again.
        TextButton(
            onClick = { onDelete() },
            enabled = deleteResponse !is Loading
        ) {
            // The spinner replaces the label for exactly the same Loading state that disables the
            // button.
            if (deleteResponse is Loading) {
                CircularProgressIndicator(color = Color.White)
            } else {
                Text(text = "Delete", color = Color.White)
            }
        }
    }
}
