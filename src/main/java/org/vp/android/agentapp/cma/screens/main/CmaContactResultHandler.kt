/*
 * Turns save-contact Async states into UI. Loading and Uninitialized show the progress dialog, and
 * any other non-Success state (Fail) hides it. On Success, the response is copied on
 * MyDispatchers.IO, the dialog is hidden, and the app navigates to the new-contact detail screen
 * with the copy.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.navigation.fragment.findNavController

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

import kotlinx.coroutines.withContext

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

suspend fun CMAMainFragment.showContactResult(response: Async<SaveContactResponse>) {
    when (response) {
        is Loading -> showProgressDialog()
        Uninitialized -> showProgressDialog()
        is Success -> {
            val modifiedResponse = withContext(MyDispatchers.IO) {
                copyContactResponse(response)
            }
            // The dialog is hidden only after the copy returns, so it stays up while the cell ids
            // are regenerated.
            hideProgressDialog()
            findNavController().navigate(
                CMAMainFragmentDirections.actionToCMANewContactDetailFragment(
                    modifiedResponse
                )
            )
        }

        else -> hideProgressDialog()
    }
}
