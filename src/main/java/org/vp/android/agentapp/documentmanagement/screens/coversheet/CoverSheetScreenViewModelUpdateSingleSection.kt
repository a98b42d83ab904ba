/*
 * Returns a copy of the section list in which every entry whose sectionData.label equals the given
 * section's label becomes that section; a null section leaves all entries unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

suspend fun updateSingleSectionCoroutine(
    listCollapsibleSections : List<CollapsableSectionUI>,
    section: CollapsableSectionUI?
): List<CollapsableSectionUI> {
    // For example, entries labelled A, B, C with a new B yield A, new B, C.
    val updatedListCollapsibleSections = listCollapsibleSections.map {
        // Update the specific section using immutable updates
        if (section != null && it.sectionData.label == section.sectionData.label)
            section
        else it
    }
    if(section != null){
        withContext(MyDispatchers.IO) {

        }

    }

    return updatedListCollapsibleSections
}
