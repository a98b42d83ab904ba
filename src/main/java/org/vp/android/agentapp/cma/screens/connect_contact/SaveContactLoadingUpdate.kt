/*
 * Reducer that marks the contact response as Loading while a save request runs.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Loading

internal object SaveContactLoadingUpdate : Function1<CMAContactDetailScreenState, CMAContactDetailScreenState> {
    override fun invoke(state: CMAContactDetailScreenState): CMAContactDetailScreenState {
        return state.copy(contactInfoResponse = Loading())
    }
}
