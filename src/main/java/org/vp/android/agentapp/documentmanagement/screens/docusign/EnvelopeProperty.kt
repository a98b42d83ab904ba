/*
 * Exposes DSAssignScreenState.envelope as a reflective property reference, so code expecting a
 * property can read that state field.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

private object EnvelopeProperty: PropertyReference1Impl(DSAssignScreenState::class.java, "envelope", "getEnvelope()Lorg/vp/android/agentapp/dataModule/model/response/documents/docusign/envelope/FetchEnvelopeResponse;", 0) {
    override fun get(receiver: Any?): Any? {
        // A receiver that is not a DSAssignScreenState throws ClassCastException.
        return (receiver as DSAssignScreenState).envelope
    }
}
