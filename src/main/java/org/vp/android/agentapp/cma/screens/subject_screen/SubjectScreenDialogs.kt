/*
 * Shows the dialogs opened from the subject screen. Each wrapper first remembers or collects the
 * state its dialog needs, places a Dialog holding a medium-shaped Surface, and hands that state
 * plus the caller's callbacks to a content composable that draws the fields and buttons. The
 * editing dialogs seed remembered TextFieldValue state once from a cell. The listing, delete and
 * net sheet dialogs collect view model state with collectAsState, so they recompose when it
 * changes. Only NetSheetMainOptionsDialog reacts to a back press or an outside tap; the others
 * ignore both and leave closing to the callbacks passed to their content.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.window.Dialog

import com.airbnb.mvrx.compose.collectAsState

import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenState
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenViewModel
import org.vp.android.agentapp.common.helpers.MushParser
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetCELL

//This file contains all dialogs that are shown on SubjectScreen
@ExperimentalMaterialApi
@Composable
internal fun AddressDialog(
    cell: CELLS,
    onDismiss: () -> Unit,
    onAD1Input: (CELLS, String) -> Unit,
    onAD2Input: (CELLS, String) -> Unit,
    onAD3Input: (CELLS, String) -> Unit
    , onClearAddressAll: (CELLS) -> Unit
) {
    // remember keeps each line's edits across recompositions. The cell's AD1, AD2 and AD3 are read
    // only on first composition, so a later change to the cell does not reseed the fields. A null
    // line starts empty.
    val aD1State = remember { mutableStateOf(TextFieldValue(cell.AD1 ?: "")) }
    val aD2State = remember { mutableStateOf(TextFieldValue(cell.AD2 ?: "")) }
    val aD3State = remember { mutableStateOf(TextFieldValue(cell.AD3 ?: "")) }
    // The empty onDismissRequest keeps the dialog open on a back press or an outside tap;
    // AddressDialogContent receives onDismiss and onClearAddressAll.
    Dialog(
        onDismissRequest = { }
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            AddressDialogContent(
                cell,
                aD1State,
                onAD1Input,
                aD2State,
                onAD2Input,
                aD3State,
                onAD3Input,
                onDismiss,
                onClearAddressAll
            )
        }
    }
}

/**
 * Edits one cell's value in a single field, seeded once when the dialog is first composed.
 */
@ExperimentalMaterialApi
@Composable
internal fun PriceDialog(cell: CELLS, onDismiss: () -> Unit, onPriceInput: (CELLS, String) -> Unit) {
    // The keyboard follows the placeholder: a PH1 containing "School" gives a text keyboard, while
    // any other PH1, including null, gives a number keyboard.
    val keyboardOptions = if (cell.PH1?.contains("School") == true) {
        KeyboardOptions(
            keyboardType = KeyboardType.Text
        )
    } else {
        KeyboardOptions(
            keyboardType = KeyboardType.Number
        )
    }
    val textFieldValue = remember {
        mutableStateOf(TextFieldValue(
            when {
                // A V2 containing "tap to edit" starts the field empty. Otherwise V2 goes through
                // MushParser.attributedStringFromMush and is shown as plain text, and a null
                // result also falls back to "".
                cell.V2?.contains("tap to edit") == true -> ""
                else -> MushParser.attributedStringFromMush(cell.V2)?.toString()
            } ?: ""
        ))

    }


    Dialog(
        onDismissRequest = { }
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            // PriceDialogContent returns a function, and the trailing () calls it at once inside
            // the Surface.
            PriceDialogContent(
                cell,
                keyboardOptions,
                textFieldValue,
                onPriceInput,
                onDismiss
            )()
        }
    }
}

/**
 * Asks before deleting the subject property and hands the content the view model, a coroutine
 * scope and the current delete response.
 */
@ExperimentalMaterialApi
@Composable
internal fun DeleteSubjectPropertyDialog(
    onDismiss: () -> Unit,
    viewModel: CMASubjectScreenViewModel,
    onSuccess: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Collecting the response as state recomposes the dialog when deleteSubjectListingResponse
    // changes; the content receives the current value, not the State.
    val responseDeleteSubjectProperty =
        viewModel.collectAsState(CMASubjectScreenState::deleteSubjectListingResponse)
    // A null cdCMA reaches the content as an empty string.
    val cdCma = viewModel.collectAsState(CMASubjectScreenState::cdCMA)
    Dialog(onDismissRequest = {}) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            DeleteSubjectPropertyDialogContent(
                onSuccess,
                onDismiss,
                responseDeleteSubjectProperty.value,
                coroutineScope,
                viewModel,
                cdCma.value ?: ""
            )

        }
    }
}

