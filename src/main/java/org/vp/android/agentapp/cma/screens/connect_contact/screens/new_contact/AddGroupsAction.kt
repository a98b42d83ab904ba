/*
 * Wraps navigation from the new-contact detail fragment to the add-groups destination as a
 * no-argument function usable as a callback.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.navigation.fragment.findNavController
import org.vp.android.agentapp.R

class AddGroupsAction(private val fragment: CMANewContactDetailFragment) : () -> Unit{
    override fun invoke() {
        navigateToAddGroups()
    }

    fun navigateToAddGroups(){
        fragment.findNavController().navigate(R.id.actionToAddGroups)
    }
}
