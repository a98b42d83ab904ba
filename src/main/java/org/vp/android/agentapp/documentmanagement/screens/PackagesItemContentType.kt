/*
 * Maps a lazy-list index to a content type by applying the contentType function to the item at
 * that index; an out-of-range index throws.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.Lambda
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage

class PackagesItemContentType(
        private val `$contentType`: Function1<UserPackage?, Any?>,
        private val `$items`: List<UserPackage?>) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return `$contentType`.invoke(`$items`.get(index))
    }
}
