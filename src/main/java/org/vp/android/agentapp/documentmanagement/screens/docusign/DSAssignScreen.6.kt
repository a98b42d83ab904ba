package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSRSUMMARY
import org.vp.android.agentapp.documentmanagement.screens.common.SignatorItemIcon
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp

// Lays out one signatory's role, name, email, routing order and action buttons.
@Composable
fun SignatorItem(
    item: DSRSUMMARY,
    viewModel: DSAssignScreenViewModel,
    onAddNoteClick: (DSRSUMMARY) -> Unit,
    onFindContactClick: (DSRSUMMARY) -> Unit,
    onUpdateName: (String) -> Unit,
    onUpdateEmail: (String) -> Unit,
    onUpdateOrder: (String) -> Unit,
    onLoadFromCoversheetClick: () -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // While this response is Loading, the spinner replaces every field and button of the row, so
    // none of the update callbacks can fire until it settles.
    val coversheetState = viewModel.collectAsState(DSAssignScreenViewState::coversheetResponse)
    // Seeded from the item only on first composition and kept across recompositions; a null field
    // starts as empty text.
    val nameFieldValue = remember { mutableStateOf(TextFieldValue(item.DSR_DS_NAME ?: "")) }
    val emailFieldValue = remember { mutableStateOf(TextFieldValue(item.DSR_DS_EMAIL ?: "")) }
    val orderFieldValue = remember { mutableStateOf(TextFieldValue(item.DSR_INT_ROUTINGORDER ?: "")) }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = modifier.padding(getSdp(5)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Only Loading shows the spinner; any other state of the coversheet response, including a
        // failure, shows the editable row.
        if (coversheetState.value is Loading) {
            CircularProgressIndicator(
                color = colorResource(R.color.colorAccent)
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights 1:2:1 split the width left after the two spacers, so the name and email
                // column gets half of it, e.g. 200 of 400.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.DSR_DS_ROLE ?: "",
                        color = Color.Black,
                        fontSize = getTextSdp(8)
                    )
                    SignatorItemIcon(
                        colorResource(R.color.dark_gray)
                    )
                }
                Spacer(modifier = Modifier.width(getSdp(2)))

                Column(
                    modifier = Modifier.weight(2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val name = item.DSR_DS_NAME ?: ""
                    // The shown value comes from the item, while typed text goes to
                    // nameFieldValue, and that local text is what onUpdateName sends.
                    DSTextField(
                        value = name,
                        onValueChange = { nameFieldValue.value = TextFieldValue(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged {
                                // Both branches send the current local text, so the caller gets
                                // the edited name when focus arrives and again when it leaves,
                                // including when onDone clears focus.
                                if (it.isFocused) {
                                    onUpdateName(nameFieldValue.value.text)
                                } else {
                                    onUpdateName(nameFieldValue.value.text)
                                }
                            }
                            .focusable(),
                        label = "Name",
                        onDone = { focusManager.clearFocus() }
                    )
                    val email = item.DSR_DS_EMAIL ?: ""
                    DSTextField(
                        value = email,
                        onValueChange = { emailFieldValue.value = TextFieldValue(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged {
                                // Same focus rule as the name field: the email text is sent on
                                // both gaining and losing focus.
                                if (it.isFocused) {
                                    onUpdateEmail(emailFieldValue.value.text)
                                } else {
                                    onUpdateEmail(emailFieldValue.value.text)
                                }
                            }
                            .focusable(),
                        label = "Email Address",
                        onDone = { focusManager.clearFocus() }
                    )
                }
                Spacer(modifier = Modifier.width(getSdp(2)))

                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val routingOrder = item.DSR_INT_ROUTINGORDER ?: ""
                    // The routing order is kept and sent as a String, not parsed to a number here.
                    DSTextField(
                        value = routingOrder,
                        onValueChange = { orderFieldValue.value = TextFieldValue(it) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .onFocusChanged {
                                // Same focus rule as the other fields: the order text is sent on
                                // both gaining and losing focus.
                                if (it.isFocused) {
                                    onUpdateOrder(orderFieldValue.value.text)
                                } else {
                                    onUpdateOrder(orderFieldValue.value.text)
                                }
                            }
                            .focusable(),
                        label = "Not. Order",
                        onDone = { focusManager.clearFocus() }
                    )
                    // The note and contact callbacks receive the whole item, so the caller can
                    // tell which signatory row was used.
                    TextButton(
                        onClick = { onAddNoteClick(item) }
                    ) { Text(stringResource(R.string.add_note), fontSize = getTextSdp(8)) }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = { onFindContactClick(item) }
                ) { Text(stringResource(R.string.find_conta), fontSize = getTextSdp(8)) }

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // These two callbacks take no argument, so the caller has to bind them to this
                    // row itself.
                    TextButton(
                        onClick = onLoadFromCoversheetClick
                    ) { Text(stringResource(R.string.load_coversheet), fontSize = getTextSdp(8)) }
                    TextButton(
                        onClick = onClearClick
                    ) { Text(stringResource(R.string.clear), fontSize = getTextSdp(8)) }
                }
            }
        }
        // Outside the if/else, so the divider is drawn in both the loading and the loaded layouts.
        MyAppDivider(colorResource(R.color.colorAccent))
    }
}
