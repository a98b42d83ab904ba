/*
 * Draws the Assign label followed by a small forward-arrow icon, both colored with the theme's
 * onPrimary so they stay legible on a primary-colored button. Because the object overloads invoke
 * as an operator, callers write AssignButtonContent(rowScope) inside a Row's content, where the
 * label and arrow are emitted in that order.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp

/**
 * Same Assign label as ComposableSingletonsDSAssignScreenKt.lambda_1, exposed as a callable object
 * rather than a stored lambda.
 */
object AssignButtonContent {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = "Assign", style = TextStyle(
                color = MaterialTheme.colors.onPrimary,
                fontSize = 12.textSdp
            )
        )
        // The null contentDescription tells accessibility services to skip the arrow and read only
        // the preceding label.
        Icon(
            modifier = Modifier.size(15.sdp),
            imageVector = Icons.Filled.ArrowForwardIos,
            contentDescription = null,
            tint = MaterialTheme.colors.onPrimary
        )
    }
}
