/*
 * Asks the fragment to hide its progress dialog when invoked.
 */
package org.vp.android.agentapp.cma.screens.main

internal class HideProgressDialogCoroutine(private val fragment: CMAMainFragment) {

    operator fun invoke() {
        fragment.hideProgressDialog() // Hide ProgressDialog
    }
}
