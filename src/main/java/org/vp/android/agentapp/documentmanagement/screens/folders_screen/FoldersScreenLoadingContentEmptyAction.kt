/*
 * A no-argument action whose body is empty, so calling it does nothing.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

private object FoldersScreenLoadingContentEmptyAction : Function0<Unit> {
    override fun invoke() {

    }
}
