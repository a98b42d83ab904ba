/*
 * Singleton property reference that reads listSearchedContacts from a ContactsState, usable
 * wherever a KProperty1 is expected.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to ContactsState.listSearchedContacts used by CoverSheetTextRow
object ListSearchedContactsReference : PropertyReference1Impl(ContactsState::class.java, "listSearchedContacts", "getListSearchedContacts()Lcom/airbnb/mvrx/Async;", 0) {
    /**
     * The cast throws ClassCastException for any receiver that is not a ContactsState.
     */
    override fun get(receiver: Any): Any = (receiver as ContactsState).listSearchedContacts
}
