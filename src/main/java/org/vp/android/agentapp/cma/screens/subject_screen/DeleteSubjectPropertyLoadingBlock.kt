package org.vp.android.agentapp.cma.screens.subject_screen

/**
 * Loading phase of delete-subject-listing; nothing is done here.
 */
internal suspend fun deleteSubjectPropertyLoadingBlock() {
}
