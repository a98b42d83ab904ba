/*
 * Hosts the cover sheet screen for one folder: the fragment wraps a Compose `CoverSheetScreen` and
 * hands it the view models plus navigation callbacks built per action. On view creation it starts
 * the cover sheet load off the main thread and mirrors the loaded collapsible rows into
 * `mapSections`. It then listens on the current back stack entry's saved state for results posted
 * by the listing, agent and contact pickers, forwarding each result to a matching coroutine helper
 * that receives this fragment and the nav controller.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.request.coversheet.GetCoverSheetRequest
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.choose_contact.ChooseContactFragment
import org.vp.android.agentapp.documentmanagement.screens.docusign.ContactEvent
import org.vp.android.agentapp.documentmanagement.screens.listings.FindListingEvent
import org.vp.android.agentapp.documentmanagement.screens.select_agent.SelecAgentEvent
import org.vp.android.agentapp.ui.base.BaseFragment
import org.vp.android.agentapp.ui.extension.reObserve

class CoverSheetFragment : BaseFragment(), MavericksView {
    /**
     * Fragment-scoped, so it is discarded with this fragment, whereas the contacts view model
     * below is activity-scoped and is shared with other fragments of the same activity.
     */
    internal val coverSheetScreenViewModel: CoverSheetScreenViewModel by fragmentViewModel()
    internal val coversheetContactsViewModel: CoversheetContactsViewModel by activityViewModel()
    internal val coverSheetFragmentArgs: CoverSheetFragmentArgs by navArgs()

    /**
     * These section holders are read in `onViewCreated` to decide which picker results to listen
     * for, so they must be set before that runs to have any effect.
     */
    var chooseContactSectionValue: TitleValue? = null
    var findAgentSectionValue: TitleValue? = null
    var findBuyerBrokerValue: TitleValue? = null
    var listingSectionValue: TitleValue? = null


    /**
     * Insertion-ordered map of section key to its row, replaced wholesale each time the view model
     * publishes a `Success` for `mapCollapsibleRows`.
     */
    var mapSections: Map<String, TitleValue?> = LinkedHashMap()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The folder and an empty listing list are pushed into the view model before composition,
        // so the screen never renders a previous listing selection on entry.
        coverSheetScreenViewModel.updateFolder(coverSheetFragmentArgs.folder)
        coverSheetScreenViewModel.updateListingInfo(emptyList())

        // Resolved once here and captured by every callback, so all actions navigate with the same
        // controller instance.
        val navController = findNavController()
        return ComposeView(requireContext()).apply {
            setContent {
                CoverSheetScreen(
                    onDismissAction(navController),
                    coverSheetFragmentArgs.folder,
                    onHomeClickAction(this@CoverSheetFragment),
                    coverSheetScreenViewModel,
                    coversheetContactsViewModel,
                    onFindListingInfoAction(
                        this@CoverSheetFragment,
                        navController
                    ),
                    onFindAgentAction(
                        this@CoverSheetFragment,
                        navController
                    ),
                    onFindBuyerBrokerAction(
                        this@CoverSheetFragment,
                        navController
                    ),
                    onFindSellerBrokerAction(
                        this@CoverSheetFragment,
                        navController
                    ),
                    onChooseContactAction(
                        this@CoverSheetFragment,
                        navController
                    ),
                    recreateFragmentAction(this@CoverSheetFragment),
                )
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads on first creation, or after recreation with saved state when the fragment-scoped
        // view model has not yet started loading the cover sheet (e.g. a fresh view model).
        if (savedInstanceState == null ||
            withState(coverSheetScreenViewModel) { it.mapCollapsibleRows is Uninitialized }
        ) {
            // The request is keyed by the folder's `DMFC_CD_FOLDER`, and the load runs on the IO
            // dispatcher to keep the network or disk work off the main thread.
            lifecycleScope.launch(MyDispatchers.IO) {
                coverSheetScreenViewModel.loadCoverSheet(GetCoverSheetRequest(coverSheetFragmentArgs.folder.DMFC_CD_FOLDER))
            }
        }
        // `onEach` keeps delivering updates for the view's lifetime; only `Success` values are
        // copied, so loading or failure states leave the last known sections in place.
        coverSheetScreenViewModel.onEach(CoverSheetScreenState::mapCollapsibleRows) {
            if (it is Success) {
                mapSections = it()
            }
        }
        findListing()
        // The process string is computed once, at registration, by removing every colon (e.g.
        // "a:b" becomes "ab"); when no agent section is set it is empty.
        findAgent(findAgentSectionValue?.sectionData?.eventTarget?.replace(":","",true) ?: "")
        // The checks run in order, so a target containing both "findTitle" and "findLender"
        // registers for "findContact". A target with neither registers no contact listener.
        if(chooseContactSectionValue?.sectionData?.eventTarget?.contains("findTitle") == true){
            findTitleCompanyOrBuyerLender("findContact")
        }else if (chooseContactSectionValue?.sectionData?.eventTarget?.contains("findLender") == true) {
            findTitleCompanyOrBuyerLender("findContact2")
        }
        // Listens on the same "extra_result_agent" key as `findAgent`, but always with the fixed
        // process "findAgent".
        findBroker("findAgent")
    }

    /**
     * Only non-empty listing events reach `findListingCoroutine`; a null or empty payload is
     * ignored.
     */
    fun findListing() {
        val navController = findNavController()
        // With no current back stack entry there is no saved state to read from, so no listener is
        // registered.
        val navBackStackEntry = navController.currentBackStackEntry ?: return
        val savedStateHandle = navBackStackEntry.savedStateHandle
        savedStateHandle.getLiveData<FindListingEvent>("ListingSelectionListing")
            ?.reObserve(
                viewLifecycleOwner,
                Observer { event ->
                    event?.peek()?.takeIf { it.isNotEmpty() }?.let {
                        // `lifecycleScope` runs on the main dispatcher by default and belongs to
                        // the fragment, not to the view, so the helper may outlive this view but
                        // not the fragment.
                        lifecycleScope.launch() {
                            findListingCoroutine(
                                this@CoverSheetFragment,
                                it,
                                navController
                            )
                        }
                    }
                }
            )
    }

    /**
     * `process` is handed through unchanged to `findAgentCoroutine` for every agent result seen
     * while the view is alive.
     */
    fun findAgent(process: String) {
        val navController = findNavController()
        val navBackStackEntry = navController.currentBackStackEntry ?: return
        val savedStateHandle = navBackStackEntry.savedStateHandle
        savedStateHandle.getLiveData<SelecAgentEvent>("extra_result_agent")
            ?.reObserve(
                viewLifecycleOwner,
                Observer { event ->
                    event?.peek()?.let {
                        lifecycleScope.launch() {
                            findAgentCoroutine(
                                this@CoverSheetFragment,
                                it,
                                process,
                                navController
                            )
                        }
                    }
                }
            )
    }
    /**
     * Mirrors `findAgent`, but routes agent results to `findBrokerCoroutine` instead.
     */
    fun findBroker(process: String) {
        val navController = findNavController()
        val navBackStackEntry = navController.currentBackStackEntry ?: return
        val savedStateHandle = navBackStackEntry.savedStateHandle
        savedStateHandle.getLiveData<SelecAgentEvent>("extra_result_agent")
            ?.reObserve(
                viewLifecycleOwner,
                Observer { event ->
                    event?.peek()?.let {
                        lifecycleScope.launch() {
                            findBrokerCoroutine(
                                this@CoverSheetFragment,
                                it,
                                process,
                                navController
                            )
                        }
                    }
                }
            )
    }

    fun findTitleCompanyOrBuyerLender(process: String) {
        val navController = findNavController()
        val navBackStackEntry = navController.currentBackStackEntry ?: return
        val savedStateHandle = navBackStackEntry.savedStateHandle
        // Contact results use the key published by `ChooseContactFragment`, and `process`
        // ("findContact" or "findContact2") tells `findTitleCompanyCoroutine` which kind of
        // contact was chosen.
        savedStateHandle.getLiveData<ContactEvent>(ChooseContactFragment.EXTRA_RESULT_CONTACT)
            ?.reObserve(
                viewLifecycleOwner,
                Observer { event ->
                    event?.peek()?.let {
                        lifecycleScope.launch() {
                            findTitleCompanyCoroutine(
                                this@CoverSheetFragment,
                                it,
                                process,
                                navController
                            )
                        }
                    }
                }
            )
    }
    /**
     * Left empty because rendering happens in the Compose screen, which reads the view models it
     * was given directly.
     */
    override fun invalidate() {}
}
