/*
 * Builds the Compose UI for adding a contact in the CMA flow. The entry composable collects state
 * from three Mavericks view models: the contact response, the CMA save response and the group
 * names. It places that state in a Scaffold whose top bar Save button hands the loaded response
 * and the non-null group names to the caller. The form body is a LazyColumn that walks every
 * ContactInfo's CELLS and picks a row composable by each cell's EC string. The item composables
 * keep their own remembered text, seeded once from the cell, and report every edit through
 * callbacks, so the view model learns of edits only through those callbacks.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon as M3Icon
import androidx.compose.material3.IconButton as M3IconButton
import androidx.compose.material3.MaterialTheme as M3MaterialTheme
import androidx.compose.material3.Text as M3Text
import androidx.compose.material3.TextField as M3TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.R
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.cma.CMADataState
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.filled.Close
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material.TextField
import androidx.compose.ui.text.TextStyle
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp
import androidx.compose.foundation.layout.width
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.icons.filled.Add

// Entry point that connects the view models and callbacks to the add-contact screen.
@ExperimentalMaterialApi
@Composable
fun AddNewContactScreen(
    viewModel: CMAContactDetailScreenViewModel,
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    cmaDataViewModel: CMADataViewModel,
    onCancelClick: () -> Unit,
    onDoneClick: (SaveContactResponse, List<String>) -> Unit,
    onLabelClick: (CELLS, String) -> Unit,
    onAddressLabelClick: (CELLS) -> Unit,
    onGroupsClick: () -> Unit,
) {
    val groupNames = viewModel.collectAsState(prop1 = CMAContactDetailScreenState::listGroupNames)
    // Keeps the same done callback across recompositions until onDoneClick changes
    val doneClick: (SaveContactResponse, List<String>) -> Unit = remember(onDoneClick) {
        { response, groupNames -> onDoneClick(response, groupNames) }
    }
    // Forwards to the overload below. onCancelClick becomes its back action and doneClick its save
    // action, and the label, address-label and groups callbacks pass through unchanged.
    AddNewContactScreen(onBackClick = onCancelClick, viewModel, cmaMainScreenViewModel, cmaDataViewModel,
        onDoneClick = doneClick,
        onLabelClick = onLabelClick,
        onAddressLabelClick = onAddressLabelClick,
        onGroupsClick = onGroupsClick,
    )
}

// Screen for adding a new contact: collects the screen state, sets up the scaffold with
// its top bar, and shows the loading content with the contact form.
@Composable
fun AddNewContactScreen(
    onBackClick: () -> Unit,
    viewModel: CMAContactDetailScreenViewModel,
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    cmaDataViewModel: CMADataViewModel,
    onDoneClick: (SaveContactResponse, List<String>) -> Unit,
    onLabelClick: (field: CELLS, selectedLabel: String) -> Unit,
    onAddressLabelClick: (address: CELLS) -> Unit,
    onGroupsClick: () -> Unit,
) {
    // The State object itself is kept, not only its value, because it is handed to
    // AddNewContactScreenContent below; the delegate on the next line reads the same state for
    // this composable's own checks.
    val contactInfoResponseState = viewModel.collectAsState(CMAContactDetailScreenState::contactInfoResponse)
    val contactInfoResponse by contactInfoResponseState
    // The save response is read only for its Loading case, which keeps the form in its loading
    // state while a CMA save is running.
    val saveCMAResponse by cmaMainScreenViewModel.collectAsState(CMAMainScreenState::saveCMAResponse)
    val listCELLS by cmaDataViewModel.collectAsState(CMADataState::listAllCELLS)
    val cdCMA by cmaDataViewModel.collectAsState(CMADataState::cdCMA)

    // rememberCoroutineScope gives one scope that survives recompositions and is cancelled when
    // this screen leaves the composition; it is passed down to the form content.
    val scope: CoroutineScope = rememberCoroutineScope()
    // Read when Save is tapped; filterNotNull drops null entries, so a list of null and "Buyers"
    // is sent as just "Buyers".
    val groupNames by viewModel.collectAsState(CMAContactDetailScreenState::listGroupNames)
    Scaffold(
        topBar = {
            Column(modifier = Modifier
                .background(colorResource(id = R.color.colorPrimary))
                .padding(0.dp, 0.dp, 0.dp, 5.dp)) {
                // Async's invoke() yields the loaded value or null, so Save does nothing while no
                // contact response value exists, for example while the state is still
                // Uninitialized.
                NewContactScreenTopBar(
                    title = "Add Contact",
                    onBackClick = onBackClick,
                    onSaveClick = {
                        contactInfoResponse()?.let { onDoneClick(it, groupNames.filterNotNull()) }
                    }
                )
            }
        },
        content = { paddingValues ->
            // The form stays in its loading state while the contact is loading or not yet
            // requested, or while the CMA is being saved.
            LoadingContent(
                contactInfoResponse is Loading<*>,
                {},
                (contactInfoResponse is Loading<*> || contactInfoResponse is Uninitialized || saveCMAResponse is Loading<*>),
                {},
                {
                    // AddNewContactScreenContent is given the view model, the label, address-label
                    // and groups callbacks, the response State and the scope; the trailing ()
                    // invokes what it returns inside LoadingContent's content slot.
                    AddNewContactScreenContent(
                        viewModel,
                        onLabelClick,
                        onAddressLabelClick,
                        onGroupsClick,
                        contactInfoResponseState,
                        scope
                    )()
                },
                false
            )
        })
}

/**
 * Top bar with a back arrow, a centred title and a Save text button. The TopAppBar's content
 * padding is set to zero so the inner Row alone decides the spacing.
 */
