/*
 * Default broker field group: twelve rows for a brokerage firm, its agent, contact details and
 * license numbers, each with a display label and an empty value. Every key except the firm-name
 * key matches its row's name. This is a plain class, so equality is by identity. Each default
 * instance builds its own map.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlin.collections.mutableMapOf

class CoverSellerBuyerBrokerInfo(
    override val mapValues: Map<String, TitleValue> = mutableMapOf<String, TitleValue>().apply {
        /**
         * This is the only entry whose map key and name differ. The key is "borkerFirmName" and
         * the name is "brokerFirmName", so lookups by key must use the key spelling as written.
         */
        put(
            "borkerFirmName",
            TitleValue(
                label = "Broker Firm Name",
                value = "",
                name = "brokerFirmName"
            )
        )
        /**
         * Agent rows are interleaved with broker rows rather than grouped together, and iteration
         * keeps this put order.
         */
        put(
            "agentName",
            TitleValue(
                label = "Agent Name",
                value = "",
                name = "agentName"
            )
        )
        put(
            "brokerAddress",
            TitleValue(
                label = "Broker Address",
                value = "",
                name = "brokerAddress"
            )
        )
        /**
         * The keys "city", "state", "zipCode", "fax" and "email" are also used in other groups;
         * they only need to be unique within this map.
         */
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
         * Broker phone and agent telephone are separate keys, and fax sits between them in
         * iteration order.
         */
        put(
            "brokerPhone",
            TitleValue(
                label = "Broker Phone",
                value = "",
                name = "brokerPhone"
            )
        )

        put(
            "fax",
            TitleValue(
                label = "Fax",
                value = "",
                name = "fax"
            )
        )
        put(
            "agentTelephone",
            TitleValue(
                label = "Agent Telephone",
                value = "",
                name = "agentTelephone"
            )
        )

        put(
            "email",
            TitleValue(
                label = "Email",
                value = "",
                name = "email"
            )
        )

        /**
         * Both license numbers default to empty strings, like every other value here.
         */
        put(
            "brokerLicenseNumber",
            TitleValue(
                label = "Broker License Number",
                value = "",
                name = "brokerLicenseNumber"
            )
        )

        put(
            "agentLicenseNumber",
            TitleValue(
                label = "Agent License Number",
                value = "",
                name = "agentLicenseNumber"
            )
        )

    }
) : BaseInfo()
