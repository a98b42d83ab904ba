/*
 * Builds the Compose screen for creating a folder, with name and description fields and an
 * optional searchable list of existing folders to copy from. Every value shown is read from
 * AddNewFolderWithFoldersState through Mavericks collectAsState, and every edit goes back through
 * an AddNewFolderViewModel update method, so the view model owns all the data. Typing calls
 * updateFolderName or updateFolderDescription, and picking a folder calls updateCdFolderForCopy.
 * The list then reads cdFolderForCopy back to mark which folder is selected. ListOfFoldersScreen
 * and ListOfFoldersScreenContent get their view model from mavericksViewModel() instead of taking
 * it as a parameter.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.SearchView
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

/**
 * Assembles the top bar and the scrolling body. Four state slices are kept as State objects rather
 * than unwrapped with by, and they are handed unread to AddButtonContent along with the onSuccess
 * callback.
 */
@ExperimentalMaterialApi
@Composable
fun AddNewFolderScreen(onDismiss: () -> Unit,
                       onSuccess: () -> Unit,
                       viewModel: AddNewFolderViewModel){
    // This scope is tied to the composition and is passed only to the add action.
    val coroutineScope = rememberCoroutineScope()
    val addNewFolder = viewModel.collectAsState(AddNewFolderWithFoldersState::addNewFolder)
    val cdFolderForCopy = viewModel.collectAsState(AddNewFolderWithFoldersState::cdFolderForCopy)
    val folderName = viewModel.collectAsState(AddNewFolderWithFoldersState::folderName)
    val folderDescription = viewModel.collectAsState(AddNewFolderWithFoldersState::folderDescription)

    Scaffold(
        topBar = {
            TopAppBar(
                backgroundColor = colorResource(id = R.color.colorAccent),
                title = {
                    Text("")
                },
                navigationIcon = {
                    DismissButtonContent(onDismiss)()
                },
                elevation = 12.dp,
                actions = {
                    AddButtonContent(addNewFolder, coroutineScope, viewModel, folderName, cdFolderForCopy, folderDescription, onSuccess)(this)
                },
                contentColor = MaterialTheme.colors.onPrimary

            )
        },
    ) {
        Column(
            modifier = Modifier
                .background(colorResource(id = R.color.light_gray))
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // The callbacks are empty lambdas, so editing these fields only updates the view
            // model.
            AddNewFolderText({}, {}, viewModel)
            // Whatever string the list reports for a checked folder becomes the folder to copy.
            ListOfFoldersScreen {
                viewModel.updateCdFolderForCopy(it)
            }
        }
    }
}

@Composable
fun AddNewFolderText(onFolderNameChange: (String) -> Unit, onFolderDescChange: (String) -> Unit, viewModel: AddNewFolderViewModel){

    // These use by-delegation, so a change in any of the three slices recomposes this function.
    val folderName by viewModel.collectAsState(AddNewFolderWithFoldersState::folderName)
    val folderDesc by viewModel.collectAsState(AddNewFolderWithFoldersState::folderDescription)
    val errorString by viewModel.collectAsState(AddNewFolderWithFoldersState::folderNameError)

    // Transparent indicator colours in every state remove the underline, leaving plain white
    // rounded fields.
    val colors = TextFieldDefaults.textFieldColors(textColor = Color.Black,
        cursorColor = Color.Black,
        leadingIconColor = Color.Black,
        trailingIconColor = Color.Black,
        backgroundColor = Color.White,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    )

    Column (modifier = Modifier
        .padding(top = 16.dp)
    ) {
        //The label of this section is "Folder Name is required"
        Text(
            text = "Folder Name is required",
            modifier = Modifier
                .padding(bottom = 8.dp),
            style = MaterialTheme.typography.body1
        )

        // The field shows folderName from state, not a local value. A keystroke appears only after
        // updateFolderName changes the state, and the caller's callback runs after that.
        TextField(value = folderName, onValueChange = {
            viewModel.updateFolderName(it)
            onFolderNameChange(it)
        },
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 15.sp
            ),
            label = { Text("Folder Name") },
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = colors
        )

        //errorString
        if(errorString.isNullOrEmpty()){
        }else{
            // The error line appears only when folderNameError is neither null nor empty, because
            // the empty branch above skips both cases.
            Text(
                text = errorString ?: "",
                modifier = Modifier
                    .padding(start = 16.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption
            )
        }

        // Works the same way as the name field, but goes through updateFolderDescription.
        TextField(value = folderDesc, onValueChange = {
            viewModel.updateFolderDescription(it)
            onFolderDescChange(it)
        },
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 15.sp
            ),
            label = { Text("Folder Description") },
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = colors
        )
    }
}

