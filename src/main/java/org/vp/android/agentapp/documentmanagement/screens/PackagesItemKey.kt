/*
 * Turns a list index into an item key by applying the key function to the item at that index; a
 * bad index throws.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.Lambda
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage

class PackagesItemKey(
    private val `$key`: Function1<UserPackage?, Any?>,
    private val `$items`: List<UserPackage?>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return `$key`.invoke(`$items`.get(index))
    }
}
