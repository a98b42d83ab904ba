/*
 * Given a signer summary row, navigates to the find-contact screen for that row's role, then
 * records that role on the fragment and as the view model's selected role.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class DSAssignOpenFindContact(private val fragment: DSAssignFragment) :
    (DSRSUMMARY) -> Unit {
    override fun invoke(item: DSRSUMMARY) {
        fragment.lifecycleScope.launch(MyDispatchers.main) {
            val action = DSAssignFragmentDirections.actionAssignFragmentToFindContactFragment(
                item.DSR_DS_ROLE.orEmpty()
            )
            fragment.findNavController().navigate(action)
            // The fragment keeps the raw role, which may be null, while the view model receives an
            // empty string in that case.
            fragment.role = item.DSR_DS_ROLE
            fragment.assignScreenViewModel.updateSelectedRole(item.DSR_DS_ROLE.orEmpty())
        }
    }
}
