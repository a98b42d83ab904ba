/*
 * Suspend extension that immediately invokes the supplied OK-click callback.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.deleteDocumentOkClick(onOkClick: () -> Unit) {
    onOkClick()
}
