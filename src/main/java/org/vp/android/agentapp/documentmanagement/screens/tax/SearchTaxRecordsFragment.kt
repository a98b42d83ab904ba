/*
 * Hosts a Compose tax-record search screen in a Mavericks fragment and hands the chosen record
 * back to the previous navigation destination. The fragment wraps the screen in a ComposeView and
 * passes it the fragment-scoped view model along with back and listing callbacks. A listing click
 * stores a TaxRecordEvent in the previous back-stack entry's saved state, then pops. On first
 * creation only, an empty-query search runs on the IO dispatcher.
 */
package org.vp.android.agentapp.documentmanagement.screens.tax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.fragmentViewModel
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.base.BaseFragment
import com.airbnb.mvrx.MavericksView

/**
 * Represents search tax records screen
 */
class SearchTaxRecordsFragment : BaseFragment(), MavericksView {

    private val viewModel: SearchTaxRecordsViewModel by fragmentViewModel()

    /**
     * The screen reads the view model directly, so Mavericks state changes need no rendering here.
     */
    override fun invalidate() = Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This lookup serves the back action; a listing click resolves the controller again from
        // the ComposeView itself.
        var navController = findNavController()
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // If there is no previous back-stack entry, the safe calls drop the result
                // silently, but the screen still pops.
                TaxRecordsScreen(
                    onBackClick = {
                        navController.popBackStack()
                    },
                    onListingClick = { listing ->
                        navController = this.findNavController()
                        navController.previousBackStackEntry?.savedStateHandle?.set(
                            EXTRA_RESULT_TAX_RECORD,
                            TaxRecordEvent(listing)
                        )
                        navController.popBackStack()
                    },
                    viewModel = viewModel
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null bundle means first creation; after recreation the Mavericks view model keeps its
        // state, so the search is not repeated.
        if (savedInstanceState == null) {
            lifecycleScope.launch(MyDispatchers.IO) {
                viewModel.searchTaxRecords("")
            }
        }
    }

    companion object {
        /**
         * The receiving destination must read the result with this exact key, spelling included.
         */
        const val EXTRA_RESULT_TAX_RECORD = "extra_result_tax_recordo"
    }
}
