package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.fragmentViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.cma.BaseCMAFragment
import org.vp.android.agentapp.cma.CMADataMavericksState
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenMavericksState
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
 * Screen for entering a new contact, drawn with Compose. Mavericks state is copied into plain
 * fields so the click callbacks read current values when they fire.
 */
class CMANewContactDetailFragment : BaseCMAFragment(), MavericksView {

    val args by navArgs<CMANewContactDetailFragmentArgs>()

    val viewModel: CMAContactDetailScreenViewModel by activityViewModel()
    val cmaMainScreenViewModel: CMAMainScreenViewModel by fragmentViewModel()
    val cmaDataViewModel: CMADataViewModel by activityViewModel()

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

        // The field is only filled by onEach in onViewCreated, so it is Uninitialized just on this
        // instance's first view creation. The nav argument seeds the view model then, and a later
        // rebuilt view keeps the state already held.
        if (contactInfoResponse is Uninitialized) {
            viewModel.updateContactInfoResponse(args.contactInfoResponse)
        }

        // Taken once when the view is built and used by the contacts-list navigation callback.
        val navController = findNavController()
        return ComposeView(requireContext()).apply {
            setContent {
                AddNewContactScreen(
                    viewModel,
                    cmaMainScreenViewModel,
                    cmaDataViewModel,
                    {
                        findNavController().popBackStack()
                    },
                    { _, _ ->
                        navController.navigate(
                            CMANewContactDetailFragmentDirections.actionNewContactDetailFragmentToContactsListFragment(
                                // take value from nav args
                                isFromAssignNewHomeBuyer = args.isFromAssignNewHomeBuyer
                            )
                        )
                    },
                    { _, _ ->
                        findNavController().navigate(
                            CMANewContactDetailFragmentDirections.actionNewContactDetailFragmentToPropertiesListFragment(
                                isFromContactAssignNewProperty = false,
                                propertyInfoResponses = null,
                                propertyListResponse = null,
                                contactToAssignInfo = null
                            )
                        )
                    },
                    {
                        // Throws if cmaDataViewModel has not yet published a non-null cdCMA. At
                        // most one cell is sent, and an empty list when none is selected.
                        viewModel.saveContact(
                            cdCMA = cdCMA!!,
                            souID = contactInfoResponse()?.id,
                            firstName = it.first,
                            lastName = it.second,
                            label = it.third,
                            isFavorite = it.fourth,
                            listCELLS = selectedCell?.let { listOf(it) } ?: listOf(),
                            souID2 = null,
                            listRELATIVES = listOf(),
                            contactLinkedTo = if (selectedType == CMAEnum.RelationShipType.Contacts.name) {
                                // Only the exact Contacts and Prospects enum names map to a link.
                                // Null or any other type saves the contact unlinked.
                                CONTACT_LINKED_TO_INTERNAL
                            } else if (selectedType == CMAEnum.RelationShipType.Prospects.name) {
                                CONTACT_LINKED_TO_PROSPECT
                            } else {
                                CONTACT_LINKED_TO_NONE
                            }
                        )
                    },
                    {
                        findNavController().navigate(
                            CMANewContactDetailFragmentDirections.actionNewContactDetailFragmentToContactsListFragment(
                                isFromAssignNewHomeBuyer = false
                            )
                        )
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept so the save callback can send the existing id as souID, or null while the response
        // holds no value.
        onEach(viewModel, CMAContactDetailScreenMavericksState::contactInfoResponse) {
            contactInfoResponse = it
        }

        onEach(cmaDataViewModel, CMADataMavericksState::contactListResponse) {
            contactListResponse = it()
        }

        // getStateFlow hands back the stored group result each time collection starts, so it is
        // applied again after the view is recreated. When groupsData is non-null, totalOfContacts
        // becomes its entry count, and a null contactListResponse is passed on as null.
        lifecycleScope.launch(MyDispatchers.main) {
            navController?.currentBackStackEntry?.savedStateHandle
                ?.getStateFlow(AddGroupFragment.EXTRA_RESULT_GROUP, GroupEvent(mutableMapOf()))
                ?.collectLatest { event ->
                    event.groupsData?.let { data ->
                        cmaDataViewModel.updateContactListResponse(
                            contactListResponse?.copy(
                                totalOfContacts = data.count()
                            )
                        )
                    }
                }
        }

        onEach(cmaDataViewModel, CMADataMavericksState::loadedContact) {
            isLoadedContact = it
        }

        onEach(cmaDataViewModel, CMADataMavericksState::listCELLS) {
            listCELLS = it
        }

        onEach(cmaDataViewModel, CMADataMavericksState::cdCMA) {
            cdCMA = it
        }

        onEach(viewModel, CMAContactDetailScreenMavericksState::selectedCell) {
            selectedCell = it
        }

        onEach(viewModel, CMAContactDetailScreenMavericksState::selectedType) {
            selectedType = it
        }

        // The empty label is the default before any label is chosen and is ignored. A stored label
        // is set again whenever collection restarts.
        lifecycleScope.launch(MyDispatchers.main) {
            navController?.currentBackStackEntry?.savedStateHandle
                ?.getStateFlow(
                    ChooseLabelFragment.EXTRA_RESULT_SELECTED_LABEL,
                    SelectedLabelEvent("")
                )
                ?.collectLatest { result ->
                    if (result.selectedLabel.isNotEmpty()) {
                        cmaDataViewModel.setLabel(result.selectedLabel)
                    }
                }
        }
    }

    override fun invalidate() {}

    companion object {
        const val EXTRA_RESULT_CONTACT = "ContactSelectionContact"
    }

}
