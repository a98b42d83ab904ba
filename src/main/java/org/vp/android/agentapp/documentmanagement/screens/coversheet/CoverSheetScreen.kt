/*
 * Renders the Compose screen for editing a folder's cover sheet, driven by two Mavericks view
 * models: CoverSheetScreenViewModel holds the sections, rows, save and dialog state, and
 * CoversheetContactsViewModel holds contact lookups. CoverSheetScreen collects state slices and
 * builds event lambdas through helper functions such as coverSheetTextChange and
 * coverSheetRecreate. It places them in a Scaffold with a top bar, a save/home bottom bar and
 * CoverSheetContent. CoverSheetContent shows a loading placeholder until the sections arrive, then
 * hands everything to CollapsableLazyColumn, which draws rows with CoverSheetTextRow and section
 * headers with CoverSheetSectionRow. Fragment recreation requests from all of these go through one
 * throttled callback built in CoverSheetScreen.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState

import kotlinx.coroutines.launch

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.CollapsableLazyColumn
import org.vp.android.agentapp.documentmanagement.screens.base.AutoSizeText
import org.vp.android.agentapp.documentmanagement.screens.base.FontSizeRange
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.SuccessDialog
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.ui.extension.CenterTopAppBar
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp
import org.vp.android.agentapp.utls.CommonUtils

/**
 * Entry composable for the cover sheet. The save, section, refresh and recreate handlers are built
 * here once per composition and passed down, so every child works against the same coroutine scope
 * and the same State holders.
 */
@ExperimentalMaterialApi
@Composable
fun CoverSheetScreen(
        onDismiss: () -> Unit,
        folder: Folder,
        onHomeClick: () -> Unit,
        coverSheetScreenViewModel: CoverSheetScreenViewModel,
        contactsViewModel: CoversheetContactsViewModel,
        onFindListingInfo: (TitleValue) -> Unit,
        onFindAgent: (TitleValue) -> Unit,
        onFindBuyerBroker: (TitleValue) -> Unit,
        onFindSellerBroker: (TitleValue) -> Unit,
        onChooseContact: (TitleValue) -> Unit,
        recreateFragment: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The async result of updateCoverSheet; while it is Loading the bottom bar swaps the save
    // button for a spinner.
    val saveInProgress = coverSheetScreenViewModel.collectAsState(CoverSheetScreenState::updateCoverSheet)
    val listSections = coverSheetScreenViewModel.collectAsState(CoverSheetScreenState::listCollapsibleSections)
    // Contacts for the top bar come from the contacts view model, while CoverSheetContent reads
    // contactsResponse from the cover sheet view model, so the two can hold different values.
    val contactResponse =
            contactsViewModel.collectAsState(ContactsState::contactsResponse)
    val showCompletionMessage =
            coverSheetScreenViewModel.collectAsState(CoverSheetScreenState::showCompletionDialog)
    val mapRows = coverSheetScreenViewModel.collectAsState(CoverSheetScreenState::mapCollapsibleRows)
    // rememberUpdatedState lets the remembered throttled action call whatever recreateFragment the
    // caller passed most recently, not the one captured on first composition.
    val latestRecreateFragment = rememberUpdatedState(recreateFragment)
    // Keyed on scope so the same throttleLatest wrapper survives recompositions; building a new
    // one each time would give every recomposition its own independent wrapper.
    val recreate = remember(scope) {
        CommonUtils.throttleLatest<Unit>(
                coroutineScope = scope,
                action = { latestRecreateFragment.value() },
        )
    }

    // A non-null dialog value shows SuccessDialog with an empty title and that value as its
    // message; dismissing resets the value to null, and the next recomposition drops the dialog.
    showCompletionMessage.value?.let {
        SuccessDialog("", it) {
            coverSheetScreenViewModel.apply {
                showHideCompletionMessageDialog(null)
            }
        }
    }
    // The State holders themselves, not their current values, are passed to the handler builders;
    // these builders run again on every recomposition because they are not remembered.
    val onTextChange = coverSheetTextChange(scope, coverSheetScreenViewModel, recreate, mapRows, contactResponse)

    val onSectionClicked = coverSheetSectionClick(scope, coverSheetScreenViewModel, mapRows)

    val onCoversheetRefresh = coverSheetRefresh(scope, coverSheetScreenViewModel, folder)

    val recreateContent = coverSheetRecreate(scope, coverSheetScreenViewModel, folder, mapRows, recreate)

    // The navigation icon receives the sections, contacts and row map along with onDismiss, so
    // leaving the screen can take the current edits into account.
    Scaffold(
            topBar = {
                CenterTopAppBar(title = { coverSheetTitle(folder) },
                                navigationIcon = {
                                    coverSheetNavigation(
                                            scope,
                                            coverSheetScreenViewModel,
                                            folder,
                                            onDismiss,
                                            listSections,
                                            contactResponse,
                                            mapRows
                                    )
                                },
                                actions = {
                                    coverSheetActions(saveInProgress)
                                },
                                backgroundColor = colorResource(id = R.color.colorAccent),
                                contentColor = MaterialTheme.colors.onPrimary,
                                textSize = 12.dp
                )
            },
            bottomBar = {
                CoverSheetScreenBottomBar(
                        onSaveClick = {
                            coverSheetSave(scope, coverSheetScreenViewModel, folder, mapRows)
                        },
                        onHomeClick = onHomeClick,
                        saveInProgress = saveInProgress.value is Loading
                )
            },
            content = {
                CoverSheetContent(
                        onTextChange = onTextChange,
                        onSectionClicked = onSectionClicked,
                        coverSheetScreenViewModel = coverSheetScreenViewModel,
                        contactsViewModel = contactsViewModel,
                        onCoversheetRefresh = onCoversheetRefresh,
                        onFindListingInfo = onFindListingInfo,
                        onFindAgent = onFindAgent,
                        onFindBuyerBroker = onFindBuyerBroker,
                        onFindSellerBroker = onFindSellerBroker,
                        onChooseContact = onChooseContact,
                        onShowMessage = coverSheetShowMessage(coverSheetScreenViewModel),
                        recreate = recreateContent
                )
            }
    )
}

