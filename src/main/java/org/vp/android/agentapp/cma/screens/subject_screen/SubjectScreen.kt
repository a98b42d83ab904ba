/*
 * Renders the subject-property screen of a CMA flow with Compose. It has a top bar with Delete and
 * Done, a two-tab row that switches between the subject's detail cells and its net sheet, and at
 * most one dialog chosen by flags in the view model's state. Every value is read from
 * CMASubjectScreenViewModel through Mavericks collectAsState. Row taps pass the tapped cell to
 * callbacks that set a dialog flag, and the next recomposition shows the matching dialog. Dialog
 * input goes back to the view model with the current listing, or an empty Property when none is
 * held. The lists are built by walking the listing's TABLE sections and CELLS and choosing a row
 * composable by each cell's N type string.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import kotlinx.coroutines.launch
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CELLS
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetCELL
import org.vp.android.agentapp.dataModule.model.response.cma.property.NetSheetTABLE
import org.vp.android.agentapp.dataModule.model.response.cma.property.Property
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.LoadingContent
import org.vp.android.agentapp.ui.extension.getSdp
import java.util.Locale
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import coil.compose.SubcomposeAsyncImage
import org.vp.android.agentapp.common.helpers.MushParser
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider

/**
 * Hosts the screen: the dialog chooser first, then the Scaffold with the top bar and tab content.
 * Navigation is left to the caller through the on* callbacks. They run when a dialog action asks
 * for it, always alongside the view model call that closes that dialog.
 */
