/*
 * Property reference to listSearchFolders, the Async search result in
 * AddNewFolderWithFoldersState; get throws ClassCastException for any other receiver.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import kotlin.jvm.internal.PropertyReference1Impl

private object ListOfFoldersScreenListSearchedFolders : PropertyReference1Impl(
    AddNewFolderWithFoldersState::class.java,
    "listSearchFolders",
    "getListSearchFolders()Lcom/airbnb/mvrx/Async;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AddNewFolderWithFoldersState).listSearchFolders
}
