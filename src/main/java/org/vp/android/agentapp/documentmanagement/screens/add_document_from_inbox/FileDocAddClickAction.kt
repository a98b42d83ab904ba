/*
 * Wraps an add callback so it can be passed as a one-argument function.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

private class FileDocAddClickAction(private val onAddClick: (FileDoc) -> Unit) :
    Function1<FileDoc, Unit> {
    override fun invoke(item: FileDoc) {
        onAddClick(item)
    }
}
