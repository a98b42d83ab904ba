/*
 * Renders a notification's listings as a scrolling feed in which each section that has entries
 * gets a pinned header and one photo card per listing. GalleryScreen passes the five listing lists
 * to listingsColumn in a fixed order, and listingsColumn emits a GalleryItem per listing.
 * GalleryItem lays a title and price strip over GalleryPage. GalleryPage builds the listing's
 * photo URLs off the main thread and swaps a fallback image for a swipeable pager once they
 * arrive. The click callback passes down through each layer, so tapping a card's images reports
 * that listing to the caller.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails.listing

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.withContext
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.VPUtil
import org.vp.android.agentapp.dataModule.model.response.FetchNotificationResponse
import org.vp.android.agentapp.dataModule.model.response.NoteListing
import org.vp.android.agentapp.dataModule.utils.MyDispatchers
import org.vp.android.agentapp.documentmanagement.screens.base.AutoSizeText
import org.vp.android.agentapp.documentmanagement.screens.base.FontSizeRange
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp
import org.vp.android.agentapp.ui.theme.MyApplicationTheme
import org.vp.android.agentapp.utls.CommonUtils

@Composable
fun GalleryScreen(
    notificationResponse: FetchNotificationResponse,
    onPropertyClick: (NoteListing) -> Unit
) {
    // A null list counts as empty, so "No Items" shows when all five lists are null or empty;
    // otherwise the LazyColumn is used, and a section that is null or empty adds nothing to it.
    if (notificationResponse.NEW_LISTINGS.isNullOrEmpty() &&
        notificationResponse.OPEN_LISTINGS.isNullOrEmpty() &&
        notificationResponse.PRICE_LISTINGS.isNullOrEmpty() &&
        notificationResponse.SOLD_LISTINGS.isNullOrEmpty() &&
        notificationResponse.STATUS_LISTINGS.isNullOrEmpty()
    )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            Text("No Items", modifier = Modifier.align(Alignment.Center))
        }

    else {
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
        ) {
            // Sections appear in this order (New, Sold, Open, Price, Status), not the order the
            // emptiness check above uses.
            listingsColumn(notificationResponse.NEW_LISTINGS, onPropertyClick, "New Listings")
            listingsColumn(notificationResponse.SOLD_LISTINGS, onPropertyClick, "Sold Listings")
            listingsColumn(notificationResponse.OPEN_LISTINGS, onPropertyClick, "Open Listings")
            listingsColumn(notificationResponse.PRICE_LISTINGS, onPropertyClick, "Price Listings")
            listingsColumn(notificationResponse.STATUS_LISTINGS, onPropertyClick, "Status Listings")

            item {
            }

        }
    }

}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.listingsColumn(
    notificationData: List<NoteListing>?,
    onPropertyClick: (NoteListing) -> Unit,
    header:String
) {

    // Returning here keeps an empty section from adding an orphan sticky header with no rows under
    // it.
    if (notificationData.isNullOrEmpty()) return
    // A sticky header stays pinned at the top while its own section's rows scroll, and the next
    // section's header pushes it away.
    this.stickyHeader {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.colorAccent)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                header,
                modifier = Modifier.padding(getSdp(5)),
                fontSize = getTextSdp(12),
                style = TextStyle(color = MaterialTheme.colors.onPrimary)

            )
        }
    }

    items(notificationData ?: arrayListOf()) { property ->
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

            ) {
            // The item's lambda captures this row's listing, so GalleryItem's parameterless click
            // is turned into the caller's per-listing callback.
            GalleryItem(property) {
                onPropertyClick(property)
            }

            MyAppDivider()
        }

    }
}

@Composable
fun GalleryItem(property: NoteListing,onClick: () -> Unit) {
    // A missing price is formatted as "0" rather than leaving the field blank.
    val salePrice = CommonUtils.formatPrice(property.LSALE_AMT_SALE_PRICE?: "0")
    val listingPrice = CommonUtils.formatPrice(property.L_LISTING_PRICE?: "0")
    // The match is exact and case-sensitive: status "Sold" with sale "500000" and listing "520000"
    // shows the formatted sale price, while "sold" or any other status shows the listing price.
    val mlsPrice = if(property.L_LISTINGSTATUS == "Sold")  salePrice else listingPrice
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The Box stacks its children, so the strip below is drawn over the bottom edge of the
        // photo rather than under it.
        GalleryPage(property,onClick)


        // The half-transparent background keeps the black text readable on top of the photo.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0x80D0D0D0))
                .padding(getSdp(5))
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        )
        {

            // The 0.8 and 0.2 weights split the row's width four to one, so the title gets most of
            // the space and shrinks its font between 7sp and 14sp to fit on one line.
            AutoSizeText(
                property.HEADER ?: "",
                FontSizeRange(7.sp, 14.sp),
                modifier = Modifier
                    .weight(0.8f),
                style = TextStyle(color = Color.Black, fontSize = 14.sp),
                maxLines = 1,

                )

            Text( mlsPrice,
                modifier = Modifier
                    .weight(0.2f),
                style = TextStyle(color = Color.Black, fontSize = 14.sp),
                maxLines = 1
            )

        }
    }
}


@OptIn(ExperimentalPagerApi::class)
@Composable
fun GalleryPage(property: NoteListing,  onClick: () -> Unit) {

    // The pager opens on the first photo.
    val state = rememberPagerState(0)

    // The URL list is held in remembered state so that writing it from the effect below recomposes
    // this page.
    var listPhotosUrls = remember {
        mutableStateOf<MutableList<String>>(arrayListOf())
    }

    // With a constant key, the effect runs once when GalleryPage enters composition and is not
    // restarted by later recompositions.
    LaunchedEffect(key1 = "getUrls") {
        // The URL strings are built on the IO dispatcher, and only the finished list is assigned
        // back to state.
        listPhotosUrls.value = withContext(MyDispatchers.IO) {
            val photoUrls = arrayListOf<String>()
            // A null photo count becomes 0, and a count of 0 or less leaves the list empty, so the
            // fallback branch below is used.
            val numberOfUrls = property.LSEARCH_NO_PHOTOS?.toInt() ?: 0
            if (numberOfUrls > 0) {
                // One photo URL per photo, suffixed with the photo's letter
                val urls = java.lang.StringBuilder()
                for (i in 0 until numberOfUrls) {
                    // For a count of 3, this yields three URLs that share the host, path and MLS
                    // number and differ only in photoLetter(0), (1) and (2) before "x.jpg".
                    urls.append("https://").append(property.LP_PHOTO_URL)
                        .append(property.L_MLS_NUMBER)
                        .append(VPUtil.photoLetter(i)).append("x.jpg")
                    photoUrls.add(urls.toString())
                    // Clearing the builder lets it be reused for the next photo. Without this,
                    // each URL would contain all earlier ones.
                    urls.setLength(0)
                }
            }
            photoUrls
        }

    }

    // The same full-width, 200dp, clickable modifier is applied to pager pages and to the fallback
    // image, so both look and respond alike.
    var modifier = Modifier
        .fillMaxWidth()
        .height(200.dp)
        .clickable(onClick = onClick)
    // Until the effect finishes the list is still empty, so the fallback image shows first and is
    // replaced by the pager once the URLs arrive.
    if (listPhotosUrls.value.isNotEmpty()) {
        // There is one page per URL, and each page starts its own Coil load, showing the loading
        // drawable while it waits and the no-photo drawable if the load fails.
        HorizontalPager(listPhotosUrls.value.size,state= state) { page ->
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(listPhotosUrls.value[page])
                .placeholder(R.drawable.loading)
                .error(R.drawable.nophotoapp)
                .build()

            Image(
                painter = rememberAsyncImagePainter(imageRequest),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Crop,

                )

        }


    } else {



        // The fallback loads a fixed image with the same placeholder and error drawables, scaled
        // to fill the width instead of cropped.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data("https://images.example/graphics/nophotoapp.jpg")
            .placeholder(R.drawable.loading)
            .error(R.drawable.nophotoapp)
            .build()

        Image(
            painter = rememberAsyncImagePainter(imageRequest),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.FillWidth
        )
    }

}

@Preview(showBackground = true)
@Composable
fun GalleryPagePreview() {
    // The preview wraps nothing in the theme, so it renders an empty surface.
    MyApplicationTheme {
    }
}
