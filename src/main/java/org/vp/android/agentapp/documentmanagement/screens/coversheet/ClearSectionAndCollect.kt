package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse

/** Clears the section's values and collects the result of the clear. */
suspend fun ClearSectionAndCollect(
    viewModel: CoverSheetScreenViewModel,
    section: CollapsableSectionUI,
    mapRows: State<Async<Map<String, TitleValue?>>>,
    templateResponse: State<Async<TemplateResponse>>,
    onClearSection: () -> Unit
) {
    // Marks picking as active before the clear starts, so the state is set even if the flow never
    // emits.
    viewModel.updatePickValue(true)
    // A value that is not yet loaded falls back to an empty map or a default template.
    viewModel.clearSection(
        mapRows.value() ?: LinkedHashMap(),
        section.sectionData.label,
        templateResponse.value() ?: TemplateResponse()
    ).collectLatest {
        // The clear reports Async<Boolean>; a finished clear (Success or Fail) keeps picking active
        // and calls back, as CoverSheetSectionClearAction does.
        CoverSheetSectionClearAction(viewModel, onClearSection)(it)
    }
}
