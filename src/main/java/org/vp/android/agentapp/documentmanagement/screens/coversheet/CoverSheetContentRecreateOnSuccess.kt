/*
 * Recreates the screen only when a save result is Success, switching to the main dispatcher before
 * calling recreate; any other Async state is ignored.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal suspend fun CoroutineScope.coverSheetContentRecreateOnSuccess(
	async: Async<Boolean>,
	recreate: () -> Unit
): Unit {
	// Only the wrapper type is checked, so Success(false) still triggers recreate.
	if (async is Success) {
		withContext(MyDispatchers.main) {
			coverSheetContentRecreate(recreate)
		}
	}
}
