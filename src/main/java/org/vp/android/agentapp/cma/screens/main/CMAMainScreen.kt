/*
 * Builds the CMA main screen in Jetpack Compose: a Scaffold whose top bar shows a title and
 * contact name taken from the loaded properties response, a tappable subject strip, a bottom bar
 * of navigation buttons, and a body that shows a full-screen loader until a response arrives.
 * Screen state comes from a Mavericks view model, read through collectAsState on selected state
 * properties. The reorderable list reads a separate listItems flow on the same view model. A drag
 * in that list rebuilds the flat list of headers and cells and hands it back through updateCells,
 * and canDragOver keeps drops inside the section under the pointer. Whether a drag is in progress
 * goes to showLongPressView, while the bottom bar reads isLongPressViewVisibility to decide
 * whether Share appears, and PropertyImage draws a photo or placeholder with a photo-count badge.
 */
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
import androidx.compose.runtime.LaunchedEffect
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
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.ui.extension.sdp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.ItemPosition
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.reorderable
import org.vp.android.agentapp.documentmanagement.screens.docusign.reorderable.rememberReorderableLazyListState
import timber.log.Timber
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.layout.ContentScale
import coil.compose.SubcomposeAsyncImage
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.listing.AutoSizeText
import org.vp.android.agentapp.documentmanagement.screens.base.FontSizeRange

/**
 * Wires the screen callbacks into the Scaffold, wrapping most in fresh lambdas; onCompsClick gets
 * the properties value read at tap time. cmaProperties() returns the value held by the Async
 * state, or null when there is none. Until a response is held, every text derived below falls back
 * to an empty string or a default prompt.
 */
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
    // Both the State object and its delegated value are kept. The value drives the texts here,
    // while the State itself goes to TitleClickAction and CMAMainScreenInnerContent so they can
    // read whatever value is current when they run.
    val cmaPropertiesState = cmaMainScreenViewModel.collectAsState(CMAMainScreenState::cmaPropertiesResponse)
    val cmaProperties by cmaPropertiesState
    val listCellDeleting = cmaMainScreenViewModel.collectAsState(CMAMainScreenState::deletingCellsIds)
    // The scope is tied to this composition and cancelled when the screen leaves it; it is handed
    // on to the inner content.
    val coroutineScope = rememberCoroutineScope()

    // Title example: three sections holding 2, 4 and 1 cells give 7 - 3 = 4, so the title reads "4
    // comps - " plus CMAC_NM_CMA. A result of 0 or below drops the prefix, leaving the name after
    // a leading space.
    Scaffold(
        topBar = {

            Column(modifier = Modifier.background(colorResource(id = R.color.colorAccent))) {
                // Count of cells beyond one per section
                val title =
                    "${((cmaProperties()?.SECTIONS?.flatMap { it.CELLS ?: emptyList() }?.size ?: 0) - (cmaProperties()?.SECTIONS?.size ?: 0)).let { if (it > 0) "${it} comps -" else "" }} ${cmaProperties()?.CMAC_NM_CMA ?: ""}"

                // The contact name prefers the CC_ fields and uses the prospect fields only when
                // the CC_ value is null or empty. Each half is chosen on its own, so a CC_ first
                // name can be paired with a prospect last name.
                val firstName =
                    if (!cmaProperties()?.CC_FIRSTNAME.isNullOrEmpty()) (cmaProperties()?.CC_FIRSTNAME
                        ?: "") else (cmaProperties()?.CMAC_PROSPECT_FIRSTNAME ?: "")

                val lastName =
                    if (!cmaProperties()?.CC_LASTNAME.isNullOrEmpty()) (cmaProperties()?.CC_LASTNAME
                        ?: "") else (cmaProperties()?.CMAC_PROSPECT_LASTNAME
                        ?: "")

                // The title tap handler receives the State rather than a snapshot of cmaProperties
                // taken during this composition.
                CMAMainScreenTopBar(
                    title = title,
                    onBackClick = { onBackClick() },
                    onContactClick = { onContactClick() },
                    firstName = firstName,
                    lastName = lastName,
                    onTitleClick = TitleClickAction(onTitleClick, cmaPropertiesState)
                )

                // Because clickable comes after padding, only the area inside the 5 sdp padding
                // responds to taps. The tap calls onAddSubjectClick whether or not a subject is
                // already set.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.dark_gray))
                        .padding(5.sdp)
                        .clickable(onClick = { onAddSubjectClick() })
                ) {
                    // SVA is parsed as mush markup and flattened with toString. A null SVA and a
                    // null parse result both show the Add Subject prompt.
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
            Box(modifier = Modifier.padding(paddingValue)) {
            // empty is true for both Loading and Uninitialized, so FullScreenLoading covers the
            // time before and during the fetch. Once the Async is Success or Fail, empty is false
            // and the inner content is shown. CMAMainScreenInnerContent returns a composable
            // lambda that is invoked at once with ().
            LoadingContent(
                empty = cmaProperties is Loading || cmaProperties is Uninitialized,
                emptyContent = { FullScreenLoading() },
                loading = cmaProperties is Loading,
                onRefresh = { },
                content = { CMAMainScreenInnerContent(
                        cmaMainScreenViewModel = cmaMainScreenViewModel,
                        onPropertyClick = { cmaProperty: LightCELL? ->
                            onPropertyClick(cmaProperty)
                        },
                        coroutineScope = coroutineScope,
                        cmaProperties = cmaPropertiesState,
                        onDeleteComplete = { onDeleteComplete() }
                    )() },
                false
            )
            }
        }
    )
}

