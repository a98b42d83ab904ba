/*
 * Holds the immutable Mavericks state for a packages list screen. It keeps the async results of
 * listing, searching, adding and deleting packages, along with dialog flags, the selected package
 * and the text typed into the dialog and the search view.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized

import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.packages.PackagesResponse
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage

data class PackagesScreenState(
    val listPackages: Async<PackagesResponse> = Uninitialized,
    val listSearchedPackages: Async<PackagesResponse> = Uninitialized,
    val addNewPackage: Async<OkResponse> = Uninitialized,
    val deletePackage: Async<OkResponse> = Uninitialized,

    @PersistState val addNewPackageDialogOpen: Boolean = false,
    @PersistState val packageClickedDialogOpen: Boolean = false,
    @PersistState val packageDeleteDialogOpen: Boolean = false,

    @PersistState val selectedPackage: UserPackage? = null,

    @PersistState val addNewPackageDialogText: String = "",
    @PersistState val searchViewText: String = ""
) : MavericksState
