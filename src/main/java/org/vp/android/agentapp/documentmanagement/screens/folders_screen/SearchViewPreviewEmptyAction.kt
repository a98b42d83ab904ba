/*
 * A no-argument action with an empty body, so calling it has no effect.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

private object SearchViewPreviewEmptyAction : Function0<Unit> {
    override fun invoke() {

    }
}
