/*
 * Adds a listing to the MLS list, builds the MLS string and sends it in a save request, feeding
 * each save state into ListingSaveStateCollector.
 */
package org.vp.android.agentapp.cma.screens.main

import kotlin.jvm.internal.Ref

import org.vp.android.agentapp.dataModule.model.request.cma.SaveCMARequest

internal class SaveCompsCmaCoroutine(
    private val listMLS: MutableList<String>,
    private val listing: List<String>,
    private val cdMLSString: Ref.ObjectRef<String>,
    private val fragment: CMAMainFragment
) {

    suspend operator fun invoke() {
        // Takes only the first entry, so an empty listing throws IndexOutOfBoundsException.
        listMLS.add(listing[0])
        // Appends to the shared value instead of replacing it: "A" with list [B, C] becomes
        // "AB,C".
        cdMLSString.element += listMLS.joinToString(",")

        fragment.cmaMainScreenViewModel.saveCompsCMA(
            SaveCMARequest(
                fragment.cma?.cd_CMA ?: "",
                fragment.contact?.cd_Contact ?: "",
                cdMLSString.element,
                fragment.cma?.CMAC_NM_CMA
            )
        ).collect(
            ListingSaveStateCollector(
                fragment
            )
        )
    }
}
