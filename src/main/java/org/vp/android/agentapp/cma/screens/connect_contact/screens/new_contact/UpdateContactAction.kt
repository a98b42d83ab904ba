/*
 * Sends the names typed into the form, together with the cd_Contact returned by the save, to the
 * shared CMA view model, then returns to the previous screen. It expects response to already be a
 * Success.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.navigation.NavController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class UpdateContactAction(
    private val fragment: CMANewContactDetailFragment,
    private val response: Async<SaveContactResponse>,
    private val navController: NavController,
) {
    suspend fun run(): Boolean {
        // Takes V from the first single-value edit cell of the first contactInfo section whose
        // KEYS hold the name key. Any null along that chain gives an empty string in CONTACTS.
        val firstName =
            fragment.contactInfoResponse.invoke()?.contactInfo?.firstOrNull()?.CELLS
                ?.find { it.EC == "VPCMSingleValueEditCell" && it.KEYS?.CC_FIRSTNAME != null }?.V
        val lastName =
            fragment.contactInfoResponse.invoke()?.contactInfo?.firstOrNull()?.CELLS
                ?.find { it.EC == "VPCMSingleValueEditCell" && it.KEYS?.CC_LASTNAME != null }?.V
        fragment.cmaDataViewModel.updateContact(
            CONTACTS(
                CC_FIRSTNAME = firstName ?: "",
                CC_LASTNAME = lastName ?: "",
                cd_Contact = (response as Success<SaveContactResponse>).invoke().cd_Contact
            )
        )
        // ContactSaveFlow runs this action on IO, so the NavController calls are switched back to
        // main; the result is whether the pop happened.
        return withContext(MyDispatchers.main) {
            SaveSelectedContactAction(navController, response).run()
        }
    }
}
