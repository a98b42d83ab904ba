/*
 * Draws the body of a DocuSign login prompt: a title, a message from the validate-account result
 * or a fixed fallback, and Cancel and OK buttons. DocuSignLoginDialogContent wraps the incoming
 * Async in remembered State. It hands that State and both callbacks to a private holder class and
 * composes it right away. Cancel calls onDismiss directly, and OK calls onOkClick with the
 * result's link_url.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Async

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.validate.ValidateAccountResponse

/**
 * Holds the State and callbacks for invoke to read; the instance itself is not remembered, so a
 * new one is built on every composition.
 */
private class DocuSignLoginSurfaceContent(
    private val docuSignValidatAccountResponse: State<Async<ValidateAccountResponse?>>,
    private val onDismiss: () -> Unit,
    private val onOkClick: (String) -> Unit,
) {
    /**
     * Composed by calling the instance as a function, as DocuSignLoginDialogContent does.
     */
    @Composable
    operator fun invoke() {
        Surface(
            shape = MaterialTheme.shapes.medium,
            color = MaterialTheme.colors.surface,
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "DocuSign Login",
                    style = MaterialTheme.typography.subtitle1
                )
                // Async's invoke yields its held value or null, so a missing result and a null
                // message both show the fixed web-login prompt.
                Text(
                    text = docuSignValidatAccountResponse.value()?.message
                        ?: "Please log into your DocuSign account through the web.",
                    style = MaterialTheme.typography.body1
                )
                // End arrangement right-aligns the buttons, with Cancel placed before OK.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    TextButton(
                        onClick = onDismiss,
                        content = { Text("Cancel") }
                    )
                    // The link is read from the State when the button is clicked; with no value or
                    // no link_url, an empty string is passed on.
                    TextButton(
                        onClick = {
                            onOkClick(
                                docuSignValidatAccountResponse.value()?.link_url ?: ""
                            )
                        },
                        content = { Text("OK") }
                    )
                }
            }
        }
    }

}

/**
 * The login dialog's body: the validate-account result is kept as State so the OK button reads
 * the latest link.
 */
@Composable
fun DocuSignLoginDialogContent(
    docuSignValidatAccountResponse: Async<ValidateAccountResponse?>,
    onDismiss: () -> Unit,
    onOkClick: (String) -> Unit,
) {
    // rememberUpdatedState keeps one State object across recompositions and writes each new
    // argument into it.
    DocuSignLoginSurfaceContent(rememberUpdatedState(docuSignValidatAccountResponse), onDismiss, onOkClick)()
}
