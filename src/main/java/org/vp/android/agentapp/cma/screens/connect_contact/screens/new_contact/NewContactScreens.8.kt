package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp

// Editable notes item: a remove button, the header texts, the notes field and a divider below.
@Composable
fun CMNotesEditItem(
    item: CELLS,
    onTextChange:(notes:String)->Unit,
    onRemoveClick: () -> Unit) {
    // The notes text is read from item.NOTES only on first composition, because remember has no
    // key. If a different item later reuses this slot, the field keeps the old text. A null NOTES
    // starts the field empty.
    var notes by remember {mutableStateOf((item.NOTES?:""))}
    Column(modifier = Modifier
        .padding(getSdp(10)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(modifier = Modifier
            .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Removal is left to the caller; this item keeps no state about it.
            IconButton(onClick = { onRemoveClick() }, content = {
                Icon(imageVector = Icons.Rounded.Close, tint = Color.Red, contentDescription = "close")
            })
            // This column is the only weighted child in the row, so it takes all the width the
            // close button leaves.
            Column(modifier = Modifier
                .weight(3f)
                .height(getSdp(250)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                Text(text = "Created ${item.CREATED} by ${item.CREATOR}", color = Color.Black)
                Spacer(modifier = Modifier.height(getSdp(5)))
                Text(text = "Updated ${item.LASTUPDATED} by ${item.UPDATER}",color = Color.Black)
                Spacer(modifier = Modifier.height(getSdp(5)))
                Text(text = "Notes", color = Color.Black)
                Spacer(modifier = Modifier.height(getSdp(5)))
                // The field shows the local notes state, so each edit is stored there first and
                // then passed to onTextChange. Without the local update, typing would not show. A
                // null L gives an empty placeholder.
                TextField(value = notes ,
                    onValueChange = {
                        notes = it
                        onTextChange(it)
                    },
                    modifier = Modifier
                        .weight(3f)
                        .height(getSdp(200)),
                    readOnly = false, textStyle = TextStyle(fontSize = getTextSdp(10)),
                    placeholder = { Text(text = item.L?:"")}
                )
            }
        }
        MyAppDivider(color = colorResource(id = R.color.colorAccent))
    }
}
