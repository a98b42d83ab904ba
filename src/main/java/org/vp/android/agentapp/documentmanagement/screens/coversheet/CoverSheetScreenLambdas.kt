/*
 * Each function packs the screen's shared pieces (the coroutine scope, the view models, the folder
 * and the State holders of rows, sections, contacts and templates) into a handler object, and the
 * screen calls that object later. Most return the handler without running it. coverSheetSave and
 * contactsDismiss run theirs at once, and clearSection is suspend, so it can only be called from a
 * coroutine. The two coverSheetTextChange overloads differ by type: one gives the row-level (Pair,
 * TitleValue) handler, the other a field's (String) handler that receives the first as
 * onTextChange.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.TextFieldValue
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.dataModule.model.cover_sheet.CollapsableSectionUI
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.model.response.contact.GetContactsListResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.common.HomeIcon
import org.vp.android.agentapp.documentmanagement.screens.common.SaveIcon
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading

// The handlers and slot contents CoverSheetScreen.kt names; each one builds or runs the class of
// this package that holds its logic.

/** A row edit: the action-2 title follows the eConsent row, other rows rebuild the screen. */
internal fun coverSheetTextChange(
    scope: CoroutineScope,
    viewModel: CoverSheetScreenViewModel,
    recreate: (Unit) -> Unit,
    mapRows: State<Async<Map<String, TitleValue?>>>,
    contactResponse: State<Async<GetContactsListResponse>>
): (Pair<String, TitleValue>, TitleValue) -> Unit =
    CoverSheetScreenKeyValueAction(scope, viewModel, recreate, mapRows, contactResponse)

/** The text field's own change handler (the row's text, and the contact search of a FULLNAME row). */
internal fun coverSheetTextChange(
    onTextChange: (Pair<String, TitleValue>, TitleValue) -> Unit,
    row: Pair<String, TitleValue>,
    title: TitleValue,
    titleValue: TitleValue,
    scope: CoroutineScope,
    textFieldValue: MutableState<TextFieldValue>,
    contactsViewModel: CoversheetContactsViewModel,
    contactsResponse: State<Async<GetContactsListResponse>>,
    viewModel: CoverSheetScreenViewModel
): (String) -> Unit =
    TextChangeHandler(onTextChange, row, title, titleValue, scope, textFieldValue, contactsViewModel, contactsResponse, viewModel)

/**
 * Builds a new click handler on each call; mapRows is handed over as the State holder rather than
 * a copy of its value.
 */
internal fun coverSheetSectionClick(
    scope: CoroutineScope,
    viewModel: CoverSheetScreenViewModel,
    mapRows: State<Async<Map<String, TitleValue?>>>
): (String, TitleValue) -> Unit = CoverSheetScreenSectionClick(scope, viewModel, mapRows)

/**
 * The handler built here gets the folder but no rows, and takes a single String from its caller.
 */
internal fun coverSheetRefresh(
    scope: CoroutineScope,
    viewModel: CoverSheetScreenViewModel,
    folder: Folder
): (String) -> Unit = CoverSheetScreenSectionKeySelected(scope, viewModel, folder)

/** Saves the rows, then rebuilds the screen. */
internal fun coverSheetRecreate(
    scope: CoroutineScope,
    viewModel: CoverSheetScreenViewModel,
    folder: Folder,
    mapRows: State<Async<Map<String, TitleValue?>>>,
    recreate: (Unit) -> Unit
): () -> Unit = SaveCoverSheetAndRecreateLauncher(scope, viewModel, folder, mapRows, recreate)

/**
 * Composable because it emits the title in place; the folder is its only input.
 */
@Composable
internal fun coverSheetTitle(folder: Folder) = CoverSheetScreenTitle(folder)

/** The top bar's navigation icon: saves every section and the rows, and leaves the screen. */
@Composable
internal fun coverSheetNavigation(
    scope: CoroutineScope,
    viewModel: CoverSheetScreenViewModel,
    folder: Folder,
    onDismiss: () -> Unit,
    listSections: State<Async<List<CollapsableSectionUI>>>,
    contactResponse: State<Async<GetContactsListResponse?>>,
    mapRows: State<Async<Map<String, TitleValue?>>>
) = CoverSheetSaveButton(scope, viewModel, folder, onDismiss, listSections, contactResponse, mapRows)

