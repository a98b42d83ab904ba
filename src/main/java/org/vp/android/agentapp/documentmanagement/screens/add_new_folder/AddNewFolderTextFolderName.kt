/*
 * Property reference returning folderName from an AddNewFolderWithFoldersState receiver; get
 * throws ClassCastException when handed any other type.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import kotlin.jvm.internal.PropertyReference1Impl

private object AddNewFolderTextFolderName : PropertyReference1Impl(
    AddNewFolderWithFoldersState::class.java,
    "folderName",
    "getFolderName()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AddNewFolderWithFoldersState).folderName
}
