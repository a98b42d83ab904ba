/*
 * Wraps a label string as an event whose content consume() hands out once overall and consume(tag)
 * hands out once per tag, while peek() always returns it. The two tracks are independent: an
 * untagged consume marks no tag, and a tagged one leaves consumed unchanged.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import android.os.Parcel
import android.os.Parcelable

class SelectedLabelEvent(
    private val content: String
):Parcelable {

    var consumed: Boolean = false
        private set

    // Tracks consumption separately for each consumer tag
    private val consumedBy = hashMapOf<String,Boolean>()

    fun consume(): String? {

        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    /**
     * A tag that is unseen or mapped to false gets the content and is recorded. For example,
     * consume("a") returns the content, a second consume("a") returns null, and consume("b") still
     * returns the content.
     */
    fun consume(tag: String): String? {

        return if (consumedBy.containsKey(tag) && consumedBy[tag] == true) {
            null
        } else {
            consumedBy[tag] =true
            content
        }
    }

    fun peek(): String = content

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as SelectedLabelEvent

        // Equality and hashCode compare only content and consumed, and ignore per-tag records.
        if (content != other.content) return false

        return consumed == other.consumed
    }

    override fun hashCode(): Int {

        var result = content.hashCode()
        result = 31 * result + consumed.hashCode()
        return result
    }

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Only content is written, so a restored instance starts unconsumed and has no tag
        // records.
        parcel.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<SelectedLabelEvent> {

        override fun createFromParcel(parcel: Parcel): SelectedLabelEvent {

            return SelectedLabelEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SelectedLabelEvent?> = arrayOfNulls(size)
    }



}
