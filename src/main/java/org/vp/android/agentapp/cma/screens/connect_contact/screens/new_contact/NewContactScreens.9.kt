package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.compose.collectAsState
import org.vp.android.agentapp.R
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState
import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenViewModel
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.CELLS
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.MyAppDivider
import org.vp.android.agentapp.ui.extension.getSdp

@Composable
fun CMAddRowItem(cell: CELLS, onItemClick: () -> Unit, viewModel: CMAContactDetailScreenViewModel) {
    val addCellResponse by viewModel.collectAsState(CMAContactDetailScreenState::addCellResponse)
    // Every row reads the same addCellType from the shared view model, so while a load runs only
    // the row whose cell.ea matches it shows the spinner.
    val addCellType by viewModel.collectAsState(CMAContactDetailScreenState::addCellType)

    Column(modifier = Modifier
        .padding(10.getSdp())
        .clickable { onItemClick() },
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        // Show a spinner only on the row whose cell type is currently being added
        if(addCellResponse is Loading && cell.ea == addCellType){
            // The spinner replaces the icon and label, but clickable sits on the Column, so taps
            // still reach onItemClick during loading.
            CircularProgressIndicator()
        }else {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Add, "", modifier = Modifier.size(30.getSdp()))
                Spacer(Modifier.width(10.getSdp()))
                // A null l shows an empty label.
                Text(text = cell.l ?: "")
            }
        }
        // The divider sits outside the if, so it stays under the row in both states.
        MyAppDivider(colorResource(id = R.color.colorAccent))
    }
}
