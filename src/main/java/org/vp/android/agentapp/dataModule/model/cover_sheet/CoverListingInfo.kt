/*
 * Default listing field group: fifteen rows covering a property's identifiers, location, prices,
 * key dates and free-text comments. Each row is keyed by its own name and holds an empty string.
 * Prices and dates are plain strings like every other value, so nothing here checks their format.
 * This is a plain class, so equality is by identity, and each instance built with the default gets
 * its own map.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlin.collections.mutableMapOf

class CoverListingInfo(
    override val  mapValues: Map<String, TitleValue> = mutableMapOf<String, TitleValue>(
    ).apply {
        /**
         * This is the first row; the map iterates in insertion order, so the sequence of puts
         * below is the order in which the rows come out.
         */
        put(
            "mlsNumber",
            TitleValue(
                label = "MLS Number",
                value = "",
                name = "mlsNumber"
            )
        )
        put(
            "address",
            TitleValue(
                label = "Address",
                value = "",
                name = "address"
            )
        )
        put(
            "city",
            TitleValue(
                label = "City",
                value = "",
                name = "city"
            )
        )
        put(
            "state",
            TitleValue(
                label = "State",
                value = "",
                name = "state"
            )
        )
        put(
            "zipCode",
            TitleValue(
                label = "Zip Code",
                value = "",
                name = "zipCode"
            )
        )
        /**
         * This key is separate from "city"; the two coexist, so setting one does not update the
         * other.
         */
        put(
            "cityTownShipOrVillage",
            TitleValue(
                label = "City, Town, or Village",
                value = "",
                name = "cityTownShipOrVillage"
            )
        )
        put(
            "county",
            TitleValue(
                label = "County",
                value = "",
                name = "county"
            )
        )
        /**
         * This row stands beside the split address, city, state and zip rows; nothing here derives
         * it from them, so each must be set on its own.
         */
        put(
            "fullAddress",
            TitleValue(
                label = "Full Address",
                value = "",
                name = "fullAddress"
            )
        )
        put(
            "listingDate",
            TitleValue(
                label = "Listing Date",
                value = "",
                name = "listingDate"
            )
        )
        /**
         * Listing price and purchase price are two separate string rows, and no numeric parsing
         * happens here.
         */
        put(
            "listingPrice",
            TitleValue(
                label = "Listing Price",
                value = "",
                name = "listingPrice"
            )
        )
        put(
            "purchasePrice",
            TitleValue(
                label = "Purchase Price",
                value = "",
                name = "purchasePrice"
            )
        )
        put(
            "closingDate",
            TitleValue(
                label = "Closing Date",
                value = "",
                name = "closingDate"
            )
        )
        put(
            "acceptedOfferDate",
            TitleValue(
                label = "Accepted Offer Date",
                value = "",
                name = "acceptedOfferDate"
            )
        )
        put(
            "dateWritten",
            TitleValue(
                label = "Date Written",
                value = "",
                name = "dateWritten"
            )
        )
        put(
            "comments",
            TitleValue(
                label = "Comments",
                value = "",
                name = "comments"
            )
        )

    }) : BaseInfo()
