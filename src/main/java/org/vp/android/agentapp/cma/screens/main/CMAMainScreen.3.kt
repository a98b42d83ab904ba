package org.vp.android.agentapp.cma.screens.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.MushParser
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.ui.extension.sdp

@Composable
fun CMAPropertyHeaderItem(item: LightCELL, onHeaderClick: (LightCELL) -> Unit) {
    // Background precedes padding, so the colour fills the whole row; clickable follows padding,
    // so the 10.sdp border is not tappable.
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
        // These texts have no weight, so SpaceBetween puts v1 at the start, v2 between and v3 at
        // the end; textAlign only affects lines wrapped within each text.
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
