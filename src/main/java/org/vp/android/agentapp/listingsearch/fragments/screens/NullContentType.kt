/*
 * A content-type function that returns null for every item it is given.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

object NullContentType : Function1<Any, Nothing?> {
    override fun invoke(item: Any): Nothing? {
        return null
    }
}
