/*
 * Property reference for the folderDescription string of AddNewFolderWithFoldersState; get casts
 * the receiver to that state type and returns the field.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import kotlin.jvm.internal.PropertyReference1Impl

private object AddNewFolderScreenFolderDescription : PropertyReference1Impl(
    AddNewFolderWithFoldersState::class.java,
    "folderDescription",
    "getFolderDescription()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AddNewFolderWithFoldersState).folderDescription
}
