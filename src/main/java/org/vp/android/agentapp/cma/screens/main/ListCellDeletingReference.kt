/*
 * Property reference to the deletingCellsIds list of CMAMainScreenState, named with its JVM getter
 * signature.
 */
package org.vp.android.agentapp.cma.screens.main

import kotlin.jvm.internal.PropertyReference1Impl

internal object ListCellDeletingReference : PropertyReference1Impl(
    CMAMainScreenState::class.java,
    "deletingCellsIds",
    "getDeletingCellsIds()Ljava/util/List;",
    0
) {
    /**
     * A receiver of any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as CMAMainScreenState).deletingCellsIds
    }
}
