/*
 * Hosts a Compose listing-picker screen in a fragment and returns the chosen listing to the screen
 * that opened it. The fragment-scoped view model goes straight into FindListingScreen, which
 * reports cancel and listing clicks. A click stores a FindListingEvent in the previous back stack
 * entry's saved state under EXTRA_RESULT_LISTING, then pops this destination. Cancel pops with no
 * result.
 */
package org.vp.android.agentapp.documentmanagement.screens.listings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.base.BaseFragment

class FindListingBottomSheetFragment : BaseFragment(), MavericksView {
    private val findListingsViewModel: FindListingsViewModel by fragmentViewModel()

    override fun invalidate() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var navController = findNavController()

        return with(super.onCreateView(inflater, container, savedInstanceState)) {
            ComposeView(requireContext()).apply {
                setContent {
                    FindListingScreen(
                        findListingsViewModel = findListingsViewModel,

                        onCancelClick = {
                            navController.popBackStack()
                        },
                        onListingClick = { selectedListing ->
                            navController = findNavController()
                            navController.run {
                                // With no previous entry, the safe calls skip storing the result,
                                // but popBackStack below still runs.
                                previousBackStackEntry?.savedStateHandle?.set(
                                    EXTRA_RESULT_LISTING,
                                    FindListingEvent(selectedListing)

                                )
                                popBackStack()
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load listings on Fragment creation
        if (savedInstanceState == null) {
            // The null check stops a recreated fragment from reloading. Because the load runs on
            // lifecycleScope, it is cancelled if the fragment is destroyed first.
            lifecycleScope.launch(MyDispatchers.IO) {
                findListingsViewModel.loadAllListings("")
            }
        }
    }

    companion object {
        /**
         * The opener reads the result from its own savedStateHandle with this key, so both sides
         * must use the same string.
         */
        const val EXTRA_RESULT_LISTING = "ListingSelectionListing"
    }
}