@Composable
fun NewContactScreenTopBar(
    title: String, onBackClick: () -> Unit, onSaveClick: () -> Unit
) {
    TopAppBar(
        backgroundColor = colorResource(id = R.color.colorPrimary),
        modifier = Modifier.padding(0.dp),
        contentPadding = PaddingValues(
            start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp
        ), content = {

            Row(
                verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                    .padding()
            ) {

                // Tapping the arrow calls onBackClick directly; the zero absolutePadding adds no
                // space around the icon button.
                M3IconButton(
                    modifier = Modifier.absolutePadding(0.dp, 0.dp, 0.dp, 0.dp),
                    onClick = onBackClick
                ) {
                    M3Icon(
                        Icons.Filled.ArrowBack,
                        tint = colorResource(id = R.color.White),
                        modifier = Modifier.size(25.dp),
                        contentDescription = "Back Arrow"
                    )
                }

                // weight(1f) gives the title all the width left after the back button, the 10 dp
                // spacer and the Save button, and the text is centred inside that span; the 15 dp
                // end padding shifts that centre slightly left.
                M3Text(
                    text = title,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 15.dp,
                            bottom = 0.dp
                        ),
                    style = M3MaterialTheme.typography.headlineMedium
                )
                // A 10 dp wide, zero-height gap between the title and the Save button.
                Spacer(modifier = Modifier.size(10.dp, 0.dp))
                // Save is padded 15 dp above and below and 20 dp at the end, and its tap is passed
                // straight to onSaveClick.
                TopBarTextButton(
                    text = "Save",
                    modifier = Modifier.padding(0.dp, 15.dp, 20.dp, 15.dp),
                    onClick = onSaveClick
                )
            }
        })
}

/**
 * A simpler bar that uses TopAppBar's navigationIcon and title slots instead of a custom Row; it
 * shows no Save action, so onSaveClick is never called here.
 */
@Composable
fun AddNewContactScreenTopBar(
    title: String, onBackClick: () -> Unit, onSaveClick: () -> Unit
) {
    TopAppBar(
        backgroundColor = colorResource(id = R.color.colorPrimary),
        navigationIcon = {
            M3IconButton(onClick = onBackClick) {
                M3Icon(
                    Icons.Filled.ArrowBack,
                    tint = colorResource(id = R.color.White),
                    modifier = Modifier.size(25.dp),
                    contentDescription = "Back Arrow"
                )
            }
        },
        title = { M3Text(title, color = colorResource(R.color.White)) })
}

/**
 * Text field with a dropdown of choices. The shown text always comes from the caller's
 * selectedItem, with no local copy. Tapping the field or its arrow opens the menu, and choosing an
 * entry reports it through onItemSelected and closes the menu. Typed text is also sent through
 * onItemSelected, so it only appears once the caller writes it back into selectedItem.
 */
