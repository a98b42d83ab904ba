/*
 * Adapts the view model's package-name update into a (String) -> Unit callback, passing each new
 * text straight through.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

class PackageNameChangeHandler(
    private val viewModel: ShareDocumentScreenViewModel
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        viewModel.updatePackageNameText(it)
    }
}
