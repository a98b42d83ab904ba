package org.vp.android.agentapp.documentmanagement.screens.share_document

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Shared, state-free composable lambdas used by the share documents screen.
 */
object `ComposableSingletons$ShareDocumentsScreenKt` {
    /**
     * These render nothing; holding them as values in an object lets every caller share one
     * instance across recompositions.
     */
    internal val `lambda-1`: @Composable () -> Unit = {}
    internal val `lambda-2`: @Composable () -> Unit = {}
    internal val `lambda-3`: @Composable () -> Unit = {}
    internal val `lambda-4`: @Composable () -> Unit = {}
    internal val `lambda-5`: @Composable () -> Unit = {}
    /**
     * Its LazyItemScope receiver means it can only be passed where lazy list item content is
     * expected.
     */
    internal val `lambda-6`: @Composable LazyItemScope.() -> Unit = {}
    internal val `lambda-7`: @Composable () -> Unit = {}

    // Label of the dialog's dismiss button
    internal val `lambda-8`: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    // Label of the dialog's confirm button
    internal val `lambda-9`: @Composable RowScope.() -> Unit = {
        Text("OK")
    }
}
