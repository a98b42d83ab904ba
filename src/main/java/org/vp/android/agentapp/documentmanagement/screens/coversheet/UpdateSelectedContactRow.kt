/*
 * Fills the cover-sheet rows of one address section with a contact's name, mailing address, email
 * and phone numbers. Rows are first narrowed to the section whose label is currentAddressLabel.
 * The matching template section's tags then choose which rows get new values. The collected rows
 * go to the view model in one call, and responseFlow is then set to Success(true).
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.MutableStateFlow
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

suspend fun updateSelectedContactRow(contact: CONTACTS, mapRows: Map<String, TitleValue?>, template: TemplateResponse, screenRef: CoverSheetScreenViewModel, currentAddressLabel: String, responseFlow: MutableStateFlow<Async<Boolean>>) {
    // The trailing space lets the last name be appended directly: "Ann" and "Lee" give "Ann Lee",
    // while a null first name gives just "Lee".
    var name = contact.CC_FIRSTNAME ?: ""
    if (name.isNotEmpty()) {
        name = name + " "
    }

    val mapRowsContact: MutableMap<String, TitleValue?> = mutableMapOf()
    //pre filter mapRows to only the rows of the given section
    val mapRowsPrefiltered = mapRows.filterNot { it.value?.sectionData?.label != currentAddressLabel }

    // Returns the first row in the section with this cmap, or null; a null result is still stored
    // under that cmap in mapRowsContact.
    fun findRow(cmap: String): TitleValue? {
        return mapRowsPrefiltered.toList().firstOrNull { it.second?.cmap == cmap }?.second
    }

    // If the template has no section with this label, nothing is collected and responseFlow is
    // left unchanged.
    template.section.find { it.label == currentAddressLabel }?.tag?.forEach {
        //skipping record if null
        if (it.cmap == null) return@forEach
        when (it.cmap) {
            "FULLNAME" -> mapRowsContact[it.cmap ?: ""] = findRow(it.cmap!!)?.copy(value = name + (contact.CC_LASTNAME ?: ""))
            "ADDRESS_MAILING" -> mapRowsContact[it.cmap ?: ""] = findRow(it.cmap!!)?.copy(value = contact.CADDR_ADDRESS1 ?: "")
            "CITY_MAILING" -> mapRowsContact[it.cmap ?: ""] = findRow(it.cmap!!)?.copy(value = contact.CADDR_CITY ?: "")
            "STATE_MAILING" -> mapRowsContact[it.cmap ?: ""] = findRow(it.cmap!!)?.copy(value = contact.CADDR_STATE ?: "")
            "ZIP_MAILING" -> mapRowsContact[it.cmap ?: ""] = findRow(it.cmap!!)?.copy(value = contact.CADDR_ZIP ?: "")
            "EMAIL_Email" -> mapRowsContact[it.cmap ?: ""] = findRow(it.cmap!!)?.copy(value = contact.CC_EMAIL ?: "")
            "PHONE_Home" -> {
                // Text after the last "Home: " is used; any other "label: " form gives an empty
                // value; an unlabelled number is used as-is. For example, "Home: 555-1234" gives
                // "555-1234", and "Cell: 555" gives "".
                var phone =
                    if (contact.CC_PHONENUM4?.contains("Home: ") == true) contact.CC_PHONENUM4?.split("Home: ")?.lastOrNull()
                        ?: "" else if (contact.CC_PHONENUM4?.contains(": ") == true) "" else contact.CC_PHONENUM4
                        ?: ""
                phone = phone.trim()
                mapRowsContact[it.cmap ?: ""] = findRow(it.cmap!!)?.copy(value = phone)
            }
            "PHONE_Work" -> {
                // Follows the same rule as the home phone, using the "Work: " prefix.
                var phone =
                if (contact.CC_PHONENUM2?.contains("Work: ") == true) contact.CC_PHONENUM2?.split("Work: ")?.lastOrNull()
                    ?: "" else if(contact.CC_PHONENUM2?.contains(": ") == true) "" else contact.CC_PHONENUM2
                    ?: ""
                phone = phone.trim()
                mapRowsContact[it.cmap ?: ""] = findRow(it.cmap!!)?.copy(value = phone)
            }
            "PHONE_Work Fax" -> {
                // Follows the same rule as the home phone, using the "Fax: " prefix.
                var phone =
                if (contact.CC_PHONENUM3?.contains("Fax: ") == true) contact.CC_PHONENUM3?.split("Fax: ")?.lastOrNull()
                    ?: "" else if(contact.CC_PHONENUM3?.contains(": ") == true) "" else contact.CC_PHONENUM3
                    ?: ""
                phone = phone.trim()
                mapRowsContact[it.cmap ?: ""] = findRow(it.cmap!!)?.copy(value = phone)
            }
            "PHONE_Mobile" -> {
                // The mobile number is not label-parsed, only trimmed.
                var phone = contact.CC_PHONENUM1 ?: ""
                phone = phone.trim()
                mapRowsContact[it.cmap ?: ""] = findRow(it.cmap!!)?.copy(value = phone)
            }
        }
    }

    //update the section once any collected cmap exists among the rows
    mapRowsContact.keys.forEach {
        // This checks the unfiltered mapRows. The first key that matches triggers a single update
        // with every collected row and then returns. If no key matches, the flow is not set.
        if (mapRows.values.any { row -> row?.cmap == it }) {
            screenRef.updateSectionMultipleRows(mapRows, mapRowsContact, currentAddressLabel)
            responseFlow.value = Success(true)
            return
        }
    }
}
