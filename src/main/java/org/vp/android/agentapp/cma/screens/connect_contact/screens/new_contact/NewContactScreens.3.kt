/*
 * Draws the top app bar for the new-contact screen: a title, a close icon that calls onBackClick
 * and a "Done" text button that calls onDoneClick. The bar keeps no state of its own, so the
 * caller owns the title and decides what back and done do.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.ContactInfo

/**
 * Stateless composable: the caller passes the title and both click handlers, and the bar
 * recomposes when any of them changes.
 */
@Composable
fun NewContactScreenTopBar(
    toolbarTitle: String,
    onBackClick: () -> Unit,
    onDoneClick: () -> Unit
) {
    // The "Done" label sets white itself instead of taking contentColor (onPrimary), so its color
    // stays fixed if the theme changes. The "close" string is the icon's content description,
    // which screen readers announce.
    TopAppBar(
        title = {
            Text(
                text = toolbarTitle,
                style = MaterialTheme.typography.body1
            )
        },
        navigationIcon = {
            IconButton(
                onClick = onBackClick,
                modifier = Modifier.fillMaxWidth(),
                content = {
                    Icon(
                        Icons.Filled.Close,
                        "close"
                    )
                }
            )
        },
        actions = {
            TextButton(
                content = {
                    Text(
                        text = "Done",
                        color = colorResource(R.color.white)
                    )
                },
                onClick = onDoneClick
            )
        },
        backgroundColor = colorResource(id = R.color.colorPrimary),
        contentColor = MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}
