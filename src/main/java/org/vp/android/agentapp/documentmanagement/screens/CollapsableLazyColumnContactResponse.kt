/*
 * Exposes the contactsResponse Async of ContactsState as a property-reference object, letting
 * callers read it from a state instance without naming the getter.
 */
package org.vp.android.agentapp.documentmanagement.screens

import kotlin.jvm.internal.PropertyReference1Impl
import org.vp.android.agentapp.documentmanagement.screens.coversheet.ContactsState

internal object CollapsableLazyColumnContactResponse : PropertyReference1Impl(ContactsState::class.java,
    "contactsResponse",
    "getContactsResponse()Lcom/airbnb/mvrx/Async;",
    0) {
    override fun get(receiver: Any?): Any? {
        // A receiver that is not ContactsState fails the cast and throws.
        return (receiver as ContactsState).contactsResponse
    }
}
