/*
 * Mavericks view model for a contact detail screen that loads contact details, saves the contact,
 * adds phone, email, address and notes cells, and applies field edits to its state. Each network
 * method first sets a loading state, then stamps the request with the config's last-updated value,
 * gets a StateFlow from the repository or save use case, and runs it through execute with a result
 * reducer. Load and save also create a fresh flow, pass it to their result reducer and return it
 * to the caller. Edit, remove and dialog methods apply one reducer to state each.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.save_contact.AddCellRequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.CMARepository
import org.vp.android.agentapp.dataModule.repo.ContactRepository
import org.vp.android.agentapp.domainmodule.domain.cma.SaveCMAContactUseCase

/**
 * The initial state is assisted, supplied at creation through Factory, while the repositories, use
 * case and prefs come from Hilt.
 */
class CMAContactDetailScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: CMAContactDetailScreenState,
    val contactRepository: ContactRepository,
    val cmaRepository: CMARepository,
    val saveCMAContactUseCase: SaveCMAContactUseCase,
    val prefs: Prefs,
) : MavericksViewModel<CMAContactDetailScreenState>(initialState) {

    /**
     * Hilt generates this factory so that hiltMavericksViewModelFactory can build the view model
     * from the state Mavericks hands it.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CMAContactDetailScreenViewModel, CMAContactDetailScreenState> {
        override fun create(state: CMAContactDetailScreenState): CMAContactDetailScreenViewModel
    }

    /**
     * The companion is what Mavericks looks up to create this view model, and it delegates that
     * work to the Hilt-backed factory above.
     */
    companion object : MavericksViewModelFactory<CMAContactDetailScreenViewModel, CMAContactDetailScreenState> by hiltMavericksViewModelFactory()

    suspend fun contactDetailFromContextValues(
        request: SaveContactRequest
    ): StateFlow<Async<SaveContactResponse>> {
        /**
         * Starts as Uninitialized, so a caller that reads it before the reducer touches it sees no
         * result yet.
         */
        val contactDetail = MutableStateFlow<Async<SaveContactResponse>>(Uninitialized)

        /**
         * The loading state is set before the request is built, so the screen can show progress
         * for the whole call.
         */
        setState(ContactDetailFromContextValuesLoading)

        contactDetailFromContextValuesApi(request)
            .execute(reducer = ContactDetailFromContextValuesResult(contactDetail))
        return contactDetail
    }

    suspend fun saveContact(
        request: SaveContactRequest,
        contactInfoResponse: SaveContactResponse,
        groupsList: List<String>,
    ): StateFlow<Async<SaveContactResponse>> {
        val contactDetail = MutableStateFlow<Async<SaveContactResponse>>(Uninitialized)

        setState(SaveContactLoadingUpdate)

        // The current contact info and group names are passed along with the request, so the save
        // carries more than the request alone.
        saveContactApi(request, contactInfoResponse,groupsList)
            .execute(reducer = SaveContactResultUpdate(contactDetail))
        return contactDetail
    }

    /**
     * Unlike load and save, the add-cell methods return nothing, so their outcome reaches the
     * caller only through state.
     */
    suspend fun addPhoneCell(request: AddCellRequest) {

        setState(AddPhoneCellLoading)

        addPhoneCellApi(request)
            .execute(reducer = AddPhoneCellResult)
    }

    suspend fun addEmailCell(request: AddCellRequest) {

        setState(AddEmailCellLoading)

        addEmailCellApi(request)
            .execute(reducer = AddEmailCellResult)
    }

    suspend fun addAddressCell(request: AddCellRequest) {

        setState(AddAddressCellLoading)

        addAddressCellApi(request)
            .execute(reducer = AddAddressCellResult)
    }

    suspend fun addNotesCell(request: AddCellRequest) {

        setState(AddNotesCellLoading)

        addNotesCellApi(request)
            .execute(reducer = AddNotesCellResult)
    }

    fun updateFirstName(value: String) {
        setState(UpdateFirstNameReducer(value))
    }

    fun updateLastName(value: String) {
        setState(UpdateLastNameReducer(value))
    }

    /**
     * The id selects which phone cell changes, and the reducer takes id before value, the reverse
     * of this method's parameters.
     */
    fun updatePhone(value: String, id: String) {
        setState(CMAContactDetailScreenViewModelUpdatePhone(id, value))
    }

    fun updateEmail(value: String, id: String) {
        setState(UpdateEmailReducer(id, value))
    }

    fun updateAddress(value: String, id: String, type: String) {
        setState(UpdateAddressUpdate(id, type, value))
    }

    fun updateNotes(value: String, id: String) {
        setState(UpdateNotesReducer(id, value))
    }

    fun updateCompany(value: String) {
        setState(UpdateCompanyReducer(value))
    }

    /**
     * Unlike the other remove methods, this one filters the cells here and hands both the original
     * response and the filtered sections to the reducer. Only cells whose EC is
     * VPCMLabelValueEditCell and whose cellId matches are dropped. With cells
     * (VPCMLabelValueEditCell, "3") and (another EC, "3"), removing "3" keeps only the second. A
     * null contactInfo gives an empty list, and a null CELLS gives a section with no cells.
     */
    fun removePhone(id: String, contactInfoResponse: SaveContactResponse) {
        // Drops the phone cell with the given id from every contact info section
        val updatedContactInfo = contactInfoResponse.contactInfo?.map { contactInfo ->
            val updatedCells = contactInfo.CELLS.orEmpty().filter { cell ->
                !(cell.EC == "VPCMLabelValueEditCell" && cell.cellId == id)
            }
            // copy replaces only CELLS, so each section's other fields stay as they were.
            contactInfo.copy(CELLS = updatedCells)
        } ?: emptyList()

        setState(RemovePhoneUpdate(contactInfoResponse, updatedContactInfo))
    }

    fun removeEmail(id: String) {
        setState(RemoveEmailUpdate(id))
    }

    fun removeAddress(id: String) {
        setState(RemoveAddressUpdate(id))
    }

    fun removeNotes(id: String) {
        setState(RemoveNotesUpdate(id))
    }

    /**
     * The label setters take the label and id and pass them to their reducers with id first.
     */
    fun updatePhoneLabel(label: String, id: String) {
        setState(CMAContactDetailScreenViewModelUpdatePhoneLabel(id, label))
    }

    fun updateEmailLabel(label: String, id: String) {
        setState(UpdateEmailLabelReducer(id, label))
    }

    fun updateAddressLabel(label: String, id: String) {
        setState(UpdateAddressLabelUpdate(id, label))
    }

    private suspend fun contactDetailFromContextValuesApi(request: SaveContactRequest): StateFlow<Async<SaveContactResponse>> {
        // This mutates the caller's request object, so after the call that request still holds the
        // sync value. The same stamping happens in every private API helper below.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return contactRepository.contactDetailFromContextValues(request)
    }

    private suspend fun addPhoneCellApi(request: AddCellRequest): StateFlow<Async<CELLS>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return contactRepository.addPhoneCell(request)
    }

    private suspend fun addEmailCellApi(request: AddCellRequest): StateFlow<Async<CELLS>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return contactRepository.addEmailCell(request)
    }

    private suspend fun addAddressCellApi(request: AddCellRequest): StateFlow<Async<CELLS>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return contactRepository.addAddressCell(request)
    }

    private suspend fun addNotesCellApi(request: AddCellRequest): StateFlow<Async<CELLS>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return contactRepository.addNotesCell(request)
    }

    /**
     * The save runs through the use case rather than straight through the repository, and it
     * receives the current contact info and group names.
     */
    private suspend fun saveContactApi(request: SaveContactRequest, contactInfoResponse: SaveContactResponse,groupsList: List<String>): StateFlow<Async<SaveContactResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return saveCMAContactUseCase.invoke(request, contactInfoResponse,groupsList)
    }

    /**
     * Records a cell together with a type string in state through its reducer.
     */
    fun updateSelectedCell(cell: CELLS,type: String) {
        setState(CMAContactDetailScreenViewModelUpdateSelectedCell(cell, type))
    }

    /**
     * Only this flag changes here, and the custom label text is set separately by
     * updateCustomLabel.
     */
    fun showHideCustomLabelDialog(show: Boolean) {
        setState(CustomLabelDialogUpdate(show))
    }

    fun updateCustomLabel(label: String) {
        setState(UpdateCustomLabelReducer(label))
    }

    /**
     * Replaces the stored contact info response with the given one.
     */
    fun updateContactInfoResponse(contactInfoResponse: SaveContactResponse) {
        setState(UpdateContactInfoResponseReducer(contactInfoResponse))
    }

    /**
     * Replaces the group names in state with the given list.
     */
    fun updateGroupNames(groupNames: List<String>) {
        setState(UpdateGroupNamesReducer(groupNames))
    }
}
