/*
 * Holds shared document-management state and answers folder, package and cover-sheet requests.
 * Each suspend method first copies the app config's lastUpdated value into a request's
 * apiSyncDate, then returns Result.Success around a newly built response. None of the methods
 * reads or writes the flows, so saveInProgress and sections change only when callers set them.
 */
package org.vp.android.agentapp.documentmanagement

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.request.coversheet.GetCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.request.folders.CreateFolderRequest
import org.vp.android.agentapp.dataModule.model.request.folders.GetFoldersOrPackagesRequest
import org.vp.android.agentapp.dataModule.model.request.packages.AddPackageRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.CreateFolderSuccessResponse
import org.vp.android.agentapp.dataModule.model.response.packages.PackagesResponse
import org.vp.android.agentapp.dataModule.utils.Result
import org.vp.android.agentapp.domainmodule.domain.document_management.AddPackageUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.CreateFolderUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetCoverSheetUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetFoldersUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetPackagesUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.UpdateCoverSheetUseCase

class DocumentManagementInteractor @Inject constructor(
    private val callGetFolders:GetFoldersUseCase,
    private val callGetPackages:GetPackagesUseCase,
    private val callAddPackage: AddPackageUseCase,
    private val callCreateFolder: CreateFolderUseCase,
    private val callGetCoverSheet: GetCoverSheetUseCase,
    private val callUpdateCoverSheet: UpdateCoverSheetUseCase
) {
    /**
     * Declared as a var holding a MutableStateFlow, so callers can set its value or replace the
     * flow itself; it starts at false.
     */
    var saveInProgress = MutableStateFlow(false)

    private var _sections = MutableStateFlow<List<CollapsableSectionUI>>(emptyList())

    /**
     * Exposes _sections as a StateFlow, so observers see its updates but cannot emit through this
     * reference; reassigning this var detaches it from _sections.
     */
    var sections: StateFlow<List<CollapsableSectionUI>> = _sections

    // Returns a placeholder result; only the request's sync date is set.
    suspend fun getPackages(): Result<PackagesResponse> {
        // The request is built locally, so the sync date set on it never reaches the caller.
        val request = GetFoldersOrPackagesRequest()
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return Result.Success(PackagesResponse())
    }

    suspend fun addPackage(request: AddPackageRequest):Result<OkResponse> {
        // Mutates the caller's request in place, so that object keeps the sync date after the
        // call.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return Result.Success(OkResponse())
    }

    suspend fun createFolder(request: CreateFolderRequest):Result<CreateFolderSuccessResponse>{
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return Result.Success(CreateFolderSuccessResponse())
    }

    suspend fun getCoverSheet(request: GetCoverSheetRequest): Result<List<CollapsableSectionUI>>{
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        // Wraps an empty ArrayList, so callers get zero sections and the sections flow stays as it
        // was.
        return Result.Success(ArrayList())
    }
}
