package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlin.collections.mutableMapOf

data class CoverAgentInfo(
    override val mapValues: Map<String, TitleValue> = mutableMapOf<String, TitleValue>().apply {
        put(
            "agentName",
            TitleValue(
                label = "Agent Name",
                value = "",
                type = "agentName"
            )
        )
        put(
            "agentOffice",
            TitleValue(
                label = "Agent Office",
                value = "",
                type = "agentOffice"
            )
        )
        put(
            "agentOfficeTelephone",
            TitleValue(
                label = "Agent Office Telephone",
                value = "",
                type = "agentOfficeTelephone"
            )
        )
        put(
            "agentOfficeFax",
            TitleValue(
                label = "Agent Office Fax",
                value = "",
                type = "agentOfficeFax"
            )
        )
        put(
            "agentOffice2",
            TitleValue(
                label = "Agent Office 2",
                value = "",
                type = "agentOffice2"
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
