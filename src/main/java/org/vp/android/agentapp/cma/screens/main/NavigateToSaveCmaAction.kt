/*
 * Opens the save-CMA screen, passing the CMA code (empty when absent) and the given first and last
 * names.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.navigation.fragment.findNavController

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

internal class NavigateToSaveCmaAction(
    private val fragment: CMAMainFragment
) {

    internal operator fun invoke(
        firstName: String,
        lastName: String,
        cmaPropertiesResponse: CMAPropertiesResponse // unused
    ) {
        // findNavController throws when the fragment has no navigation host, unlike the nullable
        // navController used by the other actions.
        fragment.findNavController().navigate(
            CMAMainFragmentDirections.actionToSaveCMAFragment(
                fragment.cdCMA ?: "",
                firstName,
                lastName
            )
        )
    }
}
