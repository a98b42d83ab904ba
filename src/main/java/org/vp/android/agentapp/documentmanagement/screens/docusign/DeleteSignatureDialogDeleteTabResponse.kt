/*
 * Exposes DSAssignScreenState.deleteTabResponse as a property-reference object, so code expecting
 * a KProperty1 can read that Async value.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

internal object DeleteSignatureDialogDeleteTabResponse: PropertyReference1Impl(DSAssignScreenState::class.java, "deleteTabResponse", "getDeleteTabResponse()Lcom/airbnb/mvrx/Async;", 0) {
   public override fun get(receiver: Any?): Any? {
      return (receiver as DSAssignScreenState).deleteTabResponse
   }
}