@Composable
fun SubjectScreen(
    subjectScreenViewModel: CMASubjectScreenViewModel,
    sharePreviewScreenViewModel: SharePreviewScreenViewModel,
    onDoneClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onDeleteSuccess: () -> Unit,
    onSearchListingClick: () -> Unit,
    onSearchTaxRecordsClick: () -> Unit,
    onShareSuccess: (String) -> Unit,
    args: SubjectFragmentArgs
) {

    // listing is a Mavericks Async, so listing() gives the held Property or null. The dialog
    // callbacks below all fall back to an empty Property() when it is null.
    val listing by subjectScreenViewModel.collectAsState(CMASubjectScreenState::subjectListing)
    val cdCMA by subjectScreenViewModel.collectAsState(CMASubjectScreenState::cdCMA)
    val showSubjectMainDialog by subjectScreenViewModel.collectAsState(CMASubjectScreenState::showSubjectMainDialog)
    val showNetSheetActionsMainDialog by subjectScreenViewModel.collectAsState(CMASubjectScreenState::showNetSheetActionsMainDialog)
    val showAddressDialog by subjectScreenViewModel.collectAsState(CMASubjectScreenState::showAddressDialog)
    val showPriceDialog by subjectScreenViewModel.collectAsState(CMASubjectScreenState::showPriceDialog)
    val showNetSheetValueDialog by subjectScreenViewModel.collectAsState(CMASubjectScreenState::showNetSheetValueDialog)
    val showDeleteSubjectListingDialog by subjectScreenViewModel.collectAsState(
        CMASubjectScreenState::showDeleteSubjectDialog
    )
    // Each field is collected as its own subscription, so a change to any one of them recomposes
    // SubjectScreen. The values read in that composition are what updatePrice and the save handler
    // receive.
    val L_ADDRPREDIR by subjectScreenViewModel.collectAsState(CMASubjectScreenState::L_ADDRPREDIR)
    val L_ADDRSTREETNAME by subjectScreenViewModel.collectAsState(CMASubjectScreenState::L_ADDRSTREETNAME)
    val L_CD_SCHOOLDIST by subjectScreenViewModel.collectAsState(CMASubjectScreenState::L_CD_SCHOOLDIST)
    val L_LISTING_PRICE by subjectScreenViewModel.collectAsState(CMASubjectScreenState::L_LISTING_PRICE)
    val L_LISTING_TAXES by subjectScreenViewModel.collectAsState(CMASubjectScreenState::L_LISTING_TAXES)
    val L_LISTINGCITY by subjectScreenViewModel.collectAsState(CMASubjectScreenState::L_LISTINGCITY)
    val L_LISTINGSTATE by subjectScreenViewModel.collectAsState(CMASubjectScreenState::L_LISTINGSTATE)
    val L_LISTINGZIP by subjectScreenViewModel.collectAsState(CMASubjectScreenState::L_LISTINGZIP)
    val LDID_I5NT by subjectScreenViewModel.collectAsState(CMASubjectScreenState::LDID_I5NT)
    val LDID_I7NT by subjectScreenViewModel.collectAsState(CMASubjectScreenState::LDID_I7NT)
    val LL_NO_ACRES_TOTAL by subjectScreenViewModel.collectAsState(CMASubjectScreenState::LL_NO_ACRES_TOTAL)
    val LS_AMT_FIN_EXPOSED by subjectScreenViewModel.collectAsState(CMASubjectScreenState::LS_AMT_FIN_EXPOSED)
    val LS_AMT_STRUCT_SQFT_ACT by subjectScreenViewModel.collectAsState(
        CMASubjectScreenState::LS_AMT_STRUCT_SQFT_ACT
    )
    val LS_NO_BEDROOMS by subjectScreenViewModel.collectAsState(CMASubjectScreenState::LS_NO_BEDROOMS)
    val LS_SQFT_PRICE by subjectScreenViewModel.collectAsState(CMASubjectScreenState::LS_SQFT_PRICE)
    val centerMapView by subjectScreenViewModel.collectAsState(CMASubjectScreenState::centerMapView)

    // The scope is bound to this composition, so a net sheet recalculation launched from it is
    // cancelled if SubjectScreen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The if/else-if chain shows at most one dialog, and the earliest true flag wins. For example,
    // with showSubjectMainDialog true and showPriceDialog.second also true, only the subject
    // options dialog appears. Once its onDismiss clears its flag, the price dialog shows on the
    // next recomposition.
    if (showSubjectMainDialog) {
        // The two search actions first call the caller's navigation callback and then close the
        // dialog. "Add manually" only closes it, which leaves the user on the editable rows.
        SubjectPropertyDetailsMainDialog(
            onDismiss = {
                subjectScreenViewModel.showHideSubjectMainDialog(false)
            },
            onSearchListingsClick = {
                onSearchListingClick()
                subjectScreenViewModel.showHideSubjectMainDialog(false)
            },
            onSearchTaxRecordsClick = {
                onSearchTaxRecordsClick()
                subjectScreenViewModel.showHideSubjectMainDialog(false)
            },
            onAddManuallyClick = {
                subjectScreenViewModel.showHideSubjectMainDialog(false)
            },
            viewModel = subjectScreenViewModel
        )
    } else if (showNetSheetActionsMainDialog) {
        // Same pattern as the subject dialog, plus sharing. The share view model is handed
        // through, and the string from a successful share is forwarded unchanged to
        // onShareSuccess.
        NetSheetMainOptionsDialog(
            onDismiss = {
                subjectScreenViewModel.showHideNetSheetActionsMainDialog(false)
            },
            onSearchListingsClick = {
                onSearchListingClick()
                subjectScreenViewModel.showHideNetSheetActionsMainDialog(false)
            },
            onAddManuallyClick = {
                subjectScreenViewModel.showHideNetSheetActionsMainDialog(false)
            },
            viewModel = subjectScreenViewModel,
            sharePreviewScreenViewModel = sharePreviewScreenViewModel,
            onShareSuccess = {
                onShareSuccess(it)
            }
        )
    } else if (showAddressDialog.second) {
        // showAddressDialog is a pair of the cell being edited and a visible flag. The !! reads
        // rely on the cell being set whenever the flag is true. Each input callback ignores its
        // own cDCELL argument and uses the pair's cell together with the current listing.
        AddressDialog(
            cell = showAddressDialog.first!!,
            onDismiss = {
                subjectScreenViewModel.showAddressDialog(showAddressDialog.first!!, false)
            },
            onAD1Input = { cDCELL, text ->
                subjectScreenViewModel.updateAD1(
                    text,
                    showAddressDialog.first!!,
                    listing() ?: Property()
                )

            },
            onAD2Input = { cDCELL, text ->
                subjectScreenViewModel.updateAD2(
                    text,
                    showAddressDialog.first!!,
                    listing() ?: Property()
                )

            },
            onAD3Input = { cDCELL, text ->
                subjectScreenViewModel.updateAD3(
                    text,
                    showAddressDialog.first!!,
                    listing() ?: Property()
                )

            },
            onClearAddressAll = { cDCELL ->
                subjectScreenViewModel.clearAddressAll(
                    showAddressDialog.first!!,
                    listing() ?: Property()
                )

            }
        )
    } else if (showPriceDialog.second) {
        // updatePrice gets the typed text, the tapped cell and the listing. It also gets every
        // L_/LS_ value as read in this composition, so it works from the same snapshot the screen
        // is showing.
        PriceDialog(
            cell = showPriceDialog.first!!,
            onDismiss = {
                subjectScreenViewModel.showPriceDialog(showPriceDialog.first!!, false)
            },
            onPriceInput = { cDCELL, text ->
                subjectScreenViewModel.updatePrice(
                    text,
                    showPriceDialog.first!!,
                    listing() ?: Property(),
                    L_ADDRPREDIR = L_ADDRPREDIR,
                    L_ADDRSTREETNAME = L_ADDRSTREETNAME,
                    L_CD_SCHOOLDIST = L_CD_SCHOOLDIST,
                    L_LISTING_PRICE = L_LISTING_PRICE,
                    L_LISTING_TAXES = L_LISTING_TAXES,
                    L_LISTINGCITY = L_LISTINGCITY,
                    L_LISTINGSTATE = L_LISTINGSTATE,
                    L_LISTINGZIP = L_LISTINGZIP,
                    LDID_I5NT = LDID_I5NT,
                    LDID_I7NT = LDID_I7NT,
                    LL_NO_ACRES_TOTAL = LL_NO_ACRES_TOTAL,
                    LS_AMT_FIN_EXPOSED = LS_AMT_FIN_EXPOSED,
                    LS_AMT_STRUCT_SQFT_ACT = LS_AMT_STRUCT_SQFT_ACT,
                    LS_NO_BEDROOMS = LS_NO_BEDROOMS,
                    LS_SQFT_PRICE = LS_SQFT_PRICE

                )

            }
        )
    } else if (showNetSheetValueDialog.second) {
        // updateNetSheetValue returns the edited document directly. The recalculation is then
        // launched with that document instead of re-reading state, so it sees the new value even
        // before the state update reaches this composable.
        NetSheetValueDialog(
            cdCELL = showNetSheetValueDialog.first!!,
            dismissDialog = {
                subjectScreenViewModel.showNetSheetValueDialog(
                    showNetSheetValueDialog.first!!,
                    false
                )

            },
            updatePrice = { cdCELL, text ->
                val updatedDoc = subjectScreenViewModel.updateNetSheetValue(
                    text,
                    showNetSheetValueDialog.first!!,
                    listing() ?: Property()
                )
                coroutineScope.launch(MyDispatchers.IO) {
                    // Runs on MyDispatchers.IO inside the composition scope, so the dialog
                    // callback returns at once while the recalculation continues in the
                    // background.
                    subjectScreenRecalculateNetSheet(
                        model = subjectScreenViewModel,
                        subjectListing = updatedDoc
                    )
                }
            }
        )
    } else if (showDeleteSubjectListingDialog) {
        // On success, the dialog flag is cleared before the caller's onDeleteSuccess runs, so the
        // dialog is already dismissed in state when the caller reacts.
        DeleteSubjectPropertyDialog(
            onDismiss = {
                subjectScreenViewModel.showDeleteSubjectListingDialog(false)
            },
            viewModel = subjectScreenViewModel,
            onSuccess = {
                subjectScreenViewModel.showDeleteSubjectListingDialog(false)
                onDeleteSuccess()
            }
        )
    }

    // The top bar sits in a Column painted with colorAccent behind the TopAppBar. Each value
    // passed to SubjectScreenLaunchSave is wrapped in rememberUpdatedState, which keeps one State
    // per call site and replaces its content on every recomposition. A null cdCMA is passed as an
    // empty string. The content slot hands SubjectScreenContent one action per dialog, each built
    // from the view model.
    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .background(colorResource(R.color.colorAccent))
            ) {
                // The save handler is built during composition from the state values read in this
                // composition, and each recomposition rebuilds it with fresh values.
                SubjectScreenTopBar(
                    subjectScreenViewModel,
                    "Subject Property Details",
                    SubjectScreenLaunchSave(
                                coroutineScope = coroutineScope,
                                subjectScreenViewModel = subjectScreenViewModel,
                                cdCMA = rememberUpdatedState(cdCMA ?: ""),
                                listing = rememberUpdatedState(listing),
                                L_ADDRPREDIR = rememberUpdatedState(L_ADDRPREDIR),
                                L_ADDRSTREETNAME = rememberUpdatedState(L_ADDRSTREETNAME),
                                L_CD_SCHOOLDIST = rememberUpdatedState(L_CD_SCHOOLDIST),
                                L_LISTING_PRICE = rememberUpdatedState(L_LISTING_PRICE),
                                L_LISTING_TAXES = rememberUpdatedState(L_LISTING_TAXES),
                                L_LISTINGCITY = rememberUpdatedState(L_LISTINGCITY),
                                L_LISTINGSTATE = rememberUpdatedState(L_LISTINGSTATE),
                                L_LISTINGZIP = rememberUpdatedState(L_LISTINGZIP),
                                LDID_I5NT = rememberUpdatedState(LDID_I5NT),
                                LDID_I7NT = rememberUpdatedState(LDID_I7NT),
                                LL_NO_ACRES_TOTAL = rememberUpdatedState(LL_NO_ACRES_TOTAL),
                                centerMapView = rememberUpdatedState(centerMapView),
                                LS_AMT_FIN_EXPOSED = rememberUpdatedState(LS_AMT_FIN_EXPOSED),
                                LS_AMT_STRUCT_SQFT_ACT = rememberUpdatedState(LS_AMT_STRUCT_SQFT_ACT),
                                LS_NO_BEDROOMS = rememberUpdatedState(LS_NO_BEDROOMS),
                                LS_SQFT_PRICE = rememberUpdatedState(LS_SQFT_PRICE),
                                onDoneClick = onDoneClick
                            )
                        ,
                    onDeleteClick = {
                        onDeleteClick()
                    }
                )
            }
        },
        content = { padding ->
            val modifier = Modifier.padding(padding)
            SubjectScreenContent(
                subjectScreenViewModel,
                ShowNetSheetActionsMainDialogAction(subjectScreenViewModel),
                ShowAddressDialogAction(subjectScreenViewModel),
                ShowPriceDialogAction(subjectScreenViewModel),
                ShowNetSheetValueDialogAction(subjectScreenViewModel)
            )
        }
    )
}

