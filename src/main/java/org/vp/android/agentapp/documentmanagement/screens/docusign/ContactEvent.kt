/*
 * Wraps a CONTACTS value so callers can take it once overall through consume(), or once per string
 * tag through consume(tag), while peek() reads it at any time. The overall flag and the per-tag
 * map are independent, so taking by tag leaves consumed unchanged and the other way round.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import android.os.Parcel
import android.os.Parcelable
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

class ContactEvent(private val content: CONTACTS) : Parcelable {

    var consumed: Boolean = false
        private set

    private val consumedBy = HashMap<String, Boolean>()

    fun consume(): CONTACTS? {
        return if (consumed) {
            null
        }
        else {
            consumed = true
            content
        }
    }

    fun consume(tag: String): CONTACTS? {
        // For example, consume("a") returns the content, a second consume("a") returns null, and
        // consume("b") still returns the content.
        return if (consumedBy.containsKey(tag) && consumedBy[tag] == true) {
            null
        }
        else {
            consumedBy[tag] = true
            content
        }
    }

    fun peek(): CONTACTS? = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ContactEvent

        if (content != other.content) return false
        // consumedBy is not compared, so events that differ only in which tags were consumed are
        // equal.
        if (consumed != other.consumed) return false

        return true
    }

    override fun hashCode(): Int {
        return content.hashCode() * 31 + consumed.hashCode()
    }

    /*
     * Parcelable
     */

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only content is written, so an event read back from a parcel starts with no consumed
        // flags set.
        parcel.writeParcelable(content, flags)
    }

    companion object CREATOR : Parcelable.Creator<ContactEvent> {

        override fun createFromParcel(parcel: Parcel): ContactEvent {
            // The cast throws if the parcel holds null or another Parcelable type.
            return ContactEvent(parcel.readParcelable<Parcelable>(ContactEvent::class.java.classLoader) as CONTACTS)
        }

        override fun newArray(size: Int): Array<ContactEvent?> {
            return arrayOfNulls(size)
        }
    }
}
