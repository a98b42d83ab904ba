/*
 * Provides a single property reference to DSInventoryScreenState.inventoryResponse, whose get
 * casts the receiver and returns that Async.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import kotlin.jvm.internal.PropertyReference1Impl

internal object InventoryScreenResponseProperty : PropertyReference1Impl(DSInventoryScreenState::class.java, "inventoryResponse", "getInventoryResponse()Lcom/airbnb/mvrx/Async;", 0) {
    public override fun get(receiver: Any?): Any? {
        // A null receiver or one of another type throws.
        return (receiver as DSInventoryScreenState).inventoryResponse
    }
}
