/*
 * Invokes the supplied dismiss callback once, directly in the calling coroutine.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.coverSheetScreenDismiss(
	onDismiss: () -> Unit
) = onDismiss()