/**
 * Bottom bar with a save slot on the left and a home button on the right, spaced apart by
 * SpaceBetween.
 */
@Composable
fun CoverSheetScreenBottomBar(
        onSaveClick: () -> Unit,
        onHomeClick: () -> Unit,
        saveInProgress: Boolean
) {
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.colorPrimary)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
    ) {
        // While saving, the save button is replaced by a spinner of the same padding, so save
        // cannot be tapped again until the update finishes; the home button stays active.
        if (saveInProgress) {
            Row(
                    modifier = Modifier.padding(start = 2.sdp, end = 2.sdp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                CircularProgressIndicator(
                        modifier = Modifier
                                .size(22.sdp)
                                .align(alignment = Alignment.CenterVertically),
                        color = Color.White
                )
            }
        } else {
            // saveIcon and homeIcon are content lambdas shared with other callers rather than
            // built inline.
            IconButton(
                    onClick = onSaveClick,
                    modifier = Modifier.padding(start = 2.sdp, end = 2.sdp),
                    content = saveIcon
            )
        }
        IconButton(
                onClick = onHomeClick,
                modifier = Modifier.padding(start = 2.sdp, end = 2.sdp),
                content = homeIcon
        )
    }
}

/**
 * Renders the scrollable list of cover sheet sections. The sections, rows, contacts and template
 * come from the cover sheet view model, and the callbacks come from CoverSheetScreen.
 */
@ExperimentalMaterialApi
@Composable
fun CoverSheetContent(
        onTextChange: (Pair<String, TitleValue>, TitleValue) -> Unit,
        onSectionClicked: (String, TitleValue) -> Unit,
        coverSheetScreenViewModel: CoverSheetScreenViewModel,
        contactsViewModel: CoversheetContactsViewModel,
        onCoversheetRefresh: (String) -> Unit,
        onFindListingInfo: (TitleValue) -> Unit,
        onFindAgent: (TitleValue) -> Unit,
        onFindBuyerBroker: (TitleValue) -> Unit,
        onFindSellerBroker: (TitleValue) -> Unit,
        onChooseContact: (TitleValue) -> Unit,
        onShowMessage: (String) -> Unit,
        recreate: () -> Unit,
) {
    // This scope belongs to CoverSheetContent and is separate from the one in CoverSheetScreen;
    // the contact-select handler built below runs its work in it.
    val scope = rememberCoroutineScope()
    val listSections = coverSheetScreenViewModel.collectAsState(CoverSheetScreenState::listCollapsibleSections)
    val contactResponse = coverSheetScreenViewModel.collectAsState(CoverSheetScreenState::contactsResponse)
    val mapRows = coverSheetScreenViewModel.collectAsState(CoverSheetScreenState::mapCollapsibleRows)
    val templateResponse = coverSheetScreenViewModel.collectAsState(CoverSheetScreenState::templateResponse)
    // Both empty and loading are true only while the sections are Loading, so the placeholder and
    // the loading indicator appear together and disappear together; the trailing false fills
    // LoadingContent's last positional parameter.
    LoadingContent(
            empty = listSections.value is Loading,
            emptyContent = loadingEmptyContent,
            loading = listSections.value is Loading,
            onRefresh = loadingRetry,
            content = {
                val mutableList = listSections.value() ?: mutableListOf()
                CollapsableLazyColumn(
                        viewModel = coverSheetScreenViewModel,
                        contactsViewModel = contactsViewModel,
                        sections = (mutableList),
                        modifier = Modifier
                                .fillMaxHeight()
                                .padding(bottom = 40.sdp),
                        onTextChange = onTextChange,
                        onSectionClicked = onSectionClicked,
                        onSelectContact = coverSheetContactSelect(scope, coverSheetScreenViewModel, mapRows, templateResponse, recreate),
                        onCoverSheetRefresh = onCoversheetRefresh,
                        onFindListingInfo = onFindListingInfo,
                        onFindAgent = onFindAgent,
                        onFindBuyerBroker = onFindBuyerBroker,
                        onFindSellerBroker = onFindSellerBroker,
                        onChooseContact = onChooseContact,
                        onShowMessage = onShowMessage,
                        recreate = recreate,
                )
            },
            false
    )
}

