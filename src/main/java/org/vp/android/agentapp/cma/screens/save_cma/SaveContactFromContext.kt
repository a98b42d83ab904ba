/*
 * Maps a successful save-contact request context to contact detail states and keeps the progress
 * dialog in step with them. On success it rebuilds the response so every cell carries a new random
 * id, then navigates to the new contact detail screen with it. The result argument must be a
 * Success, as it is cast without a check.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.cma.screens.main.CMAMainFragmentDirections
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import java.util.UUID

internal suspend fun SaveCMAFragment.saveContactFromContext(result: Async<@JvmSuppressWildcards SaveContactRequestContext>) {
    val request = SaveContactRequest((result as Success<SaveContactRequestContext>).invoke())

    // collectLatest drops a rebuild still running when a newer state arrives, and the UI work runs
    // on the main dispatcher.
    cmaContactDetailsScreenViewModel.contactDetailFromContextValues(request).collectLatest { data ->
        withContext(MyDispatchers.main) {
            when (data) {
                // Loading and Uninitialized keep the progress dialog up, and any other non-success
                // state hides it.
                !is Success -> when (data) {
                    is Loading -> showProgressDialog()

                    Uninitialized -> showProgressDialog()

                    else -> hideProgressDialog()
                }

                else -> {
                    var newResponse: SaveContactResponse? = null
                    // The rebuild runs on the IO dispatcher, and newResponse is read only after
                    // this block returns.
                    withContext(MyDispatchers.IO) {
                        val contactInfoList: ArrayList<ContactInfo> = ArrayList()
                        // A null payload or contact list leaves contactInfoList empty. Two entries
                        // with 3 and 0 cells give two entries with 3 and 0 cells, each cell with a
                        // fresh id.
                        data()?.contactInfo?.let { contactInfo ->
                            contactInfo.forEach { info ->
                                val cellsList: ArrayList<CELLS> = ArrayList()
                                // Every cell gets a fresh unique id.
                                info.CELLS?.let { cells ->
                                    cells.forEach { cell ->
                                        cell.copy(cellId = UUID.randomUUID().toString()).also { cellsList.add(it) }
                                    }
                                }
                                // Each ContactInfo is built from the new cell list alone.
                                contactInfoList.add(ContactInfo(cellsList))
                            }
                        }
                        newResponse = (data() as SaveContactResponse).copy(contactInfo = contactInfoList)
                    }
                    hideProgressDialog()
                    CMAMainFragmentDirections.actionToCMANewContactDetailFragment(newResponse!!).run(findNavController()::navigate)
                }
            }
        }
    }
}
