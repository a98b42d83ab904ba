/*
 * Wraps a text-clear callback as a no-argument function that passes each call on to it.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

private class SearchViewClearAction(
    private val onTextClear: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onTextClear()
    }
}
