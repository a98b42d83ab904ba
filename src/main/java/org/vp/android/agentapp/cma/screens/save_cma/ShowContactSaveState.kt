/*
 * Maps a contact-save Async state onto the progress dialog and navigation. On success it hides the
 * dialog and opens the new contact details screen with the saved response as the argument.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.cma.screens.main.CMAMainFragmentDirections
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse

internal fun SaveCMAFragment.showContactSaveState(saveContactResponse: Async<SaveContactResponse>?) {
    when (saveContactResponse) {
        is Success -> {
            hideProgressDialog()
            val action =
                CMAMainFragmentDirections.actionToCMANewContactDetailFragment(
                    saveContactResponse.invoke()
                )
            findNavController().navigate(
                action
            )
        }
        is Loading -> showProgressDialog()
        // Uninitialized is handled like Loading. A null value and any failure state fall to else
        // and hide the dialog.
        Uninitialized -> showProgressDialog()
        else -> hideProgressDialog()
    }
}
