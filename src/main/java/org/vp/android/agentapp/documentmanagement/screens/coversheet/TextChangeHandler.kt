/*
 * Handles each edit of a cover sheet text field. It reports the new text upward, mirrors it into
 * the local text field state, and, for the full-name field only, launches a contact search on
 * MyDispatchers.IO through ContactsSearchCollector.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal class TextChangeHandler(
    private val onTextChange: (Pair<String, TitleValue>, TitleValue) -> Unit,
    private val row: Pair<String, TitleValue>,
    private val title: TitleValue,
    private val titleValue: TitleValue,
    private val coroutineScope: CoroutineScope,
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val contactsViewModel: CoversheetContactsViewModel,
    private val contactsResponse: State<Async<GetContactsListResponse>>,
    private val viewModel: CoverSheetScreenViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        // The row's new value is built from title, while titleValue decides whether to search; the
        // two are passed in separately.
        onTextChange.invoke(row, title.copy(value = text))
        textFieldValueState.value = TextFieldValue(text)
        // Only the full-name field searches contacts while typing
        if (titleValue.cmap == "FULLNAME") {
            // A new search starts on every edit to this field, even when the text is empty.
            coroutineScope.launch(
                MyDispatchers.IO,
                block = ContactsSearchCollector(
                    contactsViewModel,
                    text,
                    contactsResponse,
                    viewModel,
                    titleValue
                )
            )
        }
    }
}
