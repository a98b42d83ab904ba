/*
 * Loads the documents of the currently selected package whenever it is invoked. Each call launches
 * a coroutine on the given scope and reads the selected package from the State inside that
 * coroutine, so it uses the value current at launch rather than at construction. It then wraps
 * that package's code in a ListDocumentsFromPackageRequest and passes it to the view model's
 * loadDocuments.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.request.documents.ListDocumentsFromPackageRequest
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage

internal class PackageDocumentsLoadSelected(
    private val coroutineScope: CoroutineScope,
    private val viewModel: PackageDocumentsScreenViewModel,
    private val selectedPackageDelegate: State<UserPackage?>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            val up = selectedPackageDelegate.value
            // Falls back to an empty package code when nothing is selected
            val dmupc = up?.DMUPC_CD_DM_PACKAGE ?: ""
            val request = ListDocumentsFromPackageRequest(dmupc)
            viewModel.loadDocuments(request)
        }
    }
}
