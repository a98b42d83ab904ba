/*
 * Saves a new contact through the view model and, on Success, saves the CMA linked to it: the
 * fragment's non-header cells give a comma-joined MLS id list as the subject, and each CMA save
 * emission goes to ContactSaveFlow along with the contact result and nav controller.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

class SaveContactLauncher(
    private val fragment: CMANewContactDetailFragment,
    private val navController: NavController,
) : (SaveContactResponse, List<String>) -> Unit {

    override fun invoke(response: SaveContactResponse, groupNames: List<String>) {
        // Tied to the fragment's lifecycle scope, so both saves stop when that scope is cancelled.
        fragment.lifecycleScope.launch(MyDispatchers.IO) {
            fragment.viewModel.saveContact(
                SaveContactRequest(SaveContactRequestContext()),
                fragment.contactInfoResponse.invoke() ?: SaveContactResponse(),
                groupNames
            ).collectLatest {
                // Only Success leads on to the CMA save; collectLatest cancels an unfinished block
                // if a newer emission arrives.
                if (it is Success) {
                    withContext(MyDispatchers.IO) {
                        var subjectID = ""
                        // Header cells carry no MLS id and are left out of the subject list
                        val cell_ids = fragment.listCELLS.mapNotNull {
                            // A null MLS id still adds an empty slot: ids A, null, B give "A,,B".
                            if (it.n != "VPCMAPropertyHeaderTableViewCell") {
                                (it.cd_MLS ?: "")
                            } else {
                                null
                            }
                        }.joinToString(",")
                        subjectID += cell_ids

                        withContext(MyDispatchers.main) {
                            fragment.listCELLS.map {
                                if (it.n != "VPCMAPropertyHeaderTableViewCell") {
                                    it
                                }
                            }
                        }


                        // A null cdCMA is sent as an empty string; the contact id comes from the
                        // successful save result.
                        fragment.cmaMainScreenViewModel.saveCMA(
                            SaveCMARequest(
                                fragment.cdCMA ?: "",
                                it.invoke().cd_Contact,
                                subjectID
                            )
                        )
                            .collectLatest(ContactSaveFlow(fragment, it, navController)::run)
                    }
                }
            }
        }
    }
}
