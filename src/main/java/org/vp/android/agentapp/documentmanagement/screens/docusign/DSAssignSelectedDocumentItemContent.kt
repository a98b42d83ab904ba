/*
 * Renders one DSDSummeryDoc row of a lazy list for a given index and draws it as a
 * SelectedDocumentItem that is always enabled. The row is cast from the shared items list. Its
 * click handler is built by documentOptionsHandler from the dialog callback and remembered, so
 * recomposition reuses it until that callback changes.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import java.io.File
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc

class DSAssignSelectedDocumentItemContent(
    private val items: List<*>,
    private val showSelectedDocumentOptionsDialog: (DSDSummeryDoc) -> Unit,
    private val dirty: Int,
    private val viewModel: DSAssignScreenViewModel,
    private val navigateToViewDocScreen: (String, File) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item at this index is not a DSDSummeryDoc.
        val doc = items.get(index) as DSDSummeryDoc
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SelectedDocumentItem(
                item = doc,
                onDocumentClick = remember(showSelectedDocumentOptionsDialog) {
                    documentOptionsHandler(showSelectedDocumentOptionsDialog)
                },
                enabled = true,
                viewModel = viewModel,
                navigateToViewDocScreen = navigateToViewDocScreen
            )
        }
    }
}
