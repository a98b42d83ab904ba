/*
 * Drives a Mavericks cover sheet screen. It loads the sheet's sections and template, edits rows
 * and whole sections, saves contacts, sends eDocs consent and loads single items such as agents,
 * contacts or listings into a folder. Most public suspend functions create a MutableStateFlow
 * result, move to MyDispatchers.IO and hand the work to a reducer class or work function of this
 * package, passing the view model and that flow, then return the flow for the caller to observe.
 * Every private API helper stamps the request's apiSyncDate with the app config's lastUpdated
 * before invoking its use case. State changes go through setState with reducers written as
 * CoverSheetScreenState extensions, and code outside the class reaches setState and execute
 * through updateState and executeIn.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.coversheet.GetCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.request.coversheet.UpdateCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.request.documents.LoadCoverSheetItemRequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest
import org.vp.android.agentapp.dataModule.model.response.Action2OkResponse
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.model.response.select_agent.AGENTS
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.domainmodule.domain.document_management.GetContactsListUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetCoverSheetUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.LoadCoversheetItemUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.SaveContactUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.SendEConcentUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.UpdateCoverSheetUseCase

/**
 * Built by Hilt through the assisted Factory below. Only initialState comes from Mavericks; the
 * use cases, prefs and serverData are injected. The use cases are called only from the private API
 * helpers, each of which sets apiSyncDate first.
 */
class CoverSheetScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: CoverSheetScreenState,
    private val callGetCoverSheet: GetCoverSheetUseCase,
    private val callUpdateCoverSheet: UpdateCoverSheetUseCase,
    private val callGetContactsList: GetContactsListUseCase,
    private val callSaveContact: SaveContactUseCase,
    private val callSendEConcent: SendEConcentUseCase,
    private val callLoadCoversheetItem: LoadCoversheetItemUseCase,
    private val prefs: Prefs,
    val serverData: ServerData
): MavericksViewModel<CoverSheetScreenState>( initialState){
    var job: Job? = null

    /**
     * setState runs the loading reducer before the flow is collected, so the screen shows loading
     * at once. execute launches collection in viewModelScope and returns a Job, so this function
     * returns before any data arrives. Each Loading, Success or Fail result reaches state only
     * through coverSheetLoadedReducer.
     */
    suspend fun loadCoverSheet(request: GetCoverSheetRequest) {
        setState { coverSheetLoadingState() }
        getCoverSheet(request).execute {
            coverSheetLoadedReducer(it)
        }
    }

    /**
     * Reloads the cover sheet after an action 2; the result is reported through the returned flow.
     */
    suspend fun loadCoverSheetAfterAction2(
        request: GetCoverSheetRequest,
        callerKey: String
    ): StateFlow<Async<List<CollapsableSectionUI>>> {
        // Starts as Uninitialized and is filled by coverSheetAfterAction2Reducer as execute
        // delivers results. The caller therefore gets the flow back before the reload finishes and
        // must collect it. callerKey is passed through to that reducer unchanged.
        val result = MutableStateFlow<Async<List<CollapsableSectionUI>>>(Uninitialized)
        getCoverSheet(request).execute {
            coverSheetAfterAction2Reducer(it, result, callerKey)
        }
        return result
    }

    private suspend fun getCoverSheet(
        request: GetCoverSheetRequest
    ): Flow<Pair<Async<List<CollapsableSectionUI>>, Async<TemplateResponse>>> {
        // Mutates the caller's request object, so a request sent twice carries the newest config
        // value each time.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        // The template comes from the app config rather than from state, and the use case also
        // receives viewModelScope.
        return callGetCoverSheet.invoke(
            request,
          VPAppManager.getInstance().config.coverSheetTemplate,
            viewModelScope
        )
    }

    /**
     * Sets the update loading state, then runs updateCoverSheetFlow on IO with the request, the
     * rows and result. Within this class, that function is the only writer of result.
     */
    suspend fun updateCoverSheet(
        request: UpdateCoverSheetRequest,
        mapRows: Map<String, TitleValue?>
    ): StateFlow<Async<OkResponse>> {
        val result = MutableStateFlow<Async<OkResponse>>(Uninitialized)
        withContext(MyDispatchers.IO) {
            setState { updateCoverSheetLoadingState() }
            withContext(MyDispatchers.IO) {
                updateCoverSheetWork(request, mapRows,result)
            }
        }
        return result
    }

    suspend fun loadCoversheetItem(
        request: LoadCoverSheetItemRequest
    ): Flow<Async<Action2OkResponse>> {
        // Starts as Loading rather than Uninitialized. A caller collecting at once sees the
        // request in progress until loadCoversheetItemReducer writes the final value.
        val result = MutableStateFlow<Async<Action2OkResponse>>(Loading())
        setState { loadCoversheetItemLoadingState() }
        withContext(MyDispatchers.IO) {
            // The use case emits Async<OkResponse>, which execute wraps in its own Async. The
            // reducer builds the new state from that, and result receives whatever action2Response
            // the reducer leaves in state.
            loadCoversheetItemApi(request).execute {
                loadCoversheetItemReducer(it, result)
            }
        }
        return result
    }



    internal suspend fun updateCoverSheetApi(
        request: UpdateCoverSheetRequest,
        mapRows: Map<String, TitleValue?>
    ): Flow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        // Rows whose value is null are dropped and the rest are passed as a non-null map. For
        // example, {"a" to t, "b" to null} becomes {"a" to t}.
        return callUpdateCoverSheet.invoke(
            request,
            mapRows.mapNotNull { (key, row) -> row?.let { key to it } }.toMap(),
        )
    }

    private suspend fun loadCoversheetItemApi(
        request: LoadCoverSheetItemRequest
    ): Flow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callLoadCoversheetItem.invoke(
            request,
        )
    }

    /**
     * result is set before this function returns, so the returned flow already holds Success of
     * the updated list. updateSingleSectionWork also writes that list into state.
     */
    suspend fun updateSingleSection(
        listCollapsibleSections: List<CollapsableSectionUI>,
        section: CollapsableSectionUI,
        contactsResponse: Async<GetContactsListResponse?>
    ):StateFlow<Async<List<CollapsableSectionUI>>> {
        val result = MutableStateFlow<Async<List<CollapsableSectionUI>>>(Uninitialized)
        withContext(MyDispatchers.IO) {
            result.value = updateSingleSectionWork(listCollapsibleSections, section)
        }
        return result
    }

    /**
     * Handles a click on a section.
     */
    suspend fun onSectionClick(
        listRows: Map<String, TitleValue?>,
        updatedTitleValue: TitleValue,
        key: String
    ):StateFlow<Async<List<CollapsableSectionUI>>> {
        val result = MutableStateFlow<Async<List<CollapsableSectionUI>>>(Uninitialized)
        withContext(MyDispatchers.IO) {
            // Hands the view model itself to applySectionClick together with the rows, the key and
            // the new value; result is not passed on.
            onSectionClickWork(listRows, this@CoverSheetScreenViewModel, key,  updatedTitleValue)
        }
        return result
    }

    /**
     * Updates the section based on a single changed row.
     */
    suspend fun updateSectionSingleRow(
        listRows: Map<String, TitleValue?>,
        updatedTitleValue: TitleValue
    ):StateFlow<Async<List<CollapsableSectionUI>>> {
        val result = MutableStateFlow<Async<List<CollapsableSectionUI>>>(Uninitialized)
        withContext(MyDispatchers.IO) {
            // UpdateSingleRowSection is built with the rows, the view model and the new value,
            // then invoked with the IO scope of withContext. Any coroutines it starts in that
            // scope must finish before withContext, and so this function, returns.
            updateSectionSingleRowWork(listRows, this@CoverSheetScreenViewModel, updatedTitleValue)
        }
        return result
    }

    /**
     * Updates the section based on multiple changed rows.
     */
    suspend fun updateSectionMultipleRows(
        listRows: Map<String, TitleValue?>,
        updatedTitleValues: Map<String, TitleValue?>,
        fullNameCmap: String
    ):StateFlow<Async<List<CollapsableSectionUI>>> {
        val result = MutableStateFlow<Async<List<CollapsableSectionUI>>>(Uninitialized)
        withContext(MyDispatchers.IO) {
            // Same shape as the single-row case. fullNameCmap is passed on as sectionLabel, and
            // the changed rows are handed over as a map keyed like listRows.
            updateSectionMultipleRowsWork(listRows, updatedTitleValues, this@CoverSheetScreenViewModel,fullNameCmap)
        }
        return result
    }


    suspend fun updateSelectedContactRow(
        contact: CONTACTS,
        fullNameCmap: String,
        mapRows: Map<String, TitleValue?>,
        templateResponse: TemplateResponse,
    ):StateFlow<Async<Boolean>> {
        // Reports success as a Boolean Async. updateSelectedContactRow of this package receives
        // the contact, the rows, the template, the view model, fullNameCmap as sectionLabel and
        // this flow, and it is the only code here that writes it.
        val result = MutableStateFlow<Async<Boolean>>(Uninitialized)
        withContext(MyDispatchers.IO) {
            updateSelectedContactRowWork(contact,mapRows, templateResponse,this@CoverSheetScreenViewModel,fullNameCmap,result)
        }
        return result
    }


    /**
     * Overload that clears a section by its rows and template and reports a Boolean through
     * result. The other clearSection below works on a CollapsableSectionUI and reports the updated
     * section list.
     */
    suspend fun clearSection(
        mapRows: Map<String, TitleValue?>,
        fullNameCmap: String,
        templateResponse: TemplateResponse,
    ):StateFlow<Async<Boolean>> {
        val result = MutableStateFlow<Async<Boolean>>(Uninitialized)
        withContext(MyDispatchers.IO) {
            clearSectionWork(templateResponse, mapRows,this@CoverSheetScreenViewModel,fullNameCmap, result)
        }
        return result
    }

    /**
     * Returns nothing. Any effect reaches the screen only through what
     * UpdateSelectedContactSection does with the view model it is given.
     */
    suspend fun updateSelectedContact(
        contact: CONTACTS,
        collapsableSectionUI: CollapsableSectionUI,
        listCollapsibleSections: List<CollapsableSectionUI>,
        contactsResponse: Async<GetContactsListResponse?>
    ) {
        withContext(MyDispatchers.IO) {
            updateSelectedContactWork(
                contact,
                collapsableSectionUI,
                this@CoverSheetScreenViewModel,
                listCollapsibleSections,
                contactsResponse
            )
        }
    }

    /**
     * Mavericks queues setState reducers, so the new folder may not yet be in state when this call
     * returns.
     */
    fun updateFolder(folder: Folder) {
        setState {
            updateFolderState(folder)
        }
    }

    private suspend fun getContactsList(
        request: BaseRequest
    ): Flow<Async<GetContactsListResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callGetContactsList.invoke(
            request
        )
    }

    fun updateContactsListVisibility(pair: Pair<String, Boolean>) {
        setState {
            contactsListVisibilityState(pair)
        }
    }


    suspend fun clearSection(
        collapsableSectionUI: CollapsableSectionUI,
        listCollapsibleSections: List<CollapsableSectionUI>,
        contactsResponse: Async<GetContactsListResponse?>
    ):StateFlow<Async<List<CollapsableSectionUI>>> {
        // clearSectionDetailWork passes this flow on to updateCollapsibleSection, which is where
        // this overload's answer can arrive.
        val result = MutableStateFlow<Async<List<CollapsableSectionUI>>>(Uninitialized)
        withContext(MyDispatchers.IO) {
            clearSectionDetailWork(
                collapsableSectionUI,
                this@CoverSheetScreenViewModel,
                listCollapsibleSections,
                contactsResponse,
                result
            )
        }
        return result
    }

    suspend fun saveContact(
        section: Pair<String, TitleValue?>,
        mapRows: Map<String, TitleValue?>,
        rowAllSections: Map<String, TitleValue?>,
        contactsResponse: Async<GetContactsListResponse?>

    ): Flow<Async<Action2OkResponse>> {
        // Starts as Loading and is written by saveContactReducer once execute delivers the save
        // outcome.
        val result = MutableStateFlow<Async<Action2OkResponse>>(Loading())
        setState { saveContactLoadingState() }
        withContext(MyDispatchers.IO) {
            // Builds a fresh SaveContactRequest instead of taking one from the caller. Only the
            // single section's rows are sent; rowAllSections, section and contactsResponse are
            // kept for the reducer.
            saveContactApi(SaveContactRequest(), mapRows).execute {
                saveContactReducer(it, result, rowAllSections, mapRows, section, contactsResponse)
            }
        }
        return result
    }

    /**
     * cdFolder names the folder the consent is sent for; performAction2 passes an empty string
     * when no folder is known. The flow matches saveContact: loading state first, then execute
     * into sendEConcentReducer, which writes result.
     */
    suspend fun sendEConcent(
        request: BaseRequest,
        rowAllSections: Map<String, TitleValue?>,
        mapRows: Map<String, TitleValue?>,
        section: Pair<String, TitleValue?>,
        cdFolder: String,
        contactsResponse: Async<GetContactsListResponse?>,
        ): Flow<Async<Action2OkResponse>> {
        val result = MutableStateFlow<Async<Action2OkResponse>>(Loading())
        setState { sendEConcentLoadingState() }
        withContext(MyDispatchers.IO) {
            sendEConcentApi(request, mapRows,cdFolder).execute {
                sendEConcentReducer(it, result, rowAllSections, mapRows, section, contactsResponse)
            }
        }
        return result
    }

    private suspend fun saveContactApi(
        request: SaveContactRequest,
        mapRows: Map<String, TitleValue?>
    ): Flow<Async<SaveContactResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        // The rows are copied with toMutableMap, so a change to the map passed here does not reach
        // the caller's map.
        return callSaveContact.invoke(
            request,
            mapRows.toMutableMap(),
        )
    }

    private suspend fun sendEConcentApi(
        request: BaseRequest,
        rows: Map<String, TitleValue?>,
        cdFolder: String,
        ): Flow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        // Keys are discarded and null rows dropped, so {"a" to x, "b" to null} becomes [x]. The
        // use case sees only the TitleValues, in the map's iteration order.
        val mappedRows = rows.mapNotNull { it.value }.toMutableList()
        return callSendEConcent.invoke(
            request,
            mappedRows,
            cdFolder
        )
    }

    /**
     * Performs the action 2 of a section. Its label can be
     * 1. Find <section label>
     * 2. Add to Contacts
     * 3. Send eDocs Consent
     */
    suspend fun performAction2(
        section: Pair<String, TitleValue?>,
        action2Label: String,
        rowsSingleSection: Map<String, TitleValue?>,
        rowAllSections: Map<String, TitleValue?>,
        folder: Folder?,
        contactsResponse: Async<GetContactsListResponse?>
    ): Flow<Async<Action2OkResponse>> {
        // Returned unchanged and still Uninitialized whenever no branch below starts a request.
        // This happens for a "Find ..." label, a null section value, a null eventTarget, or
        // targets such as "findLender".
        val result = MutableStateFlow(Uninitialized as Async<Action2OkResponse>)
        // A non-empty sectionName means the section already carries an action label, so
        // action2Label picks the request. Otherwise the section's eventTarget does.
        if (!section.second?.sectionData?.sectionName.isNullOrEmpty()) {
            when {
                // "Contacts" is tested first. "Add to Contacts" matches it, while "Send eDocs
                // Consent" does not and falls to the next case.
                action2Label.contains("Contacts") -> {
                    return saveContact(
                        section,
                        rowsSingleSection,
                        rowAllSections,
                        contactsResponse
                    )
                }
                action2Label.contains("Send eDocs Consent") -> {
                    val request = BaseRequest()
                    return sendEConcent(
                        request,
                        rowAllSections,
                        rowsSingleSection,
                        section,
                        folder?.DMFC_CD_FOLDER ?: "",
                        contactsResponse
                    )
                }
            }
        } else {
            // Each target maps to a LoadCoverSheetItemRequest process: "findAgent:" to "loadSelf",
            // "findAgent2:" to "loadSelf2" and "findAgent3:" to "loadSelf3". "loadSelf:" also
            // sends the agent code held in prefs. Targets are matched exactly, trailing colon
            // included.
            when (section.second?.sectionData?.eventTarget) {
                "findAgent:" -> {
                    // A null folder yields an empty folder code rather than skipping the request.
                    val request = LoadCoverSheetItemRequest(folder?.DMFC_CD_FOLDER ?: "", "loadSelf")
                    request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
                    return loadCoversheetItem(request)
                }
                "findAgent2:" -> {
                    val request =
                        LoadCoverSheetItemRequest(folder?.DMFC_CD_FOLDER ?: "", "loadSelf2")
                    request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
                    return loadCoversheetItem(request)
                }
                "findAgent3:" -> {
                    val request =
                        LoadCoverSheetItemRequest(folder?.DMFC_CD_FOLDER ?: "", "loadSelf3")
                    request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
                    return loadCoversheetItem(request)
                }
                "loadSelf:" -> {
                    val request = LoadCoverSheetItemRequest(
                        folder?.DMFC_CD_FOLDER ?: "",
                        "loadSelf",
                        cd_Agent = prefs.cd_Agent
                    )
                    request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
                    return loadCoversheetItem(request)
                }

                "findLender" -> {}
                "findTitle:", "findListing:" -> {}

            }
        }
        return result
    }


    /**
     * LISTING
     */
    fun performAction2ForListing(folder: Folder, cdMLS: String) {
        // The request is built here and sent in viewModelScope. The flow loadCoversheetItem
        // returns is dropped, so the outcome reaches the screen only through the state
        // loadCoversheetItemReducer writes. cdMLS is the request's third positional argument.
        val request= LoadCoverSheetItemRequest(folder.DMFC_CD_FOLDER ?: "", "findListing", cdMLS)
        request.apiSyncDate =VPAppManager.getInstance().config.lastUpdated
        viewModelScope.launch {
            loadCoversheetItem(request)
        }
    }
    /**
     * AGENT and BROKER
     */
    fun performAction2ForAgent(folder: Folder, cd_Agent: String, process: String) {
        // process is passed through as given, unlike performAction2, which fixes it per
        // eventTarget. The agent code goes in the named cd_Agent argument.
        val request= LoadCoverSheetItemRequest(folder.DMFC_CD_FOLDER ?: "", process, cd_Agent = cd_Agent)
        request.apiSyncDate =VPAppManager.getInstance().config.lastUpdated
        viewModelScope.launch {
            loadCoversheetItem(request)
        }
    }

    /**
     * CONTACT
     */
    fun performAction2ForContact(folder: Folder, contact: CONTACTS, process: String) {
        // Same as the agent path, with the contact's cd_Contact in place of an agent code.
        val request= LoadCoverSheetItemRequest(folder.DMFC_CD_FOLDER ?: "", process, cd_Contact = contact.cd_Contact )
        request.apiSyncDate =VPAppManager.getInstance().config.lastUpdated
        viewModelScope.launch {
            loadCoversheetItem(request)
        }
    }

    suspend fun updateAction2Title(
        section: Pair<String, TitleValue?>,
        mapRows: Map<String, TitleValue?>,
        rowAllSections: Map<String, TitleValue?>,
        contactsResponse: Async<GetContactsListResponse?>
    ):StateFlow<Async<Map<String, TitleValue?>>> {
        // Stays Uninitialized if the section has no TitleValue, since nothing below then writes
        // it.
        val result= MutableStateFlow<Async<Map<String, TitleValue?>>>(Uninitialized)
        val newLabel: String
        val oldLabel = section.second?.sectionData?.sectionName
        // The full name is the value of the first row whose cmap is "FULLNAME", or null when no
        // such row exists.
        val fullName= mapRows.entries.find { it.value?.cmap == "FULLNAME" }?.value?.value
        if(!oldLabel.isNullOrEmpty()){
            // A contact matches when "first last" equals the full name and it has an email. With
            // no first name, only the last name is tested: "Ann" and "Lee" give "Ann Lee", while a
            // null first name gives "Lee". contactsResponse() yields null when no list is held,
            // and then nothing matches.
            val contact= contactsResponse()?.CONTACTS?.find { contact: org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS ->
                val nameTest= (if (!contact.CC_FIRSTNAME.isNullOrEmpty()) contact.CC_FIRSTNAME + " " else "") + (contact.CC_LASTNAME ?: "")
                nameTest ==fullName &&  !contact.CC_EMAIL.isNullOrEmpty()
            }
            // A full name "Ann Lee" matching a contact that has an email, plus a non-empty
            // "EMAIL_Email" row, gives "Send eDocs Consent". If that row is empty or missing, or
            // no contact matches, the label is "Add to Contacts".
            newLabel=
                if(contact!=null && !fullName.isNullOrEmpty()){
                    val email= mapRows.entries.find { it.value?.cmap == "EMAIL_Email" }?.value?.value
                    if(email.isNullOrEmpty()) {
                        "Add to Contacts"
                    }
                    else{
                        "Send eDocs Consent"
                    }
                }
                else{
                    "Add to Contacts"
                }
        }
        else{
            // A section without an action label gets "Find " plus its label. For example, label
            // "Agent" gives "Find Agent", and a null label gives "Find ".
            newLabel= "Find "+ (section.second?.sectionData?.label ?: "")
        }
            // copy keeps every other field of the TitleValue and its sectionData; only sectionName
            // changes.
            val tvSection=
               section.second?.copy(sectionData = section.second?.sectionData?.copy (sectionName = newLabel))
        if(tvSection!=null) {
            // Both helpers run one after the other in this coroutine, and their returned flows are
            // not read. They receive rowAllSections as it was before the relabel, with the new
            // value passed separately.
            updateSectionSingleRow(
                rowAllSections,
                tvSection
            )
            onSectionClick(rowAllSections, tvSection, section.first)
            // + returns a new map with section.first mapped to the relabelled value, replacing the
            // old entry or adding it. rowAllSections itself is left unchanged.
            result.value = Success(rowAllSections + (section.first to tvSection))
        }
        return result
    }

    /**
     * Applies the same labelling rule as updateAction2Title but only computes the label and
     * changes no state. The "Find " case returns before the contacts list is searched.
     */
    fun getAction2Label(
        section: Pair<String, TitleValue?>,
        mapRows: Map<String, TitleValue?>,
        contactsResponse: Async<GetContactsListResponse?>
    ): String {
        val newLabel: String
        val oldLabel = section.second?.sectionData?.sectionName
        if(oldLabel.isNullOrEmpty()) return "Find "+ (section.second?.sectionData?.label ?: "")
        val fullName= mapRows.entries.find { it.value?.cmap == "FULLNAME" }?.value?.value
        val contact= contactsResponse()?.CONTACTS?.find { contact ->
            val nameTest= (if (!contact.CC_FIRSTNAME.isNullOrEmpty()) contact.CC_FIRSTNAME + " " else "") + (contact.CC_LASTNAME ?: "")
            nameTest ==fullName &&  !contact.CC_EMAIL.isNullOrEmpty()
        }
        newLabel=
            if(contact!=null && !fullName.isNullOrEmpty()){
                val email= mapRows.entries.find { it.value?.cmap == "EMAIL_Email" }?.value?.value
                if(email.isNullOrEmpty()) {
                    "Add to Contacts"
                }
                else{
                    "Send eDocs Consent"
                }
            }
            else{
                "Add to Contacts"
            }
        return newLabel
    }

    /**
     * The dialog reducer receives message unchanged, null included.
     */
    fun showHideECencentDialog(message: String?) {
        setState {
            eConcentDialogState(message)
        }
    }

    fun updateListingInfo(listingInfo: List<String>) {
        setState {
            listingInfoState(listingInfo)
        }
    }

    fun updateAgent(agents: AGENTS?) {
        setState {
            agentState(agents)
        }
    }

    fun updateBroker(agents: AGENTS?) {
        setState {
            brokerState(agents)
        }
    }


    fun updateContact(contact: CONTACTS?) {
        setState {
            contactState(contact)
        }
    }

    fun showHideCompletionMessageDialog(message: String?) {
        setState {
            completionDialogState(message)
        }
    }

    /**
     * Stores the contacts list in state. The label and action functions above take it as a
     * parameter instead of reading it from state.
     */
    fun updateContactsResponse(contactsResponse: Async<GetContactsListResponse?>) {
        setState {
            contactsResponseState(contactsResponse)
        }

    }

    fun updatePickValue(pickValue: Boolean) {
        setState {
            pickValueState(pickValue)
        }
    }

    /**
     * Runs buildCollapsibleRows on IO and returns its map directly, not through a flow like the
     * functions above.
     */
    suspend fun getCollapsibleRows(listSections: List<CollapsableSectionUI>): Map<String, TitleValue?> {
        return withContext(MyDispatchers.IO) {
            getCollapsibleRowsWork(listSections)
        }
    }


    /**
     * setState and execute are protected in MavericksViewModel; the reducers and work classes
     * beside this view model reach them through these two.
     */
    internal fun updateState(reducer: CoverSheetScreenState.() -> CoverSheetScreenState) = setState(reducer)

    /**
     * Calls Mavericks execute on this flow. Each emission, wrapped as Loading, Success or Fail, is
     * passed to reducer, and the state it returns is applied. The Job lets the caller cancel
     * collection.
     */
    internal fun <T> Flow<T>.executeIn(reducer: CoverSheetScreenState.(Async<T>) -> CoverSheetScreenState): Job =
        execute(reducer = reducer)

    // The reducers and work steps the functions above name; each one runs the class or function of
    // this package that holds its logic.
    private fun CoverSheetScreenState.coverSheetLoadingState() = LoadCoverSheetLoadingReducer(this)

    /**
     * The flow emits a Pair of Asyncs, and execute wraps each emission once more, hence the nested
     * Async. LoadCoverSheetResultReducer is built with the view model and then applied to this
     * state and the result.
     */
    private fun CoverSheetScreenState.coverSheetLoadedReducer(
        result: Async<Pair<Async<List<CollapsableSectionUI>>, Async<TemplateResponse>>>
    ) = LoadCoverSheetResultReducer(this@CoverSheetScreenViewModel)(this, result)

    /**
     * flow is the one loadCoverSheetAfterAction2 returned, and this reducer is the only code that
     * writes it.
     */
    private fun CoverSheetScreenState.coverSheetAfterAction2Reducer(
        result: Async<Pair<Async<List<CollapsableSectionUI>>, Async<TemplateResponse>>>,
        flow: MutableStateFlow<Async<List<CollapsableSectionUI>>>,
        callerKey: String
    ) = LoadCoverSheetAfterAction2Reducer(flow, this@CoverSheetScreenViewModel, callerKey)(this, result)

    private fun CoverSheetScreenState.updateCoverSheetLoadingState() = UpdateCoverSheetLoadingReducer(this)

    private suspend fun updateCoverSheetWork(
        request: UpdateCoverSheetRequest,
        mapRows: Map<String, TitleValue?>,
        flow: MutableStateFlow<Async<OkResponse>>
    ) = updateCoverSheetFlow(this, request, mapRows, flow)

    private fun CoverSheetScreenState.loadCoversheetItemLoadingState() = LoadCoversheetItemLoadingReducer(this)

    /**
     * also runs after the reducer builds the new state and copies its action2Response into flow,
     * so the caller's flow and the state carry the same value.
     */
    private fun CoverSheetScreenState.loadCoversheetItemReducer(
        result: Async<Async<OkResponse>>,
        flow: MutableStateFlow<Async<Action2OkResponse>>
    ) = LoadCoversheetItemResultReducer(this, result).also { flow.value = it.action2Response }

    private suspend fun updateSingleSectionWork(
        listCollapsibleSections: List<CollapsableSectionUI>,
        section: CollapsableSectionUI
    ): Async<List<CollapsableSectionUI>> {
        // Only the section list changes here; the rows the screen edits are rebuilt from it by
        // whoever collects the result (collectCollapsibleSections).
        val updated = updateSingleSectionCoroutine(listCollapsibleSections, section)
        // setState is queued, so state can briefly lag behind the list returned on the next line.
        setState { copy(listCollapsibleSections = Success(updated)) }
        return Success(updated)
    }

    private suspend fun onSectionClickWork(
        listRows: Map<String, TitleValue?>,
        model: CoverSheetScreenViewModel,
        key: String,
        updatedTitleValue: TitleValue
    ) = model.applySectionClick(listRows, key, updatedTitleValue)

    private suspend fun CoroutineScope.updateSectionSingleRowWork(
        listRows: Map<String, TitleValue?>,
        model: CoverSheetScreenViewModel,
        updatedTitleValue: TitleValue
    ) = UpdateSingleRowSection(listRows, model, updatedTitleValue)(this)

    /**
     * toMutableMap hands UpdateMultipleRowsSection its own copy of updatedTitleValues, so changes
     * it makes do not reach the caller's map.
     */
    private suspend fun CoroutineScope.updateSectionMultipleRowsWork(
        listRows: Map<String, TitleValue?>,
        updatedTitleValues: Map<String, TitleValue?>,
        model: CoverSheetScreenViewModel,
        sectionLabel: String
    ) = UpdateMultipleRowsSection(listRows, updatedTitleValues.toMutableMap(), model, sectionLabel)(this)

    private suspend fun updateSelectedContactRowWork(
        contact: CONTACTS,
        mapRows: Map<String, TitleValue?>,
        templateResponse: TemplateResponse,
        model: CoverSheetScreenViewModel,
        sectionLabel: String,
        flow: MutableStateFlow<Async<Boolean>>
    ) = updateSelectedContactRow(contact, mapRows, templateResponse, model, sectionLabel, flow)

    private suspend fun clearSectionWork(
        templateResponse: TemplateResponse,
        mapRows: Map<String, TitleValue?>,
        model: CoverSheetScreenViewModel,
        sectionLabel: String,
        flow: MutableStateFlow<Async<Boolean>>
    ) = clearSectionMultipleRows(templateResponse, mapRows, model, sectionLabel, flow)

    private suspend fun updateSelectedContactWork(
        contact: CONTACTS,
        collapsableSectionUI: CollapsableSectionUI,
        model: CoverSheetScreenViewModel,
        listCollapsibleSections: List<CollapsableSectionUI>,
        contactsResponse: Async<GetContactsListResponse?>
    ) = UpdateSelectedContactSection(contact, collapsableSectionUI, model, listCollapsibleSections, contactsResponse)()

    /**
     * Reducers of this kind are built with their argument and then applied to the current state.
     */
    private fun CoverSheetScreenState.updateFolderState(folder: Folder) = UpdateFolderReducer(folder)(this)

    private fun CoverSheetScreenState.contactsListVisibilityState(pair: Pair<String, Boolean>) =
        UpdateContactsListVisibilityReducer(pair)(this)

    private suspend fun clearSectionDetailWork(
        collapsableSectionUI: CollapsableSectionUI,
        model: CoverSheetScreenViewModel,
        listCollapsibleSections: List<CollapsableSectionUI>,
        contactsResponse: Async<GetContactsListResponse?>,
        flow: MutableStateFlow<Async<List<CollapsableSectionUI>>>
    ) = updateCollapsibleSection(collapsableSectionUI, model, listCollapsibleSections, contactsResponse, flow)

    private fun CoverSheetScreenState.saveContactLoadingState() = SaveContactLoading(this)

    private fun CoverSheetScreenState.saveContactReducer(
        result: Async<Async<SaveContactResponse>>,
        flow: MutableStateFlow<Async<Action2OkResponse>>,
        rowAllSections: Map<String, TitleValue?>,
        mapRows: Map<String, TitleValue?>,
        section: Pair<String, TitleValue?>,
        contactsResponse: Async<GetContactsListResponse?>
    ) = SaveContactExecute(flow, this@CoverSheetScreenViewModel, section, mapRows, rowAllSections, contactsResponse)(this, result)

    private fun CoverSheetScreenState.sendEConcentLoadingState() = SendEConcentLoading(this)

    private fun CoverSheetScreenState.sendEConcentReducer(
        result: Async<Async<OkResponse>>,
        flow: MutableStateFlow<Async<Action2OkResponse>>,
        rowAllSections: Map<String, TitleValue?>,
        mapRows: Map<String, TitleValue?>,
        section: Pair<String, TitleValue?>,
        contactsResponse: Async<GetContactsListResponse?>
    ) = SendEConcentReducer(flow, this@CoverSheetScreenViewModel, section, mapRows, rowAllSections, contactsResponse)(this, result)

    private fun CoverSheetScreenState.eConcentDialogState(message: String?) = ShowHideECencentDialogReducer(message)(this)

    private fun CoverSheetScreenState.listingInfoState(listingInfo: List<String>) = UpdateListingInfoReducer(listingInfo)(this)

    private fun CoverSheetScreenState.agentState(agents: AGENTS?) = UpdateAgentReducer(agents)(this)

    private fun CoverSheetScreenState.brokerState(agents: AGENTS?) = UpdateBrokerReducer(agents)(this)

    private fun CoverSheetScreenState.contactState(contact: CONTACTS?) = UpdateContactReducer(contact)(this)

    private fun CoverSheetScreenState.completionDialogState(message: String?) =
        ShowHideCompletionMessageDialogReducer(message)(this)

    private fun CoverSheetScreenState.contactsResponseState(contactsResponse: Async<GetContactsListResponse?>) =
        UpdateContactsResponseReducer(contactsResponse)(this)

    private fun CoverSheetScreenState.pickValueState(pickValue: Boolean) = PickValueStateUpdate(pickValue)(this)

    private suspend fun getCollapsibleRowsWork(listSections: List<CollapsableSectionUI>) = buildCollapsibleRows(listSections)

    /**
     * Hilt generates this factory. Mavericks calls create with the initial state when it builds
     * the view model.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CoverSheetScreenViewModel, CoverSheetScreenState> {
        override fun create(state: CoverSheetScreenState): CoverSheetScreenViewModel
    }

    /**
     * The companion delegates to HiltMavericksViewModelFactory, which reaches the Factory above
     * through Hilt. Mavericks uses this companion to create the view model for the screen.
     */
    companion object : MavericksViewModelFactory<CoverSheetScreenViewModel, CoverSheetScreenState> by HiltMavericksViewModelFactory(CoverSheetScreenViewModel::class.java)
}
