/*
 * Stores the given Async contacts response in the screen state at whatever stage it is in, whether
 * Uninitialized, Loading, Success or Fail. SendEConcentReducer takes the same Async type and
 * passes it on to the title update.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

internal class UpdateContactsResponseReducer(
    private val contactsResponse : Async<GetContactsListResponse?>,
) : (CoverSheetScreenState) -> CoverSheetScreenState {
    override fun invoke(state: CoverSheetScreenState): CoverSheetScreenState {
        return state.copy(
            contactsResponse = contactsResponse
        )

    }
}