/**
 * Lays out the tab row above the body of the selected tab. Index 0 is "Subject" and index 1 is
 * "Netsheet", matching the order of tabTitles in MapSatelliteTabs. Any other index renders no
 * body.
 */
@Composable
fun SubjectScreenContent(
    viewModel: CMASubjectScreenViewModel,
    onMoreOptionsClick: () -> Unit,
    onShowAddressDialog: (CELLS) -> Unit,
    onShowPriceDialog: (CELLS) -> Unit,
    onShowNetSheetValueDialog: (NetSheetCELL) -> Unit

) {
    // This reads its own subscriptions rather than taking values from SubjectScreen, so a tab
    // switch recomposes only this subtree and the tabs.
    val selectedTabIndex by viewModel.collectAsState(CMASubjectScreenState::selectedTabIndex)
    val listing by viewModel.collectAsState(CMASubjectScreenState::subjectListing)
    Column(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight())
    {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tab callback only writes the index into the view model. MapSatelliteTabs and
            // this function both read it back from state, so the highlight and the body always
            // agree.
            MapSatelliteTabs(viewModel) { index ->
                viewModel.updateSelectedTabIndex(index)
            }
            Spacer(modifier = Modifier.width(getSdp(10)))
            // The more-options button exists only on the Netsheet tab. Through onMoreOptionsClick
            // it raises the net sheet actions dialog that SubjectScreen shows.
            if (selectedTabIndex == 1) {
                IconButton(
                    onClick = {
                        onMoreOptionsClick()
                    },
                    modifier = Modifier.size(getSdp(30)),
                    content = moreHorizIconLambda
                )
            }
        }

        Spacer(modifier = Modifier.height(getSdp(10)))
        // empty is true while the listing is Loading or Uninitialized, and loading only while it
        // is Loading. A Success or Fail listing makes both false, and the content lambda then runs
        // with listing() or an empty Property. onRefresh does nothing.
        LoadingContent(
            empty = (listing is Loading || listing is Uninitialized),
            emptyContent = {},
            loading = (listing is Loading),
            onRefresh = {
            },
            content = {
                if (selectedTabIndex == 0) {
                    // With the empty Property fallback, TABLE is null, so SubjectColumn emits no
                    // items and the tab body is simply blank.
                    val result = listing() ?: Property()
                    SubjectColumn(
                        result,
                        onShowAddressDialog = onShowAddressDialog,
                        onShowPriceDialog = onShowPriceDialog,
                        viewModel = viewModel
                    )

                } else if (selectedTabIndex == 1) {
                    // The same fallback applies here: a null netSheet or TABLE leaves the net
                    // sheet list empty. Header taps go through ExpandOrCollapseLambda, built from
                    // the view model.
                    NetSheetColumn(
                        listing = listing() ?: Property(),
                        onHeaderClick = ExpandOrCollapseLambda(viewModel),
                        onShowPriceDialog = onShowNetSheetValueDialog,
                        subjectScreenViewModel = viewModel
                    )
                }
            },
            false
        )

    }
}

