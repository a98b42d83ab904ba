/*
 * Holds one shared composable lambda that shows the full-screen loading view, built once and
 * reused wherever it is passed.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import androidx.compose.runtime.Composable

import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading

object `ComposableSingletons$SelectFoldersScreenKt` {

    /**
     * Main lambda for caching composable
     */
    internal var lambda_1: @Composable () -> Unit =
        {
            FullScreenLoading()
        }
}
