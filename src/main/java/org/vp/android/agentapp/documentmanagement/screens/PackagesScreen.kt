/*
 * Draws a package list screen whose data and dialog flags live in a PackagesScreenViewModel read
 * through Mavericks' collectAsState, so each property recomposes only the code that reads it. The
 * outer PackagesScreen picks at most one dialog (add, options, delete) from those flags and hands
 * list callbacks to the layout overload, which draws the top bar with search, the refreshable list
 * and the bottom bar. Tapping a row stores it as the selected package before opening the options
 * dialog, and the delete dialog later reads that selection to build its request. Adding keeps the
 * typed name in view model state, and a successful add or delete triggers loadPackages again.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState

import kotlinx.coroutines.launch

import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.packages.AddPackageRequest
import org.vp.android.agentapp.dataModule.model.request.packages.DeletePackageRequest
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.common.PackagesItemIcon
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenState
import org.vp.android.agentapp.documentmanagement.screens.packages.PackagesScreenViewModel
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

/**
 * Turns view model state into dialogs and callbacks. The dialogs are chosen in a fixed order, add,
 * then options, then delete. If several flags are true at once, only the first one in that order
 * is shown, and the layout overload is composed underneath in every case.
 */
@ExperimentalMaterialApi
@Composable
fun PackagesScreen(
    packagesScreenViewModel: PackagesScreenViewModel,
    onBackClick: () -> Unit,
    onHomeClick: () -> Unit,
    onWorkWithPackageClick: (UserPackage) -> Unit
) {
    // This scope outlives single recompositions, so the reload started after a delete is not
    // cancelled when the dialog that requested it leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Each flag is collected as its own property, so a change to one dialog flag recomposes only
    // the code that reads that flag.
    val openAddNewPackageDialog by packagesScreenViewModel.collectAsState(PackagesScreenState::addNewPackageDialogOpen)
    val openPackageClickDialog by packagesScreenViewModel.collectAsState(PackagesScreenState::packageClickedDialogOpen)
    val openPackageDeleteDialog by packagesScreenViewModel.collectAsState(PackagesScreenState::packageDeleteDialogOpen)
    val deletePackage by packagesScreenViewModel.collectAsState(PackagesScreenState::deletePackage)
    val selectedPackage by packagesScreenViewModel.collectAsState(PackagesScreenState::selectedPackage)
    val addNewPackageDialogText by packagesScreenViewModel.collectAsState(PackagesScreenState::addNewPackageDialogText)
    val addNewPackage by packagesScreenViewModel.collectAsState(PackagesScreenState::addNewPackage)
    // A package just added is listed: the list is loaded again once the add succeeds.
    LaunchedEffect(addNewPackage) { if (addNewPackage is Success) packagesScreenViewModel.loadPackages() }

    // The chain is an if / else-if, so the delete dialog is reached only while both the add flag
    // and the options flag are false. Opening it from the options dialog depends on how the view
    // model sets those two flags.
    if (openAddNewPackageDialog) {
        AddPackageDialog(
            packagesScreenViewModel,
            onNewPackageConfirmClick = {
                // The typed name is read here, before the dialog's reset of it reaches this state.
                packagesScreenViewModel.createPackage(AddPackageRequest(addNewPackageDialogText))
            }
        )
    } else if (openPackageClickDialog) {
        // The work callback closes this dialog before navigating. When nothing is selected, it
        // passes a default-constructed UserPackage() instead of null.
        PackageClickDialog(
            onWorkWithPackageClick = {
                packagesScreenViewModel.showHidePackageClickDialog(false)
                onWorkWithPackageClick(selectedPackage ?: UserPackage())
            },
            onDeletePackageClick = {
                packagesScreenViewModel.showHidePackageDeleteDialog(true)
            },
            onDismiss = {
                packagesScreenViewModel.showHidePackageClickDialog(false)
            },
            title = "Package Options",
            packagesScreenViewModel = packagesScreenViewModel
        )
    } else if (openPackageDeleteDialog) {
        // On completion the dialog is hidden first, then the list is reloaded. That way the stale
        // delete result is no longer on screen while the new list loads.
        PackageDeleteAlertDialog(
            onDismiss = {
                packagesScreenViewModel.showHidePackageDeleteDialog(false)
            },
            title = "Confirm Delete",
            body = "Are you sure you wish to remove this package from your inventory?",
            packagesScreenViewModel = packagesScreenViewModel,
            onDeletePackageComplete = {
                packagesScreenViewModel.showHidePackageDeleteDialog(false)
                coroutineScope.launch(MyDispatchers.main) {
                    // The reload runs in the screen's remembered scope with MyDispatchers.main as
                    // its context, not inside the dialog's own composition.
                    packagesScreenViewModel.loadPackages()
                }
            }
        )
    }

    // A row tap records the package before raising the options flag, so both the options and
    // delete dialogs find a selection when they compose.
    PackagesScreen(
        onBackClick = onBackClick,
        onHomeClick = onHomeClick,
        onAddPackageClick = {
            packagesScreenViewModel.showHideAddNewPackageDialog(true)
        },
        onPackageClick = { userPackage: UserPackage ->
            packagesScreenViewModel.updateSelectedPackage(userPackage)
            packagesScreenViewModel.showHidePackageClickDialog(true)
        },
        packagesScreenViewModel = packagesScreenViewModel
    )
}

