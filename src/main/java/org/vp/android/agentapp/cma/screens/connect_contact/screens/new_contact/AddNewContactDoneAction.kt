/*
 * Click handler that passes the current save-contact response and group names to onDoneClick.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

class AddNewContactDoneAction(
    private val onDoneClick: (SaveContactResponse, List<String>) -> Unit,
    private val contactInfoResponse: State<Async<SaveContactResponse>>,
    private val groupNames: State<List<String>>,
) : () -> Unit {
    /**
     * Both State values are read when the click happens, not when the action is built. If the
     * Async holds no value yet, a default SaveContactResponse() is sent instead.
     */
    override fun invoke() {
        onDoneClick(
            contactInfoResponse.value() ?: SaveContactResponse(),
            groupNames.value
        )
    }
}
