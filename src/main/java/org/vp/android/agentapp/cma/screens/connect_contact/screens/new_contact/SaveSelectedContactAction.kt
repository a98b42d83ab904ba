/*
 * Sends the saved contact's cd_Contact back to the previous screen, then leaves this one; it runs
 * on the main dispatcher, as UpdateContactAction arranges.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.navigation.NavController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal class SaveSelectedContactAction(
    private val navController: NavController,
    private val response: Async<SaveContactResponse>,
) {
    suspend fun run(): Boolean {
        // If there is no previous entry, nothing is stored but the pop still runs. A null
        // cd_Contact is stored as an empty string.
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "ContactSelectionContact",
            SelectedLabelEvent((response as Success<SaveContactResponse>).invoke().cd_Contact ?: "")
        )

        return navController.popBackStack()
    }
}
