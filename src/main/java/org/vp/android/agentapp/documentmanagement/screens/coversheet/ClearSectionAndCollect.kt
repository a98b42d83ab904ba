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
    mapRows: State<Async<Map<String, TitleValue>>>,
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
        // false means cleared and calls back; null keeps picking active; true turns it off.
        when (it) {
            false -> onClearSection()
            null -> {
                viewModel.updatePickValue(true)
            }

            else -> viewModel.updatePickValue(false)
        }
    }
}
