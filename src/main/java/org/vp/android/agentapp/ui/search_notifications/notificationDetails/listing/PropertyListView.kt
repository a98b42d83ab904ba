/*
 * Shows a notification's property listings as a scrolling Compose list, or a centered "No Items"
 * message when no section has entries. ListScreen passes each of the response's five lists to
 * listingsColumn in a fixed order. Each non-empty list adds a pinned header bar and one tappable
 * row per listing, and a tap sends that listing to onPropertyClick. A row stacks the address, the
 * photo with price and detail lines, an optional fourth line and a divider. Almost all text goes
 * through AutoSizeText, which shrinks its font over repeated layouts until the text fits its
 * height, and keeps it hidden until then.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails.listing

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.ColorHelper
import org.vp.android.agentapp.dataModule.model.response.FetchNotificationResponse
import org.vp.android.agentapp.dataModule.model.response.NoteListing
import org.vp.android.agentapp.documentmanagement.screens.base.FontSizeRange
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp
import org.vp.android.agentapp.utls.CommonUtils
import timber.log.Timber

const val CELL_HEIGHT = 130

const val ANIMATION_DURATION = 300
const val MIN_DRAG_AMOUNT = 20
const val CARD_OFFSET = 500f

/**
 * Sections appear on screen in the order New, Status, Sold, Open, Price, which is not the order
 * the empty check tests them in. Each listing reaches onPropertyClick unchanged.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListScreen(
    notificationResponse: FetchNotificationResponse,
    onPropertyClick: (NoteListing) -> Unit
) {
    // A null list counts as empty, matching listingsColumn, which skips it. "No Items" shows
    // when all five lists are null or empty.
    if (notificationResponse.NEW_LISTINGS.isNullOrEmpty() && notificationResponse.OPEN_LISTINGS.isNullOrEmpty() && notificationResponse.PRICE_LISTINGS.isNullOrEmpty() && notificationResponse.SOLD_LISTINGS.isNullOrEmpty() && notificationResponse.STATUS_LISTINGS.isNullOrEmpty()) {
        // Full-screen white box, so the empty state fills the space that the list would otherwise
        // occupy.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.White)
        ) {
            Text(text = "No Items", modifier = Modifier.align(Alignment.Center))
        }
    } else {
        // All five sections add their headers and rows to this one lazy list. Each sticky header
        // therefore stays pinned until the next section's header scrolls up and replaces it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            listingsColumn(
                listings = notificationResponse.NEW_LISTINGS,
                onPropertyClick = onPropertyClick,
                header = "New Listings"
            )

            listingsColumn(
                listings = notificationResponse.STATUS_LISTINGS,
                onPropertyClick = onPropertyClick,
                header = "Status Changes"
            )

            listingsColumn(
                listings = notificationResponse.SOLD_LISTINGS,
                onPropertyClick = onPropertyClick,
                header = "Sold Listings"
            )

            listingsColumn(
                listings = notificationResponse.OPEN_LISTINGS,
                onPropertyClick = onPropertyClick,
                header = "Open Listings"
            )

            listingsColumn(
                listings = notificationResponse.PRICE_LISTINGS,
                onPropertyClick = onPropertyClick,
                header = "Price Changes"
            )

            // Adds 55 sdp of blank space after the last section, so the final row does not end
            // flush with the bottom edge.
            item {
                Spacer(Modifier.height(getSdp(55)))
            }
        }
    }
}

/**
 * Adds one section to the caller's lazy list: a pinned header bar with the given title, followed
 * by one row per listing.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.listingsColumn(
    listings: List<NoteListing>?,
    onPropertyClick: (NoteListing) -> Unit,
    header: String
) {
    // Without this early return, a null or empty list would still add its header bar with nothing
    // under it.
    if(listings.isNullOrEmpty()) return
    // stickyHeader is the experimental API that the opt-in above permits. The header stays at the
    // top of the viewport while its own rows scroll beneath it.
    stickyHeader {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    colorResource(R.color.colorAccent)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = header,
                modifier = Modifier.padding(getSdp(5)),
                fontSize = getTextSdp(12),
                style = TextStyle(
                    color = MaterialTheme.colors.onPrimary
                )
            )

        }
    }
    // No key is given, so rows are identified by position within the section. The fixed 150 sdp
    // row height bounds the children. Column offers each child only the height still left, so the
    // lower text can be given less room than it needs, and AutoSizeText then shrinks it.
    items(listings) { listing ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(getSdp(150))
                .clickable {
                    // The whole row is the tap target, including the photo and the overlay bars.
                    onPropertyClick(listing)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Top to bottom order: address header, photo with price and details, optional fourth
            // line, divider.
            AddressSection(listing)
            PropertyPhotoSection(listing)
            Line4AndTextBelowThat(listing)
            MyAppDivider()
        }
    }
}

/**
 * Shows the listing's HEADER text, which AutoSizeText can shrink from 10 down to 5. A null HEADER
 * becomes an empty line. The 30 dp end padding keeps the text clear of the right edge.
 */
