/*
 * Draws one tappable CMA row from its CMAS record and the per-CMA counts held in
 * CMATabScreenViewModel. The counts come from mapCountsForCmasProperty, a map looked up by cd_CMA.
 * This composable starts no request itself, so counts appear only once other code has stored an
 * entry for this CMA. Name and subtitle come straight from the record, and a Divider closes every
 * row.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.dataModule.model.response.cma.listCMAs.CMAS
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp

/**
 * One CMA row: its name, subtitle and, once getCountsForCMA has answered, the number of its
 * listings in each status (labels SL1-SL4 for active, contract, off market and sold) and their
 * total.
 */
@Composable
fun CMATabScreenItem(
    cma: CMAS,
    viewModel: CMATabScreenViewModel,
    onClick: () -> Unit
) {
    // A null cd_CMA is looked up under an empty key. When the map has no entry for the key, counts
    // is null and the row shows neither figures nor a spinner.
    val counts = viewModel.collectAsState(mapCountsForCmasProperty).value[cma.cd_CMA ?: ""]
    // Non-null only when the counts Async holds a value, as a Success does. That value picks the
    // figures branch below.
    val countsResponse = counts?.countsForCMAResponse?.invoke()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .clickable { onClick() }
    ) {
        Column(modifier = Modifier.padding(horizontal = 10.sdp, vertical = 6.sdp)) {
            Text(text = cma.name ?: "", fontWeight = FontWeight.Bold, fontSize = 12.textSdp, color = Color.Black)
            // With a null or empty subtitle the line is left out entirely, so the row is one text
            // line shorter.
            if (!cma.subtitle.isNullOrEmpty()) {
                Text(text = cma.subtitle, fontSize = 10.textSdp, color = Color.DarkGray)
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 4.sdp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                if (countsResponse != null) {
                    // Each status prints as its label, a space, then its count. For example, a
                    // null label with count 3 prints " 3", and a null count prints 0.
                    listOf(
                        countsResponse.SL1 to countsResponse.active,
                        countsResponse.SL2 to countsResponse.contract,
                        countsResponse.SL3 to countsResponse.offmarket,
                        countsResponse.SL4 to countsResponse.sold,
                    ).forEach { (label, count) ->
                        Text(text = "${label ?: ""} ${count ?: "0"}", fontSize = 9.textSdp, color = Color.DarkGray)
                    }
                    // The total is read from the counts entry itself, not added up from the four
                    // figures shown beside it.
                    Text(text = "Total ${counts.total}", fontSize = 9.textSdp, fontWeight = FontWeight.Bold, color = Color.Black)
                } else if (counts?.countsForCMAResponse is Loading) {
                    // Reached only while counts are Loading without a value. A missing entry or a
                    // failed request leaves the row blank.
                    CircularProgressIndicator(modifier = Modifier.size(12.sdp))
                }
            }
        }
        Divider()
    }
}
