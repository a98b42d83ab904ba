package org.vp.android.agentapp.cma.screens.add_cma

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.CMAS
import org.vp.android.agentapp.listingsearch.fragments.screens.CMATabScreen
import org.vp.android.agentapp.listingsearch.fragments.screens.CMATabScreenViewModel

/**
 * Picker screen that reuses the CMA tab list; choosing an entry and cancelling are both left to
 * the caller's callbacks.
 */
@Composable
fun SelectCMAScreen(
    cmaTabScreenViewModel: CMATabScreenViewModel,
    onItemClick: (CMAS) -> Unit,
    onCancelClick: () -> Unit
) {
    Scaffold(topBar = { SelectCMATopBar(onCancelClick) }) { innerPadding ->

        val modifier = Modifier.padding(innerPadding)
        // onItemClick is handed over as is, so the caller receives whatever CMAS the tab screen
        // reports.
        CMATabScreen(viewModel = cmaTabScreenViewModel, onItemClick = onItemClick)
    }


}

@Composable
fun SelectCMATopBar(onCancelClick: () -> Unit) {
    TopAppBar(
        title = { Text("Choose CMA") },
        navigationIcon =  {
            IconButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = { onCancelClick() },
            ) {
                // A null contentDescription gives the close button no spoken label for
                // accessibility services.
                Icon(Icons.Default.Close, null)
            }
        },
        actions = {
            Spacer(modifier = Modifier.width(20.dp))
        },
        backgroundColor = colorResource(R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp,
    )
}
