package org.vp.android.agentapp.cma.screens.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import coil.compose.SubcomposeAsyncImage
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.listing.FontSizeRange
import org.vp.android.agentapp.ui.search_notifications.notificationDetails.listing.AutoSizeText

// Shows a property's photo when an image URL is present, or the placeholder
// logo otherwise, with a photo-count badge on top.

@Composable
fun PropertyImage(imageUrl: String?, modifier: Modifier, cells: LightCELL) {
    // A null or empty URL takes the placeholder branch, so the image loader is only called with a
    // non-empty model.
    if (!imageUrl.isNullOrEmpty()) {
        Box(modifier, contentAlignment = Alignment.TopStart) {
            colorResource(id = R.color.colorAccent)

            // Reusing the caller's modifier makes the photo match the outer box's size. Crop fills
            // that area without letterboxing. While loading, a 30% black overlay covers the same
            // area.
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


            // Declared after the photo, so it draws on top, pinned to the top-start corner by the
            // outer box.
            Box(modifier = Modifier.size(25.getSdp())) {
                Image(painter = painterResource(id = R.drawable.ic_images_counter_bg_ticker), contentDescription = null,modifier = Modifier
                    .align(Alignment.Center)
                    .size(22.getSdp()), contentScale = ContentScale.FillBounds)
                // A null PHOTO_COUNT shows "0". The font shrinks between 4 and 8 scaled units so
                // the count stays on one line inside the 22 sdp badge.
                AutoSizeText(
                    textToDraw = cells.PHOTO_COUNT ?: "0",
                    fontRange = FontSizeRange(
                        min = 4.getTextSdp(),
                        max = 8.getTextSdp()
                    ), modifier = Modifier.padding(horizontal = 3.getSdp(), vertical = 1.getSdp()), color = Color.White,
                    maxLines = 1
                )
            }
        }
    } else {
        Box(modifier, contentAlignment = Alignment.TopStart) {
            Image(
                painter = painterResource(id = R.drawable.logo), contentDescription = null,
                modifier, contentScale = ContentScale.Crop
            )


            // Here the badge background fills the whole 25 sdp box, and the text range is 5 to 9.
            Box(modifier = Modifier.size(25.getSdp())) {
                Image(painter = painterResource(id = R.drawable.ic_images_counter_bg_ticker), contentDescription = null,modifier = Modifier
                    .align(Alignment.Center)
                    .size(25.getSdp()),
                    contentScale = ContentScale.FillBounds
                )
                AutoSizeText(
                    textToDraw = cells.PHOTO_COUNT ?: "0",
                    fontRange = FontSizeRange(
                        min = 5.getTextSdp(),
                        max = 9.getTextSdp()
                    ),  modifier = Modifier.padding(horizontal = 2.getSdp()), color = Color.White,
                    maxLines = 1
                )
            }
        }
    }
}
