/*
 * Click handler that passes its stored package string and list index on to the callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

internal class PackageItemClick(
    private val onItemClick: (String, Int) -> Unit,
    private val item: String,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onItemClick(item, index)
    }
}