@Composable
fun ContactDropdownField(
    label: String,
    items: List<String>,
    selectedItem: String,
    onItemSelected: (selectedLabel: String) -> Unit,
) {
    // Open/closed flag for this field's menu; it is remembered per instance and starts closed.
    val expanded = remember { mutableStateOf(false) }

    Box {
        M3TextField(
            value = selectedItem,
            onValueChange = { onItemSelected(it) },
            label = { M3Text(label) },
            modifier = Modifier
                .fillMaxWidth()
                .padding()
                .clickable(onClick = { expanded.value = true }),
            shape = RoundedCornerShape(8.dp),

            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.White,
                unfocusedContainerColor = Color.White,
                disabledContainerColor = Color.White,
            ),
            singleLine = false,
            trailingIcon = {
                M3IconButton(onClick = { expanded.value = true }) {
                    // The icon has no content description because the surrounding IconButton
                    // carries the click.
                    M3Icon(Icons.Default.ArrowDropDown, contentDescription = null)
                }
            },
        )

        // The menu sits in the same Box as the field, so it opens anchored to it; a tap outside
        // calls onDismissRequest, which closes it.
        DropdownMenu(expanded = expanded.value,
            onDismissRequest = { expanded.value = false }) {
            // One entry per string in list order; a repeated string shows twice, and an empty list
            // gives a menu with no entries.
            items.forEach { item ->
                DropdownMenuItem(text = { M3Text(text = item) }, onClick = {
                    onItemSelected(item)
                    expanded.value = false
                })
            }
        }
    }


}

/**
 * Lays out the whole contact form as one LazyColumn. Cells from every ContactInfo, in list order,
 * become rows, and each row is wired to the callback it needs. A ContactInfo with null CELLS adds
 * nothing, and a cell whose EC matches none of the six names gets no row. Rows are added without
 * keys, so lazy items are told apart by position.
 */
@Composable
fun NewContactScreenContent(
    listListingsSummery: List<ContactInfo>,
    onTextChange: (text: String, cell: CELLS, type: String?) -> Unit,
    onAddRowClick: (cell: CELLS) -> Unit,
    onRemoveClick: (cell: CELLS) -> Unit,
    viewModel: CMAContactDetailScreenViewModel,
    onLabelClick: (cell: CELLS, type: String) -> Unit,
    onAddressLabelClick: (cell: CELLS) -> Unit,
    onGroupsClick: () -> Unit,
) {
    // The group names feed only the categories row, which receives them as a list that may hold
    // nulls.
    val groupNames by viewModel.collectAsState(CMAContactDetailScreenState::listGroupNames)
    // 30 dp of bottom padding leaves space under the last row.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        // Row order follows the ContactInfo list first and then the order of cells inside each
        // one.
        for (i in listListingsSummery) {
            i.CELLS?.let { cells ->
                for (j in cells) {
                    // Each cell is rendered by the composable matching its type name
                    when (j.EC) {
                        "VPLabelValueCellForEditCategories" -> {
                            item {
                                // This row ignores the cell j itself; it shows the group names,
                                // and its tap only calls onGroupsClick.
                                LabelValueCellForEditCategories(
                                    onClick = {
                                        onGroupsClick()
                                    },
                                    groupNames
                                )
                            }

                        }
                        "VPCMLabelValueEditCell" -> {
                            item {
                                // Gets the label, text and remove callbacks, so this row can be
                                // relabelled, edited and removed.
                                LabelValueEditCell(
                                    cell = j, onLabelClick,
                                    onTextChange,
                                    onRemoveClick
                                )
                            }
                        }
                        "VPCMSingleValueEditCell" -> {
                            item {
                                // Only the text callback is passed, so a single-value row has no
                                // remove action.
                                SingleValueEditCell(
                                    cell = j,
                                    onTextChange
                                )
                            }

                        }
                        "VPCMNotesEditCell" -> {
                            item {
                                // The notes row gets the text and remove callbacks but no label
                                // callback.
                                NotesEditCell(
                                    cell = j,
                                    onTextChange,
                                    onRemoveClick
                                )
                            }
                        }
                        "VPCMAddressEditCell" -> {
                            item {
                                // The address label callback is passed by name, ahead of the
                                // positional text and remove callbacks.
                                AddressEditCell(
                                    cell = j, onAddressLabelClick = onAddressLabelClick,
                                    onTextChange,
                                    onRemoveClick
                                )
                            }

                        }
                        "VPCMAddRowCell" -> {
                            item {
                                // Besides the add-row callback, this row alone is given the view
                                // model.
                                AddRowCell(
                                    cell = j,
                                    viewModel = viewModel,
                                    onAddRowClick
                                )
                            }

                        }
                        else -> {

                        }
                    }
                }
            }
        }

    }
}