/**
 * Draws one editable row: a label plus a text field. For rows whose cmap is "FULLNAME", it also
 * shows a dropdown of searched contacts.
 */
@ExperimentalMaterialApi
@Composable
fun CoverSheetTextRow(
        viewModel: CoverSheetScreenViewModel,
        contactsViewModel: CoversheetContactsViewModel,
        focusRequester: FocusRequester,
        titleValue: TitleValue,
        onSelectContact: (CONTACTS, String) -> Unit,
        row: Pair<String, TitleValue>,
        onTextChange: (Pair<String, TitleValue>, TitleValue) -> Unit
) {
    // The contact list that controls whether the FULLNAME dropdown can open comes from the
    // contacts view model; the entries shown come from listSearchedContacts.
    val contactsResponse = contactsViewModel.collectAsState(ContactsState::contactsResponse)
    val contactsListVisibility = viewModel.collectAsState(CoverSheetScreenState::contactsListVisibility)
    val listSearchedContacts = contactsViewModel.collectAsState(ContactsState::listSearchedContacts)
    viewModel.collectAsState(CoverSheetScreenState::listCollapsibleSections)
    val pickValue = viewModel.collectAsState(CoverSheetScreenState::pickValue)
    viewModel.collectAsState(CoverSheetScreenState::folder)
    val scope = rememberCoroutineScope()
    // row.first is the row key and row.second its TitleValue; a row with no TitleValue or an empty
    // label is drawn as a plain Divider instead of a field.
    row.apply {
        val title = second
        val label = title?.label
        if (title != null && !label.isNullOrEmpty()) {
            // remember has no key, so the field keeps its own text across recompositions; later
            // changes to title.value reach the field only through the pickValue branch below.
            val textFieldValue = remember { mutableStateOf(TextFieldValue(title.value)) }
            // When the view model raises pickValue, the row copies its model value into the field
            // and reports it through onTextChange, then lowers the flag. For example, a model
            // value of "42 Oak St" becomes the field text, and a null value becomes "". Lowering
            // the flag stops the copy from repeating on every recomposition.
            if (pickValue.value) {
                val pickedValue = row.second?.value ?: ""
                textFieldValue.value = TextFieldValue(title.copy(value = pickedValue).value)
                onTextChange.invoke(row, title.copy(value = textFieldValue.value.text))
                viewModel.updatePickValue(false)
            }
            Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
            ) {

                // The label takes the remaining width via weight(1f) and shrinks between 5 and 12
                // textSdp to stay on one line.
                AutoSizeText(
                        text = label,
                        modifier = Modifier
                                .padding(horizontal = 10.sdp, vertical = 5.sdp)
                                .weight(1f),
                        textSizeRange = FontSizeRange(5.textSdp, 12.textSdp),
                        maxLines = 1,
                )
                // True means the dropdown is shown. That needs all four conditions: the visibility
                // pair is on, its key matches this row's cmap, that cmap is "FULLNAME", and
                // contacts are non-empty. For example, ("FULLNAME", true) with three contacts
                // opens it on a FULLNAME row, while ("EMAIL", true) or an empty contact list keeps
                // it closed.
                val collapsed = contactsListVisibility.value.run {
                    second && first == title.cmap && title.cmap == "FULLNAME" && !contactsResponse.value()?.CONTACTS.isNullOrEmpty()
                }
                // On an expand change, the box stores this row's key (cmap, or name if cmap is
                // null) paired with the negation of the value the box reports. Only the pair's
                // second element feeds back into collapsed above.
                ExposedDropdownMenuBox(
                        expanded = collapsed,
                        onExpandedChange = {
                            viewModel.updateContactsListVisibility(
                                    (title.cmap ?: title.name) to !it
                            )
                        }
                ) {
                    // The field reads its text from local state; the change and focus handlers are
                    // built by helpers that receive that same state, the contacts view model and
                    // the screen view model.
                    TextField(
                            value = textFieldValue.value.text,
                            onValueChange = coverSheetTextChange(onTextChange, row, title, titleValue, scope, textFieldValue, contactsViewModel, contactsResponse, viewModel),
                            modifier = Modifier
                                    .focusRequester(focusRequester)
                                    .width(220.sdp)
                                    .padding(horizontal = 10.sdp)
                                    .onFocusChanged(coverSheetFocusChange(title, scope, contactsViewModel, contactsResponse, viewModel)),
                            textStyle = TextStyle(fontSize = 10.textSdp),
                            maxLines = 1,
                            colors = TextFieldDefaults.textFieldColors(
                                    textColor = Color.Black,
                                    backgroundColor = Color(0xFFEFEFEF),
                                    cursorColor = Color.Black,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    disabledIndicatorColor = Color.Transparent,
                                    leadingIconColor = Color.Black,
                                    trailingIconColor = Color.Black
                            )
                    )
                    // The menu is composed only for FULLNAME rows that have a non-empty contact
                    // list, matching the last two conditions of collapsed; any other dismissal
                    // closes it through contactsDismiss.
                    if (title.cmap == "FULLNAME") {
                        contactsResponse.value()?.CONTACTS?.let {
                            if (it.isNotEmpty()) {
                                ExposedDropdownMenu(
                                        expanded = collapsed,
                                        onDismissRequest = {
                                            contactsDismiss(viewModel, title)
                                        },
                                        content = coverSheetContacts(listSearchedContacts, scope, viewModel, title, onTextChange, row, onSelectContact)
                                )
                            }
                        }
                    }
                }
            }
        } else {
            Divider()
        }
    }

}

