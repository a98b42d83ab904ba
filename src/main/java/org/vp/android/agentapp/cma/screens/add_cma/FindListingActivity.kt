package org.vp.android.agentapp.cma.screens.add_cma

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import kotlinx.coroutines.launch
import org.vp.android.agentapp.cma.CMAComparableChartActivity
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.listings.FindListingScreen
import org.vp.android.agentapp.documentmanagement.screens.listings.FindListingsViewModel

/**
 * "Add CMA" of the saved-search summary: the agent looks up a listing (all listings or their own)
 * and a new CMA is created with it as its first comp, then opened. A listing row is
 * [cd_MLS, MLS number, address line 1, address line 2]; the new CMA is named after its address.
 */
class FindListingActivity : VPUniversalActivity(), MavericksView {

    val findListingsViewModel: FindListingsViewModel by viewModel()

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FindListingScreen(
                findListingsViewModel,
                { finish() },
                { listing ->
                    val intent = Intent(this, CMAComparableChartActivity::class.java)
                    intent.putExtra(CMAComparableChartActivity.EXTRA_LIST_MLS_STRING, listing.firstOrNull() ?: "")
                    intent.putExtra(CMAComparableChartActivity.EXTRA_NAME, listing.getOrNull(2) ?: "")
                    startActivity(intent)
                    finish()
                }
            )
        }
        if (savedInstanceState == null) {
            lifecycleScope.launch(MyDispatchers.IO) {
                findListingsViewModel.loadAllListings("")
            }
        }
    }

    override fun invalidate() {}
}
