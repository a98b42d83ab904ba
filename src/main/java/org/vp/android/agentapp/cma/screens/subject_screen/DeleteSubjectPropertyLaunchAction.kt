/*
 * Starts the delete-subject request in a child coroutine of the caller's scope, so the caller does
 * not suspend, and cancelling that scope cancels the request.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.vp.android.agentapp.dataModule.utils.MyDispatchers

/**
 * Launches the delete-subject action on the IO dispatcher.
 */
fun deleteSubjectPropertyLaunchAction(
    coroutineScope: CoroutineScope,
    viewModel: CMASubjectScreenViewModel,
    cdCMA: State<String?>,
    onSuccess: () -> Unit,
) {
    coroutineScope.launch(MyDispatchers.IO) {
        // Runs until the view model's flow completes; the result collector switches to Main itself
        // for each state it handles.
        deleteSubjectPropertyRequestBlock(viewModel, cdCMA, onSuccess)
    }
}
