package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp
import org.vp.android.agentapp.ui.extension.getTextSdp

/**
 * Edit row for one address entry. It has a remove button, a tappable label, and fields whose
 * changes are reported as (value, field key) pairs.
 */
@Composable
fun CMAddressEditItem(
    item: CELLS,
    onTextChange: (value: String, fieldKey: String) -> Unit,
    onRemoveClick: () -> Unit,
    onAddressLabelClick:(CELLS) -> Unit
) {
    // The stored address holds two lines separated by a newline
    val address1 = remember { mutableStateOf(item.ADDRESS?.split("\n")?.firstOrNull() ?: "") }
    val address2 = remember { mutableStateOf(item.ADDRESS?.split("\n")?.lastOrNull() ?: "") }
    // The remember calls have no key, so each field is seeded from item only once. A later change
    // to item in the same composition slot does not reset what is shown.
    val city = remember { mutableStateOf(item.CITY ?: "") }
    val state = remember { mutableStateOf(item.STATE ?: "") }
    val zip = remember { mutableStateOf(item.ZIP ?: "") }

    Column(modifier = Modifier.padding(10.getSdp()), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The weights 1:3 split the row so the label side takes a quarter of the width left
            // after the spacer.
            androidx.compose.foundation.layout.Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = {
                    onRemoveClick()
                }) {
                }
                // The whole item is passed back so the caller knows which address entry's label
                // was tapped.
                Text(item.L ?: "", modifier = Modifier.clickable { onAddressLabelClick(item) }, color = Color.Blue)
            }
            Spacer(Modifier.width(3.getSdp()))
            Column(modifier = Modifier.weight(3f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                val txtStyle = TextStyle.Default.copy(fontSize = 10.getTextSdp())
                // Both lines are rejoined with a newline and reported under the single "ADDRESS"
                // key, so either field's edit sends the full value. For example, "12 Main" and
                // "Apt 4" become "12 Main\nApt 4".
                androidx.compose.material.TextField(value = address1.value, onValueChange = { address1.value = it
                    onTextChange(address1.value + "\n" + address2.value, "ADDRESS") }, modifier = Modifier.fillMaxWidth(), textStyle = txtStyle,
                    placeholder = { Text(text = "Address 1") })
                androidx.compose.material.TextField(value = address2.value, onValueChange = { address2.value = it
                    onTextChange(address1.value + "\n" + address2.value, "ADDRESS") }, modifier = Modifier.fillMaxWidth(), textStyle = txtStyle,
                    placeholder = { Text(text = "Address 2") })
                androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    val txtStyle = TextStyle.Default.copy(fontSize = 10.getTextSdp())
                    // The weights 1.5:1:1 give City about 43% of the row and State and Zip about
                    // 29% each.
                    androidx.compose.material.TextField(value = city.value, onValueChange = {
                        city.value = it
                        onTextChange(it, "CITY")
                    }, modifier = Modifier.weight(1.5f), textStyle = txtStyle, placeholder = { Text(text = "City") })
                    androidx.compose.material.TextField(value = state.value, onValueChange = {
                        state.value = it
                        onTextChange(it, "STATE")
                    }, modifier = Modifier.weight(1f), textStyle = txtStyle, placeholder = { Text(text = "State") })
                    androidx.compose.material.TextField(value = zip.value, onValueChange = {
                        zip.value = it
                        onTextChange(it, "ZIP")
                    }, modifier = Modifier.weight(1f), textStyle = txtStyle, placeholder = { Text(text = "Zip") })
                }
            }
        }
        MyAppDivider(colorResource(org.vp.android.agentapp.R.color.colorAccent))
    }
}
