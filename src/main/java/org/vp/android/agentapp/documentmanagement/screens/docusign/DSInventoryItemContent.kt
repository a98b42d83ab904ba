/*
 * Renders the top block of the DocuSign inventory screen: an instruction label, an editable email
 * body field, two action buttons and a section heading. The class is built once with State
 * holders, a view model, a coroutine scope and result callbacks, and invoke lays these out in one
 * Column. Text edits go to a handler built from the view model. The button click handlers receive
 * the scope, view model and folder state, and the button contents receive the Async response
 * states.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.DSOkResponse
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.dataModule.model.response.folders.Folder
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp

/**
 * Inputs are held as State objects rather than plain values, so reading .value inside invoke
 * subscribes this composition to changes, and the holders themselves can be handed to the
 * handlers. The two envelope callbacks are only forwarded to the create-envelope click handler.
 */
internal class DSInventoryItemContent(
    private val emailBodyText: State<String>,
    private val viewModel: DSInventoryScreenViewModel,
    private val coroutineScope: CoroutineScope,
    private val folder: State<Folder?>,
    private val updateEmailTextResponse: State<Async<OkResponse>>,
    private val onCreateEnvelopeSuccess: (DSOkResponse) -> Unit,
    private val onCreateEnvelopeFail: (String) -> Unit,
    private val createEnvelopeResponse: State<Async<DSOkResponse>>
) {

    /**
     * Declared as operator invoke so an instance can be called like a composable function, given
     * the LazyItemScope of the item that hosts it.
     */
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
        Column(
            modifier = Modifier.background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The embedded "\n\n\n" breaks separate the default-text explanation from the field
            // caption within a single Text.
            Text(
                text = "Default DocuSign Email Text: This text will be included as default email text for every newly created DocuSign envelope. \n\n\nEmail Body Text (max 10,000 chars)",
                modifier = Modifier.padding(all = getSdp(value = 10)),
                fontSize = getTextSdp(value = 10)
            )

            Spacer(modifier = Modifier.height(getSdp(value = 10)))

            // Shows emailBodyText.value and sends every edit to the handler built from the view
            // model, so the displayed text changes only when that state changes. Height is fixed
            // at 70 sdp, and the Transparent indicator colors hide the underline in focused,
            // unfocused and disabled states.
            TextField(
                value = emailBodyText.value,
                onValueChange = EmailBodyTextHandler(viewModel),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getSdp(70))
                    .padding(horizontal = getSdp(10)),
                textStyle = TextStyle(fontSize = getTextSdp(value = 10)),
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

            Spacer(modifier = Modifier.height(getSdp(value = 10)))

            // SpaceBetween puts the update button at the start edge and the create button at the
            // end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The click handler gets the State holders for the email text and folder rather
                // than their current values, so it can read whatever they hold when clicked. The
                // button content reads the update response state.
                OutlinedButton(
                    onClick = UpdateEmailTextLauncher(
                        coroutineScope,
                        viewModel,
                        emailBodyText,
                        folder
                    ),
                    modifier = Modifier.padding(horizontal = getSdp(value = 10)),
                    shape = RoundedCornerShape(corner = CornerSize(size = getSdp(2))),
                    border = BorderStroke(Dp(1.0f), colorResource(R.color.colorAccent)),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = colorResource(R.color.colorAccent)
                    ),
                    contentPadding = PaddingValues(all = getSdp(value = 5)),
                    content = {
                        UpdateEmailTextButtonContent(
                            updateEmailTextResponseState = updateEmailTextResponse
                        )
                    }
                )

                // Uses the same styling as the update button. The success and failure callbacks go
                // to the click handler, so the code that built this class decides what follows an
                // envelope attempt. The content reads createEnvelopeResponse.
                OutlinedButton(
                    onClick = CreateEnvelopeLauncher(
                        coroutineScope,
                        viewModel,
                        folder,
                        onCreateEnvelopeSuccess,
                        onCreateEnvelopeFail
                    ),
                    modifier = Modifier.padding(horizontal = getSdp(value = 10)),
                    shape = RoundedCornerShape(corner = CornerSize(size = getSdp(2))),
                    border = BorderStroke(Dp(1.0f), colorResource(R.color.colorAccent)),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = colorResource(R.color.colorAccent)
                    ),
                    contentPadding = PaddingValues(all = getSdp(value = 5)),
                    content = {
                        CreateEnvelopeButtonContent(
                            createEnvelopeResponse
                        )
                    }
                )
            }

            // The larger 20 sdp gap sets the heading apart from the button row.
            Spacer(modifier = Modifier.height(getSdp(value = 20)))

            Text(
                text = "DocuSign Envelope Inventory",
                modifier = Modifier.padding(horizontal = getSdp(value = 10)),
                style = TextStyle(
                    color = colorResource(R.color.colorPrimary),
                    fontSize = getTextSdp(value = 12),
                    fontWeight = FontWeight.Bold
                )
            )

        }
    }
}
