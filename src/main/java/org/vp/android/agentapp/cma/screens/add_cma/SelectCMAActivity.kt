/*
 * Lets the user pick a CMA to add a listing to. The activity reads a listing code from its intent
 * and, on first creation, asks the shared view model for the CMA list. CMATabScreen shows that
 * list inside a scaffold with a close bar. Tapping a CMA sends an add request built from that
 * CMA's code and the listing code. While the request is Loading, a progress view replaces the
 * list, and a Success result finishes the activity. Cancel finishes it without sending anything.
 */
package org.vp.android.agentapp.cma.screens.add_cma

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.mocking.MockableMavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.listingsearch.fragments.screens.CMATabScreenState
import org.vp.android.agentapp.listingsearch.fragments.screens.CMATabScreenViewModel
import org.vp.android.agentapp.ui.extension.sdp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.CMAS
import org.vp.android.agentapp.listingsearch.fragments.screens.CMATabScreen

class SelectCMAActivity: VPUniversalActivity(), MockableMavericksView {

    companion object {
        /**
         * Intent key whose string value is sent as cdMLSList in the add request; if it is absent,
         * an empty string is sent.
         */
        const val EXTRA_LISTING = "extra_listing"
    }

    /**
     * Mavericks view model for this activity; the list, the progress view and the finish listener
     * all read its state.
     */
    val cmaTabScreenViewModel: CMATabScreenViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cdListing = intent.getStringExtra(EXTRA_LISTING)

        setContent {

            // Only the add response is collected here, so this branch recomposes when that
            // response changes, not when the CMA list changes.
            val addListingsToCMAResponse = cmaTabScreenViewModel.collectAsState(CMATabScreenState::addListingsToCMAResponse)

            if(addListingsToCMAResponse.value is Loading) {
                Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("Adding Listing to CMA...")
                    Spacer(Modifier.height(10.sdp))
                    CircularProgressIndicator(color = colorResource(R.color.colorAccent))
                }
            } else {
                SelectCMAScreen(
                    cmaTabScreenViewModel = cmaTabScreenViewModel,
                    onItemClick = {
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Launched on the IO dispatcher in lifecycleScope, so it is cancelled
                            // if the activity is destroyed; a null cd_CMA is sent as an empty
                            // string.
                            cmaTabScreenViewModel.addListingsToCMA(
                                cdCMARequest = SaveCMARequest(
                                    cdCMA = it.cd_CMA ?: "",
                                    cdMLSList = cdListing ?: ""
                                )
                            )
                        }
                    },
                    onCancelClick = {
                        finish()
                    }
                )
            }
        }

        // Runs only on first creation, because the view model keeps its state across configuration
        // changes and the list need not be fetched again.
        if(savedInstanceState == null) {
            lifecycleScope.launch(Dispatchers.IO) {
                cmaTabScreenViewModel.listCMAs(BaseRequest())
            }
        }

        // Close once the listing has been added to the CMA
        cmaTabScreenViewModel.onEach(CMATabScreenState::addListingsToCMAResponse, uniqueOnly()) {
            // With uniqueOnly, each distinct response value is seen once; Loading and Fail leave
            // the activity open, and after a failure the list shows again.
            if (it is Success) {
                finish()
            }
        }

    }

    /**
     * Left empty because the UI is driven by Compose state collection instead of invalidate
     * callbacks.
     */
    override fun invalidate() {

    }
}

@Composable
fun SelectCMAScreen(
    cmaTabScreenViewModel: CMATabScreenViewModel,
    onItemClick: (CMAS) -> Unit,
    onCancelClick: () -> Unit
) {
    Scaffold(topBar = { SelectCMATopBar(onCancelClick) }) { innerPadding ->

        val modifier = Modifier.padding(innerPadding)
        // CMATabScreen passes the CMAS of the tapped row to onItemClick, which the activity turns
        // into the add request.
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