@Composable
fun AddressSection(property: NoteListing) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .padding(start = 10.dp, end = 30.dp, top = 10.dp,bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AutoSizeText(
                text = property.HEADER ?: "",
                fontSizeRange = FontSizeRange(
                    min = getTextSdp(5),
                    max = getTextSdp(10),
                ),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = getTextSdp(10)
                )
            )
        }
    }
}

/**
 * Shows LINE4 only when it has text. When it is absent, the column is still laid out and takes 20
 * dp of height from its padding alone.
 */
@Composable
fun Line4AndTextBelowThat(property: NoteListing) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This check guarantees LINE4 is non-null inside the block, so the elvis below only
        // satisfies the String parameter type.
        if(property.LINE4.isNullOrEmpty().not()) {
            AutoSizeText(
                text = property.LINE4 ?: "",
                fontSizeRange = FontSizeRange(
                    min = getTextSdp(5),
                    max = getTextSdp(10),
                ),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = getTextSdp(10)
                )
            )
        }
    }
}

/**
 * Lays out the photo area on the left, with up to two colored overlay bars along its bottom. To
 * its right is a column holding the formatted price, the status, and LINE1 to LINE3.
 */
@Composable
fun PropertyPhotoSection(property: NoteListing) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The Box fixes the photo area at 120 by 100 sdp, so the overlay column aligned inside it
        // cannot extend past the picture.
        Box(
            modifier = Modifier
                .padding(5.dp)
                .height(getSdp(100))
                .width(getSdp(120))
        ) {
            RectangleImage(
                property.LP_PHOTO_URL,
                modifier = Modifier
                    .padding(5.dp)
                    .height(getSdp(100))
                    .width(getSdp(120))
                    .border(1.dp, MaterialTheme.colors.onSecondary, RectangleShape)
                    .clip(RectangleShape)
            )

            // BottomStart alignment draws the overlay bars on top of the lower part of the photo.
            // When both bars are shown, bar 1 sits above bar 2.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomStart)
                    .padding(bottom = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A bar appears only when its color, label and value are all non-empty. Missing
                // any one of the three hides that bar entirely, so a bar is never drawn with a
                // blank color.
                if(property.OVERLAY1COLOR.isNullOrEmpty().not() && property.OVERLAY1LABEL.isNullOrEmpty().not() && property.OVERLAY1VALUE.isNullOrEmpty().not()) {
                    ImageOverlayText(
                        startText = property.OVERLAY1LABEL ?: "",
                        endText = property.OVERLAY1VALUE ?: "",
                        overlayColor = property.OVERLAY1COLOR ?: ""
                    )
                }
                if(property.OVERLAY2COLOR.isNullOrEmpty().not() && property.OVERLAY2LABEL.isNullOrEmpty().not() && property.OVERLAY2VALUE.isNullOrEmpty().not()) {
                    ImageOverlayText(
                        startText = property.OVERLAY2LABEL ?: "",
                        endText = property.OVERLAY2VALUE ?: "",
                        overlayColor = property.OVERLAY2COLOR ?: ""
                    )
                }
            }

        }

        Column(
            modifier = Modifier
                .padding(start = 5.dp, top = 5.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null price is sent to formatPrice as the string "0". The result is treated as
            // nullable, and a null result shows as empty text.
            val formattedPrice = CommonUtils.formatPrice(property.L_LISTING_PRICE ?: "0")
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                AutoSizeText(
                    text = (formattedPrice ?: ""),
                    fontSizeRange = FontSizeRange(
                        min = getTextSdp(5),
                        max = getTextSdp(11),
                    ),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = getTextSdp(11)
                    )
                )


            }

            // Status and LINE1 to LINE3 are always composed. A null field becomes an empty Text,
            // which still takes one line of height, so the rows keep the same vertical positions.
            AutoSizeText(
                text = (property.L_LISTINGSTATUS ?: ""),
                fontSizeRange = FontSizeRange(
                    min = getTextSdp(5),
                    max = getTextSdp(10),
                ),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = getTextSdp(10)
                )
            )


            AutoSizeText(
                text = (property.LINE1 ?: ""),
                fontSizeRange = FontSizeRange(
                    min = getTextSdp(5),
                    max = getTextSdp(10),
                ),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = getTextSdp(10)
                )
            )


            AutoSizeText(
                text = (property.LINE2 ?: ""),
                fontSizeRange = FontSizeRange(
                    min = getTextSdp(5),
                    max = getTextSdp(10),
                ),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = getTextSdp(10)
                )
            )


            AutoSizeText(
                text = (property.LINE3 ?: ""),
                fontSizeRange = FontSizeRange(
                    min = getTextSdp(5),
                    max = getTextSdp(10),
                ),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = getTextSdp(10)
                )
            )


        }
    }

}



