package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Sticky header of the file list: the sort row, with its click handlers remembered per callback.
 */
internal class AddDocFromInboxStickyHeader(val onSortName: () -> Unit, val dirty: Int, val onSortDateAdded: () -> Unit) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // Remembered per callback so the row gets the same lambda until that callback changes,
            // letting recomposition skip it.
            val sortName = remember(onSortName) { { onSortName() } }
            val sortDateAdded = remember(onSortDateAdded) { { onSortDateAdded() } }
            AddDocFromInboxRow(sortName, sortDateAdded)
        }
    }
}
