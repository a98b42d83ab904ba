/*
 * Renders one entry of the switch-user list by looking up the User at index, building a display
 * name, and showing the name with its alias and the office name in a column that ends in a
 * divider. Tapping the column runs a SwitchUserSelectAction built from the view model, the user
 * and the onSelectUser callback.
 */
package org.vp.android.agentapp.agentsoffices.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.switch_user.load_users.User
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp

// Row content for one user in the switch-user list.
@Composable
internal fun LazyItemScope.SwitchUserItem(
    items: List<User>,
    viewModel: SwitchUserScreenViewModel,
    onSelectUser: (User) -> Unit,
    index: Int
) {
    // Throws IndexOutOfBoundsException if index is outside items, so the caller must pass an index
    // within the list.
    val data = items.get(index)

    // The placeholder is used only when both parts are null or empty. Otherwise they are joined
    // with one space, so first "Ann" and a null last name give "Ann ".
    val userName: String = if (data.U_FIRSTNAME.isNullOrEmpty() && data.U_LASTNAME.isNullOrEmpty()) {
        "(No Name)"
    } else {
        "${data.U_FIRSTNAME.orEmpty()} ${data.U_LASTNAME.orEmpty()}"
    }

    Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
    ) {

        // Only the column is clickable, so taps anywhere on the name, office or divider select
        // this user.
        Column(
                modifier = Modifier.clickable(onClick = SwitchUserSelectAction(viewModel, data, onSelectUser)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            Text(
                    text = "$userName (${data.U_USERID_ALIAS})",
                    modifier = Modifier.padding(5.sdp),
                    color = MaterialTheme.colors.onSecondary,
                    fontSize = 18.textSdp
            )

            Spacer(modifier = Modifier.height(5.sdp))

            // A null office name shows as empty text, and its padding still takes space.
            Text(
                    text = data.O_NM_OFFICE ?: "",
                    modifier = Modifier.padding(5.sdp),
                    color = MaterialTheme.colors.onSecondary,
                    fontSize = 14.textSdp
            )

            Spacer(modifier = Modifier.height(5.sdp))

            MyAppDivider()
        }
    }
}