/**
 * Adds add-specific behaviour to the generic dialog. Confirm and dismiss both clear the stored
 * text and lower the flag, and only confirm goes on to call onNewPackageConfirmClick. That call
 * comes last, after the reset and close.
 */
@Composable
fun AddPackageDialog(
    packagesScreenViewModel: PackagesScreenViewModel,
    onNewPackageConfirmClick: () -> Unit
) {
    // The title, body and label are fixed strings here; the generic dialog only displays what it
    // is given.
    AddNewPackageDialog(
        onConfirmClicked = {
            packagesScreenViewModel.updatePackageDialogText("")
            packagesScreenViewModel.showHideAddNewPackageDialog(false)
            onNewPackageConfirmClick()
        },
        onDismiss = {
            packagesScreenViewModel.updatePackageDialogText("")
            packagesScreenViewModel.showHideAddNewPackageDialog(false)
        },
        title = "Add Package",
        body = "Enter package name",
        textFieldLabel = "Package Name",
        packagesScreenViewModel = packagesScreenViewModel
    )
}

/**
 * Renders the add dialog from two state properties: the result of the last create call and the
 * text being typed. The text is not held locally. Each keystroke goes to the view model and comes
 * back through the collected state, so the field always shows the view model's copy.
 */
@Composable
fun AddNewPackageDialog(
    onConfirmClicked: () -> Unit,
    onDismiss: () -> Unit,
    title: String,
    body: String,
    textFieldLabel: String,
    packagesScreenViewModel: PackagesScreenViewModel
) {
    val addPackageState by packagesScreenViewModel.collectAsState(PackagesScreenState::addNewPackage)
    val addNewPackageDialogText by packagesScreenViewModel.collectAsState(PackagesScreenState::addNewPackageDialogText)
    val coroutineScope = rememberCoroutineScope()

    Dialog(
        onDismissRequest = onDismiss
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                MyAppBoldText(title)

                Spacer(modifier = Modifier.height(24.dp))

                // Only Success and Loading are matched. Fail and the not-yet-started state both
                // fall to else, so the form with its current text shows again after a failed
                // create.
                when (addPackageState) {
                    is Success -> {
                        ErrorContent("SUCCESS", 16)
                    }

                    is Loading -> {
                        CircularProgressIndicator()
                    }

                    else -> {
                        Spacer(modifier = Modifier.height(8.dp))
                        MyAppText(body)

                        Spacer(modifier = Modifier.height(24.dp))

                        // A controlled field: the value comes from state and onValueChange writes
                        // back through updatePackageDialogText. Typing "Ab" produces two updates,
                        // "A" then "Ab".
                        MyAppTextFieldForDialog(
                            value = addNewPackageDialogText,
                            onValueChange = {
                                packagesScreenViewModel.updatePackageDialogText(it)
                            },
                            label = textFieldLabel,
                            keyboardType = KeyboardType.Text
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        Row(
                            modifier = Modifier
                                .padding(vertical = 16.dp)
                        ) {
                            // The weighted spacers on both sides share the free width equally,
                            // which centres the Yes and No buttons in the row.
                            Spacer(modifier = Modifier.weight(1f))
                            MyAppButtonWithoutIcon("Yes", onConfirmClicked)
                            MyAppButtonWithoutIcon("No", onDismiss)
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the delete confirmation and then the progress and result of the delete, all driven by the
 * deletePackage async state. The package to delete comes from selectedPackage, which was set when
 * a row was tapped.
 */
@Composable
fun PackageDeleteAlertDialog(
    onDismiss: () -> Unit,
    title: String,
    body: String,
    packagesScreenViewModel: PackagesScreenViewModel,
    onDeletePackageComplete: () -> Unit
) {
    // The deletePackage state decides which branch is drawn, and selectedPackage supplies the
    // package code sent when Yes is pressed.
    val deletePackage by packagesScreenViewModel.collectAsState(PackagesScreenState::deletePackage)
    val selectedPackage by packagesScreenViewModel.collectAsState(PackagesScreenState::selectedPackage)
    val coroutineScope = rememberCoroutineScope()

    Dialog(
        onDismissRequest = onDismiss
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Title
                MyAppBoldText(title)

                Spacer(modifier = Modifier.height(24.dp))

                // Four cases: Success hands control back to the caller, Loading shows a spinner,
                // Fail shows the default error content, and the remaining not-yet-started state
                // shows the question with Yes and No buttons.
                when (deletePackage) {
                    is Success -> {
                        // This runs as an effect keyed on the result, so it fires once per result
                        // rather than on every recomposition. It hides the dialog and starts a reload.
                        LaunchedEffect(deletePackage) { onDeletePackageComplete() }
                        ErrorContent(null, 16)
                    }

                    is Loading -> {
                        CircularProgressIndicator()
                    }

                    is Fail -> {
                        ErrorContent()
                    }

                    else -> {
                        // Body Text
                        MyAppText(body)

                        Spacer(modifier = Modifier.height(24.dp))

                        // The row content is typed as a RowScope extension so that Modifier.weight
                        // can be used inside it; it is then passed to Row as content.
                        val row: @Composable RowScope.() -> Unit = {
                            Spacer(modifier = Modifier.weight(1f))
                            MyAppButtonWithoutIcon("Yes") {
                                // The request carries the selected package's DMUPC_CD_DM_PACKAGE
                                // as is. If no package is selected, the request is built with
                                // null.
                                packagesScreenViewModel.deleteUserPackage(
                                    DeletePackageRequest(selectedPackage?.DMUPC_CD_DM_PACKAGE)
                                )
                            }

                            MyAppButtonWithoutIcon("No", onDismiss)

                            Spacer(modifier = Modifier.weight(1f))
                        }

                        Row(
                            modifier = Modifier.padding(vertical = 16.dp),
                            content = row
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stacks three full actions under a title. The dialog never changes flags itself; closing or
 * opening other dialogs is left entirely to the callbacks.
 */
@ExperimentalMaterialApi
@Composable
fun PackageClickDialog(
    onWorkWithPackageClick: () -> Unit,
    onDeletePackageClick: () -> Unit,
    onDismiss: () -> Unit,
    title: String,
    packagesScreenViewModel: PackagesScreenViewModel
) {
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                MyAppBoldText(title)

                Spacer(modifier = Modifier.height(24.dp))

                MyAppButtonWithoutIcon("Work With Package", onWorkWithPackageClick)
                MyAppButtonWithoutIcon("Delete Package", onDeletePackageClick)
                MyAppButtonWithoutIcon("Cancel", onDismiss)
            }
        }
    }
}

/**
 * Lays out the screen: a top bar with a title and search field, a list with pull-to-refresh, and a
 * bottom bar. The full list is used for the title count and as the search source, while the rows
 * shown come from the searched list.
 */
@Composable
fun PackagesScreen(
    onBackClick: () -> Unit,
    onHomeClick: () -> Unit,
    onAddPackageClick: () -> Unit,
    onPackageClick: (UserPackage) -> Unit,
    packagesScreenViewModel: PackagesScreenViewModel
) {
    // Calling either Async value yields its loaded data, or null when there is none. Every use
    // below therefore falls back on null-safe calls.
    val listPackages by packagesScreenViewModel.collectAsState(PackagesScreenState::listPackages)
    val listSearchPackages by packagesScreenViewModel.collectAsState(PackagesScreenState::listSearchedPackages)
    val textState = remember { mutableStateOf(TextFieldValue("")) }
    val coroutineScope = rememberCoroutineScope()
    // The stored search text seeds the local field only on first composition, because remember has
    // no key. For example, "abc" stored in the view model shows as "abc" when the screen is
    // entered, and after that, changes flow from typing into the view model.
    val searchViewText by packagesScreenViewModel.collectAsState(PackagesScreenState::searchViewText)
    var searchTextFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                searchViewText
            )
        )
    }

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.colorAccent))
                    .padding(
                        bottom = 5.dp
                    )
            ) {
                // Package count is only shown when the list has entries
                val title = if (listPackages()?.packages?.isNotEmpty() == true) {
                    "Documents: Manage ${listPackages()?.packages?.size} Packages"
                } else {
                    ""
                }

                // The title is empty when the list is not loaded or has no entries. With three
                // packages it reads "Documents: Manage 3 Packages".
                PackagesScreenTopBar(title, onBackClick, textState)
                Spacer(modifier = Modifier
                    .height(8.dp)
                    .background(colorResource(R.color.colorAccent)))
                // Each edit updates the local field, stores the text in the view model, then
                // filters the full listPackages, never the already filtered list. Clear does the
                // same with an empty string, but it starts the search from a coroutine.
                SearchView(
                    text = searchTextFieldValue.text,
                    onTextChange = { text ->
                        searchTextFieldValue = TextFieldValue(text)
                        packagesScreenViewModel.updateSearchText(text)
                        packagesScreenViewModel.searchPackagesByText(text, listPackages)
                    },
                    onTextClear = {
                        searchTextFieldValue = TextFieldValue("")
                        packagesScreenViewModel.updateSearchText("")
                        coroutineScope.launch {
                            // Clearing runs the search against the full package list, not the
                            // filtered one.
                            packagesScreenViewModel.searchPackagesByText("", listPackages)
                        }
                    }
                )
            }
        },
        bottomBar = {
            PackagesScreenBottomBar(
                onAddClick = onAddPackageClick,
                onHomeClick = onHomeClick
            )
        },
        content = { innerPadding ->
            val modifier = Modifier.padding(innerPadding)
            Box(modifier = modifier) {
            // Both empty and loading are set from the same check, so they are true together while
            // packages load and false together otherwise. A pull-to-refresh reloads through the
            // view model from a coroutine.
            LoadingContent(
                empty = listPackages is Loading,
                emptyContent = { CircularProgressIndicator() },
                loading = listPackages is Loading,
                onRefresh = {
                    coroutineScope.launch {
                        packagesScreenViewModel.loadPackages()
                    }
                },
                content = {
                    PackagesScreenScreenContent(
                        listPackages = listSearchPackages()?.packages ?: emptyList(),
                        onPackageClick = onPackageClick
                    )
                },
                swipeRefreshEnabled = true
            )
            }
        }
    )
}

