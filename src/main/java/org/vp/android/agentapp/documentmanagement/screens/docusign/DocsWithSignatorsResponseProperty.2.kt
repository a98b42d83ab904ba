package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

/**
 * Property reference to DSAssignScreenState.docsWithSignatorsResponse for code that expects a
 * KProperty1.
 */
internal object DocsWithSignatorsResponseProperty : PropertyReference1Impl(
    DSAssignScreenState::class.java,
    "docsWithSignatorsResponse",
    "getDocsWithSignatorsResponse()Lcom/airbnb/mvrx/Async;",
    0
) {
    /**
     * Any receiver other than DSAssignScreenState throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as DSAssignScreenState).docsWithSignatorsResponse
}
