/*
 * Draws a white Material top app bar with a back arrow in the navigation slot and a title row that
 * ends in a contact badge. It holds no state. Every tap is passed out through one of three
 * callbacks: back, title or contact. The badge is a placeholder image or the contact's initials,
 * chosen from the two optional names.
 */
package org.vp.android.agentapp.cma.screens.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.R
import org.vp.android.agentapp.ui.extension.getSdp

// Top bar of the CMA main screen: a clickable title row with the contact's
// initials or a placeholder image, and a back button.
@Composable
fun CMAMainScreenTopBar(
    toolbarTitle: String,
    onBackClick: () -> Unit,
    onContactClick: () -> Unit,
    firstName: String? = null,
    lastName: String? = null,
    onTitleClick: () -> Unit,
) {
    // contentColor sets the default for children that give no color of their own, while the title
    // and initials set theirs explicitly. The 12 dp elevation draws a shadow under the white bar.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { onTitleClick() }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title takes 85% of the row's width, which leaves room for the 30-sdp badge
                // at the far end. A longer title is cut to one line and ends with an ellipsis.
                Text(
                    text = toolbarTitle,
                    modifier = Modifier
                        .fillMaxWidth(0.85f),
                    color = colorResource(id = R.color.colorPrimary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1
                )
                // The placeholder shows only when both names are null or empty. If either name has
                // a character, initials are shown; for example, firstName "" and lastName "smith"
                // gives "S".
                if (firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) {
                    // The badge has its own clickable inside the clickable row, so a tap on it
                    // goes to onContactClick instead of onTitleClick.
                    Image(
                        painter = painterResource(id = R.drawable.no_agent_photo),
                        contentDescription = null,
                        modifier = Modifier
                            .size(getSdp(30))
                            .clickable(onClick = { onContactClick() })
                    )
                } else {
                    // The !! runs only after the emptiness check, so index 0 always exists. For
                    // example, "ann" gives "A".
                    val initialFirstName =
                        if (firstName.isNullOrEmpty().not()) firstName!![0].toString()
                            .uppercase() else ""
                    val initialLastName =
                        if (lastName.isNullOrEmpty().not()) lastName!![0].toString()
                            .uppercase() else ""
                    // The initials sit in the same 30-sdp square as the placeholder, so the badge
                    // keeps its size in both branches. For example, "ann" and "lee" give "AL".
                    Text(
                        text = "$initialFirstName$initialLastName",
                        modifier = Modifier
                            .size(getSdp(30))
                            .clickable(onClick = { onContactClick() }),
                        color = Color.Black,
                        style = MaterialTheme.typography.h5
                    )
                }
            }
        },
        navigationIcon = {
            IconButton(
                onClick = { onBackClick() },
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
            ) {
                // The arrow is tinted with the same primary color as the title text.
                androidx.compose.material.Icon(
                    modifier = Modifier.wrapContentSize(),
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = "",
                    tint = colorResource(id = R.color.colorPrimary),
                )
            }
        },
        backgroundColor = Color.White,
        contentColor = colorResource(id = R.color.colorPrimary),
        elevation = 12.dp
    )
}
