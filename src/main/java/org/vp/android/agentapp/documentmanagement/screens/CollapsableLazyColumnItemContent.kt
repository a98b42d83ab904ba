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
import org.vp.android.agentapp.dataModule.model.cover_sheet.MainSectionData
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.coversheet.ContactsState
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetScreenViewModel
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetTextRow
import org.vp.android.agentapp.documentmanagement.screens.coversheet.CoversheetContactsViewModel

/**
 * Renders one entry of items in a lazy column. A "section" TitleValue becomes a header row, and
 * any other expanded TitleValue becomes a text row.
 */
class CollapsableLazyColumnItemContent(private val items: List<Pair<*, *>>,
                                       private val viewModel: CoverSheetScreenViewModel,
                                       private val contactsViewModel: CoversheetContactsViewModel,
                                       private val recreate: () -> Unit,
                                       private val focusRequester: FocusRequester,
                                       private val onSelectContact: (TitleValue, TitleValue) -> Unit,
                                       private val focusManager: FocusManager,
                                       private val onSectionClicked: (TitleValue, TitleValue) -> Unit,
                                       private val contactResponseDelegate: State<Async<ContactsState>>,
                                       private val mapDelegate: State<Async<MutableMap<String, MainSectionData>>>,
                                       private val onFindBuyerBroker: (String) -> Unit,
                                       private val onFindListingInfo: (String) -> Unit,
                                       private val onFindAgent: (String) -> Unit,
                                       private val onChooseContact: (String) -> Unit,
                                       private val coroutineScope: CoroutineScope,
                                       private val selectedFolderDelegate: State<Folder?>,
                                       private val onShowMessage: (String) -> Unit,
                                       private val templateResponseDelegate: State<Async<Boolean>>,
                                       private val onTextChange: (TitleValue, TitleValue?) -> Unit) {

    // itemScope is never read. index must lie within items, or the lookup throws.
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val itemSection = items[index]
        // This cast throws if the pair's second value is non-null and not a TitleValue. A null
        // value renders nothing.
        val labelValue = itemSection.second as TitleValue?
        if (labelValue?.sectionData?.type == "section") {
            // Reaching here means sectionData was non-null, so its !! uses below cannot throw.
            // Until the map state holds a value, the action2 label is computed from an empty map.
            org.vp.android.agentapp.documentmanagement.screens.coversheet.CoverSheetSectionRow(
                modifier = Modifier.clickable(onClick = CollapsableLazyColumnSectionClick(
                    focusManager, onSectionClicked, itemSection, labelValue)),
                sectionLabel = labelValue.sectionData?.label ?: "",
                clearSectionLabel = labelValue.sectionData?.clearSectionLabel ?: "",
                action2Label = viewModel.getAction2Label(itemSection,
                    mapDelegate.value.invoke() ?: mutableMapOf(),
                    contactResponseDelegate.value),
                isExpanded = labelValue.sectionData?.isCollapsed ?: true,
                tripleWeights = labelValue.sectionData?.tripleWeights ?: Triple(1f, 1f, 1f),
                viewModel = viewModel,
                contactsViewModel = contactsViewModel,
                section = CollapsableSectionUI(labelValue.sectionData!!,
                    mutableMapOf(),
                    labelValue.sectionData?.isCollapsed ?: false),
                action2 = CollapsableLazyColumnSectionActions(
                    onFindBuyerBroker, labelValue, onFindListingInfo, onFindAgent,
                    onChooseContact, coroutineScope, viewModel, itemSection,
                    mapDelegate, selectedFolderDelegate, contactResponseDelegate, onShowMessage),
                refresh = CollapsableLazyColumnSectionRecreate(
                    viewModel, coroutineScope, labelValue, mapDelegate, templateResponseDelegate, recreate),
                expand = CollapsableSectionUI(labelValue.sectionData!!,
                    mutableMapOf(),
                    labelValue.sectionData?.isCollapsed ?: false),
                recreate = recreate,
            )
            // Only section headers get a divider below them. Text rows have none.
            Divider()
        } else if (labelValue != null && labelValue.isCollapsed.not()) {
            // Only non-null, non-collapsed entries reach here, so the non-null cast of second
            // below cannot fail. Each text row gets a 5 dp gap above it.
            Spacer(modifier = Modifier.size(5.dp))
            CoverSheetTextRow(
                viewModel,
                contactsViewModel = contactsViewModel,
                focusRequester = focusRequester,
                fieldValue = itemSection.second as TitleValue,
                onContactSelected = remember(onSelectContact) {
                    // Keyed on onSelectContact, so this wrapper is reused across recompositions
                    // until that callback changes.
                    CollapsableLazyColumnContactSelect(onSelectContact)
                },
                section = itemSection,
                onTextChanges = CollapsableLazyColumnTextChange(coroutineScope,
                    viewModel, onTextChange, mapDelegate)
            )
        }
    }
}
