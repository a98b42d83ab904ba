/*
 * Reads cdFolderForCopy from an AddNewFolderWithFoldersState as a property reference; get casts
 * its receiver, so any other receiver type throws ClassCastException.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import kotlin.jvm.internal.PropertyReference1Impl

private object AddNewFolderScreenCdFolderForCopy : PropertyReference1Impl(
    AddNewFolderWithFoldersState::class.java,
    "cdFolderForCopy",
    "getCdFolderForCopy()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as AddNewFolderWithFoldersState).cdFolderForCopy
}
