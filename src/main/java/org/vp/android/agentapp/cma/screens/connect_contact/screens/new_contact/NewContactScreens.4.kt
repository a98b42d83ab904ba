package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp

// Single-value edit item: a labelled text field above a divider.
@Composable
fun CMSingleValueEditItem(item : CELLS , onTextChange : (String) -> Unit) {
    // Seeded from item.v only on first composition. With no remember key, a later change to item.v
    // keeps the typed text while this item stays in the composition. A null value starts as an
    // empty field.
    val textFieldState = remember { mutableStateOf(item.v ?: "") }
    Column(modifier = Modifier.padding(10.sdp)
        , verticalArrangement = Arrangement.Center
        , horizontalAlignment = Alignment.Start)
    {
        Row(modifier = Modifier.fillMaxWidth()
            , horizontalArrangement = Arrangement.Start
            , verticalAlignment = Alignment.CenterVertically)
        {
            // The field reads its own state, not item.v, so it is written before onTextChange runs
            // and shows each keystroke whatever the caller does.
            TextField(value = textFieldState.value ,
                onValueChange = {
                    textFieldState.value = it
                    onTextChange(it)
                },
                textStyle = TextStyle(fontSize = 10.textSdp),
                label = { Text(text = item.l ?: "") })

        }
        // Drawn below the whole row to separate stacked items.
        MyAppDivider(color = colorResource(id = R.color.colorAccent))
    }

}
