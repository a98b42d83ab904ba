/*
 * Property reference that reads the Boolean showSubjectMainDialog from a CMASubjectScreenState.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.PropertyReference1Impl

private object ShowSubjectMainDialogProperty : PropertyReference1Impl(
    CMASubjectScreenState::class.java,
    "showSubjectMainDialog",
    "getShowSubjectMainDialog()Z",
    0
) {
    /**
     * The Boolean is returned boxed as Any?, and other receiver types fail the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as CMASubjectScreenState).showSubjectMainDialog
}
