package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp

/**
 * Draws one editable cell as a row with a remove button, a tappable label and a value field,
 * followed by an accent divider.
 */
@Composable
fun CMLabelValueEditItem(
    item: CELLS,
    onTextChange: (String) -> Unit,
    onRemoveClick: () -> Unit,
    onLabelClick: (CELLS, String) -> Unit
) {

    // Seeded once from item.v, with null shown as empty; with no key on remember, a later change
    // to item.v for this slot is not picked up.
    var value by remember { mutableStateOf("${item.v ?: ""}") }
    Column(
        modifier = Modifier.padding(10.sdp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Weights 1 and 3 split the row after the spacer, so the label group gets a quarter of
            // the width and the field three quarters.
            Row(
                modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                IconButton(onClick = { onRemoveClick() }) {
                    Icon(
                        painterResource(id = R.drawable.ic_remove),
                        contentDescription = "",
                    )
                }

                // Email is checked before phone, so a cell with both maps reports "email", and a
                // cell with neither ignores the tap.
                Text(text = item.l ?: "",
                    color = Color.Blue,
                    modifier = Modifier
                        .clickable {
                            // The label kind depends on which key map the cell carries
                            if (item.KEYS?.CM_EMAIL_VIEW != null) {

                                onLabelClick(item, "email")

                            } else if (item.KEYS?.CM_PHONE_MAP != null) {

                                onLabelClick(item, "phone")
                            }
                        })
            }

            Spacer(modifier = Modifier.width(2.sdp))

            // Local state is updated before the callback, so typed text shows even if the caller
            // never feeds the value back.
            TextField(
                value = value,
                onValueChange = {
                    value = it
                    onTextChange(it)
                },
                modifier = Modifier.weight(3f),
                textStyle = TextStyle(fontSize = 10.textSdp),
                placeholder = { Text(text = "${item.l ?: ""}") })

        }
        MyAppDivider(color = colorResource(id = R.color.colorAccent))
    }

}
