/*
 * Renders one row of a lazy list built from key/TitleValue pairs, drawing either a clickable
 * section header with a divider or an editable text row. The constructor holds the list, two view
 * models, State holders for contacts, the row map, the selected folder and the template, and the
 * screen's callbacks. These are shared by every index that invoke draws. Section rows pass their
 * action-2 and clear actions to RowClickHandler and ClearSectionAction, built from those same
 * holders. Text rows send edits through TextChangeAction and contact picks through
 * ContactSelectHandler.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetSectionRow
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetTextRow
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoversheetContactsViewModel

/**
 * Every field is fixed at construction and reused for each index drawn. Only mapDelegate and
 * contactResponseDelegate are read during composition, so only changes to those two holders make a
 * drawn row recompose.
 */
class CollapsableLazyColumnItemContent(private val items: List<Pair<String, TitleValue?>>,
                                       private val viewModel: CoverSheetScreenViewModel,
                                       private val contactsViewModel: CoversheetContactsViewModel,
                                       private val recreate: () -> Unit,
                                       private val focusRequester: FocusRequester,
                                       private val onSelectContact: (CONTACTS, String) -> Unit,
                                       private val focusManager: FocusManager,
                                       private val onSectionClicked: (String, TitleValue) -> Unit,
                                       private val contactResponseDelegate: State<Async<GetContactsListResponse?>>,
                                       private val mapDelegate: State<Async<Map<String, TitleValue?>>>,
                                       private val onFindBuyerBroker: (TitleValue) -> Unit,
                                       private val onFindListingInfo: (TitleValue) -> Unit,
                                       private val onFindAgent: (TitleValue) -> Unit,
                                       private val onChooseContact: (TitleValue) -> Unit,
                                       private val coroutineScope: CoroutineScope,
                                       private val selectedFolderDelegate: State<Folder?>,
                                       private val onShowMessage: (String) -> Unit,
                                       private val templateResponseDelegate: State<Async<TemplateResponse>>,
                                       private val onTextChange: (Pair<String, TitleValue>, TitleValue) -> Unit) {
    // index must lie within items, since items[index] throws IndexOutOfBoundsException otherwise.
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // first is the row key that goes with the TitleValue into every callback and handler
        // below.
        val itemSection = items[index]
        // A null value renders nothing.
        val labelValue = itemSection.second
        // The null-safe chain makes a null value or null sectionData fail this test and fall
        // through. A section header is drawn whatever its own isCollapsed is, because collapsing
        // only hides text rows.
        if (labelValue?.sectionData?.type == "section") {
            // Clicking clears focus before calling onSectionClicked, so an active text field gives
            // up focus first. action2 is worked out from this row, the current map and the
            // contacts response. When the map Async holds no value, invoke() returns null and an
            // empty map is used instead. If sectionData.isCollapsed is null, the row is drawn
            // collapsed, but both CollapsableSectionUI objects get false.
            CoverSheetSectionRow(
                modifier = Modifier.clickable(onClick = {
                    focusManager.clearFocus(true)
                    onSectionClicked(itemSection.first, labelValue)
                }),
                title = labelValue.sectionData?.label ?: "",
                action1 = labelValue.sectionData?.clearSectionLabel ?: "",
                action2 = viewModel.getAction2Label(itemSection,
                    mapDelegate.value.invoke() ?: mutableMapOf(),
                    contactResponseDelegate.value),
                isCollapsed = labelValue.sectionData?.isCollapsed ?: true,
                tripleWeights = labelValue.sectionData?.tripleWeights ?: Triple(1f, 1f, 1f),
                viewModel = viewModel,
                contactsViewModel = contactsViewModel,
                section = CollapsableSectionUI(labelValue.sectionData!!,
                    mutableMapOf(),
                    labelValue.sectionData?.isCollapsed ?: false),
                onAction2Click = RowClickHandler(
                    onFindBuyerBroker, labelValue, onFindListingInfo, onFindAgent,
                    onChooseContact, coroutineScope, viewModel, itemSection.first to labelValue,
                    mapDelegate, selectedFolderDelegate, contactResponseDelegate, onShowMessage)::invoke,
                onClearSection = ClearSectionAction(
                    viewModel, coroutineScope, labelValue, mapDelegate, templateResponseDelegate, recreate),
                dataItem = CollapsableSectionUI(labelValue.sectionData!!,
                    mutableMapOf(),
                    labelValue.sectionData?.isCollapsed ?: false),
                recreate = recreate,
            )
            // Only section headers get a divider. Text rows are separated by the spacer alone.
            Divider()
        } else if (labelValue != null && labelValue.isCollapsed.not()) {
            // Only non-null, non-collapsed entries reach here. Each text row gets a 5 dp gap
            // above it.
            Spacer(modifier = Modifier.size(5.dp))
            // Each edit goes through a TextChangeAction built from the same scope, view model and
            // map holder as the clear action, so edits and clears work on one shared map.
            CoverSheetTextRow(
                viewModel,
                contactsViewModel = contactsViewModel,
                focusRequester = focusRequester,
                titleValue = labelValue,
                onSelectContact = remember(onSelectContact) {
                    // remember keyed on onSelectContact keeps one ContactSelectHandler across
                    // recompositions until a different callback arrives. TextChangeAction and the
                    // section handlers are built anew on every recomposition.
                    ContactSelectHandler(onSelectContact)
                },
                row = itemSection.first to labelValue,
                onTextChange = TextChangeAction(coroutineScope,
                    viewModel, onTextChange, mapDelegate)
            )
        }
    }
}