/**
 * Both branches use the caller's modifier and Crop scaling, so a listing with or without a photo
 * URL takes the same size and shape.
 */
@Composable
fun RectangleImage(imageUrl: String?, modifier: Modifier) {


    if (imageUrl.isNullOrEmpty().not()) {
        // Remember creates a Coil painter
        val context = LocalContext.current
        // The loading drawable shows while the download runs. The nophotoapp drawable shows if it
        // fails, so a failed load looks the same as a listing with no URL.
        val imageRequest = ImageRequest.Builder(context)
            .data(imageUrl) // Set the image URL
            .crossfade(true) // Optional: Add crossfade animation
            .placeholder(R.drawable.loading)
            .error(R.drawable.nophotoapp)
            .build()

        // The painter is kept across recompositions and starts the load. A new painter is not
        // built from scratch each time the row recomposes.
        val painter = rememberAsyncImagePainter(imageRequest)

        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    } else {
        // A null or empty URL never reaches Coil, and the nophotoapp drawable is drawn directly.
        Image(
            painter = painterResource(R.drawable.nophotoapp),
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }


}

/**
 * Draws one overlay bar: white label at the start and white value at the end, on a background
 * built from the color string by ColorHelper.parseColor. Callers pass only non-empty strings.
 */
@Composable
fun ImageOverlayText(
    startText: String,
    endText: String,
    overlayColor: String
) {
    // SpaceBetween pushes the label to the left edge and the value to the right edge of the
    // full-width bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color(ColorHelper.parseColor(overlayColor))
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        AutoSizeText(
            text = startText,
            fontSizeRange = FontSizeRange(
                min = getTextSdp(5),
                max = getTextSdp(10),
            ),
            style = TextStyle(
                color = Color.White,
                fontSize = getTextSdp(10)
            )
        )


        AutoSizeText(
            text = endText,
            fontSizeRange = FontSizeRange(
                min = getTextSdp(5),
                max = getTextSdp(10),
            ),
            style = TextStyle(
                color = Color.White,
                fontSize = getTextSdp(10)
            )
        )






    }
}

// Shrinks the font size step by step until the text no longer overflows its height
@Composable
fun AutoSizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    // Holds the current size as a raw number, starting at the range maximum, and turns it back
    // into a size with .sp below. That explicit fontSize takes precedence over any fontSize in
    // style. remember has no keys, so the reduced size and canRedraw persist for this call site
    // even if text or fontSizeRange change later.
    var resizeText by remember { mutableStateOf(fontSizeRange.max.value) }
    // Stays false while sizes are still being tried, so the too-large versions measured along the
    // way never appear on screen.
    var canRedraw by remember { mutableStateOf(false) }
    // Layout still happens while drawing is suppressed, so each attempt is measured and reported
    // to onTextLayout with nothing painted.
    val calculationModifier = modifier.drawWithContent { if (canRedraw) drawContent() }

    Text(
        text = text,
        modifier = calculationModifier, // Use the modified modifier here
        color = color,
        fontSize = resizeText.sp,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            Timber.d("onTextLayout")
            if (textLayoutResult.didOverflowHeight && !canRedraw) {
                // Each overflowing layout lowers the size by one step. Changing resizeText
                // recomposes the Text, which runs layout and this callback again. Example with max
                // 10, min 5 and step 1: text that first fits at 7 goes 10 to 9 to 8 to 7 over four
                // layouts, then draws at 7.
                Timber.d("Did Overflow height, calculate next font size value")
                val nextFontSizeValue = resizeText - fontSizeRange.step.value
                // The <= test means a step landing on or below the minimum clamps to it and ends
                // the search. With step 1 and overflow at 6, the next value is 5, so the text
                // settles at 5 and draws even if it still overflows.
                if (nextFontSizeValue <= fontSizeRange.min.value) {
                    // Reached bottom
                    resizeText = fontSizeRange.min.value
                    // Once canRedraw is true, the !canRedraw check above ignores any later
                    // overflow, so the size stops changing.
                    canRedraw = true
                } else {
                    resizeText = nextFontSizeValue
                }
            } else {
                // Text that fits on its first layout draws at the maximum size without shrinking.
                canRedraw = true
            }
        },
        style = style
    )
}
