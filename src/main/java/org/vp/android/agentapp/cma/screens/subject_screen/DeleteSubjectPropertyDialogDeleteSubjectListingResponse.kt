/*
 * Property reference object whose get casts its receiver to CMASubjectScreenState and returns that
 * state's deleteSubjectListingResponse Async value.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import kotlin.jvm.internal.PropertyReference1Impl

object DeleteSubjectPropertyDialogDeleteSubjectListingResponse: PropertyReference1Impl(CMASubjectScreenState::class.java, "deleteSubjectListingResponse", "getDeleteSubjectListingResponse()Lcom/airbnb/mvrx/Async;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as CMASubjectScreenState).deleteSubjectListingResponse
    }
}
