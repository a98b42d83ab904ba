/*
 * Reflective property reference that reads docsWithSignatorsResponse from a DSAssignScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

internal object DocsWithSignatorsResponseProperty : PropertyReference1Impl(
    DSAssignScreenState::class.java,
    "docsWithSignatorsResponse",
    "getDocsWithSignatorsResponse()Lcom/airbnb/mvrx/Async;",
    0
) {
	override fun get(receiver: Any?): Any? {
		// Any receiver that is not a DSAssignScreenState fails this cast with ClassCastException.
		return (receiver as DSAssignScreenState).docsWithSignatorsResponse
	}
}
