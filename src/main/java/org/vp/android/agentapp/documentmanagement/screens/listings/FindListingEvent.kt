/*
 * Wraps a list of strings as a one-time event that can be parcelled: consume() hands the list out
 * once overall, consume(tag) once per tag with its own separate tracking, and peek() returns it
 * without marking anything.
 */
package org.vp.android.agentapp.documentmanagement.screens.listings

import android.os.Parcelable

import java.util.HashMap

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class FindListingEvent (
    private val content: List<String>): Parcelable {
    /**
     * Both consumption records are left out of the parcel, so an instance restored from a parcel
     * starts unconsumed.
     */
    @IgnoredOnParcel
    var consumed = false
        private set

    @IgnoredOnParcel
    private val consumedBy = HashMap<String, Boolean>()

    fun consume(): List<String>? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    // Check with tag
    fun consume(tag: String): List<String>? {
        // For example, consume("a") returns content, a second consume("a") returns null, and
        // consume("b") still returns content.
        return if (consumedBy.containsKey(tag) && consumedBy[tag] == true) {
            null
        } else {
            consumedBy[tag] = true
            content
        }
    }

    fun peek(): List<String> = content

    /**
     * Equality covers content and the untagged flag only; the per-tag record in consumedBy is not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FindListingEvent

        if (content != other.content) return false
        return consumed == other.consumed
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + consumed.hashCode()
        return result
    }

}