/**
 * Draws a section header with its title in bold red. When the section is not collapsed, it also
 * shows an optional action2 button and an action1 button.
 */
@Composable
fun CoverSheetSectionRow(
        modifier: Modifier,
        title: String,
        action1: String,
        action2: String? = null,
        isCollapsed: Boolean = false,
        tripleWeights: Triple<Float, Float, Float>,
        viewModel: CoverSheetScreenViewModel,
        contactsViewModel: CoversheetContactsViewModel,
        section: CollapsableSectionUI,
        onAction2Click: () -> Unit,
        onClearSection: () -> Unit,
        dataItem: CollapsableSectionUI,
        recreate: () -> Unit
) {
    val scope = rememberCoroutineScope()
    // action2Response is one slice of screen state, so every expanded header that has an action2
    // shows the spinner while any action2 request is Loading.
    val action2Response = viewModel.collectAsState(CoverSheetScreenState::action2Response)
    val listSections = viewModel.collectAsState(CoverSheetScreenState::listCollapsibleSections)
    val selectedFolder = viewModel.collectAsState(CoverSheetScreenState::folder)
    val mapRows = viewModel.collectAsState(CoverSheetScreenState::mapCollapsibleRows)
    val templateResponse = viewModel.collectAsState(CoverSheetScreenState::templateResponse)
    Row(
            modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 5.sdp, vertical = 5.sdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title takes the first of the three weights; the action buttons size to their
        // content.
        AutoSizeText(
                text = title,
                modifier = Modifier
                        .weight(tripleWeights.first)
                        .padding(horizontal = 5.sdp, vertical = 5.sdp),
                textSizeRange = FontSizeRange(8.textSdp, 10.textSdp),
                color = Color.Red,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = MaterialTheme.typography.body2,
        )
        // A collapsed section shows only its title, with both actions hidden.
        if (!isCollapsed) {
            if (action2 != null) {
                TextButton(
                        onClick = onAction2Click,
                        content = {
                            if (action2Response.value is Loading) {
                                CircularProgressIndicator(modifier = Modifier.height(25.sdp))
                            } else {
                                AutoSizeText(
                                        text = action2,
                                        textSizeRange = FontSizeRange(5.textSdp, 9.textSdp),
                                        color = Color.Blue,
                                        fontWeight = FontWeight.Bold,
                                        maxLines = 1,
                                        style = MaterialTheme.typography.body2,
                                )
                            }
                        }
                )
            }
            // action1 clears the section by running clearSection on the IO dispatcher. The work is
            // launched in this composable's own scope, so it is cancelled if the header leaves
            // composition.
            TextButton(
                    onClick = {
                        scope.launch(MyDispatchers.IO) {
                            clearSection(viewModel, section, mapRows, templateResponse, onClearSection)
                        }
                    },
                    content = {
                        AutoSizeText(
                                text = action1,
                                textSizeRange = FontSizeRange(5.textSdp, 9.textSdp),
                                color = Color.Blue,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.End,
                                maxLines = 1,
                                style = MaterialTheme.typography.body2,
                        )
                    }
            )
        }
    }
}
