/*
 * Singleton KProperty1 reference returning the searchViewText string of a
 * ShareDocumentsScreenState, a field that is persisted with @PersistState.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document

import kotlin.jvm.internal.PropertyReference1Impl

internal object ShareDocumentsSearchViewTextProperty : PropertyReference1Impl(
    ShareDocumentsScreenState::class.java,
    "searchViewText",
    "getSearchViewText()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?) = (receiver as ShareDocumentsScreenState).searchViewText
}
