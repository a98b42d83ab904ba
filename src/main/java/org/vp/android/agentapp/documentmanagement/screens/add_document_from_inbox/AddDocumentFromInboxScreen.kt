/*
 * Shows a list of files for the user to pick one to add, and lets the user rename or delete those
 * files first. All screen state comes from AddDocumentFromInboxViewModel through collectAsState,
 * so each composable recomposes when its slice of AddDocumentFromInboxState changes. Each row is a
 * card that can be dragged left to reveal rename and delete buttons, and the top bar toggles an
 * edit mode that adds a delete icon to each row. A row action first stores the chosen file in the
 * view model and then raises a dialog flag. The dialog is shown only while that flag and the
 * selected file are both set, and each dialog callback lowers the flag again.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import kotlin.math.roundToInt
import org.vp.android.agentapp.R
import kotlinx.coroutines.launch
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp

/**
 * Entry composable that connects row actions to the two dialogs and puts the list under them. Each
 * row action calls updateSelectedFile before raising its flag, so the selected file is already set
 * when the dialog condition is checked.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AddDocumentFromInboxScreen(
    viewModel: AddDocumentFromInboxViewModel,
    onCancelClick: () -> Unit,
    onAddClick: (FileDoc) -> Unit,
) {
    val showRename = viewModel.collectAsState(AddDocumentFromInboxState::showRenameDialog)
    val showDelete = viewModel.collectAsState(AddDocumentFromInboxState::showDeleteDialog)
    val selectedFile = viewModel.collectAsState(AddDocumentFromInboxState::selectedFile)
    // If both flags are set, the delete dialog wins because it is checked first. If the flag is
    // set but no file is selected, no dialog appears and the flag stays raised until something
    // clears it.
    if (showDelete.value && selectedFile.value != null) {
        DeleteFileDialog(
            viewModel = viewModel,
            onDismiss = {
                viewModel.showHideDeleteFileDialog(false)
            },
            file = selectedFile.value!!,
            onFailure = {
                viewModel.showHideDeleteFileDialog(false)
            },
            onSuccess = {
                viewModel.showHideDeleteFileDialog(false)
            })
    } else if (showRename.value && selectedFile.value != null) {
        // The rename dialog closes the same way on every outcome, whether dismissed, failed or
        // succeeded, by calling showHideRenameDialog(false).
        RenameFileDialog(
            viewModel = viewModel,
            onDismiss = {
                viewModel.showHideRenameDialog(false)
            },
            file = selectedFile.value!!,
            onFailure = {
                viewModel.showHideRenameDialog(false)
            },
            onSuccess = {
                viewModel.showHideRenameDialog(false)
            })
    }
    // The list is composed whether or not a dialog is showing, because a Dialog opens in its own
    // window above this content.
    AddDocumentFromInboxScreenFunc(
        viewModel = viewModel,
        onCancelClick = onCancelClick,
        onAddClick = onAddClick,
        onDeleteClick = {
            viewModel.updateSelectedFile(it)
            viewModel.showHideDeleteFileDialog(true)
        },
        onRenameClick = {
            viewModel.updateSelectedFile(it)
            viewModel.showHideRenameDialog(true)
        }
    )
}

/**
 * Builds the Scaffold with the top bar and the file list, and turns sort-header taps into
 * loadFiles calls on the view model.
 */
