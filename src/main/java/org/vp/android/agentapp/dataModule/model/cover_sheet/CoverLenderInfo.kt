/*
 * Default lender field group that covers both sides of a deal: six seller rows followed by seven
 * buyer rows, thirteen in all. Each row is keyed by its own name and starts with an empty value.
 * Because this is a data class, two instances are equal when their maps hold equal entries. The
 * default map is built fresh for each instance.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlin.collections.mutableMapOf

data class CoverLenderInfo(
    override val mapValues: Map<String, TitleValue> = mutableMapOf<String, TitleValue>().apply {
        /**
         * Seller rows come first; iteration follows insertion order, so every seller row comes
         * before every buyer row.
         */
        put(
            "sellerLenderName",
            TitleValue(
                label = "Seller Lender Name",
                value = "",
                name = "sellerLenderName"
            )
        )
        put(
            "sellerLenderAddress",
            TitleValue(
                label = "Seller Lender Address",
                value = "",
                name = "sellerLenderAddress"
            )
        )
        put(
            "sellerLenderCity",
            TitleValue(
                label = "Seller Lender City",
                value = "",
                name = "sellerLenderCity"
            )
        )
        put(
            "sellerLenderState",
            TitleValue(
                label = "Seller Lender State",
                value = "",
                name = "sellerLenderState"
            )
        )
        put(
            "sellerLenderZipCode",
            TitleValue(
                label = "Seller Lender Zip Code",
                value = "",
                name = "sellerLenderZipCode"
            )
        )
        /**
         * The seller email key is "sellerEmail" and lacks the "sellerLender" prefix the other
         * seller keys use, so lookups must spell it as written.
         */
        put(
            "sellerEmail",
            TitleValue(
                label = "Seller Email",
                value = "",
                name = "sellerEmail"
            )
        )

        /**
         * Buyer rows start here and repeat the seller fields under a "buyerLender" prefix, with a
         * telephone row added.
         */
        put(
            "buyerLenderName",
            TitleValue(
                label = "Buyer Lender Name",
                value = "",
                name = "buyerLenderName"
            )
        )
        put(
            "buyerLenderAddress",
            TitleValue(
                label = "Buyer Lender Address",
                value = "",
                name = "buyerLenderAddress"
            )
        )
        put(
            "buyerLenderCity",
            TitleValue(
                label = "Buyer Lender City",
                value = "",
                name = "buyerLenderCity"
            )
        )
        put(
            "buyerLenderState",
            TitleValue(
                label = "Buyer Lender State",
                value = "",
                name = "buyerLenderState"
            )
        )
        put(
            "buyerLenderZipCode",
            TitleValue(
                label = "Buyer Lender Zip Code",
                value = "",
                name = "buyerLenderZipCode"
            )
        )
        /**
         * Only the buyer side has a telephone row; no seller key carries a telephone suffix.
         */
        put(
            "buyerLenderTelephone",
            TitleValue(
                label = "Buyer Lender Telephone",
                value = "",
                name = "buyerLenderTelephone"
            )
        )

        /**
         * The buyer email key keeps the full "buyerLender" prefix, unlike the seller email key.
         */
        put(
            "buyerLenderEmail",
            TitleValue(
                label = "Buyer Lender Email",
                value = "",
                name = "buyerLenderEmail"
            )
        )


    }
) : BaseInfo()
