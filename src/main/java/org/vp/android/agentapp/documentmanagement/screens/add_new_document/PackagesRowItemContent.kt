package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Item content of the packages row: a text button that reports the clicked package and its position.
 */
@Composable
internal fun LazyItemScope.PackagesRowItemContent(items: List<String>, index: Int, onItemClick: (String, Int) -> Unit) {
    val item = items[index]
    // Keyed on the callback, item and index, so the same click lambda is reused until one of them
    // changes.
    val onClick = remember(onItemClick, item, index) { { onItemClick(item, index) } }
    TextButton(onClick = onClick) {
        Text(text = item)
    }
}
