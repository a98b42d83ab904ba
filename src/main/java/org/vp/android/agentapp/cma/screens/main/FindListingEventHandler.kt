/*
 * Adds the listing taken from a find-listing event to the fragment's CMA; nothing happens when
 * consume() yields null.
 */
package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.documentmanagement.screens.listings.FindListingEvent

internal class FindListingEventHandler(
    private val fragment: CMAMainFragment
) {
    suspend operator fun invoke(event: FindListingEvent) {
        event.consume()?.also { selectedListing ->
            fragment.addListingToCMA(
                selectedListing,
            )
        }
    }
}
