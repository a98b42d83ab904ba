/*
 * Holds the folders screen state as Mavericks state: the async results of deleting a folder,
 * logging in to DocuSign and validating an account, plus dialog flags, the selected folder and the
 * typed DocuSign credentials. Fields marked PersistState are saved and restored with the saved
 * instance state, while the Async results start again as Uninitialized.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.login.DocuSignLoginResponse
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate.ValidateAccountResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

/**
 * Every field has a default, so an initial state needs no arguments.
 */
data class FoldersScreenState(
    val deleteFolder: Async<OkResponse> = Uninitialized,
    @PersistState val folderOptionsDialogOpen: Boolean = false,
    @PersistState val deleteFolderConfimDialogOpen: Boolean = false,
    @PersistState val selectFolder: Folder? = null,
    val docuSignLoginResponse: Async<DocuSignLoginResponse> = Uninitialized,
    @PersistState val docuSignEmail: String = "",
    @PersistState val docuSignPassword: String = "",
    @PersistState val docuSignLoginDialogOpen: Boolean = false,
    @PersistState val isDocuSignPasswordVisible: Boolean = false,
    @PersistState val showDocuSignFailErrorDialog: Boolean = false,
    val validateAccountResponse: Async<ValidateAccountResponse> = Uninitialized
) : MavericksState
