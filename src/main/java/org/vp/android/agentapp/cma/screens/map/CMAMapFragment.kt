/*
 * Shows a Compose map of CMA properties and opens listing details when a marker is tapped. On
 * first creation it asks the main-screen view model to load properties for the CMA code from the
 * navigation args. It then watches the activity-scoped data view model's properties response,
 * passing it to the map view model and keeping a copy in a field. A marker tap flattens that copy
 * into cells, maps each non-header cell off the main thread, and finds the tapped marker's
 * position by MLS code. It then hands the list to the search data manager and navigates to the
 * detail activity.
 */
package org.vp.android.agentapp.cma.screens.map

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.BaseCMAFragment
import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.dataModule.model.request.cma.CMAPropertiesRequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.listingsearch.activities.ListingDetailActivity
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager

class CMAMapFragment : BaseCMAFragment(), MavericksView {

    companion object {
        const val REQ_CODE_LISTING_DETAIL = 100
    }

    val cmaMapScreenViewModel: CMAMapScreenViewModel by fragmentViewModel()
    val args: CMAMapFragmentArgs by navArgs()
    val cmaMainScreenViewModel: CMAMainScreenViewModel by fragmentViewModel()
    /**
     * Activity-scoped, so this state is shared with other fragments of the same activity, unlike
     * the two fragment-scoped view models above.
     */
    val cmaDataViewModel: CMADataViewModel by activityViewModel()

    /**
     * Null until the first emission from the data view model; a marker tap before that yields an
     * empty list and an index of -1.
     */
    var cmaPropertiesResponse: CMAPropertiesResponse? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        orientation = LinearLayout.VERTICAL

        val context = requireContext()
        val view = ComposeView(context)

        view.setContent {
            CMAMapScreen(
                onHomeClick = { cmaActivity?.openGlobalMainMenu() },
                onBackClick = { findNavController().popBackStack() },
                cmaDataViewModel = cmaDataViewModel,
                cmaMapScreenViewModel = cmaMapScreenViewModel,
                onMarkerClick = { marker ->

                    lifecycleScope.launch(MyDispatchers.IO) {
                        // Only non-header cells go here, so the index found below matches the list
                        // handed to the detail screen.
                        val listOfObjectCodes = mutableListOf<java.util.HashMap<String, Any?>>()
                        val listOfListingsData =
                            arrayListOf<java.util.HashMap<String, Any?>>()
                        val cmaListings =
                            cmaPropertiesResponse?.SECTIONS?.flatMap { it.CELLS ?: listOf() }

                        // Header cells are not listings, so they are left out of the details list
                        cmaListings?.forEach { item ->
                            if (item.n != "VPCMAPropertyHeaderTableViewCell") {
                                listOfObjectCodes.add(HashMap(getListingAsMap(item)))
                            }
                        }
                        cmaListings?.forEach {
                            listOfListingsData.add(getListingAsMap(it))
                        }
                        // Matches on the mapped CD_MLS value and gives -1 when nothing matches.
                        // For example, cells [header, A, B] give the list [A, B], so tapping
                        // marker B gives index 1.
                        val selectedListingIndex =
                            listOfObjectCodes.indexOfFirst { it["CD_MLS"] == marker.cdMLS }

                        // Navigation and the transition call run on the main dispatcher after the
                        // list is built on IO.
                        withContext(MyDispatchers.Main) {
                            openPropertyDetails(
                                listOfObjectCodes,
                                selectedListingIndex,
                            )
                        }
                    }
                }
            )
        }
        return view
    }

    override fun invalidate() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A restored fragment skips the request and relies on the state already held by the
        // activity-scoped data view model.
        if (savedInstanceState == null) {
            lifecycleScope.launch(MyDispatchers.IO) {
                cmaMainScreenViewModel.cmaProperties(CMAPropertiesRequest(args.cdCMA))
            }
        }

        // The map view model gets an empty response in place of null, while the field keeps the
        // raw value, which may be null.
        cmaDataViewModel.onEach(
            prop1 = CMADataState::cmaPropertiesResponse,
            action = { cmaPropertiesResponse: CMAPropertiesResponse? ->
                cmaMapScreenViewModel.setCMAPropertiesResponse(cmaPropertiesResponse ?: CMAPropertiesResponse())
                this.cmaPropertiesResponse = cmaPropertiesResponse
            }
        )
    }

    /**
     * Only the index travels in the intent extras; the listings themselves are passed through the
     * SearchDataManager singleton, which must be set before navigating.
     */
    fun openPropertyDetails(
        selectedListingsCodes: List<HashMap<String, Any?>>,
        selectedListingIndex: Int = 0,
    ) {
        val intent = Intent(requireContext(), ListingDetailActivity::class.java)
        intent.putExtra("ARG_LISTING_INDEX", selectedListingIndex)
        SearchDataManager.getInstance().setListingsArray(ArrayList(selectedListingsCodes))
        findNavController().navigate(R.id.actionToDetailsActivity, intent.extras)
        cmaActivity?.overridePendingTransition(
            R.anim.slide_in_from_bottom,
            R.anim.do_nothing,
        )
    }

    @Suppress(
        "SuspiciousIndentation",
    )
    /**
     * CD_MLS and L_CD_MLS both take the cell's cd_MLS, so each map carries that code under two
     * keys.
     */
    private fun getListingAsMap(pcp: LightCELL): HashMap<String, Any?> {
        val hashMap = buildMap<String, Any?> {
            val listingKeyValuePairs = mapOf(
                "CD_MLS" to pcp.cd_MLS,
                "LINE1" to pcp.LINE1,
                "LINE2" to pcp.LINE2,
                "LINE3" to pcp.LINE3,
                "LINE4" to pcp.LINE4,
                "L_CD_MLS" to pcp.cd_MLS,
                "HEADER" to pcp.HEADER,
                "PHOTO" to pcp.PHOTO,
            ).toList()
            listingKeyValuePairs.forEach {
                put(it.first, it.second)
            }
        }

        return HashMap(hashMap)
    }
}
