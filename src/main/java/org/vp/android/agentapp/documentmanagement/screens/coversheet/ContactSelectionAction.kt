/*
 * Handles a picked contact: it writes the contact's name into the row's field, hides that field's
 * contacts list, reports the pick with the section label, then sets the pick flag before and after
 * a half-second pause.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

internal class ContactSelectionAction(
    private val viewModel: CoverSheetScreenViewModel,
    private val title: TitleValue,
    private val selectionOption: CONTACTS,
    private val onTextChange: (Pair<String, TitleValue>, TitleValue) -> Unit,
    private val row: Pair<String, TitleValue>,
    private val onSelectContact: (CONTACTS, String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateContactsListVisibility(Pair(title.cmap ?: title.name, true))
        // A null last name becomes empty, so first name "Ann" with no last name gives "Ann " with
        // a trailing space.
        onTextChange.invoke(
            row,
            title.copy(
                value = "${selectionOption.CC_FIRSTNAME} ${selectionOption.CC_LASTNAME ?: ""}",
            )
        )
        viewModel.updateContactsListVisibility(Pair(title.cmap ?: title.name, false))
        onSelectContact.invoke(selectionOption, title.sectionData?.label ?: "")
        viewModel.updatePickValue(true)
        delay(500)
        viewModel.updatePickValue(true)
    }
}
