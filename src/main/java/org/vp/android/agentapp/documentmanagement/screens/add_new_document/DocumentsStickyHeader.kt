/*
 * Holds the "Documents" section header as a composable lambda for a lazy list. It is drawn as
 * accent-coloured body1 text inside a full-width white column.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import org.vp.android.agentapp.R
import org.vp.android.agentapp.ui.extension.sdp

/**
 * The LazyItemScope receiver lets this be passed as the content of stickyHeader or item in a
 * LazyColumn. The opaque white background keeps rows that scroll under the pinned header from
 * showing through.
 */
internal val documentsStickyHeader: @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(5.sdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The text's 10.dp padding adds to the column's 5.sdp padding.
        Text(
            text = "Documents",
            modifier = Modifier
                .padding(10.dp)
                .background(Color.White),
            color = colorResource(R.color.colorAccent),
            style = MaterialTheme.typography.body1
        )
    }
}
