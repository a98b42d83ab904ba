/*
 * Reacts to an async result by updating the pick value on the view model and then running a
 * section-clear callback. It does nothing until the result has finished.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class CoverSheetSectionClearAction(
	private val viewModel: CoverSheetScreenViewModel,
	private val onClearSection: () -> Unit
) {
	/**
	 * Fail and Success take the same steps, and any other Async state is ignored. On the IO
	 * dispatcher it calls updatePickValue(true), waits 500 ms, calls it again, and then runs
	 * onClearSection.
	 */
	suspend operator fun invoke(async: Async<Boolean>) {
		if(async is Fail) {
			withContext(MyDispatchers.IO) {
				viewModel.updatePickValue(true)
				delay(500)
				viewModel.updatePickValue(true)
				onClearSection.invoke()
			}
		} else if (async is Success) {
			withContext(MyDispatchers.IO) {
				viewModel.updatePickValue(true)
				delay(500)
				viewModel.updatePickValue(true)
				onClearSection.invoke()
			}
		}
	}
}
