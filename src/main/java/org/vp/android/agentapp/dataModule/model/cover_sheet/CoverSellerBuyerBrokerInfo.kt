package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlin.collections.mutableMapOf

/**
 * This map holds twelve entries, iterated in put order. Keys such as "agentName", "city" and
 * "email" repeat names used in other sections but belong to this map alone. This is not a data
 * class, so two instances with equal maps still compare unequal.
 */
class CoverSellerBuyerBrokerInfo(
    override val mapValues: Map<String, TitleValue> = mutableMapOf<String, TitleValue>().apply {
        /**
         * This is the only entry whose map key and type differ. The key is "borkerFirmName" and
         * the type is "brokerFirmName", so lookups by key must use the key spelling as written.
         */
        put(
            "borkerFirmName",
            TitleValue(
                label = "Broker Firm Name",
                value = "",
                type = "brokerFirmName"
            )
        )
        put(
            "agentName",
            TitleValue(
                label = "Agent Name",
                value = "",
                type = "agentName"
            )
        )
        put(
            "brokerAddress",
            TitleValue(
                label = "Broker Address",
                value = "",
                type = "brokerAddress"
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
            "brokerPhone",
            TitleValue(
                label = "Broker Phone",
                value = "",
                type = "brokerPhone"
            )
        )

        put(
            "fax",
            TitleValue(
                label = "Fax",
                value = "",
                type = "fax"
            )
        )
        put(
            "agentTelephone",
            TitleValue(
                label = "Agent Telephone",
                value = "",
                type = "agentTelephone"
            )
        )

        put(
            "email",
            TitleValue(
                label = "Email",
                value = "",
                type = "email"
            )
        )

        put(
            "brokerLicenseNumber",
            TitleValue(
                label = "Broker License Number",
                value = "",
                type = "brokerLicenseNumber"
            )
        )

        put(
            "agentLicenseNumber",
            TitleValue(
                label = "Agent License Number",
                value = "",
                type = "agentLicenseNumber"
            )
        )

    }
) : BaseInfo()
