/*
 * Handles the CMA properties result that follows a contact save. If the result is anything but
 * Success, it runs a no-op on the main dispatcher and stops. On Success, it hides the fragment's
 * progress dialog on main, then runs UpdateContactAction on IO.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.navigation.NavController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class ContactSaveFlow(
    private val fragment: CMANewContactDetailFragment,
    private val response: Async<SaveContactResponse>,
    private val navController: NavController,
) {
    suspend fun run(it: Async<CMAPropertiesResponse?>) {
        // Uninitialized, Loading and Fail results all end here, and the progress dialog stays as
        // it is.
        if (it !is Success) {
            withContext(MyDispatchers.main) {
                EmptyAction().run()
            }
            return
        }

        withContext(MyDispatchers.main) {
            HideProgressAction(fragment).run()
        }

        withContext(MyDispatchers.IO) {
            UpdateContactAction(fragment, response, navController).run()
        }
    }
}
