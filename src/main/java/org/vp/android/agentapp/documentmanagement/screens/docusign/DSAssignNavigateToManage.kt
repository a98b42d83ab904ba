/*
 * Navigates to the manage screen with the folder argument and the envelope code, which is empty
 * when the code is null.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.navigation.fragment.findNavController

internal fun DSAssignFragment.navigateToManage() {
    val action = DSAssignFragmentDirections.actionToManageFragment(
        args.folder, args.envelope.DSE_CD_ENVELOPE.orEmpty()
    )
    findNavController().navigate(action)
}