// Single-value edit item: a labelled text field above a divider.
@Composable
fun CMSingleValueEditItem(item : CELLS , onTextChange : (String) -> Unit) {
    // Seeded from item.V only on first composition. With no remember key, a later change to item.V
    // keeps the typed text while this item stays in the composition. A null value starts as an
    // empty field.
    val textFieldState = remember { mutableStateOf(item.V ?: "") }
    Column(modifier = Modifier.padding(10.sdp)
        , verticalArrangement = Arrangement.Center
        , horizontalAlignment = Alignment.Start)
    {
        Row(modifier = Modifier.fillMaxWidth()
            , horizontalArrangement = Arrangement.Start
            , verticalAlignment = Alignment.CenterVertically)
        {
            // The field reads its own state, not item.V, so it is written before onTextChange runs
            // and shows each keystroke whatever the caller does.
            TextField(value = textFieldState.value ,
                onValueChange = {
                    textFieldState.value = it
                    onTextChange(it)
                },
                textStyle = TextStyle(fontSize = 10.textSdp),
                label = { Text(text = item.L ?: "") })

        }
        // An accent-coloured divider closes each single-value row.
        MyAppDivider(color = colorResource(id = R.color.colorAccent))
    }

}

/**
 * Address row that edits five values. The two address lines are kept apart on screen but always
 * reported together under the key "ADDRESS", while city, state and zip are reported under their
 * own keys. Each field's state is seeded once from the cell, with null fields shown as empty.
 */
@Composable
fun CMAddressEditItem(
    item: CELLS,
    onTextChange: (value: String, fieldKey: String) -> Unit,
    onRemoveClick: () -> Unit,
    onAddressLabelClick:(CELLS) -> Unit
) {
    // The stored address holds two lines separated by a newline
    val address1 = remember { mutableStateOf(item.ADDRESS?.substringBefore("\n") ?: "") }
    val address2 = remember { mutableStateOf(item.ADDRESS?.substringAfter("\n", "") ?: "") }
    // City, state and zip each start from their cell field, with null shown as empty.
    val city = remember { mutableStateOf(item.CITY ?: "") }
    val state = remember { mutableStateOf(item.STATE ?: "") }
    val zip = remember { mutableStateOf(item.ZIP ?: "") }

    // The outer row splits 1 to 3 between the remove-and-label block and the fields column, after
    // a 3 sdp spacer.
    Column(modifier = Modifier.padding(10.getSdp()), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            androidx.compose.foundation.layout.Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // Remove passes no cell; the caller's closure already knows which cell this row
                // belongs to.
                IconButton(onClick = {
                    onRemoveClick()
                }) {
                    Icon(
                        painterResource(id = R.drawable.ic_remove),
                        contentDescription = "",
                    )
                }
                // Tapping the blue label hands the whole cell to onAddressLabelClick.
                Text(item.L ?: "", modifier = Modifier.clickable { onAddressLabelClick(item) }, color = Color.Blue)
            }
            Spacer(Modifier.width(3.getSdp()))
            Column(modifier = Modifier.weight(3f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                val txtStyle = TextStyle.Default.copy(fontSize = 10.getTextSdp())
                androidx.compose.material.TextField(value = address1.value, onValueChange = { address1.value = it
                    onTextChange(address1.value + "\n" + address2.value, "ADDRESS") }, modifier = Modifier.fillMaxWidth(), textStyle = txtStyle,
                    placeholder = { Text(text = "Address 1") })
                androidx.compose.material.TextField(value = address2.value, onValueChange = { address2.value = it
                    onTextChange(address1.value + "\n" + address2.value, "ADDRESS") }, modifier = Modifier.fillMaxWidth(), textStyle = txtStyle,
                    placeholder = { Text(text = "Address 2") })
                androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    val txtStyle = TextStyle.Default.copy(fontSize = 10.getTextSdp())
                    // City has weight 1.5 against 1 and 1, so it gets 1.5/3.5, about 43% of the
                    // row, and state and zip about 29% each.
                    androidx.compose.material.TextField(value = city.value, onValueChange = {
                        city.value = it
                        onTextChange(it, "CITY")
                    }, modifier = Modifier.weight(1.5f), textStyle = txtStyle, placeholder = { Text(text = "City") })
                    androidx.compose.material.TextField(value = state.value, onValueChange = {
                        state.value = it
                        onTextChange(it, "STATE")
                    }, modifier = Modifier.weight(1f), textStyle = txtStyle, placeholder = { Text(text = "State") })
                    androidx.compose.material.TextField(value = zip.value, onValueChange = {
                        zip.value = it
                        onTextChange(it, "ZIP")
                    }, modifier = Modifier.weight(1f), textStyle = txtStyle, placeholder = { Text(text = "Zip") })
                }
            }
        }
        // The same accent divider ends the address row.
        MyAppDivider(colorResource(org.vp.android.agentapp.R.color.colorAccent))
    }
}

