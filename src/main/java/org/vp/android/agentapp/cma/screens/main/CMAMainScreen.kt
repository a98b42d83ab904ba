package org.vp.android.agentapp.cma.screens.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.MushParser
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.ui.extension.sdp

@Composable
fun CMAMainScreen(
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    onHomeClick: () -> Unit,
    onBackClick: () -> Unit,
    onMapClick: () -> Unit,
    onShareClick: () -> Unit,
    onCompsClick: (cmaProperties: CMAPropertiesResponse?) -> Unit,
    onAddSubjectClick: () -> Unit,
    onContactClick: () -> Unit,
    onPropertyClick: (cmaProperties: LightCELL?) -> Unit,
    onDeleteComplete: () -> Unit,
    onTitleClick: (cmacNMCMA: String, crID: String, cmaProperties: CMAPropertiesResponse?) -> Unit
) {
    // This is an Async value. Calling it with () gives null while no value is held, so every field
    // read below needs a fallback.
    val cmaProperties by cmaMainScreenViewModel.collectAsState(CMAMainScreenState::cmaProperties)
    // Collected separately so this composable recomposes when the deleting cells change.
    val listCellDeleting = cmaMainScreenViewModel.collectAsState(CMAMainScreenState::listCellDeleting)
    val coroutineScope = rememberCoroutineScope()

    // Empty or missing fields show as empty strings. The top bar title is the total number of
    // cells minus the number of sections, followed by the CMA name. For example, 3 sections
    // holding 7 cells give "4 comps - " plus the name. A result of zero or less drops the prefix
    // and leaves only a leading space.
    Scaffold(
        topBar = {

            Column(modifier = Modifier.background(colorResource(id = R.color.colorAccent))) {
                // Count of cells beyond one per section
                val title =
                    "${((cmaProperties()?.SECTIONS?.flatMap { it.CELLS ?: emptyList() }?.size ?: 0) - (cmaProperties()?.SECTIONS?.size ?: 0)).let { if (it > 0) "${it} comps -" else "" }} ${cmaProperties()?.CMAC_NM_CMA ?: ""}"

                // The contact's name wins. The prospect's name is used only when the contact's is
                // null or empty, and both may resolve to "".
                val firstName =
                    if (!cmaProperties()?.CC_FIRSTNAME.isNullOrEmpty()) (cmaProperties()?.CC_FIRSTNAME
                        ?: "") else (cmaProperties()?.CMAC_PROSPECT_FIRSTNAME ?: "")

                val lastName =
                    if (!cmaProperties()?.CC_LASTNAME.isNullOrEmpty()) (cmaProperties()?.CC_LASTNAME
                        ?: "") else (cmaProperties()?.CMAC_PROSPECT_LASTNAME
                        ?: "")

                // A missing name or id reaches onTitleClick as an empty string, never as null.
                CMAMainScreenTopBar(
                    title = title,
                    onBackClick = { onBackClick() },
                    onContactClick = { onContactClick() },
                    firstName = firstName,
                    lastName = lastName,
                    onTitleClick = { onTitleClick(cmaProperties()?.CMAC_NM_CMA ?: "", cmaProperties()?.CC_ID ?: "", cmaProperties()) }
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.dark_gray))
                        .padding(5.sdp)
                        .clickable(onClick = { onAddSubjectClick() })
                ) {
                    // SVA is mush markup. toString() keeps only the text and drops the styling.
                    // When SVA is null or the parser returns null, the strip invites adding a
                    // subject. The whole strip is clickable either way.
                    val attributedString = cmaProperties()?.SVA?.let {
                        MushParser
                            .attributedStringFromMush(it)?.toString()
                    } ?: "Add Subject"
                    Text(
                        text = attributedString,
                        modifier = Modifier
                            .padding(10.dp),
                        color = Color.White,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        },
        bottomBar = {

            CMAMainScreenBottomBar(
                onHomeClick = onHomeClick,
                onShareClick = { onShareClick() },
                onCompsClick = { onCompsClick(cmaProperties()) },
                onMapClick = { onMapClick() },
                model = cmaMainScreenViewModel
            )

        },
        content = { paddingValue ->
            Modifier.padding(paddingValue)
            LoadingContent(
                empty = cmaProperties is Loading || cmaProperties is Uninitialized,
                emptyContent = { loadingPlaceholder() },
                loading = cmaProperties is Loading,
                onRetry = { loadingRetry() },
                content = {
                    loadingBodyContent(
                        cmaMainScreenViewModel = cmaMainScreenViewModel,
                        onPropertyClick = { cmaProperty: LightCELL? ->
                            onPropertyClick(cmaProperty)
                        },
                        coroutineScope = coroutineScope,
                        cmaProperties = cmaProperties,
                        onDeleteComplete = { onDeleteComplete() }
                    )
                },
                false
            )
        }
    )
}

/**
 * Only the title text is clickable, not the whole bar. The name fields default to "" and are
 * passed through to the top bar unchanged.
 */
@Composable
fun CMAMainScreenTopBar(
    title: String,
    onBackClick: () -> Unit,
    onContactClick: () -> Unit,
    firstName: String? = "",
    lastName: String? = "",
    onTitleClick: () -> Unit
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                modifier = Modifier.clickable { onTitleClick.invoke() },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5,
                color = Color.White
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(
                    painter = painterResource(id = R.drawable.back_action),
                    modifier = Modifier.size(24.dp),
                    contentDescription = "Back",
                    tint = Color.White
                )
            }
        },
        actions = {
            IconButton(onClick = onContactClick) {
                Icon(
                    painter = painterResource(id = R.drawable.contacts_icon),
                    modifier = Modifier.size(24.dp),
                    contentDescription = "Share",
                    tint = Color.White
                )
            }
        }
    )
}

