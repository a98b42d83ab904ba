/*
 * Draws the confirmation dialog for deleting a folder: a title, a scrollable body and a row with
 * cancel and confirm buttons. FolderDeleteAlertDialogContent takes plain values from its caller,
 * wraps them with rememberUpdatedState and passes them to FolderDeleteAlertDialogSurface. Confirm
 * calls folderDeleteClick, which sends a DeleteFolderRequest built from the selected folder to the
 * view model's deleteUserFolder. The caller supplies the request's progress as an
 * Async<OkResponse>: Loading shows a spinner, and Success calls onDeletePackageComplete.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.folders.DeleteFolderRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * Takes deleteFolder and selectedFolder as State so that each read sees the latest value,
 * including the read made when confirm is clicked.
 */
@Composable
internal fun FolderDeleteAlertDialogSurface(
    title: String,
    body: String,
    onDismiss: () -> Unit,
    onDeletePackageComplete: () -> Unit,
    deleteFolder: State<Async<OkResponse>>,
    model: FoldersScreenViewModel,
    selectedFolder: State<Folder?>
) {
    Surface(
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colors.surface
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = title,
                style = MaterialTheme.typography.subtitle1
            )
            // weight(1f, fill = false) caps the body at the space left between the title and the
            // buttons without stretching it, so a long body scrolls while both stay on screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(state = rememberScrollState())
                    .weight(1f, fill = false)
                    .padding(vertical = 16.dp)
            ) {
                Text(
                    text = body,
                    style = MaterialTheme.typography.body2,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel only calls onDismiss and remains clickable while the delete runs.
                TextButton(
                    onClick = onDismiss,
                    content = {
                        Text(text = stringResource(R.string.negative))
                    }
                )
                // While the delete request runs, a progress indicator replaces the confirm button
                if (deleteFolder.value is Loading) {
                    CircularProgressIndicator()
                } else {
                    // Reading the value once keeps the effect key and the Success check on the
                    // same result.
                    val deleteResult = deleteFolder.value
                    // This runs as an effect keyed on the result, so it fires once per result and
                    // only when the delete succeeded.
                    LaunchedEffect(deleteResult) {
                        // Uninitialized and Fail results trigger no callback.
                        if (deleteResult is Success) {
                            onDeletePackageComplete()
                        }
                    }
                    // The lambda reads selectedFolder at click time rather than at composition, so
                    // it gets the folder that is current when the user confirms.
                    TextButton(
                        onClick = { folderDeleteClick(model) { selectedFolder.value } },
                        content = {
                            Text(text = stringResource(R.string.positive))
                        }
                    )
                }
            }
        }
    }
}

/**
 * The delete confirmation as FoldersFragment shows it, with the values it collected.
 */
@Composable
internal fun FolderDeleteAlertDialogContent(
    title: String,
    body: String,
    onDismiss: () -> Unit,
    onDeletePackageComplete: () -> Unit,
    deleteFolder: Async<OkResponse>,
    documentsScreenViewModel: FoldersScreenViewModel,
    selectedFolder: Folder?,
) {
    // rememberUpdatedState returns the same State object across recompositions and sets its value
    // to the latest argument each time.
    FolderDeleteAlertDialogSurface(
        title, body, onDismiss, onDeletePackageComplete,
        rememberUpdatedState(deleteFolder), documentsScreenViewModel, rememberUpdatedState(selectedFolder)
    )
}

/** Deletes the folder the dialog was opened for. */
internal fun folderDeleteClick(model: FoldersScreenViewModel, selectedFolder: () -> Folder?) {
    // A null folder yields a request whose DMFC_CD_FOLDER is null.
    model.deleteUserFolder(DeleteFolderRequest(DMFC_CD_FOLDER = selectedFolder()?.DMFC_CD_FOLDER))
}
