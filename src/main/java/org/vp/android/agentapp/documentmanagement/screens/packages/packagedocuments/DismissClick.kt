/*
 * Function object that forwards its invocation to the wrapped dismiss callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

private class DismissClick(
    private val onDismiss: () -> Unit
) : () -> Unit {
    override operator fun invoke() = onDismiss()
}
