/*
 * Wraps each document-screen dialog's content composable in a Compose Dialog whose Surface uses
 * the theme's medium shape and surface color, so every popup here shares the same frame. Dialogs
 * that need screen data subscribe to single slices of DocumentsScreenState through the Mavericks
 * collectAsState property overload. They pass the resulting State objects, the view model and a
 * composition-bound coroutine scope to the content composable. Caller callbacks go through to the
 * content unchanged. Dismissing a dialog window calls onDismiss, except in SuccessDialog, where it
 * calls onOkClick.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import java.io.File

/**
 * Per-document options dialog. It gathers the copy and fetch response slices together with the
 * current document and folder selections, because the content receives all four at once. The edit
 * callback expects both a Document and a cover-sheet File from the content.
 */
@ExperimentalMaterialApi
@Composable
fun DocumentOptionsDialog(
    onEditDocumentClick: (doc:Document, coverSheetFile: File)->Unit,
    onAddCoverSheetClick: ()->Unit,
    onCreateCopyClick: ()->Unit,
    onDeleteDocumentClick: ()->Unit,
    onDismiss: () -> Unit,
    viewModel: DocumentsScreenViewModel){
    // Each collectAsState call returns a State tied to one property, so a change to another part
    // of DocumentsScreenState does not alter these values.
    val copyDocumentResponse = viewModel.collectAsState(DocumentsScreenState::copyDocumentResponse)
    val selectedDocument = viewModel.collectAsState(DocumentsScreenState::selectedDocument)
    val selectedFolder = viewModel.collectAsState(DocumentsScreenState::selectedFolder)
    val fetchDocumentResponse = viewModel.collectAsState(DocumentsScreenState::fetchDocumentResponse)
    // This scope is cancelled when the dialog leaves composition, so coroutines launched from the
    // content end when the dialog closes.
    val coroutineScope = rememberCoroutineScope()
    // A back press or a tap outside the window reports through onDismissRequest, which maps to the
    // caller's onDismiss.
    Dialog(onDismissRequest = onDismiss ){
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
        ){
            DocumentOptionsDialogContent(
                copyDocumentResponse = copyDocumentResponse,
                fetchDocumentResponse = fetchDocumentResponse,
                onAddCoverSheetClick = onAddCoverSheetClick,
                coroutineScope = coroutineScope,
                onEditDocumentClick = onEditDocumentClick,
                viewModel = viewModel,
                selectedDocument = selectedDocument,
                selectedFolder = selectedFolder,
                onCreateCopyClick = onCreateCopyClick,
                onDeleteDocumentClick = onDeleteDocumentClick,
                onDismiss = onDismiss
            )
        }
    }
}

/**
 * Confirmation dialog for deleting the selected document. The content gets the folder, the
 * document and the delete response together, along with the OK and dismiss callbacks.
 */
