/*
 * Property reference object that reads cdCMA from a CMASubjectScreenState by casting the untyped
 * receiver passed to get.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.PropertyReference1Impl

object DeleteSubjectPropertyDialogCdCma: PropertyReference1Impl(CMASubjectScreenState::class.java, "cdCMA", "getCdCMA()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CMASubjectScreenState).cdCMA
    }
}
