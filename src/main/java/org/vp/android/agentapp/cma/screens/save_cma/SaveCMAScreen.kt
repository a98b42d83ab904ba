package org.vp.android.agentapp.cma.screens.save_cma

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import org.vp.android.agentapp.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.cma.CMADataViewModel
import org.vp.android.agentapp.cma.screens.main.CMAMainScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp

// Back arrow icon
internal val backArrowIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
        contentDescription = null
    )
}

// "Done" label for a text button
internal val doneButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "Done",
        color = Color.White,
        maxLines = 1,
        style = MaterialTheme.typography.body1
    )
}

/**
 * Save screen for a CMA. The top bar shows progress while saving, and the body edits the intro
 * video, the CMA name and the linked contact. The work itself is done by the callbacks and view
 * models passed in.
 */
@Composable
fun SaveCMAScreen(
    onBackClick: () -> Unit,
    onDoneClick: () -> Unit,
    saveCMAScreenViewModel: SaveCMAScreenViewModel,
    onRecordVideoClick: () -> Unit,
    onConnectContactClick: () -> Unit,
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    cmaDataViewModel: CMADataViewModel,
    onPlayVideoClick: (CMAPropertiesResponse) -> Unit
) {
    // Read here so the text-change callback renames the CMA held in cmaDataViewModel.
    val cmaState = cmaDataViewModel.collectAsState { it.cmaPropertiesResponse }

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .background(colorResource(id = R.color.colorAccent))
                    .padding(bottom = 5.dp)
            ) {
                SaveCMAScreenTopBar(
                    toolbarTitle = "Save CMA",
                    onBackClick = onBackClick,
                    onDoneClick = onDoneClick,
                    cmaMainScreenViewModel = cmaMainScreenViewModel
                )
            }
        },
        content = { innerPadding ->
            Modifier.padding(innerPadding)
            CreateCMAContent(
                saveCMAScreenViewModel,
                onRecordVideoClick,
                onPlayVideoClick,
                onConnectContactClick,
                cmaMainScreenViewModel,
                cmaDataViewModel,
                CmaNameUpdateAction(cmaDataViewModel, cmaState)
            )
        }
    )
}

/**
 * Body of the save screen. The name field keeps its own text state, which is only reset from cma
 * when the pick flag is set.
 */