/**
 * Selection mode is read from the view model here rather than passed in. Only this bar then
 * recomposes when it toggles.
 */
@Composable
fun CMAMainScreenBottomBar(
    onHomeClick: () -> Unit,
    onShareClick: () -> Unit,
    onCompsClick: () -> Unit,
    onMapClick: () -> Unit,
    model: CMAMainScreenViewModel
) {
    val state = model.collectAsState(CMAMainScreenState::count)
    // This is true while the long-press view is shown, and it decides whether Share is offered.
    val isSelectionMode by
        model.collectAsState(CMAMainScreenState::isLongPressViewVisibility)
    BottomAppBar(
        modifier = Modifier
            .wrapContentSize(Alignment.Center),
        contentColor = Color.White,
        backgroundColor = colorResource(id = R.color.dark_gray)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp, horizontal = 5.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Every button uses the same weight and vertical centring. A new button needs both to
            // line up with the rest.
            IconButton(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                onClick = { onHomeClick() }) {
                // The column fills the button's slot so the icon and caption centre under each
                // other within that slot.
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The icon is decorative, so contentDescription is null. The caption below
                    // carries the meaning.
                    Image(
                        painter = painterResource(id = R.drawable.home),
                        modifier = Modifier.sdp(24f, 24f),
                        contentDescription = null
                    )
                    // Captions use the caption style in white to match the bar's contentColor.
                    Text(text = "Home"
                        ,
                        modifier = Modifier,
                        style = MaterialTheme.typography.caption
                        ,
                        color = Color.White
                    )
                }
            }
            // Share and its spacer exist only in selection mode. Each button has weight 1f, so the
            // bar splits its width into three equal slots normally and four with Share. The fixed
            // spacer comes out of that width first.
            if (isSelectionMode) {
                IconButton(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    onClick = { onShareClick() }) {
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Image(
                            painter = painterResource(id = R.drawable.share_svgrepo_com),
                            modifier = Modifier.sdp(24f, 24f),
                            contentDescription = null
                        )
                        Text(
                            text = "Share",
                            modifier = Modifier,
                            style = MaterialTheme.typography.caption
                            ,
                            color = Color.White
                        )
                    }
                }
                // A fixed gap that sits after Share, before Comps.
                Spacer(modifier = Modifier.sdp(width = 10f))
            }
            IconButton(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                onClick = { onCompsClick() }) {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(id = R.drawable.compass),
                        modifier = Modifier.sdp(24f, 24f),
                        contentDescription = null
                    )
                    Text(
                        text = "Comps",
                        modifier = Modifier,
                        style = MaterialTheme.typography.caption
                        ,
                        color = Color.White
                    )
                }
            }
            IconButton(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                onClick = { onMapClick() }) {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(id = R.drawable.map),
                        modifier = Modifier.sdp(24f, 24f),
                        contentDescription = null
                    )
                    Text(text = "Map",
                        modifier = Modifier,
                        style = MaterialTheme.typography.caption
                        ,
                        color = Color.White
                    )
                }
            }
        }
    }
}
