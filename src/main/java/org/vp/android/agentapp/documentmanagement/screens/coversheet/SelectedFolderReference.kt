/*
 * Singleton property reference that reads the nullable folder from a CoverSheetScreenState, for
 * use as a KProperty1.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to CoverSheetScreenState.folder used by CoverSheetTextRow
object SelectedFolderReference : PropertyReference1Impl(CoverSheetScreenState::class.java, "folder", "getFolder()Lorg/vp/android/agentapp/dataModule/model/response/folders/Folder;", 0) {
    /**
     * Returns Any? because folder stays null until it is set; a receiver of any other type throws
     * ClassCastException.
     */
    override fun get(receiver: Any): Any? = (receiver as CoverSheetScreenState).folder
}
