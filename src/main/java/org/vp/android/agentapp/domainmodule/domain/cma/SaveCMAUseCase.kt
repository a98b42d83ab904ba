/*
 * Saves the contact through the inherited contact save, then saves a CMA linked to that contact
 * and to the listed properties. It returns the CMA repository's refresh flow. The contact ID is
 * read from the contact flow's state at the moment the inherited call returns.
 */
package org.vp.android.agentapp.domainmodule.domain.cma

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.model.request.save_contact.SaveContactRequest
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import org.vp.android.agentapp.dataModule.repo.CMARepository
import org.vp.android.agentapp.dataModule.repo.ContactRepository

class SaveCMAUseCase(
    private val repo: ContactRepository,
    private val cmaRepository: CMARepository
) : SaveCMAContactUseCase(repo) {

    suspend operator fun invoke(
        request: SaveContactRequest,
        contactInfoResponse: SaveContactResponse,
        groupsList: List<String>,
        listCELLS: List<LightCELL>,
        cdCMA: String
    ): StateFlow<Async<CMAPropertiesResponse>> {
        val flow = super.invoke(
            request = request,
            contactInfoResponse = contactInfoResponse,
            groupsList = groupsList
        )

        val cdMlsList = arrayListOf<String>()

        // Header cells are skipped and missing MLS codes become empty strings. For cells [header,
        // "123", null], the joined value is "123,".
        for (cell in listCELLS) {
            if (cell.n != "VPCMAPropertyHeaderTableViewCell") {
                cdMlsList.add(cell.cd_MLS.orEmpty())
            }
        }
        var cdMlsStringList = ""
        cdMlsStringList += cdMlsList.joinToString(",")

        // The Async invoke gives the current state's value. If the contact save has not produced
        // one yet, the CMA is saved with a null contact.
        val cdContact = flow.value.invoke()?.cd_Contact

        val saveRequest = SaveCMARequest(
            cdCMA = cdCMA,
            cd_Contact = cdContact,
            cdMLSList = cdMlsStringList
        )

        return cmaRepository.saveCMAWithRefresh(saveRequest)
    }
}
