/*
 * Shows a small white spinner inside a row while a cover sheet save is running.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import org.vp.android.agentapp.dataModule.model.response.OkResponse
import org.vp.android.agentapp.ui.extension.sdp

@Composable
internal fun RowScope.CoverSheetSaveProgress(saveInProgress: State<Async<OkResponse?>>) {
    // Only the Loading state draws anything, so the spinner disappears once the save state becomes
    // Success or Fail. Being a RowScope extension is what makes align(Alignment.CenterVertically)
    // available below.
    if (saveInProgress.value is Loading) {
        CircularProgressIndicator(
            modifier = Modifier.size(22.sdp).align(Alignment.CenterVertically),
            color = Color.White
        )
    }
}
