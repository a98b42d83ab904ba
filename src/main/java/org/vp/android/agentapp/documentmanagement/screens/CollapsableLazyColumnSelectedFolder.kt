/*
 * Exposes the folder of CoverSheetScreenState, a Folder that may be absent, as a
 * property-reference object that can be read from a state instance.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenState

internal object CollapsableLazyColumnSelectedFolder : PropertyReference1Impl(CoverSheetScreenState::class.java,
    "folder",
    "getFolder()Lorg/vp/android/agentapp/dataModule/model/response/folders/Folder;",
    0) {
    override fun get(receiver: Any?): Any? {
        // May return null when no folder is set. A wrong receiver type throws.
        return (receiver as CoverSheetScreenState).folder
    }
}
