/*
 * Renders a screen for editing an envelope, driven by state in DSEnvelopeScreenViewModel. The
 * entry composable wires up a completion dialog and then hands off to a Scaffold-based screen,
 * which waits for the fetched envelope before showing the edit form. The form seeds three text
 * fields from the fetched response and lets the user edit them. When Save is pressed or the
 * suspend switch flips, it passes the live field holders to the view model, and both saves are
 * launched on MyDispatchers.IO. Results come back through the updateEnvelopeResponse state, which
 * drives the Save button spinner and the Success or Sorry dialog text, while a pickValue flag lets
 * the view model force the fields to reload from the response.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.IconToggleButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.documents_screen.SuccessDialog
import androidx.compose.foundation.layout.Box
import com.airbnb.mvrx.Success
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp
import org.vp.android.agentapp.ui.theme.MyApplicationTheme

/**
 * Entry composable that shows the completion dialog whenever its state value is non-null, then
 * renders the main screen. A save success stores the returned message as the dialog value, which
 * makes the dialog appear; dismissing it writes null back to hide it. Failures go nowhere from
 * here, because the failure callback it passes does nothing.
 */
@Composable
fun DSEnvelopeScreen(
    onBackClick: () -> Unit, onHomeClick: () -> Unit, viewModel: DSEnvelopeScreenViewModel,
    navigateToInventoryScreen: () -> Unit,
    navigateToAssignScreen: (FetchEnvelopeResponse) -> Unit, folder: Folder, envelopeId: String
) {
    val showUpdateDefaultTextDialog by viewModel.collectAsState(DSEnvelopeScreenState::showEnvelopeUpdateCompletionDialog)
    val updateResponse by viewModel.collectAsState(DSEnvelopeScreenState::updateEnvelopeResponse)
    // A non-empty message in the update response is treated as a failure.
    val message = if (updateResponse.invoke()?.message.isNullOrEmpty()) "Success" else "Sorry"
    // The dialog text comes from the update response, not from the dialog value. For example, a
    // response whose message is null gives "Success", while one whose message is "error" gives
    // "Sorry".
    showUpdateDefaultTextDialog?.let {
        SuccessDialog(message, it) { viewModel.showHideEnvelopeUpdateCompletionDialog(null) }
    }
    // The failure callback is the fifth argument, given positionally after the named success
    // callback, so it must stay in that position.
    return EnvelopeScreen(
        onBackClick, onHomeClick, viewModel,
        onUpdateEnvelopeSuccess = { message ->
            viewModel.showHideEnvelopeUpdateCompletionDialog(message)
        },
        { _ -> },
        navigateToInventoryScreen,
        navigateToAssignScreen
    )
}

/**
 * Collects the view model states as State holders rather than delegated values, so they can be
 * handed on to the top bar body as they are. The content area reads fetchEnvelopeResponse to
 * choose between the form and a loading view.
 */
@Composable
fun EnvelopeScreen(
    onBackClick: () -> Unit, onHomeClick: () -> Unit, viewModel: DSEnvelopeScreenViewModel,
    onUpdateEnvelopeSuccess: (String) -> Unit, onUpdateEnvelopeFail: (String) -> Unit,
    navigateToInventoryScreen: () -> Unit,
    navigateToAssignScreen: (FetchEnvelopeResponse) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val response = viewModel.collectAsState(DSEnvelopeScreenState::fetchEnvelopeResponse)
    val folder = viewModel.collectAsState(DSEnvelopeScreenState::folder)
    val envelopeId = viewModel.collectAsState(DSEnvelopeScreenState::envelopeId)
    val updateEnvelopeResponse = viewModel.collectAsState(DSEnvelopeScreenState::updateEnvelopeResponse)
    MyApplicationTheme {
        Scaffold(topBar = {
            EnvelopeScreenBody(
                response, coroutineScope, viewModel, envelopeId, folder, onUpdateEnvelopeFail,
                navigateToInventoryScreen, updateEnvelopeResponse, navigateToAssignScreen
            )
        }, bottomBar = {
            EnvelopeScreenBottomBarContent(onHomeClick)
        }) { innerPadding ->
            // The form shows once the envelope is loaded; the field callbacks have nothing to
            // add, since the form keeps its own field state.
            val envelope = response.value
            // Only Success gets the form; Uninitialized, Loading and Fail all fall through to the
            // loading content, so a failed fetch keeps showing it.
            if (envelope is Success) {
                Box(modifier = Modifier.padding(innerPadding)) {
                    // envelope() unwraps the loaded response. The form's own fields are seeded
                    // from it the first time it is composed.
                    DSEnvelopeScreenContent(
                        envelope(), viewModel, onUpdateEnvelopeSuccess, onUpdateEnvelopeFail,
                        DSEnvelopeScreenIgnoreString, DSEnvelopeScreenIgnoreString, DSEnvelopeScreenIgnoreString
                    )
                }
            } else {
                EnvelopeLoadingContent()
            }
        }
    }
}

