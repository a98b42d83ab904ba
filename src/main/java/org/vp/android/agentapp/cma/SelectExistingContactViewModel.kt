/*
 * Holds the state for picking an existing contact. On creation it loads the contact lists and the
 * contact list through two repositories, and stamps each request with the app config's
 * last-updated date first. Each load sets Loading, then collects the repository's StateFlow with
 * Mavericks execute and keeps a Success value or Uninitialized. searchContacts filters a given
 * contact response by name into listSearchedContacts. Hilt assisted injection builds the view
 * model from its initial state through the Factory and the companion.
 */
package org.vp.android.agentapp.cma

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.ContactListsResponse
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.CMARepository
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class SelectExistingContactViewModel @AssistedInject constructor(
    @Assisted val initialState: SelectExisitingContactState,
    val cmaRepository: CMARepository,
    val documentManagementRepository: DocumentManagementRepository,
    val prefs: Prefs
) : MavericksViewModel<SelectExisitingContactState>(initialState) {

    init {
        // Both loads run in order in one coroutine on the IO dispatcher, and contactLists is
        // started first.
        viewModelScope.launch(MyDispatchers.IO) {
            contactLists(BaseRequest())
            getContactList(BaseRequest())
        }
    }

    /**
     * Only records the query and filters nothing; searchContacts must be called to update
     * listSearchedContacts.
     */
    fun updateSearchText(searchText: String) {
        setState {
            copy(
                searchText = searchText
            )
        }
    }

    /**
     * Any emitted value other than Success, Loading or Fail included, replaces
     * contactListsResponse with Uninitialized.
     */
    suspend fun contactLists(request: BaseRequest){
        setState { copy(contactListsResponse = Loading()) }
        val contactListsFlow = contactListsApi(request)
        contactListsFlow.execute {
            when(it){
                is Success->{
                    copy(contactListsResponse = it())
                }
                else ->{
                    copy(contactListsResponse = Uninitialized)
                }
            }

        }
    }

    suspend fun getContactList(request: BaseRequest){
        setState { copy(getContactListResponse = Loading()) }
        val contactListFlow = getContactListApi(request)
        contactListFlow.execute {
            when(it){
                is Success->{
                    // The same response fills both fields; searchContacts later replaces only
                    // listSearchedContacts, so getContactListResponse keeps the unfiltered result.
                    copy(listSearchedContacts = it(), getContactListResponse = it())
                }
                else ->{
                    copy(listSearchedContacts = Uninitialized, getContactListResponse = Uninitialized)
                }
            }

        }
    }

    private suspend fun contactListsApi(
        request: BaseRequest
    ): StateFlow<Async<ContactListsResponse>> {
        // Changes the caller's request object in place before it is handed to the repository.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.contactLists(request)
    }

    /**
     * Keeps contacts whose first or last name contains the text, ignoring case; for example "an"
     * keeps a contact named "Dana". Null names never match. An empty text keeps every contact with
     * a non-null name. A missing response or contact list gives an empty list.
     */
    fun searchContacts(
        text: String,
        documentsResponse: Async<GetContactsListResponse>
    ) {
        val contacts = documentsResponse()?.CONTACTS?.filter {
            it.CC_FIRSTNAME?.contains(text, ignoreCase = true) == true ||
                it.CC_LASTNAME?.contains(text, ignoreCase = true) == true
        }?.toMutableList() ?: mutableListOf()

        // Publishes the filtered list as Success even when it is empty, leaving getContactListResponse
        // untouched.
        setState {
            copy(
                listSearchedContacts = Success(GetContactsListResponse(contacts))
            )
        }
    }

    private suspend fun getContactListApi(
        request: BaseRequest
    ): StateFlow<Async<GetContactsListResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return documentManagementRepository.getContactList(request)
    }

    /**
     * Lets Hilt supply the repositories while Mavericks passes in the initial state; the companion
     * delegates to this so Mavericks can create instances.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<SelectExistingContactViewModel, SelectExisitingContactState> {
        override fun create(state: SelectExisitingContactState): SelectExistingContactViewModel
    }

    companion object : MavericksViewModelFactory<SelectExistingContactViewModel, SelectExisitingContactState> by HiltMavericksViewModelFactory<SelectExistingContactViewModel, SelectExisitingContactState>(SelectExistingContactViewModel::class.java)
}