/**
 * Emits one lazy item per recognised cell, in section order and then cell order. Cells whose N is
 * null or not one of the three handled types produce nothing, as do one-column cells with other
 * IDs.
 */
@Composable
fun SubjectColumn(
    listing: Property,
    onShowAddressDialog: (CELLS) -> Unit,
    onShowPriceDialog: (CELLS) -> Unit,
    viewModel: CMASubjectScreenViewModel

) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {

        // The safe-call forEach chains skip a null TABLE, a null CELLS list in a section, and a
        // null N on a cell without failing.
        listing.TABLE?.forEach { section ->
            section.CELLS?.forEach { cell ->
                cell.N?.let { type ->
                    when (type) {
                        "VPSubjectGalleryCell" -> {
                            item {
                                SubjectGalleryItem(cell, viewModel)

                            }
                        }

                        "VPTwoColumnTableViewCell" -> {
                            item {
                                TwoColumnItem(cell, onShowPriceDialog)

                            }
                        }

                        "VPOneColumnTableViewCell" -> {
                            // An ADDRESS_LINE_1 cell yields two items: the AddressItem heading,
                            // then its own editable line from the next if. ADDRESS_LINE_2 yields
                            // only the editable line. So a listing holding both shows the heading
                            // once, above the two lines.
                            if (cell.ID == "ADDRESS_LINE_1") {
                                item {
                                    AddressItem(cell)
                                }

                            }

                            if (cell.ID == "ADDRESS_LINE_1" || cell.ID == "ADDRESS_LINE_2") {
                                item {
                                    OneColumnItem(cell, onShowAddressDialog)
                                }

                            }
                        }
                    }

                }
            }
        }
    }
}

