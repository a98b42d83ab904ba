/*
 * Wraps a back callback as a no-argument function that passes each call on to it.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

private class DocumentsFolderScreenTopBarBack(
    private val onBackClick: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onBackClick()
    }
}
