package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

// List item key: the file name
internal object FileNameKey : Function2<Int, FileDoc, String> {
    /**
     * File names must be unique in the list, as lazy list keys must be.
     */
    override fun invoke(index: Int, item: FileDoc): String {
        return item.file.name
    }
}
