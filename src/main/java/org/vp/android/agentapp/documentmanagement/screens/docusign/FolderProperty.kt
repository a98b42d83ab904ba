/*
 * Exposes DSAssignScreenState.folder as a reflective property reference, letting property-based
 * state readers observe the selected folder.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

private object FolderProperty: PropertyReference1Impl(DSAssignScreenState::class.java, "folder", "getFolder()Lorg/vp/android/agentapp/dataModule/model/response/folders/Folder;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DSAssignScreenState).folder
    }
}
