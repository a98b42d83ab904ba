/*
 * Shows a Compose screen for entering a new contact and connects it to the CMA view models. On the
 * first view build it seeds the shared contact detail view model from the navigation argument.
 * After that, onViewCreated mirrors several pieces of view-model state into plain fields through
 * onEach, so the action objects handed this fragment can read current values. It also listens on
 * the back stack entry's saved state for group and label results sent back by child screens. The
 * seeding in onCreateView runs before those subscriptions, which is what makes its Uninitialized
 * check work.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.cma.BaseCMAFragment
import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.add_groups.AddGroupFragment
import org.vp.android.agentapp.cma.screens.connect_contact.add_groups.GroupEvent
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * invalidate is left empty because the Compose content receives the view models themselves and
 * renders from them.
 */
class CMANewContactDetailFragment : BaseCMAFragment(), MavericksView {

    val args by navArgs<CMANewContactDetailFragmentArgs>()

    /**
     * Activity scope shares this view model with the other screens of the activity, so edits and
     * the selected cell outlive this fragment's view.
     */
    val viewModel: CMAContactDetailScreenViewModel by activityViewModel()
    val cmaMainScreenViewModel: CMAMainScreenViewModel by fragmentViewModel()
    val cmaDataViewModel: CMADataViewModel by activityViewModel()

    /**
     * The fields from here to contactListResponse are written only by the onEach subscriptions in
     * onViewCreated.
     */
    var listCELLS: List<LightCELL> = ArrayList()

    var cdCMA: String? = null

    var selectedCell: CELLS? = null
    var selectedType: String? = null

    var isLoadedContact: Boolean = false

    var contactInfoResponse: Async<SaveContactResponse> = Uninitialized
    var contactListResponse: GetContactsListResponse? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // On the first build this is still Uninitialized, so the argument is loaded. If the view
        // is rebuilt, for example after returning from the label screen, the subscription has
        // already copied the edited contact here, so those edits are not overwritten by the
        // original argument.
        if (contactInfoResponse is Uninitialized) {
            // A null argument starts an empty contact.
            viewModel.updateContactInfoResponse(args.contactInfoResponse ?: SaveContactResponse())
        }

        // Taken once when the view is built and used by the save callback to go back.
        val navController = findNavController()
        return ComposeView(requireContext()).apply {
            setContent {
                AddNewContactScreen(
                    viewModel,
                    cmaMainScreenViewModel,
                    cmaDataViewModel,
                    PopBackStackAction(this@CMANewContactDetailFragment),
                    SaveContactLauncher(this@CMANewContactDetailFragment, navController),
                    ChooseCellLabelAction(this@CMANewContactDetailFragment),
                    ChooseAddressLabelAction(this@CMANewContactDetailFragment),
                    AddGroupsAction(this@CMANewContactDetailFragment)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept so the save callback sends the contact as it is being edited.
        viewModel.onEach(CMAContactDetailScreenState::contactInfoResponse) {
            contactInfoResponse = it
        }

        cmaDataViewModel.onEach(CMADataState::getContactListResponse) {
            // Calling the Async gives its value, or null while the request is not successful.
            contactListResponse = it()
        }

        // getStateFlow hands back the stored group result each time collection starts; the event
        // is consumed once, so the chosen groups are applied once.
        viewLifecycleOwner.lifecycleScope.launch(MyDispatchers.main) {
            // Each safe call skips the collection entirely when there is no controller or back
            // stack entry.
            navController?.currentBackStackEntry?.savedStateHandle
                ?.getStateFlow(AddGroupFragment.EXTRA_RESULT_GROUP, GroupEvent(mutableMapOf()))
                ?.collectLatest { event ->
                    handleGroupEvent(event)
                }
        }

        cmaDataViewModel.onEach(CMADataState::isLoadedContact) {
            isLoadedContact = it
        }

        cmaDataViewModel.onEach(CMADataState::listAllCELLS) {
            listCELLS = it
        }

        cmaDataViewModel.onEach(CMADataState::cdCMA) {
            cdCMA = it
        }

        viewModel.onEach(CMAContactDetailScreenState::selectedCell) {
            selectedCell = it
        }

        viewModel.onEach(CMAContactDetailScreenState::selectedType) {
            selectedType = it
        }

        // The label chosen on the label screen goes to the cell that opened it; the event is
        // consumed once.
        viewLifecycleOwner.lifecycleScope.launch(MyDispatchers.main) {
            navController?.currentBackStackEntry?.savedStateHandle
                ?.getStateFlow(
                    ChooseLabelFragment.EXTRA_RESULT_SELECTED_LABEL,
                    SelectedLabelEvent("")
                )
                ?.collectLatest { result ->
                    handleSelectedLabel(result)
                }
        }
    }

    /**
     * Mavericks calls this on state changes; nothing is needed here.
     */
    override fun invalidate() {}

    companion object {
        /**
         * Saved-state key under which a chosen contact is passed back to a previous screen.
         */
        const val EXTRA_RESULT_CONTACT = "ContactSelectionContact"
    }

}
