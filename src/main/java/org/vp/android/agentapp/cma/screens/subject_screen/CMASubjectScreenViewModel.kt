/*
 * Drives the CMA subject-property screen as a Mavericks view model. Suspend actions stamp a
 * request with the app config's lastUpdated, get a StateFlow of Async results from CMARepository,
 * and hand it to execute with a reducer object that folds the results into CMASubjectScreenState.
 * Plain methods toggle dialogs, tabs and the map. Edit methods build a copied Property with one
 * cell changed and pass both the edited cell and the new Property to a reducer, leaving the
 * caller's Property as it was. Instances come from the assisted Factory and the Hilt-backed
 * companion, with Mavericks supplying the initial state.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.google.android.gms.maps.model.LatLng
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.cma.DeleteSubjectListingRequest
import org.vp.android.agentapp.dataModule.model.request.cma.ExistingListingRequest
import org.vp.android.agentapp.dataModule.model.request.cma.NetSheetRecalculateRequest
import org.vp.android.agentapp.dataModule.model.request.cma.NewSubjectListingRequest
import org.vp.android.agentapp.dataModule.model.request.cma.SaveSubjectListingRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.cma.CanUseTaxDataResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheet
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetCELL
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetTABLE
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property
import org.vp.android.agentapp.dataModule.model.response.cma.property.TABLE
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.CMARepository

/**
 * Mavericks supplies initialState when it builds the view model, while CMARepository and Prefs are
 * injected by Hilt through the assisted constructor.
 */
class CMASubjectScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: CMASubjectScreenState,
    val cmaRepository: CMARepository,
    val prefs: Prefs
) : MavericksViewModel<CMASubjectScreenState>(initialState) {

    suspend fun existingListing(request: ExistingListingRequest) {
        // The loading reducer is queued first, ahead of any state the result reducer produces for
        // this request.
        setState(ExistingListingLoading)
        // existingListingApi stamps apiSyncDate and returns the repository's StateFlow. execute
        // collects it and folds its results into state through ExistingListingResult, which keeps
        // a reference to this view model.
        existingListingApi(request).execute(reducer = ExistingListingResult(this@CMASubjectScreenViewModel))
    }

    /**
     * Same loading-then-execute sequence as existingListing, but the repository builds a new
     * subject from an existing listing. Both calls take an ExistingListingRequest.
     */
    suspend fun newSubjectListingByExistingListing(request: ExistingListingRequest) {
        setState(NewSubjectListingByExistingListingSetLoading)
        newSubjectListingByExistingListingApi(request).execute(reducer = NewSubjectListingByExistingListingExecute(this@CMASubjectScreenViewModel))
    }

    /**
     * Creates the subject from a tax-record lookup. The request type matches existingListing; only
     * the repository call and the reducers differ.
     */
    suspend fun newSubjectListingByTaxLookup(request: ExistingListingRequest) {
        setState(NewSubjectListingByTaxLookupSetLoading)
        newSubjectListingByTaxLookupApi(request).execute(reducer = NewSubjectListingByTaxLookupExecute(this@CMASubjectScreenViewModel))
    }

    /**
     * Backs the manual-entry path; addManually feeds it a request that carries only the CMA code.
     */
    suspend fun newSubjectListingManualEntry(request: NewSubjectListingRequest) {
        setState(NewSubjectListingManualEntrySetLoading)
        newSubjectListingManualEntryApi(request).execute(reducer = NewSubjectListingManualEntryExecute(this@CMASubjectScreenViewModel))
    }

    /**
     * Starts a subject property the agent fills in by hand (the "Add Manually" choice).
     */
    suspend fun addManually(cdCMA: String) {
        // Builds the NewSubjectListingRequest from cdCMA alone, so the loading and result reducers
        // are the same as for a direct manual-entry call.
        newSubjectListingManualEntry(NewSubjectListingRequest(cdCMA))
    }

    /**
     * canUseTaxDataApi builds its own BaseRequest, so the caller passes nothing. Unlike the other
     * result reducers, CanUseTextDataResult is given no view model or flow.
     */
    suspend fun canUseTextData() {
        setState(CanUseTextDataLoading)
        canUseTaxDataApi().execute(reducer = CanUseTextDataResult)
    }

    /**
     * Besides updating screen state, returns a separate StateFlow so the caller can watch the
     * outcome of this one delete.
     */
    suspend fun deleteSubjectListing(request: DeleteSubjectListingRequest): StateFlow<Async<OkResponse>> {
        // Starts as Loading, so a collector that subscribes before the request finishes sees
        // progress rather than an empty value.
        val deleteSubjectListingFlow: MutableStateFlow<Async<OkResponse>> =
            MutableStateFlow(Loading())
        setState(DeleteSubjectListingLoading)
        // The reducer receives the same flow that is returned. Apart from the caller, it is the
        // only holder of that flow, so the caller sees the result only through what this reducer
        // writes.
        deleteSubjectListingApi(request = request).execute(reducer = DeleteSubjectListingResult(deleteSubjectListingFlow))
        return deleteSubjectListingFlow
    }

    /**
     * Same pattern as deleteSubjectListing: a fresh Loading flow per call, handed to
     * SaveSubjectListingExecute and returned, here typed with the saved Property.
     */
    suspend fun saveSubjectListing(request: SaveSubjectListingRequest): StateFlow<Async<Property>> {
        val saveSubjectListingFlow: MutableStateFlow<Async<Property>> =
            MutableStateFlow(Loading())
        setState(SaveSubjectListingSetLoading)
        // Each call gets its own flow, so two overlapping saves do not share a result holder.
        saveSubjectListingApi(request = request).execute(reducer = SaveSubjectListingExecute(saveSubjectListingFlow))

        return saveSubjectListingFlow

    }

    /**
     * subjectListing goes only to the reducer, not to the server. The request alone drives the
     * recalculation, and the reducer pairs the current Property with the returned NetSheet.
     */
    suspend fun netsheetRecalculate(request: NetSheetRecalculateRequest, subjectListing: Property) {
        setState(NetsheetRecalculateLoading)
        netsheetRecalculateApi(request = request)
            .execute(reducer = NetsheetRecalculateResult(subjectListing))
    }

//     Non Flow Related Events

    fun updateCMAResponse(cdCMA: String?) {
        // cdCMA may be null and is passed to the reducer unchanged.
        setState(UpdateCmaResponseReducer(cdCMA))
    }

    fun showHideSubjectMainDialog(show: Boolean) {
        setState(ShowHideSubjectMainDialogSetState(show))
    }

    fun showHideNetSheetActionsMainDialog(show: Boolean) {
        setState(ShowHideNetSheetActionsMainDialogSetState(show))
    }

    /**
     * index is stored as given; nothing here checks it against the number of tabs.
     */
    fun updateSelectedTabIndex(index: Int) {
        setState(UpdateSelectedTabIndexReducer(index))
    }

    fun updateSelectedMapSatelliteTabIndex(index: Int) {
        setState(UpdateSelectedMapSatelliteTabIndexReducer(index))
    }

    /**
     * The cell is stored together with the flag so the dialog knows which row it edits. The price
     * and net-sheet value dialogs below pair their cell with the flag in the same way.
     */
    fun showAddressDialog(cell: CELLS, show: Boolean) {
        setState(ShowAddressDialogSetState(cell, show))
    }

    fun showPriceDialog(cell: CELLS, show: Boolean) {
        setState(ShowPriceDialogSetState(cell, show))
    }

    fun showNetSheetValueDialog(cell: NetSheetCELL, show: Boolean) {
        setState(ShowNetSheetValueDialogSetState(cell, show))
    }

    fun showDeleteSubjectListingDialog(show: Boolean) {
        setState(ShowDeleteSubjectListingDialogSetState(show))
    }

    fun showMapView(show: Boolean) {
        setState(ShowMapViewSetState(show))
    }

    /**
     * Only records the center LatLng in state through the reducer.
     */
    fun updateMapViewCenter(center: LatLng) {
        setState(UpdateMapViewCenterReducer(center))
    }

    /**
     * Writes the address number into the matching cell, both as display value V1 and as
     * L_ADDRNUMBER. The whole table tree is copied and only cells whose ID equals cell.ID change.
     * A null TABLE or CELLS list stays null.
     */
    fun updateAD1(ad1: String?, cell: CELLS, subjectListing: Property) {
        val newProperty = subjectListing.copy(
            TABLE = subjectListing.TABLE?.map {
                it.copy(
                    CELLS = it.CELLS?.map { cells ->
                        if (cells.ID == cell.ID) {
                            cells.sv1 == "Number"
                            cells.copy(
                                V1 = ad1,
                                L_ADDRNUMBER = ad1
                            )
                        } else {
                            cells
                        }

                    }
                )
            }
        )
        // The edited cell is rebuilt from the passed-in cell rather than looked up in newProperty,
        // so it is produced even when no table cell has that ID.
        val newCell = cell.copy(V1 = ad1, L_ADDRNUMBER = ad1)
        // The standalone cell and the new Property go to the reducer in one setState, which keeps
        // the dialog's cell and the listing in step.
        setState(UpdateAD1SetState(newCell, newProperty))
    }

    /**
     * Same copy-and-match as updateAD1, for the second address part: V2 is mirrored into
     * L_ADDRPREDIR.
     */
    fun updateAD2(ad2: String?, cell: CELLS, subjectListing: Property) {
        val newProperty = subjectListing.copy(
            TABLE = subjectListing.TABLE?.map {
                it.copy(
                    CELLS = it.CELLS?.map { cells ->
                        if (cells.ID == cell.ID) {
                            cells.copy(
                                V2 = ad2,
                                L_ADDRPREDIR = ad2
                            )
                        } else {
                            cells
                        }
                    }
                )
            }
        )
        val newCell = cell.copy(V2 = ad2, L_ADDRPREDIR = ad2)
        setState(UpdateAD2Reducer(newCell, newProperty))
    }

    /**
     * Third address part: V3 is mirrored into L_ADDRSTREETNAME, again matched on cell ID.
     */
    fun updateAD3(ad3: String?, cell: CELLS, subjectListing: Property) {

        val newProperty = subjectListing.copy(
            TABLE = subjectListing.TABLE?.map {
                it.copy(
                    CELLS = it.CELLS?.map { cells ->
                        if (cells.ID == cell.ID) {
                            cells.copy(
                                V3 = ad3,
                                L_ADDRSTREETNAME = ad3
                            )
                        } else {
                            cells
                        }
                    }
                )
            }
        )
        val newCell = cell.copy(V3 = ad3, L_ADDRSTREETNAME = ad3)
        setState(UpdateAD3Reducer(newCell, newProperty))
    }

    /**
     * Blanks all three address parts and their L_ fields together. Empty strings are used rather
     * than null, so the matched cell ends up with six empty fields.
     */
    fun clearAddressAll(cell: CELLS, subjectListing: Property) {
        val newProperty = subjectListing.copy(
            TABLE = subjectListing.TABLE?.map {
                it.copy(
                    CELLS = it.CELLS?.map { cells ->
                        if (cells.ID == cell.ID) {
                            cells.copy(
                                V1 = "",
                                V2 = "",
                                V3 = "",
                                L_ADDRNUMBER = "",
                                L_ADDRPREDIR = "",
                                L_ADDRSTREETNAME = ""
                            )
                        } else {
                            cells
                        }
                    }
                )
            }
        )
        // Clears the standalone cell passed to the reducer in the same way, as the single-part
        // updates do.
        val newCell = cell.copy(
            V1 = "",
            V2 = "",
            V3 = "",
            L_ADDRNUMBER = "",
            L_ADDRPREDIR = "",
            L_ADDRSTREETNAME = ""
        )
        setState(ClearAddressAllUpdate(newCell, newProperty))
    }

    /**
     * Scans every cell of the subject listing for known title keywords and seeds the editable
     * values from each matching cell's V2. The address, school district, city, state, zip and the
     * two amount values are never filled here and reach the reducer empty.
     */
    fun initValuesFromSubjectListing(subjectListing: Property) {
        var addrPreDir: String = ""
        var addrStreetName: String = ""
        var cdSchoolDist: String = ""
        // Price, taxes and square footage default to "0" while the others default to empty, so a
        // listing without those cells still yields digit strings for them.
        var price: String = "0"
        var taxes: String = "0"
        var listingCity: String = ""
        var listingState: String = ""
        var listingZip: String = ""
        var fullBathrooms: String = ""
        var halfBathrooms: String = ""
        var acreage: String = ""
        var amtFinExposed: String = ""
        var amtStructSqftAct: String = ""
        var bedrooms: String = ""
        var sqFt = "0"

        // When several cells match the same keyword, the last one visited wins, because each match
        // overwrites the variable.
        subjectListing.TABLE?.forEach { table ->
            table.CELLS?.forEach { cells ->
                if (cells.TITLE?.contains("Price") == true) {
                    // Keywords are tested in order with contains, and the first match decides the
                    // field: a title such as "Price per SqFt" lands in price, not sqFt. A null V2
                    // becomes an empty string and replaces the "0" default.
                    price = (cells.V2 ?: "").toString()
                } else if (cells.TITLE?.contains("Taxes") == true) {
                    taxes = (cells.V2 ?: "").toString()
                } else if (cells.TITLE?.contains("Bedrooms") == true) {
                    bedrooms = (cells.V2 ?: "").toString()
                } else if (cells.TITLE?.contains("Full Bathrooms") == true) {
                    fullBathrooms = (cells.V2 ?: "").toString()
                } else if (cells.TITLE?.contains("Half Bathrooms") == true) {
                    halfBathrooms = (cells.V2 ?: "").toString()
                } else if (cells.TITLE?.contains("SqFt") == true) {
                    sqFt = (cells.V2 ?: "").toString()
                } else if (cells.TITLE?.contains("Acreage") == true) {
                    acreage = (cells.V2 ?: "").toString()
                }
            }
        }

        // ref wraps each value in a Ref.ObjectRef holder. The argument order here must match the
        // parameter order of InitValuesFromSubjectListing.
        setState(InitValuesFromSubjectListing(ref(addrPreDir), ref(addrStreetName), ref(cdSchoolDist), ref(price), ref(taxes), ref(listingCity), ref(listingState), ref(listingZip), ref(fullBathrooms), ref(halfBathrooms), ref(acreage), ref(amtFinExposed), ref(amtStructSqftAct), ref(bedrooms), ref(sqFt)))
    }

    /**
     * Edits one cell and carries the full set of field values forward. The caller passes the
     * current values, only the one chosen by the cell title is replaced, and all fifteen go to the
     * reducer.
     */
    fun updatePrice(
        value: String?, cell: CELLS, subjectListing: Property,
        L_ADDRPREDIR: String, L_ADDRSTREETNAME: String, L_CD_SCHOOLDIST: String,
        L_LISTING_PRICE: String, L_LISTING_TAXES: String, L_LISTINGCITY: String,
        L_LISTINGSTATE: String, L_LISTINGZIP: String, LDID_I5NT: String, LDID_I7NT: String,
        LL_NO_ACRES_TOTAL: String, LS_AMT_FIN_EXPOSED: String, LS_AMT_STRUCT_SQFT_ACT: String,
        LS_NO_BEDROOMS: String, LS_SQFT_PRICE: String
    ) {
        // These are local copies, so the mapping lambda below can overwrite the chosen value while
        // the parameters stay read-only.
        var addrPreDirL = L_ADDRPREDIR
        var addrStreetNameL = L_ADDRSTREETNAME
        var cdSchoolDistL = L_CD_SCHOOLDIST
        var priceL = L_LISTING_PRICE
        var taxesL = L_LISTING_TAXES
        var listingCityL = L_LISTINGCITY
        var listingStateL = L_LISTINGSTATE
        var listingZipL = L_LISTINGZIP
        var fullBathroomsL = LDID_I5NT
        var halfBathroomsL = LDID_I7NT
        var acreageL = LL_NO_ACRES_TOTAL
        var amtFinExposedL = LS_AMT_FIN_EXPOSED
        var amtStructSqftActL = LS_AMT_STRUCT_SQFT_ACT
        var bedroomsL = LS_NO_BEDROOMS
        var sqFtL = LS_SQFT_PRICE

        // The lambda both builds the new cell and records the new value in the matching local. A
        // local therefore changes only if a cell with that ID exists in the tables.
        val newProperty = subjectListing.copy(
            TABLE = subjectListing.TABLE?.map {
                it.copy(
                    CELLS = it.CELLS?.map { cells ->
                        if (cells.ID == cell.ID) {
                            // The field is picked from the passed cell's TITLE, not the table
                            // cell's, using the same keyword order as
                            // initValuesFromSubjectListing. For value "450000" on a cell titled
                            // "Price", V2 and L_LISTING_PRICE both become "450000" and priceL is
                            // updated.
                            if (cell.TITLE?.contains("Price") == true) {
                                priceL = (value ?: "").toString()
                                cells.copy(
                                    V2 = (value ?: "").toString(),
                                    L_LISTING_PRICE = (value ?: "").toString()
                                )
                            } else if (cell.TITLE?.contains("Taxes") == true) {
                                taxesL = (value ?: "").toString()
                                cells.copy(
                                    V2 = (value ?: "").toString(),
                                    L_LISTING_TAXES = (value ?: "").toString()
                                )
                            } else if (cell.TITLE?.contains("Bedrooms") == true) {
                                bedroomsL = (value ?: "").toString()
                                cells.copy(
                                    V2 = (value ?: "").toString(),
                                    LS_NO_BEDROOMS = (value ?: "").toString()
                                )
                            } else if (cell.TITLE?.contains("Full Bathrooms") == true) {
                                fullBathroomsL = (value ?: "").toString()
                                cells.copy(
                                    V2 = (value ?: "").toString(),
                                    LDID_I5NT = (value ?: "").toString()
                                )
                            } else if (cell.TITLE?.contains("Half Bathrooms") == true) {
                                halfBathroomsL = (value ?: "").toString()
                                cells.copy(
                                    V2 = (value ?: "").toString(),
                                    LDID_I7NT = (value ?: "").toString()
                                )
                            } else if (cell.TITLE?.contains("SqFt") == true) {
                                sqFtL = (value ?: "").toString()
                                cells.copy(
                                    V2 = (value ?: "").toString(),
                                    LS_SQFT_PRICE = (value ?: "").toString()
                                )
                            } else if (cell.TITLE?.contains("Acreage") == true) {
                                acreageL = (value ?: "").toString()
                                cells.copy(
                                    V2 = (value ?: "").toString(),
                                    LL_NO_ACRES_TOTAL = (value ?: "").toString()
                                )
                            } else {
                                // A matched cell whose title fits none of the keywords is kept as
                                // it is, and no local changes.
                                cells
                            }
                        } else {
                            cells
                        }
                    }
                )
            }
        )
        // The standalone cell gets the new V2 as well, whatever its title.
        val newCell = cell.copy(
            V2 = (value ?: "").toString(),
            L_LISTING_PRICE = (value ?: "").toString()
        )
        // The reducer takes the values in a different order from the method's parameters: first
        // the price-related values, then the address, location and amount fields.
        setState(UpdatePriceReducer(newCell, newProperty, ref(priceL), ref(taxesL), ref(bedroomsL), ref(fullBathroomsL), ref(halfBathroomsL), ref(acreageL), ref(sqFtL), ref(addrPreDirL), ref(addrStreetNameL), ref(cdSchoolDistL), ref(listingCityL), ref(listingStateL), ref(listingZipL), ref(amtFinExposedL), ref(amtStructSqftActL)))
    }

    /**
     * Edits one net-sheet cell. It pushes the rebuilt Property to state and also returns it, so
     * the caller can use the new values at once without reading state back.
     */
    fun updateNetSheetValue(
        value: String?, cell: NetSheetCELL, subjectListing: Property
    ): Property {
        // A null netSheet stays null, and then no cell changes. The standalone cell below is still
        // updated and passed on.
        val newProperty = subjectListing.copy(
            netSheet = subjectListing.netSheet?.copy(
                TABLE = subjectListing.netSheet?.TABLE?.map {
                    it.copy(
                        CELLS = it.CELLS?.map { cells ->
                            // Cells without an ID are matched by their V1 value
                            if (cells.ID == null) {
                                // With a null ID the match falls back to V1, so several ID-less
                                // rows that share the same V1 text all receive the value.
                                if (cells.V1 == cell.V1) {
                                    cells.copy(
                                        V2 = (value ?: "").toString()
                                    )
                                } else {
                                    cells
                                }
                            } else {
                                // A cell that has an ID matches only on ID, even if its V1 equals
                                // the edited cell's. An edited cell with a null ID never matches
                                // here.
                                if (cells.ID == cell.ID) {
                                    cells.copy(
                                        V2 = (value ?: "").toString()
                                    )
                                } else {
                                    cells
                                }
                            }
                        }
                    )
                }
            )
        )
        // Only V2 is replaced on the cell handed to the reducer, mirroring the table edit.
        val newCell = cell.copy(V2 = (value ?: "").toString())
        setState(UpdateNetSheetValueReducer(newCell, newProperty))
        return newProperty
    }

    /**
     * Passes the section and its header cell ID to the reducer, which works out the expanded or
     * collapsed result; no state is read here.
     */
    fun expandOrCollapse(
        sectionToExpand: NetSheetTABLE,
        headerCellId: String
    ) {
        setState(ExpandOrCollapse(sectionToExpand, headerCellId))
    }


//     API Coroutine Functions
    private suspend fun existingListingApi(
        request: ExistingListingRequest
    ): StateFlow<Async<Property>> {
        // Each API helper sets apiSyncDate to the app config's lastUpdated just before the
        // repository call. This changes the caller's request object itself.
        request.apiSyncDate = VPAppManager.getInstance().getConfig().lastUpdated
        return cmaRepository.existingSubjectListing(request)
    }

    private suspend fun newSubjectListingByExistingListingApi(
        request: ExistingListingRequest
    ): StateFlow<Async<Property>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().lastUpdated
        return cmaRepository.newSubjectListingByExistingListing(request)
    }

    private suspend fun newSubjectListingByTaxLookupApi(
        request: ExistingListingRequest
    ): StateFlow<Async<Property>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().lastUpdated
        return cmaRepository.newSubjectListingByTaxLookup(request)
    }

    private suspend fun newSubjectListingManualEntryApi(
        request: NewSubjectListingRequest
    ): StateFlow<Async<Property>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().lastUpdated
        return cmaRepository.newSubjectListingByManualEntry(request)
    }

    private suspend fun canUseTaxDataApi(): StateFlow<Async<CanUseTaxDataResponse>> {
        // Built fresh because this call has no caller-supplied request; it carries only the sync
        // date.
        val request = BaseRequest()
        request.apiSyncDate = VPAppManager.getInstance().getConfig().lastUpdated
        return cmaRepository.canUseTaxData(request)
    }

    private suspend fun deleteSubjectListingApi(
        request: DeleteSubjectListingRequest
    ): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().lastUpdated
        return cmaRepository.deleteSubjectListing(request)
    }

    private suspend fun saveSubjectListingApi(
        request: SaveSubjectListingRequest
    ): StateFlow<Async<Property>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().lastUpdated
        return cmaRepository.saveSubjectListing(request)
    }

    private suspend fun netsheetRecalculateApi(
        request: NetSheetRecalculateRequest
    ): StateFlow<Async<NetSheet>> {
        request.apiSyncDate = VPAppManager.getInstance().getConfig().lastUpdated
        return cmaRepository.netsheetRecalculate(request = request)
    }

    /**
     * Assisted injection lets Mavericks supply the initial state at creation time, while Hilt
     * provides the repository and prefs.
     */
    // The state reducers take their values as Ref.ObjectRef holders.
    private fun ref(value: String) = Ref.ObjectRef<String>().apply { element = value }

    /**
     * Mavericks-Hilt uses this factory to pass the Mavericks state into the assisted constructor,
     * while Hilt fills in the other parameters.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<CMASubjectScreenViewModel, CMASubjectScreenState> {
        override fun create(state: CMASubjectScreenState): CMASubjectScreenViewModel
    }

    /**
     * Delegating the companion to HiltMavericksViewModelFactory lets Mavericks build this class
     * through Hilt instead of through a default constructor.
     */
    companion object :
        MavericksViewModelFactory<CMASubjectScreenViewModel, CMASubjectScreenState> by HiltMavericksViewModelFactory(
            CMASubjectScreenViewModel::class.java
        )
}
