package org.vp.android.agentapp.cma.screens.save_cma

import androidx.navigation.fragment.findNavController

/**
 * Pops back on the navigation stack when invoked.
 */
internal class PopBackStackAction(
    private val fragment: SaveCMAFragment
) : () -> Unit {

    /**
     * Does nothing if the back stack has no entry to pop.
     */
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
