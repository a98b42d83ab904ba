/*
 * Asks the fragment to show its progress dialog when invoked.
 */
package org.vp.android.agentapp.cma.screens.main

internal class ShowProgressDialogCoroutine(private val fragment: CMAMainFragment) {

    operator fun invoke() {
        fragment.showProgressDialog() // Show ProgressDialog
    }
}
