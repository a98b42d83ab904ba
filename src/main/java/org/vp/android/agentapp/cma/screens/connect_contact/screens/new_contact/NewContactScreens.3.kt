package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo

/**
 * The close icon calls onBackClick and the Done action calls onDoneClick. Both outcomes are left
 * to the caller.
 */
@Composable
fun NewContactScreenTopBar(
    toolbarTitle: String,
    onBackClick: () -> Unit,
    onDoneClick: () -> Unit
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
                onClick = onBackClick,
                modifier = Modifier.fillMaxWidth(),
                content = {
                    Icon(
                        Icons.Filled.Close,
                        "close"
                    )
                }
            )
        },
        actions = {
            TextButton(
                content = {
                    Text(
                        text = "Done",
                        color = colorResource(R.color.white)
                    )
                },
                onClick = onDoneClick
            )
        },
        backgroundColor = colorResource(id = R.color.colorPrimary),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

/**
 * Builds the editable contact form from the sections' cells. An empty list renders an empty column
 * with only the bottom padding.
 */
@Composable
fun NewContactScreenContent(
    listListingsSummery: List<ContactInfo>,
    onTextChange: (cellId: String, cellType: CELLS?, text: String?) -> Unit,
    onAddRowClick: (cell: CELLS?) -> Unit,
    onRemoveClick: (cell: CELLS?) -> Unit,
    viewModel: CMAContactDetailScreenViewModel,
    onLabelClick: (cell: CELLS, text: String?) -> Unit,
    onAddressLabelClick: (cell: CELLS?) -> Unit,
    onGroupsClick: () -> Unit,
) {
    // Reading groupNames here recomposes the list whenever the view model's group names change.
    val groupNames by viewModel.collectAsState(CMAContactDetailScreenViewModel::groupNames)
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
    ) {
        // All sections are flattened into one list in their given order. A section whose CELLS is
        // null adds no rows, and a cell whose EC matches no branch below is skipped without any
        // item.
        for (i in listListingsSummery) {
            i.CELLS?.let { cells ->
                for (j in cells) {
                    // Each cell is rendered by the composable matching its type name
                    when (j.EC) {
                        "VPLabelValueCellForEditCategories" -> {
                            item {
                                // The group cell ignores its own cell data; it shows the view
                                // model's groupNames and always routes clicks to onGroupsClick.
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
                                // Positional arguments may follow the named cell only while cell
                                // stays LabelValueEditCell's first parameter; reordering that
                                // signature breaks this call.
                                LabelValueEditCell(
                                    cell = j, onLabelClick,
                                    onTextChange,
                                    onRemoveClick
                                )
                            }
                        }
                        "VPCMSingleValueEditCell" -> {
                            item {
                                SingleValueEditCell(
                                    cell = j,
                                    onTextChange
                                )
                            }

                        }
                        "VPCMNotesEditCell" -> {
                            item {
                                NotesEditCell(
                                    cell = j,
                                    onTextChange,
                                    onRemoveClick
                                )
                            }
                        }
                        "VPCMAddressEditCell" -> {
                            item {
                                // Mixing named and positional arguments works only while
                                // onAddressLabelClick stays AddressEditCell's second parameter;
                                // the two callbacks after it are matched by position.
                                AddressEditCell(
                                    cell = j, onAddressLabelClick = onAddressLabelClick,
                                    onTextChange,
                                    onRemoveClick
                                )
                            }

                        }
                        "VPCMAddRowCell" -> {
                            item {
                                // onAddRowClick is passed by position, so viewModel must remain
                                // AddRowCell's second parameter.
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
