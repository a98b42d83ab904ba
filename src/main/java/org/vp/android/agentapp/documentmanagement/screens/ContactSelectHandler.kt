/*
 * Wraps a contact-and-label callback as a function object, and each call passes both arguments to
 * it unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens

import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

internal class ContactSelectHandler(
    private val onSelectContact: (contact: CONTACTS, label: String) -> Unit
) : (CONTACTS, String) -> Unit {
    override fun invoke(contact: CONTACTS, label: String) {
        onSelectContact(contact, label)
    }
}
