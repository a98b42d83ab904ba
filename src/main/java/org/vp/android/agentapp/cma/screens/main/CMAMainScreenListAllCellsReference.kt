/*
 * Acts as a property reference to listAllCELLS on CMAMainScreenState. get casts its receiver to
 * that state, so any other receiver type throws ClassCastException.
 */
package org.vp.android.agentapp.cma.screens.main

import kotlin.jvm.internal.PropertyReference1Impl

internal object CMAMainScreenListAllCellsReference : PropertyReference1Impl(
    CMAMainScreenState::class.java,
    "listAllCELLS",
    "getListAllCELLS()Ljava/util/List;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as CMAMainScreenState).listAllCELLS
}