/**
 * The top app bar shows the title and a 40 by 40 dp back button, using the accent colour and 12 dp
 * elevation. The back icon has no content description.
 */
@Composable
fun PackagesScreenTopBar(
    toolbarTitle: String,
    onBackClick: () -> Unit,
    state: MutableState<TextFieldValue>
) {
    TopAppBar(
        title = {
            Text(
                text = toolbarTitle,
                style = MaterialTheme.typography.body1
            )
        },
        navigationIcon = {
            IconButton(
                onClick = { onBackClick() },
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        backgroundColor = colorResource(R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp,
    )
}

/**
 * SpaceBetween pushes the add button to the start and the home button to the end of a full-width
 * bar in the primary colour. Icons are sized in sdp units.
 */
@Composable
fun PackagesScreenBottomBar(
    onAddClick: () -> Unit,
    onHomeClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.colorPrimary)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
        content = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                content = {
                    IconButton(
                        onClick = { onAddClick() },
                        modifier = Modifier.padding(start = 2.sdp, end = 2.sdp)
                    ) {
                        Icon(
                            modifier = Modifier.size(25.sdp),
                            imageVector = Icons.Filled.Add,
                            contentDescription = ""
                        )
                    }
                }
            )

            IconButton(
                onClick = { onHomeClick() },
                modifier = Modifier.padding(start = 2.sdp, end = 2.sdp)
            ) {
                Icon(
                    modifier = Modifier.size(25.sdp),
                    imageVector = Icons.Filled.Home,
                    contentDescription = ""
                )
            }
        }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PackagesScreenScreenContent(
    listPackages: List<UserPackage>,
    onPackageClick: (UserPackage) -> Unit
) {
    // Rows are composed lazily as they scroll into view. The 30 dp bottom padding leaves space
    // under the last row.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        stickyHeader {
        }

        // Items have no key, so each row is identified by its position, and a filtered list reuses
        // rows by index.
        items(listPackages) { item ->
            PackageItem(item, onPackageClick)
        }
    }
}

/**
 * One row: the package icon and name, then a divider. A null DMUPC_NM_PACKAGE shows as empty text.
 * Padding is applied before clickable, so the 16 dp margin around the row does not respond to
 * taps, while the divider inside the column does.
 */
@Composable
fun PackageItem(item: UserPackage, onPackageClick: (UserPackage) -> Unit) {
    androidx.compose.foundation.layout.Column(
        Modifier
            .padding(16.dp)
            .clickable(onClick = { onPackageClick(item) }),
        verticalArrangement = Arrangement.Center,
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        content = {
                            PackagesItemIcon()

                            Spacer(modifier = Modifier.width(20.sdp))

                            Column(
                                content = {
                                    Text(
                                        text = item.DMUPC_NM_PACKAGE ?: ""
                                    )

                                    Spacer(modifier = Modifier.width(10.sdp))
                                }
                            )
                        }
                    )
                }
            )

            MyAppDivider(colorResource(R.color.colorAccent))
        }
    )
}

@Preview(
    showBackground = true
)
@Composable
fun PackagesScreenPreview() {
    MyApplicationTheme {}
}