/**
 * Top app bar with a tappable title, a back icon as navigation and a contacts icon as its one
 * action. Both icons are 24 dp and tinted white, and each icon forwards straight to its callback.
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
 * Bottom bar of icon-and-caption buttons with equal weight: Home, Comps and Map are always shown,
 * and Share is inserted before Comps only while isLongPressViewVisibility is true. Each button has
 * weight 1f, so three buttons split the row in thirds and four in quarters, less the fixed 10 sdp
 * spacer after Share.
 */
@Composable
fun CMAMainScreenBottomBar(
    onHomeClick: () -> Unit,
    onShareClick: () -> Unit,
    onCompsClick: () -> Unit,
    onMapClick: () -> Unit,
    model: CMAMainScreenViewModel
) {
    // Collected from the Mavericks state, so flipping this flag recomposes the bar and adds or
    // removes Share.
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
            // Each button stacks a 24 sdp image over a caption. The image has a null content
            // description, so the caption text is the button's only label.
            IconButton(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                onClick = { onHomeClick() }) {
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(
                        painter = painterResource(id = R.drawable.home),
                        modifier = Modifier.sdp(24f, 24f),
                        contentDescription = null
                    )
                    Text(text = "Home"
                        ,
                        modifier = Modifier,
                        style = MaterialTheme.typography.caption
                        ,
                        color = Color.White
                    )
                }
            }
            // Share and its trailing spacer sit inside the same if, so the row gains no extra gap
            // while Share is hidden.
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

// Renders the CMA main screen list, including drag-to-reorder handling
// and the section-aware drag-over check.