@Composable
fun CreateCMAContent(
    saveCMAScreenViewModel: SaveCMAScreenViewModel,
    onRecordVideoClick: () -> Unit,
    onPlayVideoClick: (CMAPropertiesResponse) -> Unit,
    onConnectContactClick: () -> Unit,
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    cmaDataViewModel: CMADataViewModel,
    onTextChange : (String) -> Unit
) {
    // Holds the thumb value. When it is null the screen shows the add-photo image and hides the
    // play button.
    val viewModel by saveCMAScreenViewModel.collectAsState { it.videoThumb }
    val contact by cmaDataViewModel.collectAsState { it.contact }
    val cma by cmaDataViewModel.collectAsState { it.cmaPropertiesResponse }
    val pickValue by cmaDataViewModel.collectAsState { it.pickValue }
    val firstName by saveCMAScreenViewModel.collectAsState { it.contactFirstName }
    val lastName by saveCMAScreenViewModel.collectAsState { it.contactLastName }
    val cmaProperties by cmaMainScreenViewModel.collectAsState { it.cmaPropertiesResponse }
    cmaProperties()?.CC_FIRSTNAME
    cmaProperties()?.CC_LASTNAME
    // Not keyed, so this initial text is read only on first composition. Later cma changes reach
    // the field only through the pick-flag branch below.
    val nameState = remember { mutableStateOf(TextFieldValue(cma?.CMAC_NM_CMA ?: "")) }

    // A freshly picked CMA overwrites the name field once, then the pick flag is cleared
    if(pickValue){
        // If the picked CMA has no name, the flag stays set and this check repeats on every
        // recomposition until a name arrives.
        if(cma?.CMAC_NM_CMA!=null) {
            nameState.value = TextFieldValue(cma?.CMAC_NM_CMA ?: "")
            onTextChange(cma?.CMAC_NM_CMA ?: "")
            // Clearing the flag stops the next recomposition from overwriting whatever the user
            // types afterwards.
            cmaDataViewModel.updatePickValue(false)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(230.getSdp())
                .background(colorResource(id = R.color.addPhotoGray)),
            contentAlignment = Alignment.TopStart,
        ) {
            // A null thumb falls back to the remote add-photo image. Tapping the image always
            // starts recording, whether or not a video exists.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(
                        data = viewModel?:"https://images.example/icons/addPhoto.png"
                    )
                    .apply(block = fun ImageRequest.Builder.() {
                        // Shows the loading drawable while the request runs and the logo if it
                        // fails.
                        crossfade(true)
                        placeholder(R.drawable.loading)
                        error(R.drawable.logo)
                    }).build()
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.getSdp())
                    .align(Alignment.TopCenter)
                    .clickable(onClick = onRecordVideoClick),
                contentScale = ContentScale.Crop
            )
            if (viewModel != null)
                // Passes an empty CMAPropertiesResponse when none is loaded, so the callback never
                // receives null.
                Image(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(50.getSdp())
                        .clickable(onClick = { onPlayVideoClick.invoke(cmaProperties() ?: CMAPropertiesResponse()) })
                )
        }

        Spacer(modifier = Modifier.height(10.getSdp()))
        Text(
            text = "Add Intro Video",
            modifier = Modifier.clickable(onClick = onRecordVideoClick),
            color = Color.Gray,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(10.getSdp()))
        MyAppDivider()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(10.getSdp()))
            Text(
                text = "Name this CMA",
                modifier = Modifier.width(60.getSdp()),
                color = Color.Gray,
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.width(10.getSdp()))
            Divider(
                color = Color.Gray,
                modifier = Modifier
                    .height(45.getSdp())
                    .width(0.5f.dp)
            )
            Spacer(modifier = Modifier.width(10.getSdp()))
            // Typing updates the local state and reports the text through onTextChange. The local
            // state, not cma, decides what the field shows.
            TextField(
                value = nameState.value.text,
                onValueChange = {
                    nameState.value = TextFieldValue(it)
                    onTextChange(it)
                },
                textStyle = TextStyle(fontSize = 10.getTextSdp())
            )
        }
        Spacer(modifier = Modifier.height(10.getSdp()))
        MyAppDivider()
        Spacer(modifier = Modifier.height(10.getSdp()))
        // The whole row is the tap target for choosing a contact, not just the name text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onConnectContactClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Spacer(modifier = Modifier.width(10.getSdp()))
            Text(
                text = "Connect to",
                modifier = Modifier.width(60.getSdp()),
                color = Color.Gray,
                style = MaterialTheme.typography.body1
            )
            Spacer(modifier = Modifier.width(10.getSdp()))
            // Missing parts become empty strings. For example, first "Ann" and no last name gives
            // "Ann ", shown as "(Ann )". With no contact it shows "( )".
            val name = (contact?.CC_FIRSTNAME ?: "") + " " + (contact?.CC_LASTNAME ?: "")
            Text(
                text = "($name)",
                color = Color.Blue,
                style = MaterialTheme.typography.body1
            )
        }
    }
}

/**
 * Toolbar with back and Save. Save is replaced by a spinner while saveCMAResponse is Loading.
 */
@Composable
fun SaveCMAScreenTopBar(
    toolbarTitle: String,
    onBackClick: () -> Unit,
    onDoneClick: () -> Unit,
    cmaMainScreenViewModel: CMAMainScreenViewModel
) {
    val saveCMAResponse by cmaMainScreenViewModel.collectAsState { it.saveCMAResponse }
    TopAppBar(
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The row's 40dp end padding matches the 40dp back button, which keeps the title
                // near the bar's center.
                Text(
                    text = toolbarTitle,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
            }
        },
        navigationIcon = {
            IconButton(
                onClick = { onBackClick() },
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        },
        actions = {
            if (saveCMAResponse is Loading) {
                // While the save request is Loading, the Save button is not shown, so onDoneClick
                // cannot fire again until the request settles.
                CircularProgressIndicator(
                    color = Color.White
                )
            } else {
                TextButton(
                    onClick = onDoneClick
                ) {
                    Text(
                        text = "Save",
                        color = Color.White,
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        },
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp,
    )
}
