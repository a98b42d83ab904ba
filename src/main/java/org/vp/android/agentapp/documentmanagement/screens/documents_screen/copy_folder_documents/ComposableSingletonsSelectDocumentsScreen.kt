/*
 * Holds four composable lambdas as fields of one object, so each body is built once and the same
 * instance can be passed wherever a screen needs a loading view, a back-arrow icon, an "Add" label
 * for a row-scoped slot, or a "Documents" header for a lazy list item. No member calls another:
 * each lambda stands alone and reads only resources and the Material theme when it is composed.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import org.vp.android.agentapp.R
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading
import org.vp.android.agentapp.ui.extension.sdp

/**
 * The fields are internal vars, so code in the same module can reassign a lambda, and every later
 * reader then composes whatever was assigned. The backticks keep the dollar sign as part of the
 * object's name.
 */
object `ComposableSingletons$SelectDocumentsScreenKt` {

    /**
     * Main lambda for caching composable
     */
    internal var lambda_1: @Composable () -> Unit =
        {
            FullScreenLoading()
        }

    /**
     * Main lambda for caching composable
     */
    internal var lambda_2: @Composable () -> Unit =
        {
            Icon(
                painterResource(id = R.drawable.ic_baseline_arrow_back_24),
                contentDescription = null
            )
        }

    /**
     * Main lambda for caching composable
     */
    internal var lambda_3: @Composable RowScope.() -> Unit =
        {
            Text(
                text = "Add",
                color = Color.White,
                style = MaterialTheme.typography.body1
            )
        }

    /**
     * Main lambda for caching composable
     */
    internal var lambda_4: @Composable LazyItemScope.() -> Unit =
        {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(5.sdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The header text gets 10 dp of padding inside a column that already has 5.sdp, so
                // its inset from the item edge is the sum of both. Its accent color is read from
                // resources each time it is composed.
                Text(
                    text = "Documents",
                    modifier = Modifier
                        .padding(10.dp)
                        .background(Color.White),
                    color = colorResource(id = R.color.colorAccent),
                    style = MaterialTheme.typography.body1
                )
            }
        }
}
