/*
 * Function object that forwards each invocation straight to onSearchListingsClick.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

class SearchListingsClick(
    private val onSearchListingsClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onSearchListingsClick()
    }
}
