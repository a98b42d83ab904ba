package org.vp.android.agentapp.cma.screens.save_cma

/**
 * Saves the CMA and pops back on the navigation stack when invoked.
 */
internal class SaveCmaAndPopAction(
    private val fragment: SaveCMAFragment
) : () -> Unit {

    /**
     * Pops only through the callback handed to saveCMA, never directly here.
     */
    override fun invoke() = fragment.saveCMA(null, PopBackStackAfterSaveAction(fragment))
}
