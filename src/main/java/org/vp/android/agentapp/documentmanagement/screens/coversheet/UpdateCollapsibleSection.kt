/*
 * Clears every field of one section, sends the cleared copy to the view model, and routes each
 * response it emits into the screen state.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse

suspend fun updateCollapsibleSection(
    collapsableSection: CollapsableSectionUI,
    model: CoverSheetScreenViewModel,
    listCollapsibleSections: List<CollapsableSectionUI>,
    contactsResponse: Async<GetContactsListResponse?>,
    rowsStateFlow: MutableStateFlow<Async<List<CollapsableSectionUI>>>,
) {
    // The map keeps its keys; a null row becomes a TitleValue whose third argument is the row key.
    val filteredMap = collapsableSection.rows.mapValues { entry ->
        entry.value?.copy(value = "") ?: TitleValue("", "", entry.key)
    }
    val clearedFields = CollapsableSectionUI(
        sectionData = collapsableSection.sectionData,
        rows = filteredMap,
        isCollapsed = collapsableSection.isCollapsed
    )

    model.updateSingleSection(listCollapsibleSections, clearedFields, contactsResponse)
        .collectLatest {
            collectCollapsibleSections(rowsStateFlow, listCollapsibleSections, model, it)
        }
}
