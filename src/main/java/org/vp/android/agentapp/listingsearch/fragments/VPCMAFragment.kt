/*
 * Shows a Compose list of CMAs inside a fragment and keeps the host activity's header in step with
 * it. onCreateView hosts CMATabScreen in a ComposeView. Tapping an item opens
 * CMAComparableChartActivity with that CMA's cd_CMA as an extra. Each onResume asks the shared
 * view model for the CMA list. onViewCreated watches the response and writes the count to the
 * header once the request succeeds.
 */
package org.vp.android.agentapp.listingsearch.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.mocking.MockableMavericksView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.vp.android.agentapp.cma.CMAComparableChartActivity
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.ListCMAResponse
import org.vp.android.agentapp.listingsearch.activities.SavedSearchSummaryActivity
import org.vp.android.agentapp.listingsearch.fragments.screens.CMATabScreen
import org.vp.android.agentapp.listingsearch.fragments.screens.CMATabScreenState
import org.vp.android.agentapp.listingsearch.fragments.screens.CMATabScreenViewModel
import org.vp.android.agentapp.ui.base.BaseFragment

class VPCMAFragment : BaseFragment(), MockableMavericksView {
    /**
     * Obtained with activityViewModel, so the instance is scoped to the host activity and shared
     * with any other screen of that activity that uses the same delegate.
     */
    val cmaTabScreenViewModel: CMATabScreenViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                CMATabScreen(
                    viewModel = cmaTabScreenViewModel,
                    onItemClick = { cma ->
                        startActivity(
                            Intent(
                                requireActivity(),
                                CMAComparableChartActivity::class.java,
                            ).apply {
                                this.putExtra("extra_cd_cma", cma.cd_CMA)
                            },
                        )
                    },
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the chart activity reloads the list; the request
        // is a BaseRequest built with its default values.
        lifecycleScope.launch(Dispatchers.IO) {
            val listCMARequest: BaseRequest = BaseRequest()
            cmaTabScreenViewModel.listCMAs(listCMARequest)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        cmaTabScreenViewModel.onEach(CMATabScreenState::listCMAResponse) {
            // Only a Success result reaches the header, so loading and failure states leave the
            // previous text in place.
            if (it is Success<ListCMAResponse>) {
                // Update the header text of SavedSearchSummaryActivity
                val activity = (requireActivity() as? SavedSearchSummaryActivity)
                // Three CMAs give "3 CMAs", and a null CMAS list gives " CMAs". Under any other
                // host activity the cast yields null and nothing is updated.
                activity?.updateHeaderText("${it().CMAS?.size ?: ""} CMAs")
            }
        }
    }

    override fun invalidate() {
        // This is called by Mavericks, but we don't need to do anything here
    }
}
