/*
 * Computes which cover sheet rows stay expanded after a section click and hands the resulting map
 * to the screen state through OnSectionClickRowsUpdate.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

/** Applies the new collapsed/expanded state when a section item is clicked. */
internal suspend fun CoverSheetScreenViewModel.applySectionClick(
    listRows: Map<String, TitleValue?>,
    key: String,
    updatedTitleValue: TitleValue,
) {
    val newRows =
        listRows.mapValuesTo(mutableMapOf()) { (rowKey, rowValue) ->
            when {
                rowKey == key -> updatedTitleValue
                else -> rowValue?.copy(isCollapsed = true)
            }
        }
    listRows.keys.forEach { rowKey ->
        if (listRows[rowKey]?.sectionData?.label == updatedTitleValue.sectionData?.label) {
            if (listRows[rowKey]?.sectionData?.type == "row") {
                // Expanded only when the clicked section's isCollapsed is exactly false, so null
                // counts as collapsed; same-label rows of another type keep their first-pass
                // value.
                newRows[rowKey] =
                    listRows[rowKey]?.copy(isCollapsed = updatedTitleValue.sectionData?.isCollapsed != false)
            }
        } else {
            newRows[rowKey] = listRows[rowKey]?.copy(isCollapsed = true)
        }
    }
    updateState(OnSectionClickRowsUpdate(newRows))
}
