/*
 * Renders a lazy-list item with a "Groups" heading, a divider and one clickable text block built
 * from the observed list of group names. The block is rebuilt from vmStates.value on each
 * recomposition. Any tap on it calls onGroupsClick.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign

import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp

@Composable
internal fun LazyItemScope.GroupsItemContent(vmStates: State<List<String>>, onGroupsClick: () -> Unit) {
    Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start
    ) {
    Text(
    text = "Groups",
    modifier = Modifier
    .fillMaxWidth()
    .padding(5.sdp),
    color = colorResource(id = org.vp.android.agentapp.R.color.colorPrimary),
    textAlign = TextAlign.Start
    )
    MyAppDivider()
    // Each name is followed by a space and a newline, so ["A","B"] becomes "A \nB \n". An empty
    // list leaves only the "+" line.
    var str = ""
        for(grpName in vmStates.value){
        str += "$grpName \n"
       }

               // Leading "+" line acts as the add-group affordance above the list
               str  = "+\n" + str

        // The whole block, the "+" line included, is a single click target, so the callback cannot
        // tell which line was tapped.
        Text(
            text = str,
            modifier = Modifier.fillMaxWidth()
                .padding(5.sdp)
                .clickable {
                    onGroupsClick()
                },
            fontSize = 15.textSdp,
            textAlign = TextAlign.Center
        )
    }
}
