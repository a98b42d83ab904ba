package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlin.collections.mutableMapOf

class CoverListingInfo(
    override val  mapValues: Map<String, TitleValue> = mutableMapOf<String, TitleValue>(
    ).apply {
        put(
            "mlsNumber",
            TitleValue(
                label = "MLS Number",
                value = "",
                type = "mlsNumber"
            )
        )
        put(
            "address",
            TitleValue(
                label = "Address",
                value = "",
                type = "address"
            )
        )
        put(
            "city",
            TitleValue(
                label = "City",
                value = "",
                type = "city"
            )
        )
        put(
            "state",
            TitleValue(
                label = "State",
                value = "",
                type = "state"
            )
        )
        put(
            "zipCode",
            TitleValue(
                label = "Zip Code",
                value = "",
                type = "zipCode"
            )
        )
        put(
            "cityTownShipOrVillage",
            TitleValue(
                label = "City, Town, or Village",
                value = "",
                type = "cityTownShipOrVillage"
            )
        )
        put(
            "county",
            TitleValue(
                label = "County",
                value = "",
                type = "county"
            )
        )
        put(
            "fullAddress",
            TitleValue(
                label = "Full Address",
                value = "",
                type = "fullAddress"
            )
        )
        put(
            "listingDate",
            TitleValue(
                label = "Listing Date",
                value = "",
                type = "listingDate"
            )
        )
        put(
            "listingPrice",
            TitleValue(
                label = "Listing Price",
                value = "",
                type = "listingPrice"
            )
        )
        put(
            "purchasePrice",
            TitleValue(
                label = "Purchase Price",
                value = "",
                type = "purchasePrice"
            )
        )
        put(
            "closingDate",
            TitleValue(
                label = "Closing Date",
                value = "",
                type = "closingDate"
            )
        )
        put(
            "acceptedOfferDate",
            TitleValue(
                label = "Accepted Offer Date",
                value = "",
                type = "acceptedOfferDate"
            )
        )
        put(
            "dateWritten",
            TitleValue(
                label = "Date Written",
                value = "",
                type = "dateWritten"
            )
        )
        put(
            "comments",
            TitleValue(
                label = "Comments",
                value = "",
                type = "comments"
            )
        )

    }) : BaseInfo()
