/*
 * Adapts a per-item content-type function to index lookup by applying it to items[index]; an
 * out-of-range index throws.
 */
package org.vp.android.agentapp.agentsoffices.views

class SwitchUserItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
