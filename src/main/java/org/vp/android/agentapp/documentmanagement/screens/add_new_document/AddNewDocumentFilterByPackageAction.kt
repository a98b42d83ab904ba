/*
 * Adapts the dialog callback, which takes one Pair, into a two-argument function by packing the
 * string and the number into that Pair.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

internal class AddNewDocumentFilterByPackageAction(
    private val showFilterByPackageDialog: (Pair<String, Int>) -> Unit
) : (String, Int) -> Unit {
    override fun invoke(item: String, int: Int) {
        showFilterByPackageDialog.invoke(Pair(item, int))
    }
}
