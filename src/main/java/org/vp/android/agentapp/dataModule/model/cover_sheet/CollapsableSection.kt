/*
 * Pairs a section's data with its rows, which start collapsed unless told otherwise.
 */
package org.vp.android.agentapp.dataModule.model.cover_sheet

data class CollapsableSection(
    val sectionData: MainSectionData,
    val rows: BaseInfo,
    val isCollapsed: Boolean = true
)
