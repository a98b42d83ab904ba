/*
 * Deletes the selected document from the selected package when invoked as a click handler: it
 * builds a request from the two observed states, sends it through the view model on the IO
 * dispatcher, then runs the callback on the main dispatcher.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.request.documents.DeleteDocumentFromUserPackageRequest
import org.vp.android.agentapp.dataModule.model.response.documents.PackageDocument
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Implementing () -> Unit lets an instance be passed wherever a plain click lambda is expected.
 */
internal class DeleteDocumentClickAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: PackageDocumentsScreenViewModel,
    private val selectedPackage: State<UserPackage?>,
    private val selectedDocument: State<PackageDocument?>,
    private val onOkClick: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch(MyDispatchers.IO) {
            // State values are read at click time, so the latest selection is used; a null package
            // or document yields a null field in the request.
            DeleteDocumentFromUserPackageRequest(
                selectedPackage.value?.DMUPC_CD_DM_PACKAGE,
                selectedDocument.value?.DMUPD_CD_DOC
            ).let {
                viewModel.deleteDocument(it)
            }

            // The callback runs only after deleteDocument returns, back on the main dispatcher.
            withContext(MyDispatchers.Main) {
                onOkClick()
            }

        }
    }

}
