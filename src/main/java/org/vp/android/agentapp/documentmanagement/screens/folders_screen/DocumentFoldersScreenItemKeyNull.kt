/*
 * A key function that returns null for every item it gets.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

object DocumentFoldersScreenItemKeyNull : Function1<Any, Nothing?> {
    override fun invoke(item: Any): Nothing? {
        return null
    }
}
