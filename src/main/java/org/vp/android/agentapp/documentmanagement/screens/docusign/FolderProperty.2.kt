package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Reference to DSInventoryScreenState.folder. The name and getter signature must match that
 * property.
 */
internal object FolderProperty : PropertyReference1Impl(
    DSInventoryScreenState::class.java,
    "folder",
    "getFolder()Lorg/vp/android/agentapp/dataModule/model/response/folders/Folder;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DSInventoryScreenState).folder
    }

}
