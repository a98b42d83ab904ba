package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlin.collections.mutableMapOf

class CoverBasicInfo(
    override val mapValues: Map<String, TitleValue> = mutableMapOf<String, TitleValue>().apply {
        put(
            "fullName",
            TitleValue(
                label = "Full Name",
                value = "",
                type = "fullName"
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
            "homePhone",
            TitleValue(
                label = "Home Phone",
                value = "",
                type = "homePhone"
            )
        )
        put(
            "businessPhone",
            TitleValue(
                label = "Business Phone",
                value = "",
                type = "businessPhone"
            )
        )
        put(
            "mobilePhone",
            TitleValue(
                label = "Mobile Phone",
                value = "",
                type = "mobilePhone"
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
            "email",
            TitleValue(
                label = "Email",
                value = "",
                type = "email"
            )
        )

    }
) : BaseInfo()
