/*
 * Loads contacts through GetContactsListUseCase into Mavericks ContactsState and filters them by
 * name for search. Creating the view model starts a load. getContactsList stamps apiSyncDate
 * before calling the use case, and execute maps each emission into contactsResponse and
 * listSearchedContacts. Searching rewrites only listSearchedContacts, while updateSearchText
 * stores the query text separately.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.domainmodule.domain.document_management.GetContactsListUseCase

class CoversheetContactsViewModel @AssistedInject constructor(
    @Assisted val initialState: ContactsState,
    private val callGetContactsList: GetContactsListUseCase,
) : MavericksViewModel<ContactsState>(initialState) {


    init {
        // Starts the first load on creation; the flow it returns is ignored here.
        viewModelScope.launch {
            loadContactsList(request = BaseRequest())
        }

    }

    /**
     * Sets Loading, then passes the use case flow to execute; the returned flow starts
     * Uninitialized and is written only from the execute reducer.
     */
    suspend fun loadContactsList(request: BaseRequest) :
            StateFlow<Async<GetContactsListResponse>> {
        val mutableStateFlow: MutableStateFlow<Async<GetContactsListResponse>>
        mutableStateFlow = MutableStateFlow(Uninitialized)
        setState {
            copy(contactsResponse = Loading())
        }
        getContactsList(request).execute {
            if (it is Success) {
                mutableStateFlow.value = it.invoke()
                copy(contactsResponse = it.invoke(), listSearchedContacts = it())
            } else {

                // Any other emission, Loading or Fail included, resets both the response and the
                // search list to Uninitialized.
                mutableStateFlow.value = Uninitialized
                copy(
                    contactsResponse = Uninitialized,
                    listSearchedContacts = Uninitialized
                )
            }

        }

        return mutableStateFlow
    }

    private suspend fun getContactsList(request: BaseRequest): Flow<Async<GetContactsListResponse>> {
        val lastUpdated = VPAppManager.getInstance().config.lastUpdated
        // Mutates the caller's request, so the same BaseRequest keeps the sync date afterward.
        request.apiSyncDate=lastUpdated
        return callGetContactsList(request)
    }

    fun searchContactsByText(
        text: String,
        contactsResponse: Async<GetContactsListResponse>
    ): StateFlow<Async<GetContactsListResponse>> {
        val mutableStateFlow: MutableStateFlow<Async<GetContactsListResponse>>
        mutableStateFlow = MutableStateFlow(Uninitialized)

        // Case-insensitive substring match on first or last name; null names never match, and a
        // missing response or CONTACTS gives an empty list. Text "an" keeps first name "Dana" or
        // last name "Hansen".
        val filteredData: List<CONTACTS> = contactsResponse()?.CONTACTS?.filter {
            it.CC_FIRSTNAME?.contains(text,true) == true
                    || it.CC_LASTNAME?.contains(text,true) == true
        }?.toMutableList() ?: ArrayList()
        setState {
            copy(listSearchedContacts = Success(GetContactsListResponse(filteredData)))
        }
        mutableStateFlow.value = Success(GetContactsListResponse(filteredData))
        return mutableStateFlow
    }

    /**
     * Only records the query; it does not filter the list.
     */
    fun updateSearchText(text:String){
        setState {
            copy(searchText = text)
        }
    }

    @AssistedFactory
    interface Factory :
        AssistedViewModelFactory<CoversheetContactsViewModel, ContactsState> {
        override fun create(state: ContactsState): CoversheetContactsViewModel
    }

    /**
     * Lets Mavericks build this view model through Hilt with the assisted Factory.
     */
    companion object :
        MavericksViewModelFactory<CoversheetContactsViewModel, ContactsState>
        by HiltMavericksViewModelFactory(CoversheetContactsViewModel::class.java)
}
