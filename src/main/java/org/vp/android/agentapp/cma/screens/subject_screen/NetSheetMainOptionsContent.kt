/*
 * Renders a panel of net sheet actions: share the net sheet, search listings, add a listing
 * manually, and cancel. A centered spinner replaces the actions while either the listing state or
 * the net sheet response state is Loading. The share and add-manually actions read
 * cmaResponseState when tapped, not when the panel was composed. Both run their view model calls
 * in the supplied coroutineScope and fire their callbacks only after those calls return.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property
import org.vp.android.agentapp.dataModule.model.response.cma.share.SharePreviewResponse
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider

/**
 * Holds its dependencies as constructor fields and draws through invoke, so callers build it once
 * and call the instance like a composable function.
 */
internal class NetSheetMainOptionsContent(
    private val listingState: State<Async<Property>>,
    private val netSheetResponseState: State<Async<SharePreviewResponse>>,
    private val onSearchListingsClick: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val sharePreviewScreenViewModel: SharePreviewScreenViewModel,
    private val cmaResponseState: State<String>,
    private val onShareSuccess: (String) -> Unit,
    private val viewModel: CMASubjectScreenViewModel,
    private val onAddManuallyClick: () -> Unit,
    private val onDismiss: () -> Unit
) {
    /**
     * The opt-in is needed because ListItem is marked experimental in Material.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text("Actions", style = MaterialTheme.typography.subtitle1)
            // Reading .value on both State objects subscribes this composition to them, so the
            // panel switches between the list and the spinner whenever either state changes.
            if (listingState.value !is Loading && netSheetResponseState.value !is Loading) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .weight(1.0f)
                        .padding(vertical = 16.dp)
                ) {
                    ListItem(
                        modifier = Modifier.clickable {
                            coroutineScope.launch {
                                val link = sharePreviewScreenViewModel.shareNetSheet(cmaResponseState.value)
                                // onShareSuccess receives the returned link only if shareNetSheet
                                // returns normally; if it throws, the launched coroutine ends
                                // without calling the callback.
                                onShareSuccess(link)
                            }
                        },
                        text = { Text("Share Net Sheet") }
                    )
                    MyAppDivider()
                    ListItem(
                        modifier = Modifier.clickable { onSearchListingsClick() },
                        text = { Text("Search Listings") }
                    )
                    MyAppDivider()
                    ListItem(
                        modifier = Modifier.clickable {
                            // Each tap starts a separate coroutine, and onAddManuallyClick runs
                            // only after addManually has finished.
                            coroutineScope.launch {
                                viewModel.addManually(cmaResponseState.value)
                                onAddManuallyClick()
                            }
                        },
                        text = { Text("Add Manually") }
                    )
                    MyAppDivider()
                }
            } else {
                // Spinner while the listing or the net sheet is still loading
                Column(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()
                }
            }
            // Cancel depends only on the listing state, so it still shows below the spinner while
            // just the net sheet is loading.
            if (listingState.value !is Loading) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    TextButton(
                        onClick = { onDismiss() },
                        content = { Text("Cancel") }
                    )
                }
            }
        }
    }
}