/**
 * The RowScope receiver lets it sit in a top bar's actions row; the Async it shows may hold a null
 * response.
 */
@Composable
internal fun RowScope.coverSheetActions(saveInProgress: State<Async<OkResponse?>>) = CoverSheetSaveProgress(saveInProgress)

/**
 * Top-level vals, so every use shares one lambda instance instead of building one per composition.
 */
internal val saveIcon: @Composable () -> Unit = { SaveIcon() }

/**
 * Same form as saveIcon, drawing HomeIcon.
 */
internal val homeIcon: @Composable () -> Unit = { HomeIcon() }

/** The bottom bar's save: the rows only, the screen stays. */
internal fun coverSheetSave(
    scope: CoroutineScope,
    viewModel: CoverSheetScreenViewModel,
    folder: Folder,
    mapRows: State<Async<Map<String, TitleValue?>>>
) = SaveCoverSheetRowsLauncher(scope, viewModel, folder, mapRows)()

/**
 * Each message string goes to a CoverSheetScreenCompletionMessage built around this view model.
 */
internal fun coverSheetShowMessage(viewModel: CoverSheetScreenViewModel): (String) -> Unit =
    CoverSheetScreenCompletionMessage(viewModel)

/**
 * Shows the same FullScreenLoading as sourceDocumentsLoadingContent, under a name of its own.
 */
internal val loadingEmptyContent: @Composable () -> Unit = { FullScreenLoading() }

/**
 * CoverSheetContentEmptyAction is used as a () -> Unit, so nothing from this file is bound into
 * the retry.
 */
internal val loadingRetry: () -> Unit = CoverSheetContentEmptyAction

/**
 * Here recreate is () -> Unit, while coverSheetTextChange and coverSheetRecreate take (Unit) ->
 * Unit, so one rebuild lambda cannot be passed to both.
 */
internal fun coverSheetContactSelect(
    scope: CoroutineScope,
    viewModel: CoverSheetScreenViewModel,
    mapRows: State<Async<Map<String, TitleValue?>>>,
    templateResponse: State<Async<TemplateResponse>>,
    recreate: () -> Unit
): (CONTACTS, String) -> Unit = coverSheetContentRowSelected(scope, viewModel, mapRows, templateResponse, recreate)

/**
 * The handler keeps this title object, and on each focus gain checks its cmap and label before
 * starting a contact search on IO.
 */
internal fun coverSheetFocusChange(
    title: TitleValue,
    scope: CoroutineScope,
    contactsViewModel: CoversheetContactsViewModel,
    contactsResponse: State<Async<GetContactsListResponse>>,
    viewModel: CoverSheetScreenViewModel
): (FocusState) -> Unit = FocusChangeHandler(title, scope, contactsViewModel, contactsResponse, viewModel)

/**
 * Runs the dismissal immediately instead of returning a callback, so call it from inside a click
 * lambda.
 */
internal fun contactsDismiss(viewModel: CoverSheetScreenViewModel, title: TitleValue) =
    DismissContactsListAction(viewModel, title)()

/**
 * Returns ColumnScope content for the contacts dropdown; the arguments are captured and passed on
 * each time it is composed.
 */
internal fun coverSheetContacts(
    listSearchedContacts: State<Async<GetContactsListResponse>>,
    scope: CoroutineScope,
    viewModel: CoverSheetScreenViewModel,
    title: TitleValue,
    onTextChange: (Pair<String, TitleValue>, TitleValue) -> Unit,
    row: Pair<String, TitleValue>,
    onSelectContact: (CONTACTS, String) -> Unit
): @Composable ColumnScope.() -> Unit = {
    ContactsDropdownContent(listSearchedContacts, scope, viewModel, title, onTextChange, row, onSelectContact)
}

/** The section's clear action: clears its rows, then calls back. */
internal suspend fun clearSection(
    viewModel: CoverSheetScreenViewModel,
    section: CollapsableSectionUI,
    mapRows: State<Async<Map<String, TitleValue?>>>,
    templateResponse: State<Async<TemplateResponse>>,
    onClearSection: () -> Unit
) = ClearSectionAndCollect(viewModel, section, mapRows, templateResponse, onClearSection)
