/*
 * Wraps a back-click callback so that calling the instance runs it.
 */
package org.vp.android.agentapp.documentmanagement.screens

internal class TopBarBackAction(private val onBackClick: () -> Unit) {
    operator fun invoke() = onBackClick()
}