@ExperimentalMaterialApi
@Composable
internal fun SubjectPropertyDetailsMainDialog(onAddManuallyClick: () -> Unit, onSearchListingsClick: () -> Unit, onSearchTaxRecordsClick: () -> Unit, onDismiss: () -> Unit, viewModel: CMASubjectScreenViewModel) {

    // Here the State objects themselves are passed, so the content reads the subject listing and
    // cdCMA on its own; a null cdCMA is mapped to "".
    val responseGetSubjectListing = viewModel.collectAsState(CMASubjectScreenState::subjectListing)
    val responseCaptureCMA = viewModel.collectAsState { it.cdCMA ?: "" }
    val coroutineScope = rememberCoroutineScope()
    Dialog(
        onDismissRequest = { }
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            SubjectPropertyDetailsMainDialogContent(
                responseGetSubjectListing,
                onSearchTaxRecordsClick,
                onSearchListingsClick,
                coroutineScope,
                viewModel,
                responseCaptureCMA,
                onAddManuallyClick,
                onDismiss
            )
        }

    }
}

@ExperimentalMaterialApi
@Composable
internal fun NetSheetMainOptionsDialog(onAddManuallyClick: () -> Unit, onSearchListingsClick: () -> Unit, onDismiss: () -> Unit, viewModel: CMASubjectScreenViewModel, sharePreviewScreenViewModel: SharePreviewScreenViewModel, onShareSuccess: (String) -> Unit) {

    val responseGetSubjectListing = viewModel.collectAsState(CMASubjectScreenState::subjectListing)
    val responseCaptureCMA = viewModel.collectAsState { it.cdCMA ?: "" }
    // The net sheet response comes from the share preview view model, so this dialog observes two
    // view models at once.
    val netSheetResponse = sharePreviewScreenViewModel.collectAsState(SharePreviewScreenState::netSheetResponse)
    val coroutineScope = rememberCoroutineScope()

    // Unlike the other dialogs here, a back press or an outside tap calls onDismiss.
    Dialog(
        onDismissRequest = onDismiss
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            // NetSheetMainOptionsContent returns a function that the trailing () calls
            // immediately, as with PriceDialogContent.
            NetSheetMainOptionsContent(
                responseGetSubjectListing,
                netSheetResponse,
                onSearchListingsClick,
                coroutineScope,
                sharePreviewScreenViewModel,
                responseCaptureCMA,
                onShareSuccess,
                viewModel,
                onAddManuallyClick,
                onDismiss
            )()
        }
    }
}

@Composable
internal fun NetSheetValueDialog(cdCELL: NetSheetCELL, dismissDialog: () -> Unit, updatePrice: (NetSheetCELL, String) -> Unit) {
    // Seeded once from the cell's value, as plain text; the buttons report it through updatePrice.
    val priceState = remember {
        // A null V2 is parsed as "", and a null parse result also leaves the field empty.
        mutableStateOf(TextFieldValue(MushParser.attributedStringFromMush(cdCELL.V2 ?: "")?.toString() ?: ""))
    }
    Dialog(
        onDismissRequest = { }
    ) {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface
        ) {
            // A new NetSheetValueLambda is built on each recomposition and drawn through
            // Content(). The keyboard is always numeric here, unlike PriceDialog.
            NetSheetValueLambda(
                cdCELL,
                priceState,
                KeyboardOptions(keyboardType = KeyboardType.Number),
                updatePrice,
                dismissDialog
            ).Content()
        }
    }
}

// The hint shown in an empty value field: the cell's PH1 text.
@Composable
internal fun PricePlaceholder(cell: CELLS) {
    Text(text = cell.PH1 ?: "")
}

// The hint shown in an empty net sheet value field: the cell's title.
@Composable
internal fun NetSheetPlaceholder(cell: NetSheetCELL) {
    Text(text = cell.TITLE ?: "")
}

// The net sheet value dialog's buttons: the first saves the typed value, the second clears it.
@Composable
internal fun FirstButtonLabel() {
    Text(text = "Ok")
}

@Composable
internal fun SecondButtonLabel() {
    Text(text = "Clear")
}

/**
 * Typing in the value dialog: the field shows the text and the cell takes the value at once, so
 * Ok only has to close the dialog.
 */
internal class PriceValueChange(
    private val onPriceInput: (CELLS, String) -> Unit,
    private val cell: CELLS,
    private val priceState: MutableState<TextFieldValue>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // copy replaces only the text and keeps the field's current selection and composition
        // instead of building a fresh value.
        priceState.value = priceState.value.copy(text = text)
        // The cell receives the raw typed text on every keystroke, after the field has been
        // updated.
        onPriceInput(cell, text)
    }
}

/**
 * The second button of the value dialog: like the net sheet dialog's second button, it clears the
 * cell's value, then closes the dialog.
 */
internal class PriceSubmitAction(
    private val onPriceInput: (CELLS, String) -> Unit,
    private val cell: CELLS,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The empty string is sent as the new value before onDismiss, so the cell is cleared
        // before the dialog closes.
        onPriceInput(cell, "")
        onDismiss()
    }
}
