/*
 * Content-type function that returns null for every item, so no item gets a distinct type.
 */
package org.vp.android.agentapp.agentsoffices.views

object SwitchUserDefaultContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
