/*
 * Mavericks view model for a folders screen that deletes folders, signs in to DocuSign, validates
 * a DocuSign account and holds the dialog and form fields of FoldersScreenState. Each network
 * action sets its Async field to Loading, stamps the request's apiSyncDate through a private
 * helper, and then runs the StateFlow that helper returns through execute, which feeds each result
 * into a reducer on the state. The dialog toggles write several flags in one setState, so opening
 * one dialog closes the others and clears typed credentials.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.BaseRequest
import org.vp.android.agentapp.dataModule.model.request.docusign.DocuSignLoginRequest
import org.vp.android.agentapp.dataModule.model.request.folders.DeleteFolderRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.login.DocuSignLoginResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate.ValidateAccountResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.domainmodule.domain.document_management.DeleteFolderUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.docusign.DocuSignLoginUseCase

/**
 * The state is passed in as an assisted argument, while the use cases, repository and prefs come
 * from Hilt.
 */
class FoldersScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: FoldersScreenState,
    private val callDeleteFolder: DeleteFolderUseCase,
    private val callDocuSignLogin: DocuSignLoginUseCase,
    private val docuSignRepository: DocuSignRepository,
    val prefs: Prefs,
) : MavericksViewModel<FoldersScreenState>(initialState) {

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<FoldersScreenViewModel, FoldersScreenState> {
        /**
         * Mavericks calls this with the initial or restored state through the companion factory
         * below.
         */
        override fun create(state: FoldersScreenState): FoldersScreenViewModel
    }

    /**
     * Lets Mavericks build this view model through Hilt, using the assisted Factory above.
     */
    companion object : MavericksViewModelFactory<FoldersScreenViewModel, FoldersScreenState> by HiltMavericksViewModelFactory(FoldersScreenViewModel::class.java)

    //---------------- Delete Folder -------------START
    fun deleteUserFolder(request: DeleteFolderRequest) {
        viewModelScope.launch(MyDispatchers.IO) {
            // Marks the delete as pending before the flow is collected.
            setState {
                copy(
                    deleteFolder = Loading()
                )
            }
            withContext(MyDispatchers.IO) {
                // The flow's values are themselves Async, so each one reaches the reducer wrapped
                // in Success, and result() unwraps it to the Async from the use case; any other
                // result, including the Loading that execute reports before the first value, sets
                // the field to Uninitialized.
                deleteFolder(request).execute { result ->
                    if (result is Success)
                        copy(
                            deleteFolder = result()
                        )
                    else
                        copy(
                            deleteFolder = Uninitialized
                        )
                }
            }
        }
    }

    private suspend fun deleteFolder(request: DeleteFolderRequest): StateFlow<Async<OkResponse>> {
        // Mutates the caller's request, so the same object leaves with the config's lastUpdated
        // value.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callDeleteFolder(request)
    }
    //---------------- Delete Folder -------------END

    //---------------- Docu Sign login -------------START
    fun docuSignLogin(
        request: DocuSignLoginRequest
    ) {
        viewModelScope.launch(MyDispatchers.IO) {
            // Pending marker for the login dialog; the reducer below overwrites it once execute
            // starts reporting.
            setState {
                copy(
                    docuSignLoginResponse = Loading()
                )
            }
            withContext(MyDispatchers.IO) {
                // Same mapping as the delete: result() is the Async emitted by the login use case,
                // and every non-Success result resets the field to Uninitialized.
                docuSignLoginApi(
                    request
                ).execute { result ->

                    if (result is Success)
                        copy(
                            docuSignLoginResponse = result()
                        )
                    else
                        copy(
                            docuSignLoginResponse = Uninitialized
                        )
                }
            }
        }
    }

    private suspend fun docuSignLoginApi(
        request: DocuSignLoginRequest
    ): StateFlow<Async<DocuSignLoginResponse>> {
        // Same apiSyncDate stamping as the delete path, applied before the use case runs.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callDocuSignLogin(request)
    }
    //---------------- Docu Sign login -------------END

    //---------------- ValidateAccountApi-------------START
    fun validateAccount(request: BaseRequest): StateFlow<Async<ValidateAccountResponse>> {
        // Separate flow handed back to the caller; it starts as Loading, so a collector sees a
        // pending value before the coroutine has run.
        val stateFlow = MutableStateFlow<Async<ValidateAccountResponse>>(Loading())
        viewModelScope.launch(MyDispatchers.IO) {
            setState {
                copy(
                    validateAccountResponse = Loading()
                )
            }
            withContext(MyDispatchers.IO) {
                // A Success updates both the returned flow and state. A Fail is passed to the
                // returned flow. Any other emission only resets state to Uninitialized.
                validateAccountApi(request).execute { result ->
                    if (result is Success) {
                        // Copies the unwrapped Async into the caller's flow, so it mirrors
                        // validateAccountResponse after each successful emission.
                        stateFlow.value = result()
                        copy(
                            validateAccountResponse = result()
                        )
                    }
                    else {
                        // A new Fail keeps the error and carries no value, and the state field is
                        // still reset rather than set to Fail.
                        if (result is Fail) stateFlow.value = Fail(result.error)
                        copy(
                            validateAccountResponse = Uninitialized
                        )
                    }
                }
            }
        }
        // Returned at once, before the request runs; callers must collect it to see the result.
        return stateFlow
    }

    private suspend fun validateAccountApi(
        request: BaseRequest
    ): StateFlow<Async<ValidateAccountResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        // Goes straight to the repository with no use case in between, unlike the delete and login
        // paths.
        return docuSignRepository.validateAccountJWT(request)
    }
    //---------------- ValidateAccountApi-------------END

    fun updateSelectedFolder(selectFolder: Folder?) {
        // Passing null clears the current selection.
        setState {
            copy(
                selectFolder = selectFolder
            )
        }
    }

    fun updateDocuSignEmail(email: String) {
        setState {
            copy(
                docuSignEmail = email
            )
        }
    }

    fun updateDocuSignPassword(password: String) {
        setState {
            copy(
                docuSignPassword = password
            )
        }
    }

    fun showHideFolderDeleteDialog(value: Boolean) {
        // Opening or closing the delete confirmation always closes the options dialog and clears
        // the delete result, the login result and the entered email and password.
        setState {
            copy(
                deleteFolder = Uninitialized,
                folderOptionsDialogOpen = false,
                deleteFolderConfimDialogOpen = value,
                docuSignLoginResponse = Uninitialized,
                docuSignEmail = "",
                docuSignPassword = ""
            )
        }
    }

    fun showHideFolderOptionsDialog(value: Boolean) {
        // Same reset as the delete dialog, but here the options dialog follows value and the
        // delete confirmation is forced closed.
        setState {
            copy(
                deleteFolder = Uninitialized,
                folderOptionsDialogOpen = value,
                deleteFolderConfimDialogOpen = false,
                docuSignLoginResponse = Uninitialized,
                docuSignEmail = "",
                docuSignPassword = ""
            )
        }
    }

    fun showHideDocuSignLoginDialog(show: Boolean) {
        // Also clears the fail-error flag, so a new login attempt starts with no error dialog and
        // empty credentials.
        setState {
            copy(
                deleteFolder = Uninitialized,
                folderOptionsDialogOpen = false,
                deleteFolderConfimDialogOpen = false,
                docuSignLoginResponse = Uninitialized,
                docuSignEmail = "",
                docuSignPassword = "",
                docuSignLoginDialogOpen = show,
                showDocuSignFailErrorDialog = false
            )
        }
    }

    fun showHideDocuSignPassword(show: Boolean) {
        // Touches only password visibility, so the credentials and other dialogs stay as they are.
        setState {
            copy(
                isDocuSignPasswordVisible = show
            )
        }
    }

    fun showHideDocuSignFailErrorDialog(show: Boolean) {
        // Closes the login dialog while leaving docuSignLoginResponse as it is, so the failed
        // result is still in state while the error dialog shows.
        setState {
            copy(
                deleteFolder = Uninitialized,
                folderOptionsDialogOpen = false,
                deleteFolderConfimDialogOpen = false,
                docuSignEmail = "",
                docuSignPassword = "",
                docuSignLoginDialogOpen = false,
                showDocuSignFailErrorDialog = show
            )
        }
    }


}
