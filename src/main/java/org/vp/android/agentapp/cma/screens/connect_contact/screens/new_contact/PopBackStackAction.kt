/*
 * Function object that pops the fragment's own back stack when invoked, usable wherever a () ->
 * Unit is expected.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.navigation.fragment.findNavController

internal class PopBackStackAction(
    private val fragment: CMANewContactDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
