/*
 * Turns an item key function into an index lookup by calling key on items[index].
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

internal class ItemKeyLambda(private val key: (Any) -> Any, private val items: List<Any>):
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
