/*
 * Fills the body of the folder options dialog. While account validation is loading, it shows only
 * a spinner. Otherwise it shows a four-entry option list, and FolderOptionClick handles the clicks
 * using the dialog, fragment, coroutine scope and selected folder. Both the validation result and
 * the selected folder are read through State, so the content recomposes when either changes.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.vanpra.composematerialdialogs.MaterialDialogScope
import com.vanpra.composematerialdialogs.MaterialDialogState
import com.vanpra.composematerialdialogs.listItems
import com.vanpra.composematerialdialogs.title

import kotlinx.coroutines.CoroutineScope

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate.ValidateAccountResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

@Composable
internal fun MaterialDialogScope.DocumentScreenWithPopupsContent(
    validateAccountResponseDelegate: State<Async<ValidateAccountResponse>>,
    selectedFolderDelegate: State<Folder?>,
    dialogState: MaterialDialogState,
    fragment: FoldersFragment,
    coroutineScope: CoroutineScope,
) {
    title("Folder Options")

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only Loading shows the spinner; the uninitialized, success and failure states all fall
        // through to the option list.
        when (validateAccountResponseDelegate.value) {
            is Loading -> {
                CircularProgressIndicator(
                    color = colorResource(
                        id = R.color.colorAccent
                    )
                )
            }
            else -> {
                // Counts fall back to "0" when no folder is selected or a count is null; for
                // example, no selection shows "Work With Documents (0)".
                listItems(
                    list = listOf(
                        "Work With Cover Sheet",
                        "Work With Documents (${selectedFolderDelegate.value?.DOCUMENT_COUNT ?: "0"})",
                        "Share Documents",
                        "DocuSign (${selectedFolderDelegate.value?.DOCUSIGN_COUNT ?: "0"})"
                    ),
                    onClick = FolderOptionClick(
                        dialogState = dialogState,
                        fragment = fragment,
                        coroutineScope = coroutineScope,
                        selectedFolderDelegate = selectedFolderDelegate,
                    )
                )
            }
        }
    }
}