/**
 * Label-and-value row: a remove button and a blue label on the left, and the value field on the
 * right. Tapping the label asks the caller for a new label of the kind inferred from the cell's
 * key maps, and each edit is sent through onTextChange.
 */
@Composable
fun CMLabelValueEditItem(
    item: CELLS,
    onTextChange: (String) -> Unit,
    onRemoveClick: () -> Unit,
    onLabelClick: (CELLS, String) -> Unit
) {

    // Seeded once from item.V, with null shown as empty; with no key on remember, a later change
    // to item.V for this slot is not picked up.
    var value by remember { mutableStateOf("${item.V ?: ""}") }
    Column(
        modifier = Modifier.padding(10.sdp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // The inner label block has weight 1 and the text field weight 3, so the label side gets a
        // quarter of the width left after the 2 sdp spacer.
        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(
                modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The remove tap carries no cell; the caller's callback is already bound to this
                // row's cell.
                IconButton(onClick = { onRemoveClick() }) {
                    Icon(
                        painterResource(id = R.drawable.ic_remove),
                        contentDescription = "",
                    )
                }

                Text(text = item.L ?: "",
                    color = Color.Blue,
                    modifier = Modifier
                        .clickable {
                            // The label kind depends on which key map the cell carries
                            if (item.KEYS?.CM_EMAIL_VIEW != null) {

                                // Email is checked first, so a cell carrying both maps asks for an
                                // email label; a cell with neither map makes the tap do nothing.
                                onLabelClick(item, "email")

                            } else if (item.KEYS?.CM_PHONE_MAP != null) {

                                // Reached only when CM_EMAIL_VIEW is null and CM_PHONE_MAP is
                                // present.
                                onLabelClick(item, "phone")
                            }
                        })
            }

            Spacer(modifier = Modifier.width(2.sdp))

            // The field shows the local value. When that value is empty, the cell's label appears
            // as the placeholder.
            TextField(
                value = value,
                onValueChange = {
                    value = it
                    onTextChange(it)
                },
                modifier = Modifier.weight(3f),
                textStyle = TextStyle(fontSize = 10.textSdp),
                placeholder = { Text(text = "${item.L ?: ""}") })

        }
        MyAppDivider(color = colorResource(id = R.color.colorAccent))
    }

}

// Reads the current text from the state of a CM label value edit item.
private fun cmLabelValueEditItemValue(state: MutableState<String>): String {
    // Returns the held string as it is; the state's type is non-null, so no fallback is needed.
    return state.value
}

// Editable notes item: a remove button, the header texts, the notes field and a divider below.
@Composable
fun CMNotesEditItem(
    item: CELLS,
    onTextChange:(notes:String)->Unit,
    onRemoveClick: () -> Unit) {
    // Seeded once from the cell's NOTES, with null shown as empty.
    var notes by remember {mutableStateOf((item.NOTES?:""))}
    Column(modifier = Modifier
        .padding(getSdp(10)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier
            .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A red close icon; its tap calls onRemoveClick with no arguments.
            IconButton(onClick = { onRemoveClick() }, content = {
                Icon(imageVector = Icons.Rounded.Close, tint = Color.Red, contentDescription = "close")
            })
            // As the only weighted child of the row, this column takes all the width left beside
            // the close button, and its height is fixed at 250 sdp.
            Column(modifier = Modifier
                .weight(3f)
                .height(getSdp(250)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                // String templates print a null property as the text "null", so a cell with no
                // CREATED or CREATOR shows those words literally.
                Text(text = "Created ${item.CREATED} by ${item.CREATOR}", color = Color.Black)
                Spacer(modifier = Modifier.height(getSdp(5)))
                Text(text = "Updated ${item.LASTUPDATED} by ${item.UPDATER}",color = Color.Black)
                Spacer(modifier = Modifier.height(getSdp(5)))
                Text(text = "Notes", color = Color.Black)
                Spacer(modifier = Modifier.height(getSdp(5)))
                // Each edit updates the local notes state and then forwards the same text; the
                // placeholder shows the cell's label while the field is empty.
                TextField(value = notes ,
                    onValueChange = {
                        notes = it
                        onTextChange(it)
                    },
                    modifier = Modifier
                        .weight(3f)
                        .height(getSdp(200)),
                    readOnly = false, textStyle = TextStyle(fontSize = getTextSdp(10)),
                    placeholder = { Text(text = item.L?:"")}
                )
            }
        }
        // An accent divider ends the notes row.
        MyAppDivider(color = colorResource(id = R.color.colorAccent))
    }
}

/**
 * Add-row item. Tapping anywhere in it calls onItemClick. Every such row collects the add-cell
 * response and type from the view model, so each one recomposes when an add starts or ends. Two
 * rows with the same EA both show the spinner during that add.
 */
@Composable
fun CMAddRowItem(cell: CELLS, onItemClick: () -> Unit, viewModel: CMAContactDetailScreenViewModel) {
    val addCellResponse by viewModel.collectAsState(CMAContactDetailScreenState::addCellResponse)
    val addCellType by viewModel.collectAsState(CMAContactDetailScreenState::addCellType)

    Column(modifier = Modifier
        .padding(10.getSdp())
        .clickable { onItemClick() },
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        // Show a spinner only on the row whose cell type is currently being added
        if(addCellResponse is Loading<*> && cell.EA == addCellType){
            // The spinner replaces the plus icon and label, but the column's clickable still
            // applies, so the row can be tapped while loading.
            CircularProgressIndicator()
        }else {
            // Normal look: a 30 sdp plus icon, a 10 sdp gap and the cell's label, or empty text
            // when the label is null.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Add, "", modifier = Modifier.size(30.getSdp()))
                Spacer(Modifier.width(10.getSdp()))
                Text(text = cell.L ?: "")
            }
        }
        // An accent divider ends the add row.
        MyAppDivider(colorResource(id = R.color.colorAccent))
    }
}

