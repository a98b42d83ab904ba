/*
 * Builds a contact-save payload from cover sheet rows and submits it through the contact
 * repository. Each needed field is found by matching the cmap code of a row's TitleValue. The
 * matched values fill one mailing address, four phone entries and one email entry, and these are
 * packed into a SaveContactRequestContext. That context is written onto the caller's request
 * before saveContactV2 is called.
 */
package org.vp.android.agentapp.domainmodule.domain.document_management

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactAddressView
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestContext
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestEmail
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequestPhone
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.repo.ContactRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class SaveContactUseCase(private val repo: ContactRepository) : BaseUseCase() {
    suspend operator fun invoke(
        request: SaveContactRequest,
        mapRows: MutableMap<String, TitleValue?>,
    ): StateFlow<Async<SaveContactResponse>> {

        // Each lookup keeps the first entry, in the map's iteration order, whose TitleValue has
        // the given cmap. Null values never match. If two rows share a code, only the first is
        // used.
        val env = mapRows.filter { it.value?.cmap == "FULLNAME" }
            .entries.firstOrNull()
        val address = mapRows.filter { it.value?.cmap == "ADDRESS_MAILING" }
            .entries.firstOrNull()

        val city = mapRows.filter { it.value?.cmap == "CITY_MAILING" }
            .entries.firstOrNull()
        val state = mapRows.filter { it.value?.cmap == "STATE_MAILING" }
            .entries.firstOrNull()

        val zip = mapRows.filter { it.value?.cmap == "ZIP_MAILING" }
            .entries.firstOrNull()
        val phoneHome = mapRows.filter { it.value?.cmap == "PHONE_Home" }
            .entries.firstOrNull()

        val phoneWork = mapRows.filter { it.value?.cmap == "PHONE_Work" }
            .entries.firstOrNull()
        val phoneMobile = mapRows.filter { it.value?.cmap == "PHONE_Mobile" }
            .entries.firstOrNull()

        val phoneFax = mapRows.filter { it.value?.cmap == "PHONE_Work Fax" }
            .entries.firstOrNull()
        val email = mapRows.filter { it.value?.cmap == "EMAIL_Email" }
            .entries.firstOrNull()

        // A code with no matching row gives an empty string through orEmpty. For example, if no
        // row has cmap CITY_MAILING, CADDR_CITY is set to "".
        val addressRequest = SaveContactAddressView().apply {
            CADDR_ADDRESS1 = address?.value?.value.orEmpty()
            CADDR_CITY = city?.value?.value.orEmpty()
            CADDR_STATE = state?.value?.value.orEmpty()
            CADDR_ZIP = zip?.value?.value.orEmpty()
            // The address type code and its description are both fixed to MAILING, whatever rows
            // were supplied.
            CADDR_CD_TYPE = "MAILING"
            CADDR_DS_TYPE = "MAILING"
        }
        // The list always holds four entries, in the order Mobile, Work, Fax, Home. A phone with
        // no matching row is still sent, with an empty number.
        val phoneRequest = mutableListOf<SaveContactRequestPhone>().apply {
            // Mobile
            add(
                SaveContactRequestPhone("PHONE_Mobile", phoneMobile?.value?.value.orEmpty(), "Mobile")
            )
            // Work
            add(
                SaveContactRequestPhone("PHONE_Work", phoneWork?.value?.value.orEmpty(), "Work")
            )
            // Fax
            add(
                SaveContactRequestPhone("PHONE_Work Fax", phoneFax?.value?.value.orEmpty(), "Fax")
            )
            // Home
            add(
                SaveContactRequestPhone("PHONE_Home", phoneHome?.value?.value.orEmpty(), "Home")
            )
        }
        // Exactly one email entry is always sent, even when its value is empty.
        val emailRequest = mutableListOf<SaveContactRequestEmail>().apply {
            add(
                SaveContactRequestEmail(email?.value?.value.orEmpty(), "Email", "Email")
            )
        }
        val contactRequest = SaveContactRequestContext().apply {
            // The FULLNAME row, held in env, fills only CC_LASTNAME. No first name is set here.
            CC_LASTNAME = env?.value?.value.orEmpty()
            // The active flag and the sync flag are always sent as "Y".
            CC_FG_ACTIVE = "Y"
            CC_FG_DAVSYNC = "Y"
            CM_ADDRESS_VIEW = mutableListOf(addressRequest)
            CM_EMAIL_VIEW = emailRequest
            CM_PHONE_MAP = phoneRequest
        }
        // This replaces any context already on the passed-in request, so the caller's request
        // object is changed by this call.
        request.context = contactRequest
        return repo.saveContactV2(request)
    }
}
