/*
 * Pops the fragment's navigation back stack; SaveCmaAndPopAction passes it to saveCMA as the
 * after-save callback.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import androidx.navigation.fragment.findNavController

class PopBackStackAfterSaveAction(
    private val fragment: SaveCMAFragment
) : () -> Unit {

    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
