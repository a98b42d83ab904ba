/*
 * Builds a delete request from the current CMA id, gets the view model's result flow for it, and
 * hands each emitted Async state to the result collector.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.runtime.State

import kotlinx.coroutines.flow.collectLatest

import org.vp.android.agentapp.dataModule.model.request.cma.DeleteSubjectListingRequest

/**
 * Builds and submits the delete-subject-listing request.
 */
suspend fun deleteSubjectPropertyRequestBlock(
    viewModel: CMASubjectScreenViewModel,
    cdCMA: State<String?>,
    onSuccess: () -> Unit,
) {
    // A null id is sent as an empty string instead of skipping the request.
    val request = DeleteSubjectListingRequest(cdCMA.value.orEmpty())
    val flow = viewModel.deleteSubjectListing(request)
    // collectLatest cancels handling of an older state when a newer one arrives.
    flow.collectLatest { async ->
        deleteSubjectPropertyResultCollector(async, onSuccess)
    }
}
