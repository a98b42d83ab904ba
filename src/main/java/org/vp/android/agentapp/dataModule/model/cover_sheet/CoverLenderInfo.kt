package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlin.collections.mutableMapOf

data class CoverLenderInfo(
    override val mapValues: Map<String, TitleValue> = mutableMapOf<String, TitleValue>().apply {
        put(
            "sellerLenderName",
            TitleValue(
                label = "Seller Lender Name",
                value = "",
                type = "sellerLenderName"
            )
        )
        put(
            "sellerLenderAddress",
            TitleValue(
                label = "Seller Lender Address",
                value = "",
                type = "sellerLenderAddress"
            )
        )
        put(
            "sellerLenderCity",
            TitleValue(
                label = "Seller Lender City",
                value = "",
                type = "sellerLenderCity"
            )
        )
        put(
            "sellerLenderState",
            TitleValue(
                label = "Seller Lender State",
                value = "",
                type = "sellerLenderState"
            )
        )
        put(
            "sellerLenderZipCode",
            TitleValue(
                label = "Seller Lender Zip Code",
                value = "",
                type = "sellerLenderZipCode"
            )
        )
        put(
            "sellerEmail",
            TitleValue(
                label = "Seller Email",
                value = "",
                type = "sellerEmail"
            )
        )

        put(
            "buyerLenderName",
            TitleValue(
                label = "Buyer Lender Name",
                value = "",
                type = "buyerLenderName"
            )
        )
        put(
            "buyerLenderAddress",
            TitleValue(
                label = "Buyer Lender Address",
                value = "",
                type = "buyerLenderAddress"
            )
        )
        put(
            "buyerLenderCity",
            TitleValue(
                label = "Buyer Lender City",
                value = "",
                type = "buyerLenderCity"
            )
        )
        put(
            "buyerLenderState",
            TitleValue(
                label = "Buyer Lender State",
                value = "",
                type = "buyerLenderState"
            )
        )
        put(
            "buyerLenderZipCode",
            TitleValue(
                label = "Buyer Lender Zip Code",
                value = "",
                type = "buyerLenderZipCode"
            )
        )
        put(
            "buyerLenderTelephone",
            TitleValue(
                label = "Buyer Lender Telephone",
                value = "",
                type = "buyerLenderTelephone"
            )
        )

        put(
            "buyerLenderEmail",
            TitleValue(
                label = "Buyer Lender Email",
                value = "",
                type = "buyerLenderEmail"
            )
        )


    }
) : BaseInfo()
