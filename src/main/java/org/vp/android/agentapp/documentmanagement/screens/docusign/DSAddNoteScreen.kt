/*
 * Shows a form for writing a note on a DocuSign envelope and sending it through the view model.
 * The note text lives in the view model's state: the text field writes to it through
 * updateNoteText, and the top bar reads it for the character counter and for the request. Tapping
 * Done launches addNote on the IO dispatcher and collects the resulting flow. When a Success or
 * Fail result arrives, the screen switches to the main dispatcher and calls the caller's callback.
 * While the request's state is Loading, the Done button shows a spinner.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.request.docusign.DSAddNoteRequest
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.ui.extension.textSdp
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

/**
 * Public entry point that passes every argument unchanged to AddNoteScreen.
 */
@Composable
fun DSAddNoteScreen(
    viewModel: DSAssignScreenViewModel,
    role: String,
    envelope: FetchEnvelopeResponse,
    onAddNoteSuccess: () -> Unit,
    onCancelClick: () -> Unit,
) {
    AddNoteScreen(viewModel, role, envelope, onAddNoteSuccess, onCancelClick)
}

@Composable
fun AddNoteScreen(
    viewModel: DSAssignScreenViewModel,
    role: String,
    envelope: FetchEnvelopeResponse,
    onAddNoteSuccess: () -> Unit,
    onCancelClick: () -> Unit,
) {
    // This scope is tied to the composition, so a request still running when the screen leaves
    // composition is cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    // Watches the add-note request status so the Done button can show a spinner instead of its
    // label while the request is Loading.
    val addNoteResponse by viewModel.collectAsState(DSAssignScreenState::addNoteResponse)
    // Read from view model state rather than local state, so the counter, the text field and the
    // submitted request all use the same text.
    val noteText by viewModel.collectAsState(DSAssignScreenState::noteText)

    MyApplicationTheme {
        Scaffold(
            topBar = {
                Column(
                    modifier = Modifier
                        .background(colorResource(R.color.colorAccent))
                        .padding(bottom = 5.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The counter is derived from the current text length. For example, 250 typed
                    // characters show "Add Note (250/1000 Characters)". The 1000 matches the cap
                    // enforced in AddNoteScreenContent.
                    DSAssignScreenTopBar("Add Note (${noteText.length}/1000 Characters)")
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        TextButton(onClick = onCancelClick) {
                            Text("Cancel", style = TextStyle(color = MaterialTheme.colors.onPrimary, fontSize = 12.textSdp))
                        }
                        Text(
                            "Add Note",
                            style = TextStyle(
                                color = MaterialTheme.colors.onPrimary,
                                fontSize = 12.textSdp
                            )
                        )

                        TextButton(
                            onClick = {
                                coroutineScope.launch(MyDispatchers.IO) {
                                    // The note text is read when the button is tapped, not when
                                    // the screen was composed. If the envelope has no code, an
                                    // empty string is sent in its place.
                                    viewModel.addNote(
                                        DSAddNoteRequest(
                                            envelope.DSE_CD_ENVELOPE ?: "",
                                            noteText,
                                            role,
                                        )
                                    ).collectLatest {
                                        // With collectLatest, a new emission cancels any
                                        // unfinished handling of the previous one. Only a Success
                                        // or Fail emission calls the callback; Loading and any
                                        // other state is ignored.
                                        when (it) {
                                            is Success -> {
                                                withContext(MyDispatchers.main) {
                                                    onAddNoteSuccess()
                                                }
                                            }

                                            is Fail -> {
                                                withContext(MyDispatchers.main) {
                                                    onAddNoteSuccess()
                                                }
                                            }

                                            else -> {}
                                        }
                                    }
                                }
                            },
                        ) {
                            // The spinner replaces the Done label inside the same button for as
                            // long as addNoteResponse is Loading.
                            if (addNoteResponse is Loading) {
                                CircularProgressIndicator(color = MaterialTheme.colors.onPrimary)
                            } else {
                                Text(
                                    "Done",
                                    style = TextStyle(
                                        color = MaterialTheme.colors.onPrimary,
                                        fontSize = 12.textSdp
                                    )
                                )
                            }
                        }
                    }
                }
            },
            content = { innerPadding ->
                AddNoteScreenContent(viewModel = viewModel)
            }
        )
    }
}

@Composable
fun AddNoteScreenContent(viewModel: DSAssignScreenViewModel) {
    // Subscribes to the same state property as the top bar, so typing here updates the counter
    // there as well.
    val noteText by viewModel.collectAsState(DSAssignScreenState::noteText)

    DSTextField(
        text = noteText,
        onValueChange = {
            // Notes are capped at 1000 characters
            if (it.length <= 1000) {
                // An edit that would make the text longer than 1000 characters is dropped
                // entirely, not truncated. For example, pasting 20 characters into 990 leaves the
                // text at 990.
                viewModel.updateNoteText(it)
            }
        },
        modifier = Modifier.fillMaxSize(),
        hint = "Name",
        fontSize = 12.textSdp,
        onDone = {}
    )
}
