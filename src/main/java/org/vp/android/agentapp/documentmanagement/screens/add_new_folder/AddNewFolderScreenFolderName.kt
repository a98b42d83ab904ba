/*
 * Property reference that reads the folderName string from an AddNewFolderWithFoldersState; a
 * receiver of another type fails the cast in get.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import kotlin.jvm.internal.PropertyReference1Impl

private object AddNewFolderScreenFolderName : PropertyReference1Impl(
    AddNewFolderWithFoldersState::class.java,
    "folderName",
    "getFolderName()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AddNewFolderWithFoldersState).folderName
}
