/*
 * A callback that hides one field's contacts list, keyed by the field's cmap, or by its name when
 * cmap is null.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlin.Pair
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

internal class DismissContactsListAction(
    private val viewModel: CoverSheetScreenViewModel,
    private val title: TitleValue
) : () -> Unit {
    override fun invoke() {
        viewModel.updateContactsListVisibility(Pair(title.cmap ?: title.name, false))
    }
}
