/*
 * Renders DocumentFoldersScreenContent with two fixed Folder values and a click handler that does
 * nothing, so the list can be drawn without loading data or navigating.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.runtime.Composable
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * Preview body: the folder list with two sample folders.
 */
@Composable
fun DocumentFoldersScreenPreviewContent() {
    // The second sample leaves out DMFC_DS_ARGS1 and has a count of "0", so its row differs from
    // the first.
    DocumentFoldersScreenContent(
        listFolders = listOf(
            Folder(DMFC_CD_FOLDER = "1", DMFC_NM_FOLDER = "123 Main St", DMFC_DS_ARGS1 = "Purchase", DOCUMENT_COUNT = "2"),
            Folder(DMFC_CD_FOLDER = "2", DMFC_NM_FOLDER = "45 Oak Ave", DOCUMENT_COUNT = "0")
        ),
        onFolderClick = {}
    )
}
