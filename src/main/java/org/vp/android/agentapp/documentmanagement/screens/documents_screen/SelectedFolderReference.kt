/*
 * Property reference to selectedFolder, a Folder by its signature, read from a
 * DocumentsScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.PropertyReference1Impl

internal object SelectedFolderReference : PropertyReference1Impl(
    DocumentsScreenState::class.java,
    "selectedFolder",
    "getSelectedFolder()Lorg/vp/android/agentapp/dataModule/model/response/folders/Folder;",
    0,
) {
    /**
     * A receiver of any other type makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as DocumentsScreenState).selectedFolder
}
