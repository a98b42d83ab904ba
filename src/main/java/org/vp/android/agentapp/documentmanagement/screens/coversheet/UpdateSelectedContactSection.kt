/*
 * Copies a picked contact's name, mailing address, phones and email into the matching rows of one
 * collapsible section and hands the rebuilt section to the view model. Each row is looked up by a
 * fixed key, copied with the new value and written back into a mutable copy of the section's rows.
 * The updated section then goes to updateSingleSection together with the full section list and the
 * contacts response, and the StateFlow it returns is passed back to the caller.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

 internal class UpdateSelectedContactSection(
    private val contact: CONTACTS,
    private val collapsableSectionUI: CollapsableSectionUI,
    private val viewModel: CoverSheetScreenViewModel,
    private val listCollapsibleSections: List<CollapsableSectionUI>,
    private val contactsResponse: Async<GetContactsListResponse?>
) {
    suspend operator fun invoke(): StateFlow<Async<List<CollapsableSectionUI>>> {
        val items = collapsableSectionUI.rows
        val cC_FIRSTNAME_Space = cc_FIRSTNAME_with_space(contact.CC_FIRSTNAME)
        val map = collapsableSectionUI.rows.toMutableMap()

       // First name, a space, then last name: first "X" and last "Y" give "X Y", while a missing
       // first name gives just "Y".
       val fullName =  items["FULLNAME"]?.copy(
            value = cC_FIRSTNAME_Space + (contact.CC_LASTNAME ?: "")
        )
        val addMailing =  items["ADDRESS_MAILING"]?.copy(
            value = contact.CADDR_ADDRESS1 ?: ""
        )

        val cityMailing = items["CITY_MAILING"]?.copy(
            value = contact.CADDR_CITY ?: ""
        )

        val stateMailing = items["STATE_MAILING"]?.copy(
            value = contact.CADDR_STATE ?: ""
        )
        val zipMailing = items["ZIP_MAILING"]?.copy(
            value = contact.CADDR_ZIP ?: ""
        )

        // Phone fields carry a label prefix; splitting on it and taking the last part drops the
        // label, so "Home:123" gives "123", and a value without the prefix is kept whole.
        val splitList4 = contact.CC_PHONENUM4?.split("Home:")
        val phoneHome = items["PHONE_Home"]?.copy(
            value = splitList4?.lastOrNull() ?: ""
        )

        val splitList2 = contact.CC_PHONENUM2?.split("Work:")
        val phoneWork = items["PHONE_Work"]?.copy(
            value = splitList2?.lastOrNull() ?: ""
        )

        // The mobile number is used as stored, with no prefix stripped.
        val phoneMobile = items["PHONE_Mobile"]?.copy(
            value = contact.CC_PHONENUM1 ?: ""
        )

        val splitList3 = contact.CC_PHONENUM3?.split("Fax:")
        val phoneWorkFax = items["PHONE_Work Fax"]?.copy(
            value = splitList3?.lastOrNull() ?: ""
        )

        val email = items["EMAIL_Email"]?.copy(
            value = contact.CE_EMAIL ?: ""
        )

        // If a key was absent from the rows, its copy above is null, so these writes add that key
        // with a null value.
        map["FULLNAME"] = fullName
        map["ADDRESS_MAILING"] = addMailing
        map["CITY_MAILING"] = cityMailing
        map["STATE_MAILING"] = stateMailing
        map["ZIP_MAILING"] = zipMailing

        map["PHONE_Home"] = phoneHome
        map["PHONE_Work"] = phoneWork
        map["PHONE_Mobile"] = phoneMobile
        map["PHONE_Work Fax"] = phoneWorkFax
        map["EMAIL_Email"] = email

        map.putAll(map)

        val UpdatedCollapsableSection = collapsableSectionUI.copy(
            rows = map
        )

        return viewModel.updateSingleSection(
            listCollapsibleSections, UpdatedCollapsableSection,
            contactsResponse
        )

    }

    // First name followed by a space, or empty when there is no first name.
    private fun cc_FIRSTNAME_with_space(cc_firstname: String?): String {
        // Null and empty both yield an empty string, so the full name never starts with a stray
        // space.
        val ccFirstName = if(cc_firstname.isNullOrEmpty()) "" else "$cc_firstname "
        return  ccFirstName.orEmpty()
    }

}
