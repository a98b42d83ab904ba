/*
 * Acts as a no-argument callback that saves the cover sheet and then asks for the screen to be
 * recreated. Calling it launches a coroutine in the given scope. That coroutine sends the folder
 * code, the current contact code and the current map rows to the view model. It watches the
 * resulting flow until the save settles.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.request.coversheet.UpdateCoverSheetRequest
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class SaveCoverSheetAndRecreateLauncher(
	private val scope: CoroutineScope,
	private val coverSheetScreenViewModel: CoverSheetScreenViewModel,
	private val folder: Folder,
	private val mapRows: State<Async<Map<String, TitleValue?>>>,
	private val recreate: (Unit) -> Unit
) : () -> Unit {
	override fun invoke() {
		scope.launch(MyDispatchers.IO) {
			// mapRows.value.invoke() gives the map held by the Async, or null when it holds none.
			// In that case an empty mutable map is sent. collectLatest means Loading emissions
			// pass through without effect.
			coverSheetScreenViewModel.updateCoverSheet(
				UpdateCoverSheetRequest(folder.DMFC_CD_FOLDER, VPAppManager.getInstance().cdContact()),
				mapRows.value.invoke() ?: mutableMapOf()
			).collectLatest { async ->
				// Recreate the screen once the update has either failed or succeeded
				if(async is Fail) {
					recreate.invoke(Unit)
				} else if(async is Success) {
					recreate.invoke(Unit)
				}
			}
		}
	}
}
