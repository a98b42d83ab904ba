/*
 * Singleton property reference that reads contactsResponse from a ContactsState wherever a
 * KProperty1 is expected.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to ContactsState.contactsResponse used by CoverSheetTextRow
object ContactsResponseReference : PropertyReference1Impl(ContactsState::class.java, "contactsResponse", "getContactsResponse()Lcom/airbnb/mvrx/Async;", 0) {
    /**
     * Any receiver that is not a ContactsState throws ClassCastException at the cast.
     */
    override fun get(receiver: Any): Any = (receiver as ContactsState).contactsResponse
}
