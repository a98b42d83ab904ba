/*
 * Flattens collapsible sections into one ordered map for the cover sheet. Each section first adds
 * a header entry keyed by its label, whose sectionData is marked "section" and carries the
 * collapsed flag. Its rows follow under their own keys, marked "row".
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.MainSectionData
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

suspend fun buildCollapsibleRows(listSections: List<CollapsableSectionUI>): Map<String, TitleValue?> = buildMap {
    listSections.forEach { section ->
        val sectionData = MainSectionData(
            section.sectionData.label,
            section.sectionData.clearSectionLabel,
            section.sectionData.eventTarget,
            section.sectionData.eventLabel,
            section.sectionData.sectionName,
            section.sectionData.eConsent,
            section.sectionData.tripleWeights,
            "section",
            section.isCollapsed,
        )
        val sectionValue = TitleValue("", "", "", sectionData = sectionData)
        // The header's key is its label, so a later row or section with the same key overwrites
        // this entry.
        put(key = sectionValue.sectionData?.label.orEmpty(), value = sectionValue)

        // A null row stays null; other rows get null text fields turned into empty strings and a
        // sectionData that holds only the parent label.
        section.rows.forEach { (key, titleValue) ->
            val rowValue = titleValue?.copy(
                label = titleValue.label.orEmpty(),
                value = titleValue.value.orEmpty(),
                name = titleValue.name.orEmpty(),
                cmap = titleValue.cmap.orEmpty(),
                sectionData = MainSectionData(label = section.sectionData.label, type = "row"),
                isCollapsed = titleValue.isCollapsed,
            )
            put(key = key, value = rowValue)
        }
    }
}
