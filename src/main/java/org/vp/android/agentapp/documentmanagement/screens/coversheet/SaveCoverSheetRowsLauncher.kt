/*
 * Rows-only counterpart of SaveCoverSheetLauncher. Each invocation launches
 * SaveCoverSheetRowsCoroutine in the given scope on the IO dispatcher and returns at once. No
 * dismiss callback is involved.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class SaveCoverSheetRowsLauncher(
    private val scope: CoroutineScope,
    private val model: CoverSheetScreenViewModel,
    private val folder: Folder,
    private val mapRows: State<Async<Map<String, TitleValue?>>>,
) : () -> Unit {
    override fun invoke() {
        scope.launch(MyDispatchers.IO) {
            SaveCoverSheetRowsCoroutine(model, folder, mapRows).invoke()
        }
    }
}
