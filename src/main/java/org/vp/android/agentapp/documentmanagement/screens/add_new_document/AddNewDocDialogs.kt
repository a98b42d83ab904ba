/*
 * Shows a dialog for picking values inside one package, then loads source documents filtered by
 * the picked values. The dialog reads four pieces of state from AddNewDocumentScreenViewModel and
 * recomposes when any of them changes. On entry it asks for types-and-values if they are missing.
 * Each row click toggles one value through updateFilteredPackage. Done sends the current selection
 * to loadSourceDocuments on the IO dispatcher and then calls onItemClick on the main dispatcher.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ListItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.documents.GetSourceDocumentRequest
import org.vp.android.agentapp.dataModule.model.request.documents.GetTypesAndValuesRequest
import org.vp.android.agentapp.dataModule.model.response.documents.source_docs.SourceDocumentsResponse
import org.vp.android.agentapp.dataModule.model.response.documents.types_values.GeneralPackage
import org.vp.android.agentapp.dataModule.model.response.documents.types_values.GetTypesAndValuesResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider

/**
 * Renders the dialog and dismisses it through onDismiss; onItemClick is called only from the Done
 * button, after the source-document load call has returned.
 */
@Composable
@ExperimentalMaterialApi
fun FilterByPackageDialog(
    onItemClick: () -> Unit,
    onDismiss: () -> Unit,
    viewModel: AddNewDocumentScreenViewModel,
    packageName: String,
    packageIndex: Int
) {
    val listTypesAndValues: Async<GetTypesAndValuesResponse> by viewModel.collectAsState(
        AddNewDocumentScreenState::listTypesAndValues
    )
    // If no folder is selected, the folder code in each types-and-values request is null.
    val selectedFolder: Folder? by viewModel.collectAsState(AddNewDocumentScreenState::selectedFolder)
    // The selection lives in view-model state, not in this composable, so it outlives the dialog
    // and is what both the check marks and the Done request read.
    val selectedFilteredPackage: List<Pair<String, GeneralPackage>> by viewModel.collectAsState(
        AddNewDocumentScreenState::selectedFilteredPackage
    )
    // Read here only so that a source-document load in progress shows the spinner.
    val listSourceDocuments: Async<SourceDocumentsResponse> by viewModel.collectAsState(
        AddNewDocumentScreenState::listSourceDocuments
    )
    // The constant key makes this effect run once per entry into composition, not on every
    // recomposition, using the state value current at that moment. It requests data when the state
    // is Uninitialized, Fail, or Success with a null map. It does nothing when the state is
    // Loading, so no second request is fired while one is pending.
    LaunchedEffect("loadTypesAndValues") {
        when (listTypesAndValues) {
            is Uninitialized -> viewModel.loadTypesAndValues(
                GetTypesAndValuesRequest(selectedFolder?.DMFC_CD_FOLDER)
            )
            is Success -> {
                // A Success that already holds a map is reused, so reopening the dialog does not
                // reload.
                when (listTypesAndValues.invoke()?.typesAndValues) {
                    null -> viewModel.loadTypesAndValues(GetTypesAndValuesRequest(selectedFolder?.DMFC_CD_FOLDER))
                    else -> Unit
                }
            }
            is Fail -> viewModel.loadTypesAndValues(GetTypesAndValuesRequest(selectedFolder?.DMFC_CD_FOLDER))
            else -> Unit
        }
    }
    // Coroutines launched from this scope are cancelled when this composable leaves composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(16.dp)
            ) {
                // The same packageName is the key into the typesAndValues map and the packageName
                // sent with the Done request.
                Text(
                    text = packageName,
                    style = MaterialTheme.typography.subtitle1
                )
                when {
                    // While either load is pending, a centred spinner replaces the list; the Done
                    // row below is still shown.
                    listSourceDocuments is Loading || listTypesAndValues is Loading -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            CircularProgressIndicator()
                        }
                    }
                    else -> {
                        // A null response, a null map or a missing key all give an empty list,
                        // which renders no rows. For example, if the map has only "A" and
                        // packageName is "B", the list is empty.
                        val listTypeAndValuesData: List<GeneralPackage> = listTypesAndValues.invoke()
                            ?.typesAndValues?.get(packageName) ?: arrayListOf()
                        // A weight with fill = false lets the list be shorter than the space it is
                        // given but never taller. Long lists therefore scroll instead of pushing
                        // the Done row out of the dialog.
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(weight = 1f, fill = false)
                                .padding(vertical = 16.dp, horizontal = 0.dp)
                        ) {
                            items(listTypeAndValuesData) { generalPackage: GeneralPackage ->
                                ListItem(
                                    modifier = Modifier.clickable {
                                        // Toggles the row. If an entry whose first element equals
                                        // this item's LIST_NAME is already selected, the stored
                                        // package from that entry is passed with selected = false.
                                        // Otherwise this item is passed with selected = true.
                                        val selectedValue: Pair<String, GeneralPackage>? =
                                            selectedFilteredPackage.find { it.first == generalPackage.LIST_NAME }
                                        when {
                                            selectedValue != null -> viewModel.updateFilteredPackage(
                                                filteredPackage = selectedValue.second,
                                                selected = false
                                            )
                                            else -> viewModel.updateFilteredPackage(
                                                filteredPackage = generalPackage,
                                                selected = true
                                            )
                                        }
                                    }
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        // The same lookup is repeated here so the check mark is
                                        // recomputed from the current selection on every
                                        // recomposition.
                                        val selectedValue: Pair<String, GeneralPackage>? =
                                            selectedFilteredPackage.find { it.first == generalPackage.LIST_NAME }
                                        // A null LIST_VALUE renders as a blank row that can still
                                        // be clicked.
                                        Text(
                                            text = generalPackage.LIST_VALUE ?: "",
                                            style = MaterialTheme.typography.body2
                                        )
                                        when {
                                            selectedValue != null -> Icon(
                                                imageVector = Icons.Default.Check,
                                                contentDescription = null,
                                                tint = colorResource(id = R.color.colorAccent)
                                            )
                                        }
                                    }
                                }
                                // A divider follows every item, including the last one.
                                MyAppDivider()
                            }
                        }
                    }
                }
                // This row sits outside the loading branch, so Done can be pressed while data is
                // still loading. In that case it uses whatever selection is currently held.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The request is built from the selection at the moment of the click.
                    // onItemClick is switched to the main dispatcher and runs only after
                    // loadSourceDocuments returns. If that call throws, onItemClick is not
                    // reached.
                    TextButton(
                        onClick = {
                            coroutineScope.launch(MyDispatchers.IO) {
                                viewModel.loadSourceDocuments(
                                    GetSourceDocumentRequest(
                                        packagesValues = when {
                                            // Selected LIST_NAMEs are joined with "|". For
                                            // example, selections "A" and "B" give "A|B". With no
                                            // selection packagesValues is null, not an empty string.
                                            selectedFilteredPackage.isNotEmpty() -> selectedFilteredPackage.map {
                                                // Names are taken from the stored package of each
                                                // entry and joined in the order the selection list
                                                // holds them.
                                                it.second.LIST_NAME
                                            }.joinToString("|")
                                            else -> null
                                        },
                                        packageName = packageName
                                    )
                                )
                                withContext(MyDispatchers.Main) {
                                    onItemClick()
                                }
                            }
                        }
                    ) {
                        Text(
                            text = "Done",
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            }
        }
    }
}
