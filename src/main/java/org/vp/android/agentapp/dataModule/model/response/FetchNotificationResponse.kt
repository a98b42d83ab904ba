/*
 * Holds a deserialized notification response: five nullable listing groups and a search name from
 * the constructor, plus five mutable map-list fields declared in the body that start empty and can
 * be reassigned after construction.
 */
package org.vp.android.agentapp.dataModule.model.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Listing groups missing from the input default to empty lists, but an explicit null still yields
 * null.
 */
@Serializable
data class FetchNotificationResponse(
    val NEW_LISTINGS:List<NoteListing>? = ArrayList(),
    val OPEN_LISTINGS:List<NoteListing>? = ArrayList(),
    val PRICE_LISTINGS:List<NoteListing>? = ArrayList(),
    val SEARCH_NAME:String? = null,
    val SOLD_LISTINGS:List<NoteListing>? = ArrayList(),
    val STATUS_LISTINGS:List<NoteListing>? = ArrayList(),
){
    /**
     * Body properties sit outside the primary constructor, so equals, hashCode, copy and toString
     * ignore them.
     */
    @Transient
    var newListingsMap: List<HashMap<String?, @Contextual Any?>?> = ArrayList()

    @Transient
    var openListingsMap: List<HashMap<String?, @Contextual Any?>?> = ArrayList()

    @Transient
    var priceListingsMap: List<HashMap<String?, @Contextual Any?>?> = ArrayList()

    @Transient
    var soldListingsMap: List<HashMap<String?, @Contextual Any?>?> = ArrayList()

    @Transient
    var statusListingsMap: List<HashMap<String?, @Contextual Any?>?> = ArrayList()
}
