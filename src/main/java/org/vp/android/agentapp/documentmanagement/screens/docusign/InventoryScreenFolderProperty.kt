/*
 * Provides a single property reference to DSInventoryScreenState.folder, whose get casts the
 * receiver and returns its folder.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

internal object InventoryScreenFolderProperty : PropertyReference1Impl(DSInventoryScreenState::class.java, "folder", "getFolder()Lorg/vp/android/agentapp/dataModule/model/response/folders/Folder;", 0) {
    public override fun get(receiver: Any?): Any? {
        // A null receiver or one of another type throws.
        return (receiver as DSInventoryScreenState).folder;
    }
}
