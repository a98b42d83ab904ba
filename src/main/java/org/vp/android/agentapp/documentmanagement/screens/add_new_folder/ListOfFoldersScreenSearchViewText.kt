/*
 * Property reference that reads the searchViewText string; get casts the receiver to
 * AddNewFolderWithFoldersState before reading it.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import kotlin.jvm.internal.PropertyReference1Impl

private object ListOfFoldersScreenSearchViewText : PropertyReference1Impl(
    AddNewFolderWithFoldersState::class.java,
    "searchViewText",
    "getSearchViewText()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AddNewFolderWithFoldersState).searchViewText
}