/**
 * Title bar in the accent colour; the title row spans the full width, so Arrangement.Center
 * centres the text across the whole bar.
 */
@Composable
fun DSEnvelopeScreenTopBar(toolbarTitle: String) {
    TopAppBar(
        title = {
            Row(
                Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                Text(toolbarTitle, style = MaterialTheme.typography.body1)
            }
        },
        modifier = Modifier,
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

/**
 * Full-width strip in the primary colour, with a single Home button pushed to the right edge by
 * Arrangement.End.
 */
@Composable
fun DSEnvelopeScreenBottomBar(onHomeClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.colorPrimary)),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        IconButton(
            onClick = onHomeClick,
            modifier = Modifier.padding(start = getSdp(2), end = getSdp(2))
        ) {
            Icon(Icons.Default.Home, contentDescription = "")
        }
    }
}

/**
 * Editable envelope form whose three text fields live in local remembered state seeded from
 * response. The update callbacks fire on every keystroke, and on save the view model receives the
 * state holders themselves, so it reads whatever is typed at that moment.
 */
@Composable
fun DSEnvelopeScreenContent(
    response: FetchEnvelopeResponse, viewModel: DSEnvelopeScreenViewModel,
    onUpdateEnvelopeSuccess: (String) -> Unit, onUpdateEnvelopeFail: (String) -> Unit,
    updateEnvelopeName: (String) -> Unit,
    updateEmailSubject: (String) -> Unit, updateEmailText: (String) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // envelopeId and folder are read from view model state rather than from the response, and both
    // are passed into the two save calls below.
    val updateEnvelopeResponse by viewModel.collectAsState(DSEnvelopeScreenState::updateEnvelopeResponse)
    val envelopeId by viewModel.collectAsState(DSEnvelopeScreenState::envelopeId)
    val folder by viewModel.collectAsState(DSEnvelopeScreenState::folder)

    // remember has no key, so these fields keep the values from the first response seen while this
    // composable stays in the tree; a later response reaches them only through the pickValue
    // reload below. orEmpty turns a null response field into an empty text box.
    val envelopeNameTextValue =
        remember { mutableStateOf(TextFieldValue(response.DSE_DS_ENVELOPENAME.orEmpty())) }
    val envelopeSubjectTextValue =
        remember { mutableStateOf(TextFieldValue(response.DSE_DS_EMAILSUBJECT.orEmpty())) }
    val envelopeBody =
        remember { mutableStateOf(TextFieldValue(response.DSE_DS_EMAILBLURB.orEmpty())) }

    // Reload the fields from the response when the view model asks for it.
    val x by viewModel.collectAsState(DSEnvelopeScreenState::pickValue)
    if (x) {
        envelopeNameTextValue.value = TextFieldValue(response.DSE_DS_ENVELOPENAME.orEmpty())
        envelopeSubjectTextValue.value =
            TextFieldValue(response.DSE_DS_EMAILSUBJECT.orEmpty())
        envelopeBody.value = TextFieldValue(response.DSE_DS_EMAILBLURB.orEmpty())
        // Clearing the flag right after copying stops the next recomposition from copying again
        // and wiping out anything the user types afterwards.
        viewModel.updatePickValue(false)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = getSdp(40))
            .background(colorResource(R.color.light_gray))
            .verticalScroll(rememberScrollState(0))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(getSdp(5)),
            horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top
        ) {
            // Save runs saveEnvelope on MyDispatchers.IO in the composition's coroutine scope, so
            // leaving the screen cancels a save that is still suspended.
            TextButton(onClick = {
                coroutineScope.launch(MyDispatchers.IO) {
                    viewModel.saveEnvelope(
                        response,
                        envelopeId,
                        envelopeNameTextValue,
                        envelopeSubjectTextValue,
                        envelopeBody,
                        folder,
                        onUpdateEnvelopeFail,
                        onUpdateEnvelopeSuccess
                    )
                }
            }) {
                // The button content follows updateEnvelopeResponse: a spinner while it is
                // Loading, and the Save label in every other case, including before any save and
                // after a failure.
                when (updateEnvelopeResponse) {
                    is Loading -> {
                        CircularProgressIndicator(color = colorResource(id = (R.color.colorAccent)))
                    }

                    else -> {
                        Text(text = "Save", style = TextStyle(color = Color.Blue, fontSize = getTextSdp(12)))
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(getSdp(20)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = getSdp(10)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Envelope Name",
                style = TextStyle(color = Color.Black, fontSize = getTextSdp(12))
            )
            // The field shows only the text of its TextFieldValue. Each change rebuilds the value
            // from the new string and forwards that string to the matching callback.
            TextField(value = envelopeNameTextValue.value.text, onValueChange = {
                envelopeNameTextValue.value = TextFieldValue(it)
                updateEnvelopeName(it)
            }, modifier = Modifier
                .fillMaxWidth()
                .padding(getSdp(7)), textStyle = TextStyle(fontSize = getTextSdp(10)),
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
        }
        Spacer(modifier = Modifier.height(getSdp(20)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = getSdp(10)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Email Subject",
                style = TextStyle(color = Color.Black, fontSize = getTextSdp(12))
            )
            // Same pattern as the name field: local state is updated first, then the subject
            // callback is called with the new text.
            TextField(value = envelopeSubjectTextValue.value.text,
                onValueChange = {
                    envelopeSubjectTextValue.value = TextFieldValue(it)
                    updateEmailSubject(it)
                }, modifier = Modifier
                    .fillMaxWidth()
                    .padding(getSdp(7)), textStyle = TextStyle(fontSize = getTextSdp(10)),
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
        }
        Spacer(modifier = Modifier.height(getSdp(20)))
        // Unlike the two rows above, the body's caption sits above its field in a column, and the
        // field has a fixed height of 70 sdp on a white background.
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "EMAIL CONTENT",
                modifier = Modifier.padding(start = getSdp(10), bottom = getSdp(5)),
                style = TextStyle(
                    color = colorResource(id = R.color.dark_gray), fontSize = getTextSdp(12)
                )
            )
            TextField(value = envelopeBody.value.text,
                onValueChange = {
                    envelopeBody.value = TextFieldValue(it)
                    updateEmailText(it)
                }, modifier = Modifier
                    .fillMaxWidth()
                    .height(getSdp(70)), textStyle = TextStyle(fontSize = getTextSdp(10)),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = Color.Black,
                    backgroundColor = Color.White,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    leadingIconColor = Color.Black,
                    trailingIconColor = Color.Black
                )
            )
        }
        Spacer(modifier = Modifier.height(getSdp(20)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(start = getSdp(10), end = getSdp(50)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Suspend On Start",
                style = TextStyle(color = Color.Black, fontSize = getTextSdp(12))
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "No", style = TextStyle(color = Color.Black, fontSize = getTextSdp(12)))
                // The switch position is derived from the response, not from local state. A
                // sending status of exactly "sent" shows Yes, and anything else, including null,
                // shows No. The switch therefore moves only when a recomposition brings a response
                // with a different status.
                val checked = (response.DSE_DS_SENDINGSTATUS == "sent")
                // Toggling first reports the new value to the view model along with the current
                // response. It then saves that value on MyDispatchers.IO, together with the
                // current field holders, envelope id and folder.
                Switch(checked = checked, onCheckedChange = {
                    viewModel.updateSuspendOnStart(it, response)
                    coroutineScope.launch(MyDispatchers.IO) {
                        viewModel.saveSuspendOnStart(
                            it,
                            envelopeId,
                            envelopeNameTextValue,
                            envelopeSubjectTextValue,
                            envelopeBody,
                            folder
                        )
                    }
                })
                Text(text = "Yes", style = TextStyle(color = Color.Black, fontSize = getTextSdp(12)))
            }
        }
        Spacer(modifier = Modifier.height(getSdp(20)))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(getSdp(10)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Document Count",
                style = TextStyle(color = colorResource(id = R.color.dark_gray), fontSize = getTextSdp(12))
            )
            // Shows the number of DSD_SUMMARY entries, or 0 when the list is null; for example,
            // three entries show "3".
            Text(
                text = (response.DSD_SUMMARY?.size ?: 0).toString(),
                modifier = Modifier.padding(end = getSdp(50)),
                style = TextStyle(color = colorResource(id = R.color.dark_gray), fontSize = getTextSdp(12))
            )
        }
    }
}

/**
 * Heart toggle whose checked state belongs to the caller: onCheckedChange ignores the new value
 * and just calls onClick, so the icon changes only when the caller passes a flipped isChecked.
 */
@Composable
fun FavtButton(isChecked: Boolean, onClick: () -> Unit) {
    IconToggleButton(
        checked = isChecked,
        onCheckedChange = { onClick() }
    ) {
        val transition = updateTransition(isChecked, label = "Checked indicator")
        // The tint animates from black to red when isChecked becomes true, and back to black when
        // it becomes false.
        val tint by transition.animateColor(label = "Tint") { checked ->
            if (checked) Color.Red else Color.Black
        }
        // The size target is 30 dp in both states, so the icon size stays at 30 dp whichever way
        // the toggle flips.
        val size by transition.animateDp(
            transitionSpec = { spring() },
            label = "Size"
        ) { 30.dp }

        // Shows a filled heart when checked and an outlined heart otherwise, with size and tint
        // taken from the transition above.
        Icon(
            imageVector = if (isChecked) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = tint
        )
    }
}
