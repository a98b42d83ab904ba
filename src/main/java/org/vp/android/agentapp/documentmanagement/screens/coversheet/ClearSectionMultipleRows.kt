/*
 * Blanks the values of those rows of one section that the template lists by cmap, then hands the
 * result to the view model in a single update and reports completion through the state flow.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.MutableStateFlow
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse

suspend fun clearSectionMultipleRows(
    templateResponse: TemplateResponse,
    mapRows: Map<String, TitleValue?>,
    model: CoverSheetScreenViewModel,
    label: String,
    rowsStateFlow: MutableStateFlow<Async<Boolean>>,
) {
    // With no template section for this label, no tags are read and the update below is skipped.
    val listTag = templateResponse.section.find { it.label == label }
    val initialRows = mapRows.filterValues { it?.sectionData?.label == label }
    val filteredMap = mutableMapOf<String, TitleValue?>()
    listTag?.tag.orEmpty().forEach { tag ->
        val tagCmap = tag.cmap.orEmpty()
        // This matches on the raw tag.cmap, while the key below uses the orEmpty form.
        val filteredEntry = initialRows.entries.find {
            it.value?.cmap == tag.cmap
        }
        // The value is null when no row of this section carries the tag's cmap.
        val updatedTitleValue = filteredEntry?.value?.copy(value = "")
        filteredMap[tagCmap] = updatedTitleValue
    }
    for (cmap in filteredMap.keys) {
        val myStringEntries = mapRows.entries.find {
            it.value?.cmap == cmap && it.value?.sectionData?.label == label
        }

        // A single update covers all cleared rows, so stop at the first match.
        if (myStringEntries != null) {
            model.updateSectionMultipleRows(mapRows, filteredMap, label)
            break
        }
    }
    // Success(true) is set whether or not an update was made.
    rowsStateFlow.value = Success(true)
}