@ExperimentalMaterialApi
@Composable
fun DeleteDocumentDialog(
    onOkClick: () -> Unit,
    onDismiss: () -> Unit,
    viewModel: DocumentsScreenViewModel){
    val coroutineScope = rememberCoroutineScope()
    val selectedFolder = viewModel.collectAsState(DocumentsScreenState::selectedFolder)
    val selectedDocument = viewModel.collectAsState(DocumentsScreenState::selectedDocument)
    val deleteDocumentResponse = viewModel.collectAsState(DocumentsScreenState::deleteDocumentResponse)
    Dialog(onDismissRequest = onDismiss){
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
        ){
            DeleteDocumentDialogContent(
                onDismiss =onDismiss,
                deleteDocumentResponse = deleteDocumentResponse,
                coroutineScope = coroutineScope,
                viewModel = viewModel,
                selectedFolder = selectedFolder,
                selectedDocument = selectedDocument,
                onOkClick =onOkClick
            )
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun ApplyCoverSheetDialog(
    onOkClick: (coverSheetFolderPath: String) -> Unit,
    onDismiss: () -> Unit,
                          viewModel: DocumentsScreenViewModel){
    val coroutineScope = rememberCoroutineScope()
    val selectedFolder = viewModel.collectAsState(DocumentsScreenState::selectedFolder)
    val selectedDocument = viewModel.collectAsState(DocumentsScreenState::selectedDocument)
    // The state property is spelled loadCoversheetResponse, while the content parameter is spelled
    // loadCoverSheetResponse.
    val loadCoverSheetResponse = viewModel.collectAsState(DocumentsScreenState::loadCoversheetResponse)
    Dialog(onDismissRequest = onDismiss){
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
        ){
            // ApplyCoverSheetDialogContent returns a function, and the trailing () calls it right
            // away. Without that call, the result would be built but never shown.
            ApplyCoverSheetDialogContent(
                onDismiss = onDismiss,
                loadCoverSheetResponse = loadCoverSheetResponse,
                    coroutineScope = coroutineScope,
                    viewModel = viewModel,
                    selectedFolder = selectedFolder,
                    selectedDocument = selectedDocument,
                onOkClick = onOkClick
            )()
        }
    }
}

/**
 * Applies a cover sheet across a folder, so it reads only the selected folder and no document.
 * Outcomes are reported through onSuccess, which receives a folder path, or onFailure, which
 * receives a message that may be null.
 */
@ExperimentalMaterialApi
@Composable
fun ApplyCoverSheetToAllDocsDialog(
    onDismiss: () -> Unit,
    onFailure: (message: String?) -> Unit,
    viewModel: DocumentsScreenViewModel,
    onSuccess: (coverSheetFolderPath: String) -> Unit
){
    val coroutineScope = rememberCoroutineScope()
    val selectedFolder = viewModel.collectAsState(DocumentsScreenState::selectedFolder)
    val applyCoversheetToAllDocsResponse = viewModel.collectAsState(DocumentsScreenState::applyCoversheetToAllDocsResponse)
    Dialog(onDismissRequest = onDismiss){
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
        ){
            ApplyCoverSheetToAllDocsDialogContent(
                onSuccess = onSuccess,
                onDismiss =onDismiss,
                applyCoversheetToAllDocsResponse =applyCoversheetToAllDocsResponse,
                coroutineScope = coroutineScope,
                viewModel =viewModel,
                selectedFolder =selectedFolder,
                onFailure = onFailure
            )
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun SuccessDialog(title: String = "Success",
                  message: String,
                  onOkClick: () -> Unit,){
    // Dismissing this dialog counts as pressing OK, so it has no separate dismiss path.
    Dialog(onDismissRequest = onOkClick){
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
        ){
            // The title defaults to "Success" when the caller passes none.
            SuccessDialogContent(title, message, onOkClick)
        }
    }

}
@ExperimentalMaterialApi
@Composable
fun AddDocumentOptionsDialog(
    onDismiss: () -> Unit,
    viewModel: DocumentsScreenViewModel,
    onAddDocumentsClick: () -> Unit,
    onAddDocumentFromInboxClick: () -> Unit,
    onApplyCoversheetToFolderClick: () -> Unit,
    onWorkWithCoverSheetClick: () -> Unit,
    onCopyDocumentsFromFolderClick: () ->Unit
    ){
    Dialog(onDismissRequest = onDismiss){
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
        ){
            // This content also returns a function that is called at once. It receives no state
            // slices, only the six callbacks, so the options shown here do not depend on the
            // current selection.
            AddDocumentOptionsDialogContent(
                onAddDocumentsClick =onAddDocumentsClick,
                onAddDocumentFromInboxClick =onAddDocumentFromInboxClick,
                onApplyCoversheetToFolderClick =onApplyCoversheetToFolderClick,
                onWorkWithCoverSheetClick = onWorkWithCoverSheetClick,
                onCopyDocumentsFromFolderClick = onCopyDocumentsFromFolderClick,
                onDismiss = onDismiss
            )()
        }
    }
}
