/*
 * Maps the save-contact request state onto the progress dialog and navigation. Success hides the
 * dialog and opens the new-contact detail screen with the saved response as its argument.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

fun CMAMainFragment.handleSaveContactResponse(response: Async<SaveContactResponse>) {
    if (response is Success) {
        this@handleSaveContactResponse.hideProgressDialog()
        findNavController().navigate(
            CMAMainFragmentDirections.actionToCMANewContactDetailFragment(response())
        )
    } else if (response is Loading) {
        this@handleSaveContactResponse.showProgressDialog()
    } else
        if (response is Uninitialized) {
            // Uninitialized also shows the dialog, so the dialog is already visible before the
            // request has started.
            this@handleSaveContactResponse.showProgressDialog()
        } else {
            // Any remaining state, such as Fail, only hides the dialog and does not navigate.
            this@handleSaveContactResponse.hideProgressDialog()
        }
}
