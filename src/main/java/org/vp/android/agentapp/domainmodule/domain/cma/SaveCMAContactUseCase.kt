/*
 * Turns the edit cells of a contact-info response into a save-contact request and submits it. Each
 * section of the response is scanned in order. Single-value cells set the name fields. Label-value
 * cells append phones and emails, and address and notes cells append their entries. The given
 * group names replace the category list. Activity and sync flags are then set, the context is
 * written back into the caller's request, and the repository's save flow is returned.
 */
package org.vp.android.agentapp.domainmodule.domain.cma

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactAddressView
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactGroup
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestEmail
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestNotes
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestPhone
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.repo.ContactRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

open class SaveCMAContactUseCase(
    private val repo: ContactRepository
) : BaseUseCase() {

    /**
     * Declared open so SaveCMAUseCase can run this contact save first and then chain its CMA save.
     */
    open suspend operator fun invoke(
        request: SaveContactRequest,
        contactInfoResponse: SaveContactResponse,
        groupsList: List<String>
    ): StateFlow<Async<SaveContactResponse>> {

        // Starts from the caller's existing context, so entries already in its lists are kept and
        // new cells are appended after them. When one exists, the name fields below are set on
        // that same object.
        var context = request.context ?: SaveContactRequestContext()

        for (section in contactInfoResponse.contactInfo.orEmpty()) {
            // Only the first matching cell in each section is used. A later section with a match
            // overwrites the value, and a matching cell whose V is null stores an empty string.
            section.CELLS?.find {
                it.EC == "VPCMSingleValueEditCell" && it.KEYS?.CC_FIRSTNAME != null
            }?.let { context.CC_FIRSTNAME = it.V ?: "" }

            section.CELLS?.find {
                it.EC == "VPCMSingleValueEditCell" && it.KEYS?.CC_LASTNAME != null
            }?.let { context.CC_LASTNAME = it.V ?: "" }

            section.CELLS?.find {
                it.EC == "VPCMSingleValueEditCell" && it.KEYS?.CC_BUS_NAME != null
            }?.let { context.CC_BUS_NAME = it.V ?: "" }

            val phoneCells = section.CELLS?.filter {
                it.EC == "VPCMLabelValueEditCell" && it.KEYS?.CM_PHONE_MAP != null
            }

            // Reads the list from the current context on every pass, so lists build up across
            // sections. With an empty start and one phone cell in each of two sections, the first
            // pass gives [p1] and the second gives [p1, p2].
            val phoneMap = context.CM_PHONE_MAP?.toMutableList() ?: mutableListOf()
            phoneCells?.forEach {
                // The cell label fills both the type code and its description.
                phoneMap.add(SaveContactRequestPhone(CPHONE_DS_TYPE = it.L, CPHONE_PHONENUM = it.V ?: "", CPHONE_CD_TYPE = it.L))
            }

            if (!phoneCells.isNullOrEmpty()) {
                context = context.copy(CM_PHONE_MAP = phoneMap)
            }

            val emailCells = section.CELLS?.filter {
                it.EC == "VPCMLabelValueEditCell" && it.KEYS?.CM_EMAIL_VIEW != null
            }

            val emailMap = context.CM_EMAIL_VIEW?.toMutableList() ?: mutableListOf()
            emailCells?.forEach {
                // Emails follow the same pattern as phones, with the label used for both the type
                // code and its description.
                emailMap.add(SaveContactRequestEmail(CE_EMAIL = it.V ?: "", CE_DS_TYPE = it.L, CE_CD_TYPE = it.L))
            }

            if (emailMap.isNotEmpty()) {
                context = context.copy(CM_EMAIL_VIEW = emailMap)
            }

            val addressCells = section.CELLS?.filter {
                it.EC == "VPCMAddressEditCell" && it.KEYS?.CM_ADDRESS_VIEW != null
            }

            val addresses = context.CM_ADDRESS_VIEW?.toMutableList() ?: mutableListOf()
            addressCells?.forEach {
                addresses.add(
                    SaveContactAddressView(
                        CADDR_ADDRESS1 = it.ADDRESS ?: "",
                        CADDR_CITY = it.CITY ?: "",
                        CADDR_STATE = it.STATE ?: "",
                        CADDR_ZIP = it.ZIP ?: ""
                    )
                )
            }

            if (!addressCells.isNullOrEmpty()) {
                context = context.copy(CM_ADDRESS_VIEW = addresses)
            }

            val notesCells = section.CELLS?.filter {
                it.EC == "VPCMNotesEditCell" && it.KEYS?.NOTES != null
            }

            val notesList = context.NOTES.toMutableList()
            notesCells?.forEach {
                // Every collected note is sent with DIRTY set to "YES".
                notesList.add(SaveContactRequestNotes(NOTES = it.NOTES, DIRTY = "YES"))
            }

            if (!notesCells.isNullOrEmpty()) {
                context = context.copy(NOTES = notesList)
            }

            // Built from groupsList alone on every pass, so each section sets the same list and
            // nothing is merged with earlier categories. With no sections in the response, the
            // groups are never applied.
            val groups = mutableListOf<SaveContactGroup>().apply {
                groupsList.forEach { group ->
                    add(SaveContactGroup(CCT_TP_CONTACTTYPE = group, CCT_DS_CONTACTTYPE = group))
                }
            }
            if (groups.isNotEmpty()) context = context.copy(CM_CATEGORY_USER = groups)

        }

        // Set after the loop on the final context object, so these flags are "Y" whatever the
        // cells contained.
        context.CC_FG_ACTIVE = "Y"
        context.CC_FG_DAVSYNC = "Y"
        // Assigning back changes the caller's request object as well as the one that is sent.
        request.context = context

        return repo.saveContactV2(request)
    }
}
