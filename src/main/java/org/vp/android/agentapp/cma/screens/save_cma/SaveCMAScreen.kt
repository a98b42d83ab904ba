package org.vp.android.agentapp.cma.screens.save_cma

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import org.vp.android.agentapp.R

// Back arrow icon
internal val lambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_baseline_arrow_back_24),
        contentDescription = null
    )
}

// "Done" label for a text button
internal val lambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = "Done",
        color = Color.White,
        maxLines = 1,
        style = MaterialTheme.typography.body1
    )
}
