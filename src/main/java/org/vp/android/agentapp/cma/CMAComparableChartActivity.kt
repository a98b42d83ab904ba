/*
 * Opens a CMA screen flow, either creating a new CMA from the listing string and name passed in
 * the intent or reusing an existing CMA id from the intent. In both cases the id is stored in
 * CMADataViewModel, and navigation then goes to the main CMA fragment. For a new CMA, the main
 * screen view model's createCMAResponse drives the progress bar and the navigation. The
 * create-or-navigate step runs only on first creation, not after the activity is recreated.
 */
package org.vp.android.agentapp.cma

import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.screens.main.CMAMainFragmentDirections
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenState
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager
import org.vp.android.agentapp.dataModule.model.request.cma.CreateCMARequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.create_cma.CreateCMAResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class CMAComparableChartActivity : VPUniversalActivity(), MavericksView {
    var cmaPropertiesResponse: CMAPropertiesResponse? = null
    val cmaMainScreenViewModel: CMAMainScreenViewModel by viewModel()
    val cmaDataViewModel: CMADataViewModel by viewModel()
    private var contactBuilderTask: AsyncTask<*, *, *>? = null
    private var contactManager: VPContactManager? = null


    /**
     * Existing CMA id from the intent; when it is null, onCreate starts a create request instead.
     */
    var cdCMA: String? = null
    var listingsCDMLS: List<String> = ArrayList()

    lateinit var progressBar: ProgressBar

    lateinit var fragmentContainerView: FragmentContainerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cma_comparables)
        cdCMA = intent.getStringExtra(CMAComparableChartActivity.EXTRA_CD_CMA)

        contactManager = VPContactManager()
        progressBar = findViewById(R.id.progressBar)
        fragmentContainerView = findViewById(R.id.nav_host_fragment)
        val listMls = intent.getStringExtra(EXTRA_LIST_MLS_STRING)
        val name = intent.getStringExtra(EXTRA_NAME)

        // With uniqueOnly, the callback fires only when createCMAResponse changes from the last
        // delivered value, so a repeated Success does not navigate twice.
        cmaMainScreenViewModel.onEach(
            CMAMainScreenState::createCMAResponse,
            uniqueOnly()
        ) { response ->
            when (response) {
                is Fail -> {
                    // A failed request only hides the spinner, and the screen stays where it is.
                    progressBar.visibility = View.GONE
                }
                is Loading -> {
                    progressBar.visibility = View.VISIBLE
                }
                Uninitialized -> {
                }
                is Success<CreateCMAResponse> -> {
                    progressBar.visibility = View.GONE
                    // If the response has no cd_CMA, an empty string is stored as the CMA id.
                    cmaDataViewModel.setCMAResponse(response.invoke().cd_CMA?:"")
                    val action = CMAMainFragmentDirections.actionToCMAMainFragment()
                    findNavController(R.id.nav_host_fragment).navigate(action)
                }
            }
        }

        // A request still loading after recreation is not delivered again, so show its progress here.
        withState(cmaMainScreenViewModel) { state ->
            if (state.createCMAResponse is Loading) progressBar.visibility = View.VISIBLE
        }

        // Runs only when there is no saved state, so recreation does not send a second create
        // request or navigate again.
        if (savedInstanceState == null) {

            // Create a new CMA unless an existing CMA id was passed in
            lifecycleScope.launchWhenCreated {
                // The create request is started from the IO dispatcher. The existing-id branch
                // switches back to Main because the nav controller and views must be used on the
                // main thread.
                withContext(MyDispatchers.IO) {
                    if (cdCMA == null) {
                        // Missing extras are sent as empty strings rather than null.
                        val request = CreateCMARequest(listMls ?: "", name ?: "")
                        cmaMainScreenViewModel.createCMA(request)
                    } else withContext(MyDispatchers.Main) {
                        cmaDataViewModel.setCMAResponse(cdCMA ?: "")
                        val action = CMAMainFragmentDirections.actionToCMAMainFragment()
                        findNavController(R.id.nav_host_fragment).navigate(action)
                    }

                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // A task that has not finished is cancelled, with interruption, whenever the activity
        // pauses.
        if (contactBuilderTask != null && contactBuilderTask!!.status != AsyncTask.Status.FINISHED) {
            contactBuilderTask!!.cancel(true)
        }
    }

    companion object {
        const val EXTRA_CD_CMA = "extra_cd_cma"
        const val EXTRA_NAME = "extra_name"
        const val EXTRA_LIST_MLS_STRING = "extra_list_mls_string"
    }

    /**
     * Left empty because state changes reach the UI through the onEach subscription in onCreate.
     */
    override fun invalidate() {
    }
}
