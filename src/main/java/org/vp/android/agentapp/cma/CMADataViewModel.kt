/*
 * Holds the state for a CMA screen in a Mavericks view model: which CMA it is, its properties, its
 * cells, the selected contact and some flags, plus the contact label lists and the contact list
 * fetched from two repositories. On creation it starts both fetches, and each one moves its state
 * field from Loading to the unwrapped response. The remaining methods are plain setters that copy
 * one field into the immutable state. Callers that edit labels or the CMA name pass in the
 * response to change, and the view model stores an edited copy of it.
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.ContactListsResponse
import org.vp.android.agentapp.dataModule.model.response.cma.contact_lists.LISTCMTYPE
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.CMARepository
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * The initial state is passed in through assisted injection, while the repositories and prefs come
 * from Hilt.
 */
class CMADataViewModel @AssistedInject constructor(
    @Assisted val initialState: CMADataState,
    val cmaRepository: CMARepository,
    val documentManagementRepository: DocumentManagementRepository,
    val prefs: Prefs
) : MavericksViewModel<CMADataState>(initialState) {
    init {
        // Load the contact label lists and the contacts once on start.
        viewModelScope.launch(MyDispatchers.IO) {
            contactLists(BaseRequest())
            getContactList(BaseRequest())

        }
    }

    fun setCMAResponse(cdCMA:String){
        setState { copy(cdCMA = cdCMA) }
    }

    fun setCMAPropertiesResponse(cmaPropertiesResponse: CMAPropertiesResponse){
        setState { copy(cmaPropertiesResponse=cmaPropertiesResponse) }
    }

    fun updateCells(listAllCELLS:List<LightCELL>){
        setState { copy(listAllCELLS = listAllCELLS) }
    }

    suspend fun contactLists(request: BaseRequest) {
        setState { copy(contactListsResponse = Loading()) }
        // The reducer unwraps a Success into the plain response. Every other emission, failure
        // included, sets the field to Uninitialized rather than Fail.
        contactListsApi(request).execute(reducer = {
            if (it is Success){
                copy(contactListsResponse = it.invoke())
            }
            else copy(contactListsResponse = Uninitialized)
        })
    }

    suspend fun getContactList(request: BaseRequest) {
        setState { copy(getContactListResponse = Loading()) }
        getContactListApi(request).execute(reducer = {
            if (it is Success){
                copy(getContactListResponse = it.invoke())
            }
            else copy(getContactListResponse = Uninitialized)
        })
    }
    /**
     * The new list is built from the response passed in, not from the current state, so two quick
     * calls with the same stale response keep only the second label. The label serves as both
     * fields of the added LISTCMTYPE.
     */
    fun addCustomLabel(label: String,type:String,contactListsResponse: ContactListsResponse) {

        when(type){
            "phone" ->{
                // A null list counts as empty. Adding "Work" to a null LIST_CM_PHONE gives a
                // one-entry list.
                val mutableList = (contactListsResponse.LIST_CM_PHONE ?: emptyList()).toMutableList()
                mutableList.add(LISTCMTYPE(label,label))
                val copy = contactListsResponse.copy(LIST_CM_PHONE = mutableList)
                setState { copy(contactListsResponse =Success(copy)) }
            }
            "email" ->{
                val mutableList = (contactListsResponse.LIST_CM_EMAIL ?: emptyList()).toMutableList()
                mutableList.add(LISTCMTYPE(label,label))
                val copy = contactListsResponse.copy(LIST_CM_EMAIL = mutableList)
                setState { copy(contactListsResponse =Success(copy)) }
            }
            "address" ->{
                val mutableList = (contactListsResponse.LIST_CM_ADDRESS_TYPES ?: emptyList()).toMutableList()
                mutableList.add(LISTCMTYPE(label,label))
                val copy = contactListsResponse.copy(LIST_CM_ADDRESS_TYPES = mutableList)
                setState { copy(contactListsResponse =Success(copy)) }
            }
            else ->{
                // For any other type, the response passed in is stored unchanged, wrapped in
                // Success.
                setState { copy(contactListsResponse =Success(contactListsResponse)) }}
        }
    }

    private suspend fun contactListsApi(
        request: BaseRequest
    ): StateFlow<Async<ContactListsResponse>> {
        // Each request is stamped with the config's lastUpdated time before it goes to the
        // repository. This changes the caller's request object in place.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return cmaRepository.contactLists(request)
    }

    private suspend fun getContactListApi(
        request: BaseRequest
    ): StateFlow<Async<GetContactsListResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return documentManagementRepository.getContactList(request)
    }

    fun setLoadedContact(isLoadedContact: Boolean) {
        setState { copy(isLoadedContact = isLoadedContact) }
    }

    fun updateContact(contact:CONTACTS?){
        setState { copy(contact = contact) }
    }

    /**
     * The rename is applied to the response passed in, so any newer properties already in state
     * are replaced by that copy.
     */
    fun updateCMAName(text: String, cmaPropertiesResponse: CMAPropertiesResponse) {
        setState { copy(cmaPropertiesResponse = cmaPropertiesResponse.copy(CMAC_NM_CMA = text)) }
    }

    fun updatePickValue(pickValue: Boolean) {
        setState { copy(pickValue = pickValue) }
    }

    /**
     * The companion object lets Mavericks build this view model through Hilt, which uses the
     * assisted Factory below to inject the initial state.
     */
    companion object : MavericksViewModelFactory<CMADataViewModel, CMADataState> by HiltMavericksViewModelFactory<CMADataViewModel, CMADataState>(CMADataViewModel::class.java)
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CMADataViewModel, CMADataState> {
        override fun create(state: CMADataState): CMADataViewModel
    }
}