@Composable
fun CMAMainScreenContent(
    cmaMainScreenViewModel: CMAMainScreenViewModel,
    onPropertyClick: (LightCELL) -> Unit,
    onHeaderClick: (String) -> Unit,
    onDeleteClick: (LightCELL) -> Unit,
    cmaProperties: CMAPropertiesResponse,
) {
    // listItems is collected without an initial value, so it is a StateFlow. Its list interleaves
    // section header rows with their cells, and both onMove and canDragOver index into its current
    // value.
    val listItemsState: State<List<LightCELL>> =
        cmaMainScreenViewModel.listItems.collectAsState()

    // The sdp extension turns 100 into a Dp, which becomes the reorderable state's default drag
    // offset.
    val defaultDragOffset = 100.sdp

    // onMove looks up the sectionIndex of both rows, treating a missing sectionData as section 0.
    // It applies the move only when both rows share the same section index and that index is not
    // negative, so a row with a negative index can never be moved.
    val lazyListState =
        rememberReorderableLazyListState(
            onMove = { a, b ->
                Timber.tag("Drag").v("a: $a, b: $b")
                val aSecIndex = listItemsState.value[a.index].sectionData?.sectionIndex ?: 0
                val bSecIndex = listItemsState.value[b.index].sectionData?.sectionIndex ?: 0
                if (aSecIndex >= 0 && aSecIndex == bSecIndex) {
                    val listToUpdate = listItemsState.value.toMutableList()
                    // Remove-then-insert moves one element. Moving index 4 to 2 in [h, c1, c2, c3,
                    // c4] removes c4, giving [h, c1, c2, c3], then inserts it, giving [h, c1, c4,
                    // c2, c3].
                    listToUpdate.add(b.index, listToUpdate.removeAt(a.index))
                    // The mutable copy is never shown directly: the LazyColumn reflects the move
                    // only once listItems emits again.
                    cmaMainScreenViewModel.updateCells(listToUpdate)
                }
            },
            onDrop = { _, _ -> { } },
            defaultDragOffset = defaultDragOffset,
            // Walks the headers of expanded sections to find the section the position falls in,
            // and only allows dropping onto a cell inside that section.
            canDragOver =
                remember(listItemsState) {
                    { a: ItemPosition ->
                        var _a = a.index
                        // Header rows are recognised by their n value. The walk assumes the list
                        // opens with a header and that every position falls within some section,
                        // since sections is indexed without bounds checks.
                        val sections = listItemsState.value.filter { it.n == "VPCMAPropertyHeaderTableViewCell" }
                        var sectionIndex = 0
                        var itemCount =
                            sections[sectionIndex].sectionData?.let {
                                // EXPANDED is lower-cased before comparing with yes, so YES and
                                // Yes both count. A null or any other value treats the section as
                                // collapsed, which shows only its header.
                                if (it.EXPANDED?.lowercase() == "yes") it.cellsCount else 0
                            } ?: 0
                        // Skips whole sections (the header row and its shown cells) until the
                        // position falls inside one. Collapsed sections span only their header.
                        // Example: expanded sections with 3 and 2 cells, position 5: 5 > 3 gives 1
                        // in section 1, and 1 <= 2 stops.
                        while (_a > itemCount) {
                            // Collapsed example: a collapsed section followed by one expanded with
                            // 2 cells, at position 2. Since 2 > 0 the position becomes 1 in
                            // section 1, and 1 <= 2 stops the loop, leaving a valid drop target.
                            _a -= itemCount + 1
                            sectionIndex += 1
                            itemCount =
                                sections[sectionIndex].sectionData?.let {
                                    if (it.EXPANDED?.lowercase() == "yes") it.cellsCount else 0
                                } ?: 0
                        }
                        // Only offsets 1 through cellsCount of the found section are drop targets;
                        // offset 0 (the header) never is.
                        val allow = _a > 0 && _a <= (sections[sectionIndex].sectionData?.cellsCount ?: 0)
                        allow
                    }
                },
        )
    // The long-press view: a comp held after a long press, while it is dragged; the bottom bar
    // offers Share meanwhile.
    val held = lazyListState.draggingKey != null
    // Keyed on held, the effect runs on first composition with false, then again each time a drag
    // starts or ends, not on every recomposition during a drag.
    LaunchedEffect(held) { cmaMainScreenViewModel.showLongPressView(held) }

    // reorderable attaches the drag gestures, and the LazyColumn runs on the reorderable state's
    // own listState, so scrolling and dragging work from the same item positions.
    LazyColumn(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 30.dp)
            .reorderable(lazyListState),
        state = lazyListState.listState,
    ) {
        // LazyColumn keys must be unique, so id, n and constant_id are joined; a header and a cell
        // that share an id still get different keys. CMAMainScreenItemContent returns a function
        // that is called with this item scope and the index; dirty is always 0 here.
        items(
            count = listItemsState.value.size,
            key = { index -> listItemsState.value[index].let { item -> "${item.id}_${item.n}_${item.constant_id}" } },
        ) { index ->
            // Headers expand or collapse their section on tap; comps can be dragged after a long
            // press and swiped to reveal Delete.
            CMAMainScreenItemContent(
                items = listItemsState.value,
                onHeaderClick = HeaderClickAdapter(onHeaderClick),
                dirty = 0,
                reorderableState = lazyListState,
                cmaMainScreenViewModel = cmaMainScreenViewModel,
                onDeleteClick = onDeleteClick,
                onPropertyClick = onPropertyClick,
            )(this, index)
        }
    }
}

