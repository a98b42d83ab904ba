/*
 * Reducer for the result of a save call whose payload is itself an Async. On outer Success, the
 * inner Async is published both to the shared flow and to the state. In every other case, both are
 * reset to Uninitialized.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.flow.MutableStateFlow
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class SaveContactResultUpdate(private val flow: MutableStateFlow<Async<SaveContactResponse>>) :
    Function2<CMAContactDetailScreenState, Async<Async<SaveContactResponse>>, CMAContactDetailScreenState> {
    override fun invoke(
        execute: CMAContactDetailScreenState,
        it: Async<Async<SaveContactResponse>>
    ): CMAContactDetailScreenState {
        // Because the outer value is nested, an inner Fail or Loading still passes through here.
        // An outer Loading or Fail becomes Uninitialized, not Loading.
        return if (it is Success) {
            flow.value = it.invoke()
            execute.copy(contactInfoResponse = it.invoke())
        } else {
            flow.value = Uninitialized
            execute.copy(contactInfoResponse = Uninitialized)
        }
    }
}
