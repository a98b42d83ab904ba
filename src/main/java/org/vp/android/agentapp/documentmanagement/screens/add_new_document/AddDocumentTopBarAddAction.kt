/*
 * Implements the top bar's add action: when at least one document is selected, it joins their
 * TMDI_CD_DOC codes with commas and, on the IO dispatcher, passes them to the view model as a
 * folder request or a package request. The three State values are read only when the action runs,
 * so the selections current at click time are used.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToFolderRequest
import org.vp.android.agentapp.dataModule.model.request.documents.AddDocumentToUserPackageRequest
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocument
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class AddDocumentTopBarAddAction(
    private val coroutineScope: CoroutineScope,
    private val showSuccessErrorDialog: (String) -> Unit,
    private val listSelectedDocuments: State<List<SourceDocument>>,
    private val viewModel: AddNewDocumentScreenViewModel,
    private val selectedFolder: State<Folder?>,
    private val selectedPackage: State<UserPackage?>
) : () -> Unit {
    override fun invoke() {
        // With an empty selection no request is made, and the user gets the error dialog instead.
        if ((listSelectedDocuments.value).isNotEmpty()) {
            coroutineScope.launch(MyDispatchers.IO) {
                // The list is read again inside the coroutine. Example: codes A1 and B2 give
                // "A1,B2".
                val urlExtensionString = (listSelectedDocuments.value
                    .map { item -> item.TMDI_CD_DOC }).joinToString(",")

                // A selected folder takes precedence over a selected package
                val folder = selectedFolder.value
                if (folder != null) {
                    val request = AddDocumentToFolderRequest(
                        folder.DMFC_CD_FOLDER, urlExtensionString
                    )
                    viewModel.addDocumentToFolder(request, null)
                } else {
                    val pkg = selectedPackage.value
                    // If neither a folder nor a package is selected, nothing is sent and no dialog
                    // is shown.
                    if (pkg != null) {
                        val request = AddDocumentToUserPackageRequest(
                            pkg.DMUPC_CD_DM_PACKAGE, urlExtensionString
                        )
                        // The same view model method takes both request kinds; here the folder
                        // argument is null.
                        viewModel.addDocumentToFolder(null, request)
                    }
                }
            }
        } else showSuccessErrorDialog.invoke("You must select at least 1 document to add.")
    }
}
