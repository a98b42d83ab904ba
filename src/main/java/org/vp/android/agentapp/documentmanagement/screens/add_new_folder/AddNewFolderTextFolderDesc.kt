/*
 * Reads folderDescription from an AddNewFolderWithFoldersState through a property reference whose
 * get casts the receiver before reading the field.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import kotlin.jvm.internal.PropertyReference1Impl

private object AddNewFolderTextFolderDesc : PropertyReference1Impl(
    AddNewFolderWithFoldersState::class.java,
    "folderDescription",
    "getFolderDescription()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AddNewFolderWithFoldersState).folderDescription
}