@Composable
fun AddDocumentFromInboxScreenFunc(
    viewModel: AddDocumentFromInboxViewModel,
    onCancelClick: () -> Unit,
    onAddClick: (FileDoc) -> Unit,
    onDeleteClick: (FileDoc) -> Unit,
    onRenameClick: (FileDoc) -> Unit,
) {
    val listFiles = viewModel.collectAsState(AddDocumentFromInboxState::listFiles)
    val isEdit = viewModel.collectAsState(AddDocumentFromInboxState::isEdit)
    val scope = rememberCoroutineScope()

    Scaffold(
        topBar = {
            Column(
                Modifier
                    .background(colorResource(id = R.color.colorAccent))
                    .padding(bottom = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The edit button sends the opposite of the current isEdit value, so each tap
                // toggles edit mode on or off.
                AddDocumentFromInboxTopBar({ onCancelClick() }, {
                    viewModel.updateEdit(!isEdit.value)
                }, viewModel)
            }
        },
        content = { innerPadding ->
            Modifier.padding(innerPadding)
            LoadingContent(
                listFiles.value is Loading,
                { FullScreenLoading() },
                listFiles.value is Loading,
                {},
                {
                    // invoke() yields the list only when the Async holds a value; before the first
                    // load (or after a failed one) the list is empty.
                    AddDocumentFromInboxScreenContent(
                        listFiles.value.invoke() ?: arrayListOf(),
                        onAddClick,
                        {
                            // Arguments are positional, so this lambda becomes onSortDateAdded and
                            // asks for loadFiles(false). The next lambda becomes onSortName and
                            // asks for loadFiles(true). Both run in the composition's coroutine
                            // scope, so they are cancelled when the screen leaves composition.
                            scope.launch { viewModel.loadFiles(false) }
                        },
                        {
                            scope.launch { viewModel.loadFiles(true) }
                        },
                        viewModel, onDeleteClick = { file ->
                            onDeleteClick(file)
                        }, onRenameClick = { file ->
                            onRenameClick(file)
                        }
                    )
                },
                true
            )
        })


}


/**
 * Duration in milliseconds of the tween that slides a card open or closed.
 */
const val ANIMATION_DURATION = 300

/**
 * Lays out the file list under a header that holds the sort buttons. Which cards are revealed is
 * read from view model state rather than kept locally.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AddDocumentFromInboxScreenContent(
    listFiles: List<FileDoc>,
    onFileClick: (FileDoc) -> Unit,
    onSortDateAdded: () -> Unit,
    onSortName: () -> Unit,
    viewModel: AddDocumentFromInboxViewModel,
    onDeleteClick: (FileDoc) -> Unit,
    onRenameClick: (FileDoc) -> Unit,
) {
    // Read here and passed down to every row, so each row can tell from shared state whether its
    // own card is slid open.
    val revealedCardIds = viewModel.collectAsState(AddDocumentFromInboxState::revealedCardIdsList)
    LazyColumn(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        // stickyHeader is an experimental foundation API, hence the opt-in. It keeps the sort
        // buttons pinned at the top while the rows scroll.
        stickyHeader {
            AddDocFromInboxRow(
                onSortName = onSortName,
                onSortDateAdded = onSortDateAdded
            )
        }
        // Lazy list keys must be unique, so no two files in the list may share a name. Keying by
        // name keeps each row's state attached to its file when a re-sort reorders the list.
        itemsIndexed(
            items = listFiles,
            key = { _, list -> list.file.name }
        ) { index, _ ->
            // The rename and delete buttons lie behind the card; dragging it left (or the edit
            // mode's delete icon) reveals them.
            AddDocumentFromInboxItemContent(listFiles, viewModel, onDeleteClick, onRenameClick, revealedCardIds, onFileClick)(this, index)
        }
    }
}


/**
 * Draws one file's summary: name, date added, page count and size, then a divider. A delete icon
 * is added in front while edit mode is on.
 */
@Composable
fun FileItem(file: FileDoc, viewModel: AddDocumentFromInboxViewModel, onDeleteClick: () -> Unit) {
    val isEdit = viewModel.collectAsState(AddDocumentFromInboxState::isEdit)
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon button exists only in edit mode, so outside edit mode the row starts
            // directly with the text column.
            if (isEdit.value) {
                IconButton(onClick = { onDeleteClick() }) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_del_file),
                        contentDescription = ""
                    )
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null name is shown as an empty string, not as the text "null".
                    Text(
                        text = "${file.file.name ?: ""}",
                        style = TextStyle(color = Color.Black, fontWeight = FontWeight.Bold)
                    )
                    // The date text is whatever getDateAdded returns for the underlying file.
                    Text(
                        text = "${viewModel.getDateAdded(file.file)}",
                        style = TextStyle(color = Color.Gray, fontWeight = FontWeight.Normal)
                    )
                }
                Text(
                    text = "Pages: ${file.pages}",
                    style = TextStyle(color = Color.Gray, fontWeight = FontWeight.Normal)
                )
                Text(
                    text = "Size: ${file.fileSize}",
                    style = TextStyle(color = Color.Gray, fontWeight = FontWeight.Normal)
                )

            }
        }
        MyAppDivider(colorResource(id = R.color.colorAccent))
    }
}

/**
 * App bar with Cancel on the left and an Edit/Done toggle on the right. Both read the same isEdit
 * state that FileItem uses.
 */
@Composable
fun AddDocumentFromInboxTopBar(onCancelClick: () -> Unit, onEditClick: () -> Unit, viewModel: AddDocumentFromInboxViewModel) {
    val isEdit = viewModel.collectAsState(AddDocumentFromInboxState::isEdit)
    TopAppBar(
        title = { Text("Add Document") },
        navigationIcon = {
            TextButton(onClick = { onCancelClick() }) {
                Text(
                    "Cancel",
                    color = Color.Yellow
                )
            }
        },
        actions = {
            TextButton(onClick = { onEditClick() }) {
                // The label shows the action that the next tap performs: "Done" while editing,
                // "Edit" otherwise.
                Text(
                    text = if(isEdit.value) "Done" else "Edit",
                    color = Color.Yellow
                )
            }
        },
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

/**
 * Header row with two sort buttons spaced to opposite ends. It only forwards taps; the sort itself
 * happens in the view model.
 */
@Composable
fun AddDocFromInboxRow(onSortName: () -> Unit, onSortDateAdded: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.light_gray)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        TextButton(onClick = {
            onSortName()
        }) {
            Text("Name")
        }

        TextButton(onClick = {
            onSortDateAdded()
        }) {
            Text("Date Added")
        }
    }
}

/**
 * Height of each action button before it is passed through getSdp.
 */
const val CELL_HEIGHT = 52

