/*
 * Finishes a successful property add by hiding the dialog, showing a confirmation toast and
 * reloading the CMA main screen.
 */
package org.vp.android.agentapp.cma.screens.main

import android.widget.Toast

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import org.vp.android.agentapp.R

internal class PropertyAddedNavigation(private val fragment: CMAMainFragment) {

    operator fun invoke() {
        fragment.hideProgressDialog()

        Toast.makeText(fragment.requireContext(), "Property added to CMA", Toast.LENGTH_SHORT).show()
        // Popping up to cmaMainFragment inclusively swaps the current entry for a fresh one with
        // the same arguments.
        fragment.findNavController().navigate(R.id.cmaMainFragment, fragment.arguments, NavOptions.Builder().setPopUpTo(R.id.cmaMainFragment, true).build())
    }
}
