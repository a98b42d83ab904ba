/*
 * Renders dialog content for a subject property. While the listing's Async state is Loading it
 * shows only a centered spinner. Otherwise it shows three clickable list rows separated by
 * dividers, followed by a right-aligned dismiss button. The first two rows and the button each
 * call their matching caller-supplied callback. The third row instead builds a handler from the
 * coroutine scope, view model, response state and add-manually callback, then invokes it at once.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ListItem
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider

/**
 * Reading listing.value during composition subscribes this function to that State, so every Async
 * change recomposes the dialog and re-evaluates both Loading checks below.
 */
@Composable
fun SubjectPropertyDetailsMainDialogContent(
    listing: State<Async<Property>>,
    onSearchTaxRecordsClick: () -> Unit,
    onSearchListingsClick: () -> Unit,
    coroutineScope: CoroutineScope,
    viewModel: CMASubjectScreenViewModel,
    cmaResponse: State<String>,
    onAddManuallyClick: () -> Unit,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier.padding(16.dp),
    ) {
        // Only Loading shows the spinner; Uninitialized, Success and Fail all fall through to the
        // option list, and the Property inside a Success is never read here.
        if (listing.value is Loading) {
            // Filling both width and height lets the Center arrangement place the spinner in the
            // middle of the space the dialog gives it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        } else {
            // weight(1F, false) lets the scrolling list take at most the leftover height without
            // being forced to fill it, so the button row below stays on screen when the list is
            // long.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    //To make it scrollable
                    .verticalScroll(rememberScrollState())
                    .weight(1F, false)
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The clickable modifier makes the whole row the tap target, not just its text.
                ListItem(
                    text = `ComposableSingletons$SubjectScreenDialogsKt`.`lambda-7`, modifier = Modifier
                        .clickable {
                            onSearchTaxRecordsClick()
                        }
                )
                MyAppDivider()
                ListItem(
                    text = `ComposableSingletons$SubjectScreenDialogsKt`.`lambda-8`, modifier = Modifier
                        .clickable {
                            onSearchListingsClick()
                        }
                )
                MyAppDivider()
                // AddManuallyClick returns a function, and the trailing call runs it immediately
                // on each tap rather than keeping it across clicks.
                ListItem(
                    text = `ComposableSingletons$SubjectScreenDialogsKt`.`lambda-9`, modifier = Modifier
                        .clickable {
                            // This option goes through AddManuallyClick with the scope, view model
                            // and response state instead of calling onAddManuallyClick directly.
                            AddManuallyClick(coroutineScope, viewModel, cmaResponse, onAddManuallyClick)()
                        }
                )
                MyAppDivider()

            }
        }
        // This repeats the body's Loading test, so the dismiss button is hidden while the spinner
        // shows and the dialog cannot be closed from here during loading.
        if (listing.value !is Loading) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The button only reports the tap; closing the dialog is left to whatever the
                // caller does in onDismiss.
                TextButton(onClick = {
                    onDismiss()
                }, content = `ComposableSingletons$SubjectScreenDialogsKt`.`lambda-14`)
            }
        }
    }
}
