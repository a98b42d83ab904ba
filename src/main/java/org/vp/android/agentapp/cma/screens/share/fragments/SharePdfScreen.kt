/*
 * Shows the PDF entries as a horizontally paged carousel, each page a tappable thumbnail with a
 * caption underneath. The selection lives in the view model, not here. Each page compares its
 * LIST_NAME with the collected selectedPDF to decide whether to draw a border. A tap calls
 * updateSelectedPDF, and the new state recomposes the pager so the border moves.
 */
package org.vp.android.agentapp.cma.screens.share.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.airbnb.mvrx.compose.collectAsState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenState
import org.vp.android.agentapp.cma.screens.share.SharePreviewScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.cma.share.PDFLIST
import org.vp.android.agentapp.ui.extension.sdp

@OptIn(ExperimentalPagerApi::class)
@Composable
fun SharePdfScreen(
    list: List<PDFLIST>,
    sharePreviewScreenViewModel: SharePreviewScreenViewModel,
) {
    val pagerState = rememberPagerState()
    // Collecting only selectedPDF recomposes the pages when the selection changes. Matching is
    // plain string equality on LIST_NAME, so two entries with the same name would both be
    // outlined.
    val selectedPDF by sharePreviewScreenViewModel.collectAsState(SharePreviewScreenState::selectedPDF)
    HorizontalPager(
        count = list.count(),
        state = pagerState,
        contentPadding = PaddingValues(50.sdp)
    ) { page ->
        var pageModifier = Modifier
            .fillMaxWidth()
        // Padding is applied before the border, so the black outline sits 10.sdp inside the page.
        // Only pages whose name matches the selection get it.
        if (list[page].LIST_NAME == selectedPDF)
            pageModifier = pageModifier
                .padding(10.sdp)
                .border(1.sdp, Color.Black)
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = pageModifier) {


            // The fixed 200.sdp height gives every page the same thumbnail area, and
            // ContentScale.Fit letterboxes images of any aspect ratio inside it.
            var modifier = Modifier
                .fillMaxWidth()
                .height(200.sdp)
                .clickable {
                    // Tapping the selected PDF clears the selection, otherwise selects it
                    if (list[page].LIST_NAME == selectedPDF)
                        // An entry whose LIST_NAME is null is sent as an empty string. Its null
                        // name never equals that string, so such an entry never shows the border.
                        sharePreviewScreenViewModel.updateSelectedPDF("")
                    else
                        sharePreviewScreenViewModel.updateSelectedPDF(list[page].LIST_NAME ?: "")
                }
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(data = list[page].image)
                        .apply(block = fun ImageRequest.Builder.() {
                            crossfade(true)
                            // The loading drawable shows while the request runs, and the logo
                            // replaces it if the image fails to load.
                            placeholder(R.drawable.loading)
                            error(R.drawable.logo)
                        }).build()
                ),
                contentDescription = null,
                modifier = modifier,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(10.sdp))
            // A null LIST_VALUE renders as an empty caption, so the layout height stays the same.
            Text(
                text = list[page].LIST_VALUE ?: "",
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        }

    }
}
