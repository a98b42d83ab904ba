package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.common.DocumentItemIcon
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp
import java.io.File

// One document row: name, description and update date, with a "View" button that
// shows a progress indicator while this document is being fetched.
@Composable
fun SelectedDocumentItem(
    item: DSDSummeryDoc,
    onDocumentClick: (DSDSummeryDoc) -> Unit,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    viewModel: DSAssignScreenViewModel,
    navigateToViewDocScreen: (walkthroughCode: String, doc: File) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Read from the shared view model state rather than per item, so every row reacts to the same
    // fetch.
    val fetchDocumentResponse by viewModel.collectAsState(DSAssignScreenState::fetchedDoc)
    val selectedDocument by
        viewModel.collectAsState(DSAssignScreenState::selectedDocumentData)
    Column(modifier = Modifier
        .background(Color.White)
        .padding(start = getSdp(10), top = getSdp(10), end = getSdp(10), bottom = 0.dp)
        .clickable(enabled = enabled && fetchDocumentResponse !is Loading) {
            onDocumentClick(item)
        }, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                DocumentItemIcon(colorResource(id = R.color.colorAccent))
                Spacer(modifier = Modifier.width(20.dp))
                Column(
                    modifier = Modifier.widthIn(max = getSdp(150)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.DSD_DS_NAME ?: "",
                        style = TextStyle(color = Color.Black, fontWeight = FontWeight.Bold),
                    )
                    Text(
                        text = item.DSD_DS_DESCRIPTION ?: "",
                        style = TextStyle(color = Color.Gray, fontWeight = FontWeight.Normal),
                    )
                    // A missing date still shows the "Updated: " label, followed by an empty
                    // value.
                    Text(
                        text = "Updated: ${item.DSD_DT_LASTUPDATED ?: ""}",
                        style = TextStyle(color = Color.Gray, fontWeight = FontWeight.Normal),
                    )
                }
            }
            TextButton(
                onClick = {
                    coroutineScope.launch(MyDispatchers.IO) {
                        viewModel.openDSDocument(
                            item,
                            navigateToViewDocScreen = navigateToViewDocScreen
                        )
                    }
                },
                enabled = !isLoading && fetchDocumentResponse !is Loading
            ) {
                // The spinner appears only in the row whose DSD_CD_DOCUMENT matches the selected
                // document, because fetchedDoc is one shared state for every row; other rows keep
                // showing "View" but stay disabled.
                if (isLoading || (fetchDocumentResponse is Loading && selectedDocument?.DSD_CD_DOCUMENT == item.DSD_CD_DOCUMENT)) {
                    CircularProgressIndicator(
                        color = colorResource(id = R.color.colorAccent)
                    )
                } else {
                    Text(
                        text = "View",
                        style = TextStyle(color = Color.Black, fontSize = getTextSdp(12)),
                    )
                }
            }
        }
        MyAppDivider(color = colorResource(id = R.color.colorAccent))

    }
}
