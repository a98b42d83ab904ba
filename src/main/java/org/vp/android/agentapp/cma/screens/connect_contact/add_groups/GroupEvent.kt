/*
 * Wraps a map of names to boolean flags as a one-shot event that can be delivered once overall
 * through consume() or once per caller tag through consume(tag), while peek() always returns the
 * map. The two kinds of delivery are tracked separately. Parceling carries only the map, so an
 * event rebuilt from a parcel starts unconsumed for both kinds.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.add_groups

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap
import java.util.LinkedHashMap

class GroupEvent(private val content: Map<String, Boolean>) : Parcelable{

        var consumed: Boolean = false
            private set
        /**
         * Per-tag record kept apart from consumed, so calling consume() never blocks consume(tag)
         * or the reverse; it is also left out of equals and hashCode.
         */
        private val consumedBy = HashMap<String,Boolean>()

        fun consume(): Map<String,Boolean>? {
            return if (consumed) {
                null
            } else {
                consumed = true
                content
            }
        }

        // Each tag gets the content only once
        fun consume(tag:String): Map<String,Boolean>? {
            return if (consumedBy.get(tag) == true) {
                null
            } else {
                consumedBy.put(tag, true)
                content
            }
        }

        fun peek():Map<String,Boolean> {
            return content
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as GroupEvent
        if (content != other.content) return false
        return consumed == other.consumed
    }

    override fun hashCode(): Int {
        // Combines the same two fields equals compares, so equal events hash alike.
        return content.hashCode() * 31 + consumed.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // The count goes first so createFromParcel knows how many key and 0/1 pairs to read back.
        dest.writeInt(content.size)

        for ((key, value) in content) {
            dest.writeString(key)
            dest.writeInt(if (value) 1 else 0)
        }

    }

    companion object CREATOR : Parcelable.Creator<GroupEvent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GroupEvent {
            val size = parcel.readInt()
            // Keeps the written order: size 2 followed by a,1,b,0 yields {a=true, b=false}.
            val contentMap = LinkedHashMap<String?, Boolean>(size)

            var i = 0
            while (i != size) {
                val key = parcel.readString()
                val value = parcel.readInt() != 0
                contentMap[key] = value
                i++
            }

            return GroupEvent(contentMap as Map<String, Boolean>)
        }

        override fun newArray(size: Int): Array<GroupEvent?> {
            return arrayOfNulls(size)
        }
    }


}
