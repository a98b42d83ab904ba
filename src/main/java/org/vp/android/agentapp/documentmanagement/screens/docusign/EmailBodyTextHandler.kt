/*
 * Forwards each edited email body string unchanged to updateEmailBodyText.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

internal class EmailBodyTextHandler(private val viewModel: DSInventoryScreenViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.updateEmailBodyText(text)
    }
}
