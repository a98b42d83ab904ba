/*
 * Reducer that folds a finished add-address request into the contact detail state, after
 * AddAddressCellLoading set Loading. An outer Success carries the inner result. Any cell it holds
 * is copied into each contact section, just before every add-row cell tagged "addAddress:". The
 * inner result then becomes addCellResponse.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS

internal object AddAddressCellResult :
    (CMAContactDetailScreenState, Async<Async<CELLS>>) -> CMAContactDetailScreenState {
    override fun invoke(
        state: CMAContactDetailScreenState,
        it: Async<Async<CELLS>>
    ): CMAContactDetailScreenState {
        return when (it) {
            is Success -> {
                // With no contact info value there is nothing to insert into, so only
                // addCellResponse changes.
                state.contactInfoResponse()?.let { contactInfoResponse ->
                    val filterCellRows = contactInfoResponse.copy(
                        contactInfo = contactInfoResponse.contactInfo.orEmpty().map { contactInfo ->
                            val modifiedCell = mutableListOf<CELLS>()
                            // A section whose CELLS is null ends with an empty list. Example:
                            // [name, addRow] becomes [name, newCell, addRow].
                            contactInfo.CELLS?.forEach { cell ->
                                // The new cell goes right above the matching add-row cell
                                if (cell.EC == "VPCMAddRowCell" && cell.EA == "addAddress:") {
                                    // An inner result with no value inserts nothing.
                                    it.invoke()()?.let { newCell ->
                                        modifiedCell.add(newCell.copy(cellId = java.util.UUID.randomUUID().toString()))
                                    }
                                }
                                // Original cells all stay in order; each matching add-row gets its
                                // own copy with a distinct cellId.
                                modifiedCell.add(cell)
                            }
                            return@map contactInfo.copy(CELLS = modifiedCell)
                        })
                    // Contact info is wrapped in Success even when the inner result held no cell.
                    val get = state.copy(
                        contactInfoResponse = Success(filterCellRows),
                        addCellResponse = it.invoke()
                    )
                    get
                } ?: state.copy(
                    addCellResponse = it.invoke()
                )
            }
            else -> {
                // An outer Loading or Fail also replaces the Loading set by AddAddressCellLoading.
                state.copy(addCellResponse = Uninitialized)
            }
        }
    }
}
