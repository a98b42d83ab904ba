/*
 * Renders the confirm action of the new-folder form. While the shared creation state is Loading it
 * shows a spinner; otherwise it shows a Create button. A press with a non-empty name builds a
 * CreateFolderRequest from the name, description and copy-folder states. It then collects the view
 * model's result flow on the IO dispatcher and calls onSuccess on the main dispatcher when a
 * Success arrives. With an empty name, it only reports a field error through the view model.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

import org.vp.android.agentapp.dataModule.model.request.folders.CreateFolderRequest
import org.vp.android.agentapp.dataModule.model.response.folders.CreateFolderSuccessResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class AddButtonContent(
    private val addNewFolder: State<Async<CreateFolderSuccessResponse>>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: AddNewFolderViewModel,
    private val folderName: State<String>,
    private val cdFolderForCopy: State<String>,
    private val folderDescription: State<String>,
    private val onSuccess: () -> Unit
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Remembered, as this class is built again on each composition.
        val createFolderJob = remember { mutableStateOf<Job?>(null) }
        // The spinner replaces the button, so there is nothing to press until the state leaves
        // Loading.
        if (addNewFolder.value is Loading) {
            CircularProgressIndicator(
                color = MaterialTheme.colors.onPrimary
            )
        } else {
            TextButton(onClick = {
                if (folderName.value.isNotEmpty()) {
                    // Cancels the collection from an earlier press, so only the latest request can
                    // reach onSuccess.
                    createFolderJob.value?.cancel()
                    // The states are read inside the coroutine, so the request takes their values
                    // when the coroutine runs.
                    createFolderJob.value = coroutineScope.launch(MyDispatchers.IO) {
                        val createFoldersRequest = CreateFolderRequest(
                            copyCD_FOLDER_ID = cdFolderForCopy.value,
                            DMFC_DS_ARGS1 = folderDescription.value,
                            DMFC_NM_FOLDER = folderName.value
                        )

                        viewModel.createFolder(createFoldersRequest)
                            .collectLatest {
                                // Only Success has an effect here; Loading and other emissions
                                // fall through.
                                if (it is Success) {
                                    // Collection runs on IO, so the UI callback is moved to the
                                    // main dispatcher.
                                    withContext(MyDispatchers.main) {
                                        onSuccess()
                                    }
                                } else if (it is Fail) {
                                    // failures are not handled here
                                }
                            }
                    }
                } else {
                    // No request is sent; the view model receives the error text instead.
                    viewModel.updateFolderNameError("Folder name is required")
                }
            }, modifier = Modifier) {
                Text("Create")
            }
        }
    }
}
