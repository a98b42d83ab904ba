/*
 * Stateless Compose icon widgets for the folder and document screens, in two styles. Toolbar
 * buttons stack a glyph in a fixed box above a short lowercase label drawn in the theme's
 * onPrimary color. List-item icons are single Images tinted through a ColorFilter and sized in sdp
 * units. None hold state or handle clicks, so callers must wrap them to make them interactive.
 * Every content description is null, which marks them as decorative for accessibility.
 */
package org.vp.android.agentapp.documentmanagement.screens.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddToDrive
import androidx.compose.material.icons.filled.AttachEmail
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.filled.DoNotDisturbOn
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Inventory
import androidx.compose.material.icons.filled.Reply
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material.icons.outlined.FolderOpen
import androidx.compose.material.icons.outlined.InsertDriveFile
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.R
import org.vp.android.agentapp.ui.extension.sdp

//region About Folder AND Documents
@Composable
fun AddFolderIcon() {
    // The Column sets the toolbar-button layout used below: the glyph on top and the label
    // centered under it.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // The Box reserves a fixed 24 by 24 dp slot, so the label starts at the same height
        // whatever the glyph.
        Box(modifier = Modifier.size(24.dp, 24.dp))
        {
            // The tint is hard-coded white rather than read from the theme, so only the label
            // follows onPrimary.
            Icon(imageVector = Icons.Default.CreateNewFolder, null, tint = Color.White)
        }
        Text(text = "add", color = MaterialTheme.colors.onPrimary)
    }
}

@Composable
fun AddDocumentIcon() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(24.dp, 24.dp))
        {
            Icon(imageVector = Icons.Filled.AddToDrive, null, tint = Color.White)
        }
        // The label is the same "add" text as AddFolderIcon, so the two buttons differ only by
        // glyph.
        Text(text = "add", color = MaterialTheme.colors.onPrimary)
    }
}

@Composable
fun FolderItemIcon() {
    // ColorFilter.tint recolors the vector to the accent color. Crop fills the square 25 sdp box
    // without letterboxing.
    Image(
        imageVector = Icons.Outlined.FolderOpen,
        null,
        modifier = Modifier
            .padding(5.sdp)
            .size(25.sdp),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(colorResource(id = R.color.colorAccent))
    )
}

@Composable
fun EnvlopeItemIcon() {
    // At 50 sdp this icon is twice the size of the folder icon, so rows using it will be taller.
    Image(
        imageVector = Icons.Outlined.EditNote,
        null,
        modifier = Modifier
            .padding(5.sdp)
            .size(50.sdp),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(colorResource(id = R.color.colorAccent))
    )
}

@Composable
fun PackagesItemIcon() {
    // With no size modifier, the image takes the vector's intrinsic size (24 dp for Material
    // icons) plus 5 sdp padding on each side.
    Image(
        imageVector = Icons.Default.Inventory,
        null,
        modifier = Modifier.padding(5.sdp),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(colorResource(id = R.color.colorAccent))
    )
}

@Composable
fun DocumentItemIcon(
    colorTint: Color? = colorResource(id = R.color.colorAccent)
    ) {
    Image(
        imageVector = Icons.Outlined.InsertDriveFile,
        null,
        modifier = Modifier
            .padding(5.sdp)
            .size(30.sdp),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(colorTint ?: Color.Black)
    )
}

@Composable
fun SignatorItemIcon(
    colorTint: Color? = colorResource(id = R.color.colorAccent)
    ) {
    // This repeats DocumentItemIcon exactly, with the same glyph, size and tint rule, so the two
    // cannot be told apart on screen.
    Image(
        imageVector = Icons.Outlined.InsertDriveFile,
        null,
        modifier = Modifier
            .padding(5.sdp)
            .size(30.sdp),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(colorTint ?: Color.Black)
    )
}

@Composable
fun DeleteItemIcon()
{
    // The fixed red tint ignores the theme, and at 20 sdp it is smaller than the item icons it
    // sits beside.
    Image(
        imageVector = Icons.Filled.DoNotDisturbOn,
        null,
        modifier = Modifier
            .padding(5.sdp)
            .size(20.sdp),
        contentScale = ContentScale.Crop,
        colorFilter = ColorFilter.tint(Color.Red)
    )
}

@Composable
fun SaveIcon() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // Unlike the other toolbar buttons, this slot uses sdp instead of dp, so it scales with
        // screen size while the others stay at 24 dp.
        Box(modifier = Modifier.size(20.sdp, 20.sdp))
        {
            Icon(imageVector = Icons.Filled.Save, null, tint = Color.White)
        }
        Text(text = "save", color = MaterialTheme.colors.onPrimary)
    }
}

@Composable
fun PackagesIcon() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // With no Box, the Icon uses its own default size, and it takes its tint from the theme
        // instead of fixed white.
        Icon(imageVector = Icons.Default.Inventory, null, tint = MaterialTheme.colors.onPrimary)
        Text(text = "pkgs", color = MaterialTheme.colors.onPrimary)
    }
}


@Composable
fun ShareIcon() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(24.dp, 24.dp))
        {
            Icon(imageVector = Icons.Default.Share, null, tint = Color.White)
        }
        // The labels are literal strings, not string resources, so they are not translated.
        Text(text = "share", color = MaterialTheme.colors.onPrimary)
    }
}

@Composable
fun BackIcon() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(24.dp, 24.dp))
        {
            Icon(imageVector = Icons.Default.Reply, null, tint = Color.White)
        }
        Text(text = "back", color = MaterialTheme.colors.onPrimary)
    }
}

@Composable
fun EmailIcon() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(24.dp, 24.dp))
        {
            Icon(imageVector = Icons.Default.AttachEmail, null, tint = Color.White)
        }
        Text(text = "email", color = MaterialTheme.colors.onPrimary)
    }
}

@Composable
fun SignIcon() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(24.dp, 24.dp))
        {
            Icon(imageVector = Icons.Filled.Edit, null, tint = Color.White)
        }
        // The sign action reuses the generic Edit glyph. Only the "sign" label tells it apart.
        Text(text = "sign", color = MaterialTheme.colors.onPrimary)
    }
}
//endregion
