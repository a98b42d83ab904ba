package org.vp.android.agentapp.cma.screens.subject_screen

import kotlinx.coroutines.CoroutineScope

// Launched coroutine body that does no work.
 suspend fun CoroutineScope.netSheetMainOptionsDialogAction(
    ) {
    }
