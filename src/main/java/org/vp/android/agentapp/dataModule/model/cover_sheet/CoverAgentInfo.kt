/*
 * Default agent field group: six TitleValue rows, each keyed by the same string as its name, with
 * fixed labels and empty values. The map iterates in the order the entries are put. A new map is
 * built for each instance that uses the default. Because this is a data class, equality and copy
 * work on the map contents.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlin.collections.mutableMapOf

data class CoverAgentInfo(
    override val mapValues: Map<String, TitleValue> = mutableMapOf<String, TitleValue>().apply {
        /**
         * Passing a map replaces all six defaults, and keys left out are not filled in.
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
            "agentOffice",
            TitleValue(
                label = "Agent Office",
                value = "",
                name = "agentOffice"
            )
        )
        put(
            "agentOfficeTelephone",
            TitleValue(
                label = "Agent Office Telephone",
                value = "",
                name = "agentOfficeTelephone"
            )
        )
        put(
            "agentOfficeFax",
            TitleValue(
                label = "Agent Office Fax",
                value = "",
                name = "agentOfficeFax"
            )
        )
        put(
            "agentOffice2",
            TitleValue(
                label = "Agent Office 2",
                value = "",
                name = "agentOffice2"
            )
        )
        /**
         * The key "email" also appears in other groups; keys only need to be unique within one
         * map, since a repeated put would overwrite the earlier entry.
         */
        put(
            "email",
            TitleValue(
                label = "Email",
                value = "",
                name = "email"
            )
        )

    }
) : BaseInfo()
