/*
 * Describes a reference to AddNewDocumentScreenState.selectedFolder, with its name and getter
 * signature; get casts the receiver to that state class and returns the selected folder, or null.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import kotlin.jvm.internal.PropertyReference1Impl

internal object AddDocumentTopBarSelectedFolderProperty : PropertyReference1Impl(
    AddNewDocumentScreenState::class.java,
    "selectedFolder",
    "getSelectedFolder()Lorg/vp/android/agentapp/dataModule/model/response/folders/Folder;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as AddNewDocumentScreenState).selectedFolder
    }
}