@Composable
fun ListOfFoldersScreen(onItemChecked: (String) -> Unit){
    // This composable looks up its own view model instead of using the one passed to
    // AddNewFolderScreen.
    val model: AddNewFolderViewModel = mavericksViewModel()
    // This slice is kept as a State because only its shouldLoad flag is read, through value.
    val listFoldersState = model.collectAsState(AddNewFolderWithFoldersState::listFolders)
    val listSearchedFolders by model.collectAsState(AddNewFolderWithFoldersState::listSearchFolders)
    val searchViewText by model.collectAsState(AddNewFolderWithFoldersState::searchViewText)
    val scope = rememberCoroutineScope()

    val searchQueryChanged = remember { mutableStateOf(TextFieldValue("")) }

    // Both empty and loading follow shouldLoad, and refreshing is turned off with a no-op
    // onRefresh.
    LoadingContent(
        empty = listFoldersState.value.shouldLoad,
        emptyContent = {},
        loading = listFoldersState.value.shouldLoad,
        onRefresh = {},
        content = {
            Column(modifier = Modifier.fillMaxSize()) {

                Text(
                    text = "Copy Existing Folder (optional)",
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 8.dp)
                        .background(color = colorResource(id = R.color.light_gray)),
                    style = MaterialTheme.typography.body2
                )

                // The search text comes from state. The change and clear handlers are built from
                // the model and the full folder list, and the list shown below comes from
                // listSearchFolders.
                SearchView(searchViewText, SearchTextChangedHandler(model, listFoldersState),
                    modifier = Modifier.background(MaterialTheme.colors.onPrimary),
                    backgroundColor = colorResource(id = R.color.light_gray),
                    onTextClear = ClearSearchAction(model, scope, listFoldersState))


                MyAppDivider()

                // Calling listSearchedFolders() on the Async value gives the loaded result or
                // null. Null, or a result with no folders, shows an empty list.
                ListOfFoldersScreenContent(listSearchedFolders()?.folders ?: arrayListOf()) {
                    onItemChecked(it)
                }
            }
        },
        swipeRefreshEnabled = false
    )
}

@Composable
fun ListOfFoldersScreenContent(listFolders: List<Folder>, onItemChecked: (String) -> Unit) {

    val model: AddNewFolderViewModel = mavericksViewModel()
    val cdFolderState by model.collectAsState(AddNewFolderWithFoldersState::cdFolderForCopy)

    // A LazyColumn inside a verticalScroll parent must have a bounded height, or Compose throws at
    // measure time, so the height is fixed at 300.sdp.
    LazyColumn(modifier = Modifier
        .height(300.sdp)
        .background(color = MaterialTheme.colors.onPrimary)) {

        // Each row gets the whole list plus its position from indexOf. indexOf returns the first
        // equal element, so for example two equal folders at positions 2 and 5 would both get 2.
        items(listFolders) { folder ->
            FolderListItem(
                listFolders,
                listFolders.indexOf(folder),
                {  onItemChecked(it)
                },
                selectedItem = cdFolderState
            )
        }

    }
}

/**
 * The preview only draws an empty MyApplicationTheme, so it shows nothing from this screen.
 */
@Preview(showBackground = true)
@Composable
fun ListOfoldersScreenPreview() {
    MyApplicationTheme() {
    }
}
