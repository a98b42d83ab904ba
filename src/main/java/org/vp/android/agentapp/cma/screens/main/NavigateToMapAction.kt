/*
 * Navigates to the map screen with the fragment's CMA code, or an empty string when there is none.
 */
package org.vp.android.agentapp.cma.screens.main

internal class NavigateToMapAction(
    private val fragment: CMAMainFragment,
) {

    internal operator fun invoke() {
        fragment.navController?.navigate(
            CMAMainFragmentDirections.actionToMapFragment(fragment.cdCMA ?: "")
        )
    }
}