/**
 * Builds the net sheet list section by section. An expanded section shows its three-column rows
 * and its title rows. A collapsed section shows only its title rows, so tapping a header is the
 * only way to bring the rows back.
 */
@Composable
fun NetSheetColumn(
    listing: Property,
    onHeaderClick: (NetSheetTABLE) -> Unit,
    onShowPriceDialog: (NetSheetCELL) -> Unit,
    subjectScreenViewModel: CMASubjectScreenViewModel
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // COLLAPSED is lowercased with Locale.ROOT before comparing, so "YES" or "Yes" collapse a
        // section. A null value or any other text counts as expanded.
        listing.netSheet?.TABLE?.forEach { section ->
            if (section.COLLAPSED?.lowercase(Locale.ROOT) != "yes") {

                // In an expanded section the cells keep their stored order. Cell types other than
                // the two handled here are dropped.
                section.CELLS?.forEach { cell ->
                    if (cell.N == "VPThreeColumnTableViewCell") {
                        item {
                            ThreeColumnItem(
                                cell,
                                onShowPriceDialog
                            )
                        }
                    } else if (cell.N == "VPExpandableTitleCell") {
                        // Expanded headers get their handler from NetSheetColumnHeaderClick, and
                        // collapsed headers get theirs from CollapsedNetSheetColumnHeaderClick.
                        // Both receive the same onHeaderClick and the section the header belongs
                        // to.
                        item {
                            ExpandableTitleItem(
                                cell,
                                NetSheetColumnHeaderClick(onHeaderClick, section),
                                section
                            )
                        }

                    }

                }
            } else {
                // Collapsed branch: only VPExpandableTitleCell cells become items, so every
                // three-column row of the section is left out.
                section.CELLS?.forEach { cell ->
                    if (cell.N == "VPExpandableTitleCell") {
                        item {
                            ExpandableTitleItem(
                                cell,
                                CollapsedNetSheetColumnHeaderClick(onHeaderClick, section),
                                section
                            )
                        }

                    }

                }
            }

        }
    }
}

