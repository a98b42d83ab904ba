/*
 * Property reference to folderNameError on AddNewFolderWithFoldersState; get casts its receiver to
 * that state type, then returns the error string.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import kotlin.jvm.internal.PropertyReference1Impl

private object AddNewFolderTextErrorString : PropertyReference1Impl(
    AddNewFolderWithFoldersState::class.java,
    "folderNameError",
    "getFolderNameError()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AddNewFolderWithFoldersState).folderNameError
}
