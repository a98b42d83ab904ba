package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * The descriptor declares kotlin.Pair. Any receiver other than DSAssignScreenState fails the cast.
 */
private object ShowSuccessErrorDialogProperty: PropertyReference1Impl(DSAssignScreenState::class.java, "showSuccessErrorDialog", "getShowSuccessErrorDialog()Lkotlin/Pair;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DSAssignScreenState).showSuccessErrorDialog
    }
}
