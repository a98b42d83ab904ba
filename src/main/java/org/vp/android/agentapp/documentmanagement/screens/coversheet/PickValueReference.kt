/*
 * Singleton property reference that reads the Boolean pickValue from a CoverSheetScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to CoverSheetScreenState.pickValue used by CoverSheetTextRow
object PickValueReference : PropertyReference1Impl(CoverSheetScreenState::class.java, "pickValue", "getPickValue()Z", 0) {
    /**
     * The Boolean is boxed to Any here, matching the getPickValue()Z descriptor given to the base
     * class.
     */
    override fun get(receiver: Any): Any = (receiver as CoverSheetScreenState).pickValue
}
