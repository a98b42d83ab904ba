/*
 * Reducer that stores a finished contact info request, keeping the state and the shared flow in
 * step. An outer Success publishes the inner result to both. Any other outer state resets both to
 * Uninitialized.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.flow.MutableStateFlow

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class ContactDetailFromContextValuesResult(
    private val flow: MutableStateFlow<Async<SaveContactResponse>>
) :
    (CMAContactDetailScreenState, Async<Async<SaveContactResponse>>) -> CMAContactDetailScreenState {
    override fun invoke(
        state: CMAContactDetailScreenState,
        it: Async<Async<SaveContactResponse>>
    ): CMAContactDetailScreenState {
        return when (it) {
            is Success -> {
                // The flow gets the same inner result as the state, including an inner Fail.
                flow.value = it.invoke()
                state.copy(
                    contactInfoResponse = it.invoke()
                )
            }
            else -> {
                // The flow is reset together with the state, so observers never see a stale
                // response.
                flow.value = Uninitialized
                state.copy(contactInfoResponse = Uninitialized)
            }
        }
    }
}
