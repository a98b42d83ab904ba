/*
 * Given a document summary item, navigates to the view-signature screen with the fragment's folder
 * and envelope arguments and the chosen item; unlike the coroutine-based handlers, it navigates
 * directly.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.navigation.fragment.findNavController
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc

internal class DSAssignOpenViewSignature(private val fragment: DSAssignFragment) :
    (DSDSummeryDoc) -> Unit {
    override fun invoke(item: DSDSummeryDoc) {
        val action = DSAssignFragmentDirections.actionAssignFragmentToViewSignatureFragment(
            fragment.args.folder, fragment.args.envelope, item
        )
        fragment.findNavController().navigate(action)
    }
}
