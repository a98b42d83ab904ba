package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.Lambda

// Default content type for list items: none.
object PackagesItemNullKey : Lambda<Void?>(1), Function1<Any?, Void?> {
    /**
     * Ignores the item, so every item gets the same null content type.
     */
    override fun invoke(it: Any?): Void? {
        return null
    }
}
