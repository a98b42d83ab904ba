/*
 * Holds the title company fields for a cover sheet as a mutable map, which it hands to BaseInfo by
 * overriding mapValues.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

/**
 * Each default entry is keyed by the same string passed as the third TitleValue argument, with a
 * display label first and an empty string second. A caller may pass its own map instead.
 */
class CoverTitleCompanyInfo(
    override val mapValues: MutableMap<String, TitleValue> = mutableMapOf(
        "companyName" to TitleValue("Company Name", "", "companyName"),
        "officer" to TitleValue("Officer", "", "officer"),
        "address" to TitleValue("Address", "", "address"),
        "city" to TitleValue("City", "", "city"),
        "state" to TitleValue("State", "", "state"),
        "zipCode" to TitleValue("Zip Code", "", "zipCode"),
        "telephone" to TitleValue("Telephone", "", "telephone"),
        "fax" to TitleValue("Fax", "", "fax"),
        "email" to TitleValue("Email", "", "email"),
    )
) : BaseInfo()
