package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState

import java.io.File
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.documents.Document
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.common.DocumentItemIcon
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp

private fun openDocument(
    viewModel: DSAssignScreenViewModel,
    item: Document,
    navigateToViewDocScreen: (String, File) -> Unit
) {
    // The selection is set before the fetch starts, so that while fetchDocumentResponse is Loading
    // the row comparing its code against selectedDocument already sees this item and shows its
    // spinner.
    viewModel.setSelectedDocument(item)
    viewModel.ensureDocumentExists(item, navigateToViewDocScreen)
}

@Composable
fun DocumentItem(
    item: Document,
    onDocumentClick: (Document) -> Unit,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    viewModel: DSAssignScreenViewModel,
    navigateToViewDocScreen: (String, File) -> Unit
) {
    val fetchDocumentResponse by viewModel.collectAsState(DSAssignScreenState::fetchDocumentResponse)
    val selectedDocument by viewModel.collectAsState(DSAssignScreenState::selectedDocument)
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(
                start = 10.sdp,
                top = 10.sdp,
                end = 10.sdp,
                bottom = 0.dp
            )
            .clickable(
                enabled = enabled && fetchDocumentResponse !is Loading,
                onClick = {
                    onDocumentClick(item)
                }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {

            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {

                DocumentItemIcon(tintColor = colorResource(id = R.color.dark_gray))
                Spacer(modifier = Modifier.width(20.dp))

                // The width cap of 150.sdp keeps long names and descriptions from pushing the View
                // button out of the row.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.widthIn(max = 150.sdp)
                ) {
                    // Null document fields render as empty text rather than failing.
                    Text(
                        text = item.DMFD_NM_DM_DOC ?: "",
                        style = TextStyle(
                            color = Color.Black,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Text(
                        text = item.DMFD_DS_DM_DOC ?: "",
                        style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    // The "Updated: " prefix is always shown, so a null date renders as "Updated:
                    // " with nothing after it.
                    Text(
                        text = "Updated: " + (item.DMFD_DT_LASTUPDATED ?: ""),
                        style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }

            TextButton(
                onClick = {
                    coroutineScope.launch(MyDispatchers.IO) {
                        // This runs in a coroutine on MyDispatchers.IO rather than on the
                        // composition thread, so openDocument and the navigation callback it hands
                        // on are started from that coroutine.
                        openDocument(
                            viewModel,
                            item,
                            navigateToViewDocScreen
                        )
                    }
                },
                enabled = !isLoading && fetchDocumentResponse !is Loading
            ) {
                // The row-level isLoading takes precedence over the shared fetch state.
                if (isLoading) {
                    CircularProgressIndicator(
                        color = colorResource(id = R.color.colorAccent)
                    )
                } else if (fetchDocumentResponse is Loading
                    && selectedDocument?.DMFD_CD_DM_DOC == item.DMFD_CD_DM_DOC
                ) {
                    CircularProgressIndicator(
                        color = colorResource(id = R.color.colorAccent)
                    )
                } else {
                    Text(
                        text = "View",
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 12.textSdp
                        )
                    )
                }
            }
        }


        MyAppDivider(color = colorResource(id = R.color.colorAccent))
    }

}

/**
 * With every default, the preview shows fileStatus false and document null, so it renders
 * "Document not selected" on the accent background and no send or remove buttons.
 */
@Preview
@Composable
fun UploadDocument(
    fileStatus: Boolean = false,
    document: Document? = null,
    isLoading: Boolean = false,
    onUploadClick: () -> Unit = {},
    onSendClick: () -> Unit = {},
    onRemoveClick: () -> Unit = {}
) {
    // This state survives recomposition but is lost when UploadDocument leaves the composition.
    var isSendLoading by remember { mutableStateOf(false) } // Track loading state
    val coroutineScope = rememberCoroutineScope()          // For launching coroutines

    // Reset loading state when document changes or file status changes
    LaunchedEffect(key1 = document, key2 = fileStatus) {
        // The flag is cleared only when the file is gone or no document is chosen. A change to
        // another non-null document while fileStatus stays true leaves isSendLoading as it is.
        if (!fileStatus || document == null) {
            isSendLoading = false // Не показываем загрузку, пока не выбран документ и файл не готов
        }
    }
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(
                start = 10.sdp,
                top = 10.sdp,
                end = 10.sdp,
                bottom = 0.sdp
            )
            .shadow(2.dp, spotColor = Color.Black, shape = Shapes().medium),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .background(color = if (fileStatus) Color.White else colorResource(id = R.color.colorAccent_alt_2))
                .padding(5.sdp)
                .fillMaxWidth()
        ) {
            Image(
                modifier = Modifier
                    .size(30.sdp)
                    .padding(5.sdp),
                painter = painterResource(id = R.drawable.document_icon),
                colorFilter = ColorFilter.tint(Color.White),
                contentDescription = "Folder"
            )
            Text(
                modifier = Modifier.padding(start = 5.sdp),
                text = document?.DMFD_NM_DM_DOC ?: "Document not selected",
                style = TextStyle(
                    fontSize = 13.textSdp,
                    fontWeight = FontWeight.Bold,
                    fontStyle = FontStyle.Italic,
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            )
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both halves use weight 2f, so the row is split evenly between the picker and the
            // action buttons.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .weight(2f)
                    .padding(8.sdp)
                    .clickable {
                        onUploadClick.invoke()
                    },
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    modifier = Modifier.size(25.sdp),
                    painter = painterResource(id = R.drawable.add_btn),
                    contentDescription = "Add"
                )
                Text(
                    modifier = Modifier.padding(5.sdp),
                    text = "Pick a file",
                    style = TextStyle(
                        fontSize = 12.textSdp,
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Italic,
                        color = Color.Black,
                        textAlign = TextAlign.Center
                    )
                )
            }
            Row(
                modifier = Modifier
                    .weight(2f)
                    .padding(5.sdp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The remove and send buttons exist only while a file is picked. With fileStatus
                // false, this half of the row stays empty.
                if (fileStatus) {
                    // This spinner follows the caller's isLoading and is separate from
                    // isSendLoading, which only swaps the send icon.
                    if (isLoading) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                            color = colorResource(id = R.color.colorAccent),
                        )
                    }
                    IconButton(onClick = {
                        onRemoveClick.invoke()
                    }) {
                        Image(
                            modifier = Modifier
                                .padding(3.sdp)
                                .size(15.sdp),
                            painter = painterResource(id = R.drawable.ic_delete),
                            contentDescription = "delete file"
                        )
                    }
                    IconButton(onClick = {
                        if (!fileStatus) {
                            return@IconButton
                        }
                        isSendLoading = true // Показываем загрузку перед запуском отправки
                        // Запускаем в корутине, чтобы UI не блокировался
                        coroutineScope.launch {
                            onSendClick.invoke()
                            // isSendLoading скроется сам в LaunchedEffect, когда fileStatus изменится на false
                        }
                    }) {
                        if (isSendLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.sdp),
                                color = colorResource(id = R.color.colorAccent),
                            )
                        } else {
                            Image(
                                modifier = Modifier
                                    .padding(3.sdp)
                                    .size(15.sdp),
                                painter = painterResource(id = R.drawable.ic_right_arrow),
                                contentDescription = "send file"
                            )
                        }
                    }
                }
            }
        }
    }
}
