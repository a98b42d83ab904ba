package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact.SelectedLabelEvent
import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

internal class SaveCompsLabelEventHandler(
    private val fragment: CMAMainFragment
) {

    suspend operator fun invoke(event: SelectedLabelEvent) {
        val cmaPropertiesResponse = fragment.cmaActivity?.cmaPropertiesResponse
        val tempCdMLSList = mutableListOf<String>()
        // Collect the MLS number of every listing cell, skipping header cells.
        val cmaListings = cmaPropertiesResponse?.SECTIONS?.map { section ->
            section.CELLS?.forEach { cell ->
                if (cell.n != "VPCMAPropertyHeaderTableViewCell") {
                    cell.cd_MLS?.let {
                        tempCdMLSList.add(it)
                    }
                }
            }
        }

        // With no response or no listing cells this is an empty string; ["A1","B2"] becomes
        // "A1,B2".
        val mls_numbers = tempCdMLSList.joinToString(",")
        // The contact just connected (the event's id) is the fragment's contact from now on, also
        // when this runs before the main screen's view is back.
        fragment.contact = CONTACTS(cd_Contact = event.peek())
        // Missing ids are sent as empty strings; the collector reloads the properties once the
        // save succeeds.
        fragment.cmaMainScreenViewModel.saveCompsCMA(
            SaveCMARequest(
                cdCMA = fragment.cma?.cd_CMA ?: "",
                cd_Contact = fragment.contact?.cd_Contact ?: "",
                cdMLSList = "" + mls_numbers,
                CMAC_NM_CMA = fragment.cma?.CMAC_NM_CMA ?: "",
            )
        ).collect(CmaPropertiesAsyncCollector(fragment))
    }
}