// The rows of the contact form (NewContactScreenContent), one per cell type; each hands its cell to
// the item class that binds the row's callbacks to it.

@Composable
fun LazyItemScope.LabelValueCellForEditCategories(onClick: () -> Unit, groupNames: List<String?>) {
    // Nulls are dropped first, so a list of null and "A" becomes "A". rememberUpdatedState then
    // gives GroupsItemContent one State whose value is replaced with the latest filtered list on
    // each recomposition.
    GroupsItemContent(rememberUpdatedState(groupNames.filterNotNull()), onClick)
}

@Composable
fun LazyItemScope.LabelValueEditCell(
    cell: CELLS,
    onLabelClick: (CELLS, String) -> Unit,
    onTextChange: (String, CELLS, String?) -> Unit,
    onRemoveClick: (CELLS) -> Unit
) {
    // A NewContactLabelValueItem is built from the cell and its callbacks on each composition, and
    // its invoke() is called with that object as receiver.
    with(NewContactLabelValueItem(cell, onLabelClick, onTextChange, onRemoveClick)) { invoke() }
}

@Composable
fun LazyItemScope.SingleValueEditCell(cell: CELLS, onTextChange: (String, CELLS, String?) -> Unit) {
    // Only the cell and the text callback are handed over, so the item has no remove or label
    // action.
    with(CellEditItemContent(cell, onTextChange)) { invoke() }
}

@Composable
fun LazyItemScope.NotesEditCell(
    cell: CELLS,
    onTextChange: (String, CELLS, String?) -> Unit,
    onRemoveClick: (CELLS) -> Unit
) {
    with(NewContactNotesItem(cell, onTextChange, onRemoveClick)) { invoke() }
}

@Composable
fun LazyItemScope.AddressEditCell(
    cell: CELLS,
    onAddressLabelClick: (CELLS) -> Unit,
    onTextChange: (String, CELLS, String?) -> Unit,
    onRemoveClick: (CELLS) -> Unit
) {
    // Argument order here is the address label callback, then text, then remove, which differs
    // from the label-value row's order.
    with(NewContactAddressItem(cell, onAddressLabelClick, onTextChange, onRemoveClick)) { invoke() }
}

@Composable
fun LazyItemScope.AddRowCell(cell: CELLS, viewModel: CMAContactDetailScreenViewModel, onAddRowClick: (CELLS) -> Unit) {
    // The view model is passed through with the cell and the add callback, as CMAAddRowItem above
    // needs it to read the add-cell state.
    with(NewContactAddRowItem(cell, viewModel, onAddRowClick)) { invoke() }
}

/**
 * The white text button of the contact form's top bar.
 */
@Composable
fun TopBarTextButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier is applied to the button itself, and the label is always white.
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, color = Color.White)
    }
}