/**
 * Shows the two tabs as rounded pills. The selected index comes from view model state rather than
 * local state, so the highlight follows whatever updateSelectedTabIndex stored.
 */
@Composable
fun MapSatelliteTabs(
    viewModel: CMASubjectScreenViewModel, onTabSelected: (Int) -> Unit
) {
    val selectedIndex by viewModel.collectAsState(CMASubjectScreenState::selectedTabIndex)
    val tabTitles = listOf("Subject", "Netsheet")


    // The indicator is blanked. The row background and unselected tabs share medium_gray, so only
    // the selected tab's colorPrimary fill marks it. The padding, clip, padding order leaves a 1
    // sdp inset inside the rounded clip.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier
            .width(getSdp(270))
            .padding(horizontal = getSdp(5), vertical = getSdp(10))
            .clip(RoundedCornerShape(30))
            .padding(getSdp(1)),
        backgroundColor = colorResource(R.color.medium_gray),
        indicator = { },
    ) {
        // A tab's index is its position in tabTitles. That position is the value passed to
        // onTabSelected and compared with selectedTabIndex elsewhere.
        tabTitles.forEachIndexed { index, title ->
            val selected = selectedIndex == index
            Tab(selected = selected,
                onClick = { onTabSelected(index) },
                modifier = if (selected) {
                    Modifier
                        .clip(RoundedCornerShape(30))
                        .background(colorResource(R.color.colorPrimary))
                } else {
                    Modifier
                        .clip(RoundedCornerShape(30))
                        .background(colorResource(R.color.medium_gray))
                },
                text = { MapSatelliteTabTextContent(title)() })
        }
    }
}

