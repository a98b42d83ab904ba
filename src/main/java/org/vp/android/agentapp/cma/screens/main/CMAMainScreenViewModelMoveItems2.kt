package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL

import timber.log.Timber

fun CMAMainScreenViewModel.moveItemsInSection(
    response: CMAPropertiesResponse,
    sectionItems: List<LightCELL>,
    from: Int,
    to: Int,
    sectionPosition: Int
) {
    // A new mutable list, so the response's own SECTIONS list is never edited; stays null when
    // SECTIONS is null.
    val newSections = response.SECTIONS?.toMutableList()

    // Example: items [A, B, C], from 0, to 2 gives [B, C, A]; an out-of-range index throws.
    val newSectionItemsList: MutableList<LightCELL> = sectionItems.toMutableList()
    Timber.tag("ViewModel").v("from: $from")
    Timber.tag("ViewModel").v("to: $to")
    // Takes the item at index `from` out and reinserts it at index `to`
    newSectionItemsList.add(to, newSectionItemsList.removeAt(from))

    // get throws if sectionPosition is outside SECTIONS.
    val newSection = response.SECTIONS?.get(index = sectionPosition)?.copy(
        lightCELL = newSectionItemsList
    )

    newSection?.let {
        newSections?.set(index = sectionPosition, element = it)
    }

    val newResponse = response.copy(SECTIONS = newSections)
    setState { moveItemsState(newResponse) }
}
