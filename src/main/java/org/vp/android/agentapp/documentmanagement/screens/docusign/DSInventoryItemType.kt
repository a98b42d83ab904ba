package org.vp.android.agentapp.documentmanagement.screens.docusign

// Every inventory item shares the same (absent) content type.
private object DSInventoryItemType : Function1<Any?, Nothing?> {
    /**
     * Accepts any item, including null, and the result never depends on it.
     */
    override fun invoke(item: Any?): Nothing? = null
}
