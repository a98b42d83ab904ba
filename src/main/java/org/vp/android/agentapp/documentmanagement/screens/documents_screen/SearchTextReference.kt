/*
 * Property reference to the searchText String, read from a DocumentsScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlin.jvm.internal.PropertyReference1Impl

internal object SearchTextReference : PropertyReference1Impl(
    DocumentsScreenState::class.java,
    "searchText",
    "getSearchText()Ljava/lang/String;",
    0,
) {
    /**
     * A receiver of any other type makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as DocumentsScreenState).searchText
}
