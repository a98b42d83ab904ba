/*
 * A click handler that forwards each call to the wrapped search-listings callback.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

internal class SearchListingsClick(
    private val onSearchListingsClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onSearchListingsClick()
    }

}
