/*
 * Property reference that reads showNetSheetValueDialog, a kotlin Pair per its JVM signature, from
 * a CMASubjectScreenState.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.PropertyReference1Impl

private object ShowNetSheetValueDialogProperty : PropertyReference1Impl(
    CMASubjectScreenState::class.java,
    "showNetSheetValueDialog",
    "getShowNetSheetValueDialog()Lkotlin/Pair;",
    0
) {
    /**
     * Returns the whole Pair, and other receivers fail the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CMASubjectScreenState).showNetSheetValueDialog
}
