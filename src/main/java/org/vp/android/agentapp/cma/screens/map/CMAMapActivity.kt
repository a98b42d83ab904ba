/*
 * Shows the CMA properties map in Compose and fetches the properties through the main screen view
 * model. Each successful response is copied into the map screen view model and the cached field.
 * Tapping a marker opens the listing detail screen for that marker's MLS code. The only input is a
 * string extra that selects which CMA to load.
 */
package org.vp.android.agentapp.cma.screens.map

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.airbnb.mvrx.viewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenState
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.dataModule.model.request.cma.CMAPropertiesRequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.listingsearch.activities.ListingDetailActivity

class CMAMapActivity : VPUniversalActivity(), MavericksView {

    val cmaMapScreenViewModel by viewModel(CMAMapScreenViewModel::class)
    val cmaMainScreenViewModel by viewModel(CMAMainScreenViewModel::class)

    /**
     * Holds the latest successful response, which the marker click handler reads. It stays null
     * until the first Success arrives; until then the flattened cell list is null and no maps are
     * built.
     */
    var cmaPropertiesResponse: CMAPropertiesResponse? = null

    /**
     * Left empty because Compose draws the screen and state changes arrive through the onEach
     * subscription below.
     */
    override fun invalidate() {
    }

    companion object {
        /**
         * Any activity that starts this screen must put the CMA identifier under this same key,
         * because onCreate reads it back with getStringExtra.
         */
        const val EXTRA_CD_CMA = "String"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inCD_CMA = intent.getStringExtra(EXTRA_CD_CMA)

        setContent {
            CMAMapScreen(
                onHomeClick = { openGlobalMainMenu() },
                onBackClick = {
                    finish()
                },
                cmaDataViewModel = mavericksActivityViewModel(),
                cmaMapScreenViewModel = cmaMapScreenViewModel,
                onMarkerClick = { marker ->
                    lifecycleScope.launch(MyDispatchers.IO) {
                        val tempListingsAsMap = ArrayList<HashMap<String, Any?>>()
                        val shortListings =
                            cmaPropertiesResponse?.SECTIONS?.flatMap { it.CELLS ?: emptyList() }
                        shortListings?.forEach { lightCell ->
                            if (lightCell.n != "VPCMAPropertyHeaderTableViewCell") {
                                tempListingsAsMap.add(HashMap(lightCell.getListingAsMap()))
                            }
                        }

                        val tempPropertiesAsMap = ArrayList<HashMap<String, Any?>>()
                        shortListings?.forEach { shortCell ->
                            tempPropertiesAsMap.add(shortCell.getListingAsMap())
                        }

                        for (map in tempListingsAsMap) {
                            if (map["CD_MLS"] == marker.cdMLS) {
                                break
                            }
                        }
                        // The click work runs on IO, so it switches back to Main before starting
                        // the detail activity and its transition.
                        withContext(MyDispatchers.Main) {
                            openPropertyDetails(marker.cdMLS)

                        }
                    }
                }
            )
        }

        // Requests only on first creation, so the request is not sent again when the activity is
        // recreated with saved state.
        if (savedInstanceState == null) {
            lifecycleScope.launch(MyDispatchers.IO) {
                cmaMainScreenViewModel.cmaProperties(
                    CMAPropertiesRequest(inCD_CMA ?: "")
                )
            }
        }

        // Only Success updates the two copies. Loading or Fail states leave the previous response
        // in place.
        cmaMainScreenViewModel.onEach(CMAMainScreenState::cmaPropertiesResponse) { result ->
            if (result is Success) {
                cmaMapScreenViewModel.setCMAPropertiesResponse(result())
                cmaPropertiesResponse = result()
            }
        }
    }

    fun openPropertyDetails(cdMLS: String) {
        val intent = Intent(this, ListingDetailActivity::class.java)
        // The detail screen gets index 0 together with the MLS code.
        intent.putExtra("ARG_LISTING_INDEX", 0)
        intent.putExtra("L_CD_MLS", cdMLS)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing)
    }


    /**
     * Copies the cell's fields into a new map. CD_MLS and L_CD_MLS both take cd_MLS, so they
     * always hold the same value.
     */
    private fun LightCELL.getListingAsMap(): HashMap<String, Any?> {
        val cdMLS = this.cd_MLS
        val line1 = this.LINE1
        val line2 = this.LINE2
        val line3 = this.LINE3
        val line4 = this.LINE4
        val lCdMLS = this.cd_MLS

        val header = this.HEADER
        val photo = this.PHOTO

        val map = mutableMapOf<String, Any?>(
            "CD_MLS" to cdMLS,
            "LINE1" to line1,
            "LINE2" to line2,
            "LINE3" to line3,
            "LINE4" to line4,
            "L_CD_MLS" to lCdMLS,
            "HEADER" to header,
            "PHOTO" to photo
        )

        return HashMap(map)
    }
}
