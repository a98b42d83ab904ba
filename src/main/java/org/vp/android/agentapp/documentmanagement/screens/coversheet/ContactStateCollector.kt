/*
 * Reloads the cover sheet after a contact has been chosen, then resets the chosen contact once the
 * reload ends. Each emitted screen state is checked for an action2 response keyed
 * LoadCoversheetItem while a contact is selected; only then does the view model load the cover
 * sheet for the folder in the fragment arguments. Either result, Fail or Success, clears the view
 * model's contact and the ChooseContactFragment result stored on the current back-stack entry.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.coversheet.GetCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.response.CallerKey
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.choose_contact.ChooseContactFragment

class ContactStateCollector(private val fragment: CoverSheetFragment,
                            private val navController: NavController) : FlowCollector<CoverSheetScreenState> {
    /**
     * emit suspends until the reload flow finishes, so later states wait for it before being
     * checked.
     */
    override suspend fun emit(value: CoverSheetScreenState) {
        // invoke() gives the held response or null, and null never matches the caller key below.
        val action2Response = value.action2Response.invoke()
        if(action2Response?.callerKey == CallerKey.LoadCoversheetItem){
            if (value.selectedContact != null) {
                // The contact section label becomes the callerKey, or an empty string when the
                // section or its data is null.
                fragment.coverSheetScreenViewModel.loadCoverSheetAfterAction2(
                    request = GetCoverSheetRequest(
                        cd_Folder = fragment.coverSheetFragmentArgs.folder.DMFC_CD_FOLDER
                    ),
                    callerKey = fragment.chooseContactSectionValue?.sectionData?.label ?: "",
                )
                    .collectLatest {
                        // Either outcome clears the chosen contact and the pending navigation result
                        if (it is Fail) {
                            // The reset runs on the main dispatcher in the fragment's lifecycle
                            // scope, so it stops if that lifecycle ends.
                            fragment.lifecycleScope.launch(MyDispatchers.main) {
                                fragment.coverSheetScreenViewModel.updateContact(null)
                                // Storing null under the result key keeps the same chosen contact
                                // from being read again.
                                navController.currentBackStackEntry?.savedStateHandle?.set(
                                    ChooseContactFragment.EXTRA_RESULT_CONTACT, null)
                            }
                        } else if (it is Success) {
                            // Same reset as the failure branch.
                            fragment.lifecycleScope.launch(MyDispatchers.main) {
                                fragment.coverSheetScreenViewModel.updateContact(null)
                                navController.currentBackStackEntry?.savedStateHandle?.set(
                                    ChooseContactFragment.EXTRA_RESULT_CONTACT, null)
                            }
                        }
                    }
            }
        }


    }
}
