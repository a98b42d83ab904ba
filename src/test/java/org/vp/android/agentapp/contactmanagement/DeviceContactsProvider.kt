/*
 * Serves a fixed two-person address book through the contacts provider interface. A contacts URI
 * yields one row per person, and data URIs yield one person's name, phone or email rows, chosen by
 * the path and selection arguments. Writes change nothing.
 */
package org.vp.android.agentapp.contactmanagement

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data

/**
 * The device's address book for the bulk import (test host): the platform's contacts provider,
 * which Robolectric does not have, answering the app's queries from [people] (id, first, last,
 * phone, email).
 */
class DeviceContactsProvider : ContentProvider() {
    companion object {
        val people = listOf(
            listOf("1", "Nora", "Quinn", "617-555-0301", "nora.quinn@example.org"),
            listOf("2", "Oscar", "Reyes", "617-555-0302", "oscar.reyes@example.org"))
    }

    /**
     * Data kinds keep their values in data1 to data15, so each value keyed by a kind's constant
     * lands in its column and every other column stays null.
     */
    private val columns = arrayOf(Contacts._ID, Data.CONTACT_ID, Data.MIMETYPE, Contacts.DISPLAY_NAME,
        Contacts.LAST_TIME_CONTACTED, Contacts.HAS_PHONE_NUMBER) + (1..15).map { "data$it" }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val out = MatrixCursor(columns)
        val now = System.currentTimeMillis()
        for ((id, first, last, phone, email) in people) {
            val rows = mutableListOf<Pair<String, Map<String, Any>>>()
            rows += StructuredName.CONTENT_ITEM_TYPE to mapOf(StructuredName.GIVEN_NAME to first, StructuredName.FAMILY_NAME to last)
            rows += Phone.CONTENT_ITEM_TYPE to mapOf(Phone.NUMBER to phone, Phone.TYPE to Phone.TYPE_MOBILE)
            rows += Email.CONTENT_ITEM_TYPE to mapOf(Email.DATA to email, Email.TYPE to Email.TYPE_HOME)
            // The last path segment picks phones or emails, and a plain data URI takes the MIME
            // type from the second selection argument. Anything else gives null, which matches no
            // row.
            val kind = when (uri.pathSegments.lastOrNull()) {
                "phones" -> Phone.CONTENT_ITEM_TYPE; "emails" -> Email.CONTENT_ITEM_TYPE
                "data" -> args?.getOrNull(1); else -> null }
            // A contacts URI lists every person, ignoring the selection arguments.
            if (uri.pathSegments.firstOrNull() == "contacts") {
                out.addRow(columns.map { when (it) { Contacts._ID -> id; Contacts.DISPLAY_NAME -> "$first $last"
                    Contacts.LAST_TIME_CONTACTED -> now; Contacts.HAS_PHONE_NUMBER -> 1; else -> null } })
                continue
            }
            // Data queries return rows only for the person whose id is the first selection
            // argument. For example, ("2") on a phones URI gives one row for Oscar with
            // 617-555-0302 and the mobile type.
            if (args?.firstOrNull() != id) continue
            for ((mime, values) in rows.filter { it.first == kind }) {
                out.addRow(columns.map { c -> when (c) { Data.CONTACT_ID -> id; Data.MIMETYPE -> mime; else -> values[c] } })
            }
        }
        return out
    }

    /**
     * Inserts, updates and deletes store nothing.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
