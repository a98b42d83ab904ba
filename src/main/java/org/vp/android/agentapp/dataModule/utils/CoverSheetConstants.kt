/*
 * Holds string identifiers for cover sheet data: Keys names the contact fields and Sections names
 * the groups of the cover sheet. There are only constants here and no behavior, so nothing in this
 * file ties a key to a section.
 */
package org.vp.android.agentapp.dataModule.utils

object CoverSheetConstants {
    object Keys {
        const val FULL_NAME = "fullName"
        const val ADDRESS = "address"
        const val CITY = "city"
        const val STATE = "state"
        const val ZIP = "zip"
        const val EMAIL = "email"
        const val MOBILE_PHONE= "mobilePhone"
        const val BUSINESS_PHONE= "businessPhone"
        const val HOME_PHONE= "homePhone"
        const val FAX = "fax"
    }

    /**
     * Buyers have only second through forth slots here, while sellers have SELLER_INFO plus second
     * through forth slots; values are camelCase, so lookups must match case exactly.
     */
    object Sections {
        const val BASIC_INFO = "basicInfo"
        const val LISTING_INFO = "listingInfo"
        const val LISTING_BROKER_INFO = "listingBrokerInfo"
        const val FORTH_BUYER_INFO = "forthBuyerInfo"
        const val THIRD_BUYER_INFO = "thirdBuyerInfo"
        const val SECOND_BUYER_INFO = "secondBuyerInfo"
        const val FORTH_SELLER_INFO = "forthSellerInfo"
        const val THIRD_SELLER_INFO = "thirdSellerInfo"
        const val SECOND_SELLER_INFO = "secondSellerInfo"
        const val AGENT_INFO = "agentInfo"
        const val SELLER_BUYER_BROKER_INFO = "sellerBuyerBrokerInfo"
        const val SELLER_INFO = "sellerInfo"
        const val LENDER_INFO = "lenderInfo"
        const val TITLE_COMPANY_INFO = "titleCompanyInfo"
    }
}
