/*
 * Draws the body of a dialog that names a share package and then requests it, with a title, a
 * scrollable prompt and text field, and a button row. The field shows packageNameText and sends
 * each edit to model.updatePackageNameText, so the typed name comes back through state and is not
 * held locally. Confirm launches fetchDocumentPackage in the caller's coroutineScope with the
 * selected documents and the name. While fetchDocumentResponse is Loading a spinner replaces the
 * buttons, and once it is Success the file goes to onConfirmClicked.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import java.io.File

@Composable
fun ShareDocumentPackageDialogContent(
    packageNameText: State<String>,
    model: ShareDocumentScreenViewModel,
    onDismiss: () -> Unit,
    fetchDocumentResponse: State<Async<File>>,
    onConfirmClicked: (File) -> Unit,
    coroutineScope: CoroutineScope,
    listSelectedDocuments: State<List<Document>>
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text("Name Package", style = MaterialTheme.typography.subtitle1)
        // A weight of 1f with fill = false lets this column shrink below its content height and
        // scroll, so a long prompt cannot push the button row off the dialog.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .weight(
                    weight = 1f, fill = false
                )
                .padding(horizontal = 0.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                "Please name your share package", style = MaterialTheme.typography.body2
            )
            // Reading packageNameText.value here makes the field recompose with whatever name the
            // view model stores after each edit.
            OutlinedTextField(
                value = packageNameText.value,
                onValueChange = { newName ->
                    model.updatePackageNameText(newName)
                },
                modifier = Modifier.padding(top = 8.dp),
                label = { Text("Package Name") },
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // During Loading neither button exists, so Cancel and Confirm cannot be pressed again
            // until the fetch leaves that state.
            if (fetchDocumentResponse.value is Loading) {
                /*
                * Show a progress indicator while the package is being fetched
                * */
                CircularProgressIndicator()
            } else {
                // invoke() returns the file held by the Success, and a null file skips the
                // callback.
                if (fetchDocumentResponse.value is Success) {
                    /*
                    * On success, hand the fetched file over to onConfirmClicked
                    * */
                    fetchDocumentResponse.value.invoke()?.let { file ->
                        LaunchedEffect(file) {
                            // Keyed on the file, so the callback runs once per distinct file and
                            // not on every recomposition, while a later Success with a different
                            // file runs it again.
                            onConfirmClicked(file)
                        }
                    }
                }
                /*
                * Cancel and confirm buttons
                * */
                TextButton(
                    onClick = onDismiss,
                    content = { Text("Cancel") },
                )

                TextButton(
                    onClick = {
                        coroutineScope.launch {
                            // The State holders themselves are passed, so their values are read
                            // when the coroutine runs and not when the button was drawn.
                            fetchDocumentPackage(
                                model, listSelectedDocuments, packageNameText
                            )
                        }
                    }, content = { Text("Confirm") }
                )
            }
        }
    }
}