/**
 * Header row for one section: three mush-parsed values spread across the row, and tapping the row
 * passes the whole item to onHeaderClick.
 */
@Composable
fun CMAPropertyHeaderItem(item: LightCELL, onHeaderClick: (LightCELL) -> Unit) {
    // clickable comes after padding, so the 10 sdp padding ring is not part of the tap area, while
    // the background fills the full row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.colorPrimary))
            .padding(10.sdp)
            .clickable {
                onHeaderClick(item)
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // SpaceBetween pins v1 to the start and v3 to the end, with v2 placed between them. Each
        // value is parsed with MushParser and flattened with toString.
        Text(
            text = MushParser.attributedStringFromMush(item.v1)
                .toString(),
            color = Color.White,
            textAlign = TextAlign.Start,
        )
        Text(
            text = MushParser.attributedStringFromMush(item.v2)
                .toString(),
            color = Color.White,
            textAlign = TextAlign.Center,
        )
        Text(
            text = MushParser.attributedStringFromMush(item.v3)
                .toString(),
            color = Color.White,
            textAlign = TextAlign.End,
        )
    }
}

// Shows a property's photo when an image URL is present, or the placeholder
// logo otherwise, with a photo-count badge on top.

@Composable
fun PropertyImage(imageUrl: String?, modifier: Modifier, cells: LightCELL) {
    // Null and empty URLs both take the placeholder branch.
    if (!imageUrl.isNullOrEmpty()) {
        Box(modifier, contentAlignment = Alignment.TopStart) {
            colorResource(id = R.color.colorAccent)

            // Coil loads the URL into this slot, showing a 30% black box until the image arrives,
            // and crops the result to fill. The caller's modifier sizes both the outer Box and the
            // image itself.
            SubcomposeAsyncImage(
                model = imageUrl, contentDescription = null,
                loading = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = .3f)),
                        contentAlignment = Alignment.Center
                    ) {

                    }
                },
                modifier = modifier.align(Alignment.Center), contentScale = ContentScale.Crop
            )


            // Badge in the top-start corner: a ticker background drawn at 22 sdp inside a 25 sdp
            // box, with the count text over it. A null PHOTO_COUNT shows 0, and the text is passed
            // a 4 to 8 font range and one line.
            Box(modifier = Modifier.size(25.getSdp())) {
                Image(painter = painterResource(id = R.drawable.ic_images_counter_bg_ticker), contentDescription = null,modifier = Modifier
                    .align(Alignment.Center)
                    .size(22.getSdp()), contentScale = ContentScale.FillBounds)
                AutoSizeText(
                    text = cells.PHOTO_COUNT ?: "0",
                    fontSizeRange = FontSizeRange(
                        min = 4.getTextSdp(),
                        max = 8.getTextSdp()
                    ), modifier = Modifier.padding(horizontal = 3.getSdp(), vertical = 1.getSdp()), color = Color.White,
                    maxLines = 1
                )
            }
        }
    } else {
        // Placeholder branch: the app logo, cropped, takes the photo's place. Its badge uses a 25
        // sdp background and a 5 to 9 font range instead of 22 sdp and 4 to 8, and its text has
        // horizontal padding only.
        Box(modifier, contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = R.drawable.logo), contentDescription = null,
                modifier, contentScale = ContentScale.Crop
            )


            Box(modifier = Modifier.size(25.getSdp())) {
                Image(painter = painterResource(id = R.drawable.ic_images_counter_bg_ticker), contentDescription = null,modifier = Modifier
                    .align(Alignment.Center)
                    .size(25.getSdp()),
                    contentScale = ContentScale.FillBounds
                )
                AutoSizeText(
                    text = cells.PHOTO_COUNT ?: "0",
                    fontSizeRange = FontSizeRange(
                        min = 5.getTextSdp(),
                        max = 9.getTextSdp()
                    ),  modifier = Modifier.padding(horizontal = 2.getSdp()), color = Color.White,
                    maxLines = 1
                )
            }
        }
    }
}