/**
 * A toolbar with Delete in the navigation slot and Done in the actions slot. While
 * saveSubjectListingResponse is Loading, Done is replaced by a spinner, so a second tap cannot
 * start another save until the response settles.
 */
@Composable
fun SubjectScreenTopBar(
    viewModel: CMASubjectScreenViewModel,
    toolbarTitle: String,
    onDoneClick: () -> Unit,
    onDeleteClick: () -> Unit
) {
    val saveResponse by viewModel.collectAsState(CMASubjectScreenState::saveSubjectListingResponse)
    TopAppBar(title = {
        Text(
            text = toolbarTitle,
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.body1
        )
    },
        navigationIcon = {
            TextButton(onClick = { onDeleteClick() }) {
                Text(
                    text = "Delete",
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.body1
                )
            }
        },
        backgroundColor = colorResource(R.color.colorPrimary),
        actions = {
            if (saveResponse is Loading) {
                // The spinner takes the place of the Done button rather than sitting beside it, so
                // there is nothing to tap while the save is in flight.
                CircularProgressIndicator(
                    color = MaterialTheme.colors.onPrimary
                )
            } else
                TextButton(onClick = { onDoneClick() }) {
                    Text(
                        text = "Done",
                        color = MaterialTheme.colors.onPrimary,
                        style = MaterialTheme.typography.body1
                    )
                }

        },
        contentColor = colorResource(R.color.colorPrimary),
        elevation = 12.dp
    )
}

// The rows of the Subject and Netsheet tabs, one per cell type.

// VPSubjectGalleryCell: the subject's photo (V1 holds its address) with its caption (V2).
@Composable
fun SubjectGalleryItem(cell: CELLS, viewModel: CMASubjectScreenViewModel) {
    // The image area always takes 180 sdp of height, whether it holds the loaded photo or the
    // fallback logo, so rows below do not shift when V1 is absent.
    Column(modifier = Modifier.fillMaxWidth()) {
        // A null or empty V1 shows the bundled logo with Fit scaling. A real photo is loaded
        // asynchronously and cropped to fill the width.
        if (!cell.V1.isNullOrEmpty()) {
            SubcomposeAsyncImage(
                model = cell.V1,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getSdp(180)),
                contentScale = ContentScale.Crop
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(getSdp(180)),
                contentScale = ContentScale.Fit
            )
        }
        // The caption is omitted entirely for a null or empty V2. Otherwise the Mush markup is
        // turned into plain text, and a null parse result shows an empty string.
        if (!cell.V2.isNullOrEmpty()) {
            Text(
                text = MushParser.attributedStringFromMush(cell.V2)?.toString() ?: "",
                modifier = Modifier.padding(getSdp(10)),
                style = MaterialTheme.typography.body2
            )
        }
    }
}

// VPTwoColumnTableViewCell: a title and its value; a tap opens the value dialog.
@Composable
fun TwoColumnItem(cell: CELLS, onShowPriceDialog: (CELLS) -> Unit) {
    // The whole row, divider included, is the tap target. It passes this cell to the dialog
    // callback that SubjectColumn received.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable { onShowPriceDialog(cell) }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(getSdp(10)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label prefers V1, then TITLE, then an empty string, before Mush parsing. A cell
            // with only TITLE set still shows a label.
            Text(
                text = MushParser.attributedStringFromMush(cell.V1 ?: cell.TITLE ?: "")?.toString() ?: "",
                color = Color.Gray,
                style = MaterialTheme.typography.body2
            )
            // The value side reads only V2. A missing V2 shows as blank rather than falling back
            // to any other field.
            Text(
                text = MushParser.attributedStringFromMush(cell.V2 ?: "")?.toString() ?: "",
                color = Color.Black,
                style = MaterialTheme.typography.body1
            )
        }
        MyAppDivider()
    }
}

