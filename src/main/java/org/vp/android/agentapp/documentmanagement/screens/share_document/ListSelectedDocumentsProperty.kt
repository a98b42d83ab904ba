/*
 * Wraps listSelectedDocuments in a property reference whose signature declares a java.util.List
 * return, so readers get the state's list of selected documents.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference reading listSelectedDocuments from the screen state
internal object ListSelectedDocumentsProperty : PropertyReference1Impl(
        ShareDocumentsScreenState::class.java,
        "listSelectedDocuments",
        "getListSelectedDocuments()Ljava/util/List;",
        0) {

    /**
     * Any receiver other than a ShareDocumentsScreenState, including null, makes this cast throw.
     */
    override fun get(receiver: Any?): Any {
        return ((receiver as ShareDocumentsScreenState).listSelectedDocuments)
    }
}
