/*
 * Mavericks view model for a packages screen: it loads the package list on creation, filters that
 * list locally by name, and creates or deletes packages through injected use cases, keeping each
 * request's progress in state. Every server call first stamps its request with the app config's
 * lastUpdated value as apiSyncDate, then collects the returned StateFlow with execute. In that
 * collection a Success keeps its value and any other emission becomes Uninitialized. The three
 * dialog toggles each close the other two dialogs and clear the add and delete results, so an old
 * outcome is not shown when a dialog reopens.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages

import com.airbnb.mvrx.Async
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
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.folders.GetFoldersOrPackagesRequest
import org.vp.android.agentapp.dataModule.model.request.packages.AddPackageRequest
import org.vp.android.agentapp.dataModule.model.request.packages.DeletePackageRequest
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.packages.PackagesResponse
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.domainmodule.domain.document_management.AddPackageUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.DeletePackageUseCase
import org.vp.android.agentapp.domainmodule.domain.document_management.GetPackagesUseCase

/**
 * Built through the assisted Factory, which Hilt reaches via the companion's
 * HiltMavericksViewModelFactory; initialState comes from Mavericks and the use cases from
 * injection.
 */
class PackagesScreenViewModel @AssistedInject constructor(
    @Assisted val initialState: PackagesScreenState,
    private val callGetPackages: GetPackagesUseCase,
    private val callAddPackage: AddPackageUseCase,
    private val callDeletePackage: DeletePackageUseCase
) : MavericksViewModel<PackagesScreenState>(initialState) {

    @AssistedFactory
    interface Factory :
        AssistedViewModelFactory<PackagesScreenViewModel, PackagesScreenState> {
        override fun create(state: PackagesScreenState): PackagesScreenViewModel
    }

    /**
     * The first load starts as soon as the view model exists, so the screen shows Loading before
     * any user action.
     */
    init {
        viewModelScope.launch {
            loadPackages()
        }
    }

    @Suppress("UNCHECKED_CAST")
    companion object :
        MavericksViewModelFactory<PackagesScreenViewModel, PackagesScreenState> by HiltMavericksViewModelFactory(
            PackagesScreenViewModel::class.java
        )

    /**
     * Sets listPackages to Loading before the flow is collected, so observers see progress even
     * before the first emission.
     */
    suspend fun loadPackages() {
        setState {
            copy(listPackages = Loading())
        }

        /**
         * Only a Success fills both listSearchedPackages and listPackages; Loading and Fail emissions reset
         * both to Uninitialized, so a failed load looks the same as one never started.
         */
        getPackages().execute {
            // On success the searched list starts out equal to the full list, so the screen shows
            // every package until the user types a search.
            if (it is Success) {
                setState {
                    copy(listSearchedPackages = it())
                }
                copy(listPackages = it())
            } else {
                setState {
                    copy(listSearchedPackages = Uninitialized)
                }
                copy(listPackages = Uninitialized)
            }
        }
    }

    /**
     * Filters whatever list the caller passes in and never re-fetches. The match is a
     * case-insensitive substring test, so "ta" matches "Tax Docs", and packages with a null name
     * never match. Empty text matches every package with a non-null name. If the Async holds no
     * value yet, the result is an empty list wrapped in Success, so the screen shows no results
     * rather than a spinner.
     */
    fun searchPackagesByText(text: String, packagesResponse: Async<PackagesResponse>) {
        val newList = packagesResponse()?.packages?.filter {
            it.DMUPC_NM_PACKAGE?.contains(text, true) ?: false
        }?.toMutableList() ?: mutableListOf()
        setState {
            copy(listSearchedPackages = Success(PackagesResponse(newList)))
        }
    }

    /**
     * Builds a new request on each call, so the sync date is read fresh every time.
     */
    private suspend fun getPackages(): StateFlow<Async<PackagesResponse>> {
        val request = GetFoldersOrPackagesRequest()
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callGetPackages.invoke(request)
    }

    /**
     * Writes apiSyncDate into the caller's request object before passing it on.
     */
    suspend fun addPackage(request: AddPackageRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callAddPackage.invoke(request)
    }

    /**
     * addNewPackage moves from Loading to the response on success, or to Uninitialized otherwise,
     * so a failed add looks the same as a dialog reset.
     */
    fun createPackage(request: AddPackageRequest) {
        viewModelScope.launch(MyDispatchers.IO) {
            setState {
                copy(addNewPackage = Loading())
            }
            withContext(MyDispatchers.IO) {
                addPackage(request).execute {
                    copy(addNewPackage = if (it is Success) it.invoke() else Uninitialized)
                }
            }
        }
    }

    suspend fun deletePackage(request: DeletePackageRequest): StateFlow<Async<OkResponse>> {
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callDeletePackage.invoke(request)
    }

    /**
     * Mirrors createPackage for deletion: deletePackage goes to Loading, then to the response or
     * to Uninitialized.
     */
    fun deleteUserPackage(request: DeletePackageRequest) {
        viewModelScope.launch(MyDispatchers.IO) {
            setState {
                copy(deletePackage = Loading())
            }
            withContext(MyDispatchers.IO) {
                deletePackage(request).execute {
                    copy(deletePackage = if (it is Success) it.invoke() else Uninitialized)
                }
            }
        }
    }

    fun updateSearchText(text: String) {
        setState {
            copy(searchViewText = text)
        }
    }

    /**
     * Calling with false closes all three dialogs, because the other two flags are always set to
     * false.
     */
    fun showHideAddNewPackageDialog(value: Boolean) {
        setState {
            copy(
                addNewPackage = Uninitialized,
                deletePackage = Uninitialized,
                addNewPackageDialogOpen = value,
                packageClickedDialogOpen = false,
                packageDeleteDialogOpen = false
            )
        }
    }

    fun showHidePackageClickDialog(value: Boolean) {
        setState {
            copy(
                addNewPackage = Uninitialized,
                deletePackage = Uninitialized,
                addNewPackageDialogOpen = false,
                packageClickedDialogOpen = value,
                packageDeleteDialogOpen = false
            )
        }
    }

    fun showHidePackageDeleteDialog(value: Boolean) {
        setState {
            copy(
                addNewPackage = Uninitialized,
                deletePackage = Uninitialized,
                addNewPackageDialogOpen = false,
                packageClickedDialogOpen = false,
                packageDeleteDialogOpen = value
            )
        }
    }

    fun updatePackageDialogText(text: String) {
        setState {
            copy(addNewPackageDialogText = text)
        }
    }

    /**
     * Clears the add and delete results so an earlier package's outcome doesn't show for the new
     * selection; passing null clears the selection.
     */
    fun updateSelectedPackage(selectedPackage: UserPackage?) {
        setState {
            copy(
                addNewPackage = Uninitialized,
                deletePackage = Uninitialized,
                selectedPackage = selectedPackage
            )
        }
    }
}