// VPOneColumnTableViewCell ADDRESS_LINE_1: the heading of the address rows.
@Composable
fun AddressItem(cell: CELLS) {
    // Uses the cell's TITLE as the heading, or "Address" when TITLE is null.
    Text(
        text = cell.TITLE ?: "Address",
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = getSdp(10), vertical = getSdp(5)),
        color = Color.Gray,
        style = MaterialTheme.typography.body2
    )
}

// An address line (number V1, direction V2, street V3); a tap opens the address dialog.
@Composable
fun OneColumnItem(cell: CELLS, onShowAddressDialog: (CELLS) -> Unit) {
    // The whole column, including the divider, opens the address dialog for this cell.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable { onShowAddressDialog(cell) }) {
        // Non-empty parts are joined with single spaces, so no stray spaces appear. For example,
        // V1 "12", V2 null and V3 "Main St" give "12 Main St", and all three empty give "".
        val line = listOf(cell.V1, cell.V2, cell.V3).filter { !it.isNullOrEmpty() }.joinToString(" ")
        // "tap to edit" replaces the line when the joined text is empty or the Mush parse yields
        // null or an empty string, so an unset address line is still visible and tappable.
        Text(
            text = MushParser.attributedStringFromMush(line)?.toString()?.takeIf { it.isNotEmpty() } ?: "tap to edit",
            modifier = Modifier.padding(getSdp(10)),
            color = Color.Black,
            style = MaterialTheme.typography.body1
        )
        MyAppDivider()
    }
}

// VPThreeColumnTableViewCell of the net sheet: label, value, total; a tap opens the value dialog.
@Composable
fun ThreeColumnItem(cell: NetSheetCELL, onShowPriceDialog: (NetSheetCELL) -> Unit) {
    // The tap target covers the row and its divider and passes this net sheet cell to the value
    // dialog callback.
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable { onShowPriceDialog(cell) }) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(getSdp(10)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights 2:1:1 give the label half the row width and the value and total a quarter
            // each. The last two are right-aligned so their figures line up down the list.
            Text(
                text = MushParser.attributedStringFromMush(cell.V1 ?: "")?.toString() ?: "",
                modifier = Modifier.weight(2f),
                style = MaterialTheme.typography.body2
            )
            Text(
                text = MushParser.attributedStringFromMush(cell.V2 ?: "")?.toString() ?: "",
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.body2
            )
            Text(
                text = MushParser.attributedStringFromMush(cell.V3 ?: "")?.toString() ?: "",
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.body2
            )
        }
        MyAppDivider()
    }
}

// VPExpandableTitleCell: the heading of a net sheet section; a tap expands or collapses it.
@Composable
fun ExpandableTitleItem(cell: NetSheetCELL, onHeaderClick: (NetSheetCELL) -> Unit, table: NetSheetTABLE) {
    // Uses the same case-insensitive "yes" test as NetSheetColumn, so the sign shown always
    // matches the branch that rendered the section.
    val collapsed = table.COLLAPSED?.lowercase(Locale.ROOT) == "yes"
    // The background comes before clickable, and clickable comes before padding. The dark fill and
    // the tap area therefore both cover the full row, padding included.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.dark_gray))
            .clickable { onHeaderClick(cell) }
            .padding(getSdp(10)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = MushParser.attributedStringFromMush(cell.V1 ?: cell.TITLE ?: "")?.toString() ?: "",
            color = Color.White,
            style = MaterialTheme.typography.body1
        )
        // "+" marks a collapsed section that a tap will open, and "-" marks an expanded one.
        Text(text = if (collapsed) "+" else "-", color = Color.White)
    }
}
