package org.vp.android.agentapp.cma.screens.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.MushParser
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.LightCELL
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.sdp

/**
 * One list row for a CMA property: thumbnail plus three text lines, with a divider below. The
 * whole row reports a tap with the item it was built from.
 */
@Composable
fun CMAPropertyItem(modifier:Modifier,item: LightCELL, onPropertyClick: (LightCELL) -> Unit, isDragging: Boolean) {
    // The caller's modifier comes first, so its sizing and placement wrap the padding. The click
    // area is applied after padding, so the outer 10.sdp margin does not respond to taps.
    Column(
        modifier = modifier
            .padding(10.sdp)
            .clickable(enabled = true, onClick = {
                onPropertyClick(item)
            }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A null PHOTO is passed as an empty string, so PropertyImage never receives null.
                PropertyImage(
                    item.PHOTO ?: "",
                    Modifier.size(width = 90.sdp, height = 70.sdp),
                    item
                )
                // This gap uses dp, not sdp, so it stays fixed while the image size scales.
                Spacer(modifier = Modifier.width(20.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each line is parsed from Mush text, and only its string form is shown. A
                    // null field is parsed as an empty string.
                    Text(
                        text = MushParser.attributedStringFromMush(item.v1 ?: "").toString(),
                        style = TextStyle(
                            color = Color.Black,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Text(
                        text = MushParser.attributedStringFromMush(item.v2 ?: "").toString(),
                        style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Text(
                        text = MushParser.attributedStringFromMush(item.v3 ?: "").toString(),
                        style = TextStyle(
                            color = Color.Gray,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }
            }

        }
        // The divider sits inside the padded column, so it is inset by the same 10.sdp as the
        // content.
        MyAppDivider(colorResource(R.color.colorAccent))

    }
}
