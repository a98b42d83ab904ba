/*
 * Reducer that marks the contact info as Loading before ContactDetailFromContextValuesResult
 * stores the response.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Loading

internal object ContactDetailFromContextValuesLoading :
    (CMAContactDetailScreenState) -> CMAContactDetailScreenState {
    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        return state.copy(contactInfoResponse = Loading())
    }
}
