package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.NavigationCmaComparableDirections

internal class NavigateToSubjectLambda(val fragment: CMAMainFragment) : () -> Unit {
    override fun invoke() {
        // The MLS code is only passed on when the CMA has a non-empty SVA
        val cdMLS = fragment.cma?.SVA.takeUnless { it.isNullOrEmpty() }?.let { fragment.cma?.cd_MLS }
        // A null cdCMA is sent as an empty string, so the subject screen is always opened with
        // some code.
        val direction: NavigationCmaComparableDirections.ActionToSubjectFragment =
            NavigationCmaComparableDirections.actionToSubjectFragment(
                fragment.cdCMA ?: "",
                cdMLS
            )
        // Does nothing when the fragment has no nav controller.
        fragment.navController?.navigate(direction)
    }
}
