/*
 * Turns a clear-section request into a no-argument function. Each call first sets the view model's
 * pick value to true on the caller's thread. It then starts a coroutine that asks the view model
 * to clear this item's section, using the current map and template, and runs recreate for each
 * value the resulting flow emits.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenViewModel

internal class ClearSectionAction(
    private val viewModel: CoverSheetScreenViewModel,
    private val coroutineScope: CoroutineScope,
    private val dataItem: TitleValue,
    private val mapDelegate: State<Async<Map<String, TitleValue?>>>,
    private val templateResponseDelegate: State<Async<TemplateResponse>>,
    private val recreate: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.updatePickValue(true)
        coroutineScope.launch(MyDispatchers.IO) {
            // Async invoke gives the loaded value or null, so a map or template that is not loaded
            // yet is replaced by an empty LinkedHashMap or a default TemplateResponse. A missing
            // section label is replaced by an empty string.
            viewModel.clearSection(
                mapDelegate.value() ?: LinkedHashMap(),
                dataItem.sectionData?.label ?: "",
                templateResponseDelegate.value() ?: TemplateResponse()
            ).collectLatest { recreate() }
        }
    }
}
