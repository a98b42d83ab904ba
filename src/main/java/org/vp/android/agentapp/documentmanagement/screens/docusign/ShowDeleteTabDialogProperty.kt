/*
 * Exposes DSAssignScreenState.showDeleteTabDialog, typed DSTSummery, as a reflective property
 * reference, so property-based selectors can read which tab's delete dialog applies.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

private object ShowDeleteTabDialogProperty: PropertyReference1Impl(DSAssignScreenState::class.java, "showDeleteTabDialog", "getShowDeleteTabDialog()Lorg/vp/android/agentapp/dataModule/model/response/documents/docusign/documents_signators/DSTSummery;", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as DSAssignScreenState).showDeleteTabDialog
    }
}
