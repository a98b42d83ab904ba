/*
 * Wraps the home callback in a function object that forwards each call.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

internal class PackageDocumentsHomeClick(
    private val onHomeClick: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onHomeClick()
    }
}
