/*
 * Draws a full-width bottom bar on the primary colour, with a group of three buttons for share,
 * comps and map at the start edge and a home button at the far end. Each button only calls back to
 * the handler its caller passed in, and the bar keeps no state of its own.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import org.vp.android.agentapp.R
import org.vp.android.agentapp.ui.extension.sdp

@Composable
fun CMAMainScreenBottomBar(
    onHomeClick: () -> Unit,
    onShareClick: () -> Unit,
    onCompsClick: () -> Unit,
    onMapClick: () -> Unit,
    cmaMainScreenViewModel: CMAMainScreenViewModel
)
{
    // With exactly two children, SpaceBetween pushes the inner button group to the start and the
    // home button to the end.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.colorPrimary)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        // Keeps share, comps and map together in that order from the start, top-aligned.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        )
        {
            // Each button pads 2.sdp on both sides, so two neighbours sit 4.sdp apart.
            IconButton(
                modifier = Modifier
                    .padding(
                        start = 2.sdp,
                        end = 2.sdp
                    ),
                onClick = { onShareClick() },
            )
            {
            }
            IconButton(
                modifier = Modifier
                    .padding(
                        start = 2.sdp,
                        end = 2.sdp
                    ),
                onClick = { onCompsClick() },
            )
            {
            }
            IconButton(
                modifier = Modifier
                    .padding(
                        start = 2.sdp,
                        end = 2.sdp
                    ),
                onClick = { onMapClick() },
            )
            {
            }
        }

        // As the outer Row's second child, home lands at the far edge.
        IconButton(
            modifier = Modifier
                .padding(
                    start = 2.sdp,
                    end = 2.sdp
                ),
            onClick = { onHomeClick() },
        )
        {
        }
    }
}
