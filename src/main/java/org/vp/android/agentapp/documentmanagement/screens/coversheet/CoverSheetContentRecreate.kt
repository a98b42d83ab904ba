/*
 * Runs the given recreate callback once, straight away, in the calling coroutine.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.coverSheetContentRecreate(
	recreate: () -> Unit
): Unit = recreate()
