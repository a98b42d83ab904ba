package org.vp.android.agentapp.documentmanagement.screens.select_agent

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.vp.android.agentapp.dataModule.model.response.select_agent.AGENTS

@Parcelize
class SelecAgentEvent(private val content: AGENTS) : Parcelable {
    /**
     * Like consumedBy below, this is not parcelled, so an event rebuilt from a Parcel starts
     * unconsumed.
     */
    @IgnoredOnParcel
    var consumed: Boolean = false
        private set // Allow external read but not write

    /**
     * Consume the content if it's not been consumed yet.
     * @return null if content is already been consumed, otherwise content is returned.
     */
    fun consume(): AGENTS? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }

    // Tags that have already consumed the event.
    @IgnoredOnParcel
    private val consumedBy = HashMap<String, Boolean>()

    /**
     * Consume the content if it's not been consumed under the given tag yet.
     * @param tag the tag of the consumer which tries to consume the event.
     * @return null if the event has been consumed under this tag, otherwise the content is returned.
     */
    fun consume(tag: String): AGENTS? {
        // Tags are tracked apart from consumed, so consume() and each tag can each take the
        // content once.
        return if (consumedBy.containsKey(tag) && consumedBy[tag] == true) {
            null
        } else {
            consumedBy[tag] = true
            content
        }
    }

    /**
     * Returns the content, even if it has already been consumed.
     * @return content
     */
    fun peek(): AGENTS {
        return content
    }

    /**
     * Compares content and consumed only; tag consumption is ignored, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SelecAgentEvent

        if (content != other.content) return false
        if (consumed != other.consumed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.hashCode()
        result = 31 * result + consumed.hashCode()
        return result
    }
}
