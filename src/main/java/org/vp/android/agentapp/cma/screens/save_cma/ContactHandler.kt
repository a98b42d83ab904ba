package org.vp.android.agentapp.cma.screens.save_cma

import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

/**
 * Stores the emitted contact in the fragment's `contact` property.
 */
internal class ContactHandler(
    private val fragment: SaveCMAFragment
) : suspend (CONTACTS) -> Unit {

    /**
     * Each emitted contact replaces the one stored before.
     */
    override suspend fun invoke(consumer: CONTACTS) { fragment.contact = consumer }
}
