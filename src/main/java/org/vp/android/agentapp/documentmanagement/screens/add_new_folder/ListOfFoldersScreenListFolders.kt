/*
 * Property reference to listFolders, the Async folder list in AddNewFolderWithFoldersState; get
 * casts its receiver to that state type.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import kotlin.jvm.internal.PropertyReference1Impl

private object ListOfFoldersScreenListFolders : PropertyReference1Impl(
    AddNewFolderWithFoldersState::class.java,
    "listFolders",
    "getListFolders()Lcom/airbnb/mvrx/Async;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AddNewFolderWithFoldersState).listFolders
}
