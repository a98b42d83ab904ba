/*
 * Default personal-contact field group: ten rows, each keyed by its own name, labelled for display
 * and holding an empty value until filled. This is a plain class rather than a data class, so two
 * instances are equal only when they are the same object, even if their maps match. Each instance
 * that relies on the default gets its own freshly built map, so filling one group never changes
 * another.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlin.collections.mutableMapOf

class CoverBasicInfo(
    override val mapValues: Map<String, TitleValue> = mutableMapOf<String, TitleValue>().apply {
        /**
         * This is the first entry; the map keeps insertion order, so reordering these puts changes
         * the iteration order.
         */
        put(
            "fullName",
            TitleValue(
                label = "Full Name",
                value = "",
                name = "fullName"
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
        /**
         * The key "zipCode" is camel-cased, and lookups must match that case exactly.
         */
        put(
            "zipCode",
            TitleValue(
                label = "Zip Code",
                value = "",
                name = "zipCode"
            )
        )
        put(
            "homePhone",
            TitleValue(
                label = "Home Phone",
                value = "",
                name = "homePhone"
            )
        )
        put(
            "businessPhone",
            TitleValue(
                label = "Business Phone",
                value = "",
                name = "businessPhone"
            )
        )
        put(
            "mobilePhone",
            TitleValue(
                label = "Mobile Phone",
                value = "",
                name = "mobilePhone"
            )
        )

        /**
         * Fax and email follow the three phone rows, which brings the total to ten entries.
         */
        put(
            "fax",
            TitleValue(
                label = "Fax",
                value = "",
                name = "fax"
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

    }
) : BaseInfo()
