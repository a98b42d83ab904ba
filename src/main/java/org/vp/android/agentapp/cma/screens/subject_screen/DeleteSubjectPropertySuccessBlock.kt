package org.vp.android.agentapp.cma.screens.subject_screen

/**
 * Delete-subject success: invoke caller-supplied action.
 */
internal suspend fun deleteSubjectPropertySuccessBlock(onSuccess: () -> Unit) {
    // Runs on Main via the result collector, so onSuccess may touch UI.
    onSuccess()
}
