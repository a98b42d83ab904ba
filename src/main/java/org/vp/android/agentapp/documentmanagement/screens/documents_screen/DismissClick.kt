/*
 * Wraps the given callback so that invoking this object just runs it.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

internal class DismissClick (private val onDismiss:()->Unit):()->Unit{
    override fun invoke() {
        onDismiss()
    }
}
