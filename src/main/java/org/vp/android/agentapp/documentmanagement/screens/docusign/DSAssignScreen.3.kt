package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.R
import org.vp.android.agentapp.ui.extension.sdp

@Composable
fun DSAssignScreenTopBar(toolbarTitle: String) {
    // Only the title slot is filled, so the full-width Row with Arrangement.Center centres the
    // title across the bar. Adding a navigation icon or actions would narrow that slot and move
    // the centre.
    TopAppBar(
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                Text(text = toolbarTitle, style = MaterialTheme.typography.body1)
            }
        },
        backgroundColor = colorResource(id = R.color.colorAccent),
        contentColor = androidx.compose.material.MaterialTheme.colors.onPrimary,
        elevation = 12.dp
    )
}

/**
 * The bar has no fixed height, so it takes the height of the IconButton it holds.
 */
@Composable
fun DSAssignScreenBottomBar(onHomeClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorPrimary)),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Arrangement.End pins this single button to the trailing edge. The quick_access string is
        // its accessibility label, since the icon shows no text.
        IconButton(
            onClick = { onHomeClick() },
            modifier = Modifier.padding(start = 2.sdp, end = 2.sdp), content = {
                Image(
                    painter = painterResource(id = R.drawable.ic_home),
                    contentDescription = stringResource(id = R.string.quick_access)
                )
            }
        )
    }

}
