/*
 * Index-based key lookup that applies key to items[index]; an out-of-range index throws.
 */
package org.vp.android.agentapp.agentsoffices.views

class SwitchUserItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
