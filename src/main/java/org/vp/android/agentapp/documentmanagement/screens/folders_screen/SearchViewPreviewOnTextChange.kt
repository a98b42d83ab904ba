/*
 * A text-change callback that ignores the string it is given and does nothing.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

private object SearchViewPreviewOnTextChange : Function1<String, Unit> {
    override fun invoke(text: String) {

    }
}
