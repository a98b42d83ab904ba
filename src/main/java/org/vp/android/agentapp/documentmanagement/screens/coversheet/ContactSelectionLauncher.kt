/*
 * Turns a contact pick into a plain click callback: each call starts a ContactSelectionAction on
 * the given scope with MyDispatchers.IO, passing along every input unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class ContactSelectionLauncher(
    private val coroutineScope: CoroutineScope,
    private val viewModel: CoverSheetScreenViewModel,
    private val title: TitleValue,
    private val selectionOption: CONTACTS,
    private val onTextChange: (Pair<String, TitleValue>, TitleValue) -> Unit,
    private val row: Pair<String, TitleValue>,
    private val onSelectContact: (CONTACTS, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so the click does not wait for the action's pause; each click
        // starts its own coroutine and runs the steps again.
        coroutineScope.launch(
            MyDispatchers.IO, block = ContactSelectionAction(
                viewModel,
                title,
                selectionOption,
                onTextChange,
                row,
                onSelectContact
            )
        )
    }
}
