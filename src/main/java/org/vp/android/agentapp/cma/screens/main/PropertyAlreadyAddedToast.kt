/*
 * Shows a short toast telling the user that the property is already added.
 */
package org.vp.android.agentapp.cma.screens.main

import android.widget.Toast

private class PropertyAlreadyAddedToast(private val fragment: CMAMainFragment) {

    operator fun invoke() {
        Toast.makeText(fragment.requireContext(), "Property already added", Toast.LENGTH_SHORT).show()
    }
}
