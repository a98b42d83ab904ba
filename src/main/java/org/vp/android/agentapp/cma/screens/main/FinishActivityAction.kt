/*
 * Closes the activity that hosts the given CMA main fragment when invoked.
 */
package org.vp.android.agentapp.cma.screens.main

internal class FinishActivityAction(
    private val fragment: CMAMainFragment
) {

    operator fun invoke() {
        fragment.requireActivity().finish()
    }
}
