/*
 * Reloads the CMA main screen using the fragment's current arguments.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import org.vp.android.agentapp.R

internal class ReloadFragmentLambda(val fragment: CMAMainFragment) : () -> Unit {
    override fun invoke() {
        // The inclusive pop removes the current entry first, so the reload replaces it instead of
        // stacking a copy.
        val navOptions = NavOptions.Builder().setPopUpTo(
            R.id.cmaMainFragment,
            true
        ).build()
        fragment.findNavController()
            .navigate(R.id.cmaMainFragment, fragment.arguments, navOptions)
    }
}
