package org.vp.android.agentapp.dataModule.utils

/**
 * Represents a one time read event
 */

class Event<out T>(private val content: T) {

    /**
     * Set only by the untagged consume(); tagged consumption never touches it.
     */
    private var consumed = false

    /*
     * Tracks, per tag, whether the content has already been consumed via consume(tag), so that
     * several observers of the same event can each consume it once independently.
     */

    private val consumedBy = HashMap<String, Boolean>()

    /*
     * To consume the event once
     * @return if event has been consumed then null else content
     */

    fun consume(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    fun consume(tag: String): T? {
        // Only true is ever stored, so a tag's presence alone means it has already consumed the
        // event.
        return if (consumedBy.containsKey(tag) && consumedBy[tag] == true) {
            null
        } else {
            consumedBy[tag] = true
            content
        }
    }

    /**
     * Reports only the untagged flag; per-tag consumption is not reflected here.
     */
    fun getConsumed() = consumed

    /*
     * Get the content without consuming it
     */

    fun peek(): T = content

    /**
     * Equality uses content and the untagged flag only; consumedBy is ignored, and hashCode
     * matches that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Event<*>

        if (content != other.content) return false
        if (consumed != other.consumed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + consumed.hashCode()
        return result
    }



}
