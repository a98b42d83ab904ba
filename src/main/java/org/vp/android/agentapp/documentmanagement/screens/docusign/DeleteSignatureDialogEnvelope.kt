/*
 * Serves as a property reference to DSAssignScreenState.envelope; get casts its receiver, so
 * passing any other state type throws ClassCastException.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

internal object DeleteSignatureDialogEnvelope: PropertyReference1Impl(DSAssignScreenState::class.java, "envelope", "getEnvelope()Lorg/vp/android/agentapp/dataModule/model/response/documents/docusign/envelope/FetchEnvelopeResponse;", 0) {
   public override fun get(receiver: Any?): Any? {
      return (receiver as DSAssignScreenState).envelope
   }
}
