/*
 * Pops the back stack down to the inventory screen, leaving inventory on the stack as the visible
 * destination.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.navigation.fragment.findNavController
import org.vp.android.agentapp.R

internal class DSAssignPopToInventory(private val fragment: DSAssignFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.inventoryFragment, false)
    }
}
