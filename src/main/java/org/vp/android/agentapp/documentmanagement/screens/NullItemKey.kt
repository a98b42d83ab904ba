/*
 * Key function that ignores its item and always returns null.
 */
package org.vp.android.agentapp.documentmanagement.screens

class NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
