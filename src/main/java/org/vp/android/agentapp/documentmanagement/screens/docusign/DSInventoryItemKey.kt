package org.vp.android.agentapp.documentmanagement.screens.docusign

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.inventory.DSESUMMARY

// Resolves the key of the item at the given list position.
private class DSInventoryItemKey(
    private val key: (Any) -> Any,
    private val items: List<DSESUMMARY>
) : Function1<Int, Any> {
    /**
     * Compose needs the keys to be unique across the list. An index outside items throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
