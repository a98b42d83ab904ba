/*
 * Given a signer summary row, opens the add-note screen for that row's role and passes along the
 * fragment's envelope argument; a null role is sent as an empty string.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class DSAssignOpenAddNote(private val fragment: DSAssignFragment) : (DSRSUMMARY) -> Unit {
    override fun invoke(item: DSRSUMMARY) {
        // Navigation runs in a coroutine on the main dispatcher, tied to the fragment's lifecycle.
        fragment.lifecycleScope.launch(MyDispatchers.main) {
            val action = DSAssignFragmentDirections.actionAssignFragmentToAddNoteFragment(
                item.DSR_DS_ROLE.orEmpty(), fragment.args.envelope
            )
            fragment.findNavController().navigate(action)
        }
    }
}