@Composable
fun ActionsRow(
    onDeleteClick: () -> Unit,
    onRenameClick: () -> Unit
) {
    // Two buttons of 55 each, so the revealed strip is 110 wide plus the horizontal padding on
    // each side.
    val cellWidth = 55.getSdp()
    val cellHeight = CELL_HEIGHT.getSdp()
    // Arrangement.End puts the buttons at the right edge, which is the area a card uncovers when
    // it slides left.
    Row(
        modifier = Modifier
            .padding(horizontal = 8.getSdp())
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(
            modifier = Modifier
                .width(cellWidth)
                .height(cellHeight)
                .background(colorResource(id = R.color.dark_gray)),
            onClick = { onRenameClick() }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_rename_white),
                contentDescription = "Rename",
                tint = Color.White
            )
        }
        TextButton(
            modifier = Modifier
                .width(cellWidth)
                .height(cellHeight)
                .background(colorResource(id = R.color.colorAccent)),
            onClick = { onDeleteClick() }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.icon_del_file),
                contentDescription = "Delete",
                tint = Color.White
            )
        }
    }
}

/**
 * The CARD_OFFSET and MIN_DRAG_AMOUNT values are in pixels: the offset modifier takes an
 * IntOffset, and drag amounts are reported in pixels.
 */
const val CARD_OFFSET = 400f
const val MIN_DRAG_AMOUNT = 20

/**
 * The card does not decide its own position. It reports expand or collapse gestures, and the
 * caller must feed a new isRevealed back in for the card to move.
 */
@Composable
fun DraggableCardSimple(
    isRevealed: Boolean,
    cardOffset: Float,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    body: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    // Created once per card through remember. Later changes to isRevealed do not rebuild this
    // object.
    val transition = remember {
        MutableTransitionState(isRevealed).apply { targetState = !isRevealed }
    }

    val cardOffsetTransition = updateTransition(transition, "cardTransition")
    // The target offset follows the isRevealed argument, not the transition state
    val offset by cardOffsetTransition.animateFloat(
        transitionSpec = { tween(durationMillis = ANIMATION_DURATION) },
        label = "cardOffsetTransition"
    ) {
        // For example, with a cardOffset of 400f a revealed card animates to x = -400 and a
        // collapsed one back to 0, over ANIMATION_DURATION milliseconds.
        if (isRevealed) -cardOffset else 0f
    }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .offset { IntOffset(offset.roundToInt(), 0) }
            .pointerInput(Unit) {
                detectHorizontalDragGestures(
                    onHorizontalDrag = { change, dragAmount ->
                        when {
                            // The threshold applies to each drag event on its own, not to the
                            // total drag. A -25 step expands the card, a +25 step collapses it,
                            // and a -10 step does nothing, so a slow drag made of small steps may
                            // never trigger either.
                            dragAmount < -MIN_DRAG_AMOUNT -> onExpand()
                            dragAmount > MIN_DRAG_AMOUNT -> onCollapse()
                        }
                        change.consume()
                    }
                )
            }
            .clickable { onClick() },
        shape = RoundedCornerShape(0.dp)
    ) {
        // The caller's content is drawn inside a square-cornered Card, so it slides together with
        // the card.
        body()
    }
}


/**
 * Hosts the delete confirmation in a Dialog. The delete response state and a scope that lives as
 * long as the dialog are handed to DeleteFileDialogContent.
 */
@ExperimentalMaterialApi
@Composable
fun DeleteFileDialog(
    onDismiss: () -> Unit,
    onFailure: (String) -> Unit,
    viewModel: AddDocumentFromInboxViewModel,
    onSuccess: () -> Unit,
    file: FileDoc,
) {
    val scope = rememberCoroutineScope()
    val response = viewModel.collectAsState(AddDocumentFromInboxState::deleteFileResponse)
    // A back press or a tap outside the dialog calls onDismiss, which in the screen above lowers
    // the delete flag.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            DeleteFileDialogContent(
                file = file,
                {
                    // onSuccess runs first, lowering the dialog flag, and only then does
                    // removeSelection clear the selected file.
                    onSuccess()
                    viewModel.removeSelection()
                },
                { onDismiss() },
                response,
                scope,
                viewModel,
                { onFailure(it) }
            )
        }
    }
}

/**
 * Same structure as DeleteFileDialog, with one addition: the dialog also collects newNameForFile
 * from state, so the content's name input is driven by the view model.
 */
@ExperimentalMaterialApi
@Composable
fun RenameFileDialog(
    onDismiss: () -> Unit,
    onFailure: (String) -> Unit,
    viewModel: AddDocumentFromInboxViewModel,
    onSuccess: () -> Unit,
    file: FileDoc,
) {
    val scope = rememberCoroutineScope()
    val response = viewModel.collectAsState(AddDocumentFromInboxState::renameFileResponse)
    val newName = viewModel.collectAsState(AddDocumentFromInboxState::newNameForFile)
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            RenameFileDialogContent(
                file = file,
                newNameForFile = newName,
                viewModel = viewModel,
                onSuccess = {
                    onSuccess()
                    viewModel.removeSelection()
                },
                onDismiss = { onDismiss() },
                renameFileResponse = response,
                coroutineScope = scope,
                onFailure = { onFailure(it) }
            )
        }
    }
}
