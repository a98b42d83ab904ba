/*
 * Turns a row text edit into a two-argument function. Each call starts one coroutine that first
 * updates the row in the view model, using the current map, and then passes the same row pair and
 * title on to onTextChange.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenViewModel

internal class TextChangeAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: CoverSheetScreenViewModel,
    private val onTextChange: (Pair<String, TitleValue>, TitleValue) -> Unit,
    private val mapDelegate: State<Async<Map<String, TitleValue?>>>,
) : (Pair<String, TitleValue>, TitleValue) -> Unit {
    override fun invoke(rowPair: Pair<String, TitleValue>, title: TitleValue) {
        coroutineScope.launch(MyDispatchers.IO) {
            // If the Async map holds no value, an empty LinkedHashMap is used instead.
            // onTextChange runs only after this call returns, inside the same coroutine.
            viewModel.updateSectionSingleRow(
                mapDelegate.value() ?: LinkedHashMap(),
                title
            )
            onTextChange(rowPair, title)
        }
    }
}
