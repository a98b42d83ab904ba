/*
 * Holds sixteen prebuilt composable lambdas for the DocuSign assign screen, each created once when
 * this object initializes, through composableLambdaInstance with a fixed integer key, so every use
 * hands Compose the same instance. They come in three shapes: RowScope button contents (labels
 * with or without a trailing arrow), no-argument loading placeholders, and LazyItemScope contents
 * for empty, error and load-more rows of a lazy list. Several entries draw identical UI under
 * different keys, such as the Submit To DocuSign label in lambda_2, lambda_8 and lambda_9, and
 * each key gives its own group identity.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import org.vp.android.agentapp.R
import org.vp.android.agentapp.documentmanagement.screens.folders_screen.FullScreenLoading
import org.vp.android.agentapp.ui.extension.sdp
import org.vp.android.agentapp.ui.extension.textSdp

// Shared composable lambdas of DSAssignScreen, each wrapped with a fixed group key.
object ComposableSingletonsDSAssignScreenKt {
    /**
     * Assign button content: the integer is the group key Compose uses to match this lambda to its
     * slot across recompositions, and false is passed as the tracked flag.
     */
    internal val lambda_1: @Composable (RowScope.() -> Unit) = composableLambdaInstance(
        1459734612, false,
        @Composable { rowScope: RowScope ->
            Text(
                text = "Assign",
                style = TextStyle(
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 12.textSdp
                )
            )
            // A null contentDescription keeps screen readers on the label alone, while the arrow
            // is a 15.sdp square tinted to match the text.
            Icon(
                modifier = Modifier.size(15.sdp),
                imageVector = Icons.Filled.ArrowForwardIos,
                contentDescription = null,
                tint = MaterialTheme.colors.onPrimary
            )
        }) as @Composable (RowScope.() -> Unit)

    /**
     * Submit To DocuSign label with the same style and arrow as lambda_1, so only the text and the
     * key differ.
     */
    internal val lambda_2: @Composable (RowScope.() -> Unit) = composableLambdaInstance(
        1094038909, false,
        @Composable { rowScope: RowScope ->
            Text(
                text = "Submit To DocuSign",
                style = TextStyle(
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 12.textSdp
                )
            )
            Icon(
                modifier = Modifier.size(15.sdp),
                imageVector = Icons.Filled.ArrowForwardIos,
                contentDescription = null,
                tint = MaterialTheme.colors.onPrimary
            )
        }
    ) as @Composable (RowScope.() -> Unit)

    /**
     * A no-argument placeholder that shows FullScreenLoading from the folders screen package, and
     * lambda_12 draws the same thing under another key.
     */
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        568805771, false, @Composable {
            FullScreenLoading()
        }) as @Composable () -> Unit


    /**
     * Shows Loading with no parameters, and lambda_13 repeats it under a different key.
     */
    internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(
        570606886, false, @Composable {
            Loading()
        }
    ) as @Composable () -> Unit

    /**
     * The LazyItemScope receiver lets this be passed as the content of a lazy list item, where it
     * draws EmptyState.
     */
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        -935231102, false, @Composable { itemScope: LazyItemScope ->
            EmptyState()
        }
    ) as @Composable LazyItemScope.() -> Unit

    /**
     * Has the same lazy-item shape as lambda_5 but draws ErrorState instead.
     */
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        1836308907, false, @Composable { itemScope: LazyItemScope ->
            ErrorState()
        }
    ) as @Composable LazyItemScope.() -> Unit


    /**
     * Lazy-item content that draws LoadMoreIndicator, the third list-state row next to the empty
     * and error rows.
     */
    internal val lambda_7: @Composable LazyItemScope.() -> Unit = composableLambdaInstance(
        435417418, false, @Composable { itemScope: LazyItemScope ->
            LoadMoreIndicator()
        }
    ) as @Composable LazyItemScope.() -> Unit
    /**
     * Identical to lambda_2 apart from its key, so changing the button text means editing
     * lambda_2, lambda_8 and lambda_9 one by one, since they share no code.
     */
    internal val lambda_8: @Composable (RowScope.() -> Unit) = composableLambdaInstance(
        1813199042, false,
        @Composable { rowScope: RowScope ->
            Text(
                text = "Submit To DocuSign",
                style = TextStyle(
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 12.textSdp
                )
            )
            Icon(
                modifier = Modifier.size(15.sdp),
                imageVector = Icons.Filled.ArrowForwardIos,
                contentDescription = null,
                tint = MaterialTheme.colors.onPrimary
            )
        }) as @Composable (RowScope.() -> Unit)

    internal val lambda_9: @Composable (RowScope.() -> Unit) = composableLambdaInstance(

        72436377, false,
        @Composable { rowScope: RowScope ->
            Text(
                text = "Submit To DocuSign",
                style = TextStyle(
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 12.textSdp
                )
            )
            Icon(
                modifier = Modifier.size(15.sdp),
                imageVector = Icons.Filled.ArrowForwardIos,
                contentDescription = null,
                tint = MaterialTheme.colors.onPrimary
            )
        }) as @Composable (RowScope.() -> Unit)

    /**
     * A plain OK label without the arrow icon, still in onPrimary at 12.textSdp, and lambda_11 is
     * the same under another key.
     */
    internal val lambda_10: @Composable (RowScope.() -> Unit) = composableLambdaInstance(
        262271349, false,
        @Composable { rowScope: RowScope ->
            Text(
                text = "OK",
                style = TextStyle(
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 12.textSdp
                )
            )
        }
    ) as @Composable (RowScope.() -> Unit)

    internal val lambda_11: @Composable (RowScope.() -> Unit) = composableLambdaInstance(
        568855838, false,
        @Composable { rowScope: RowScope ->
            Text(
                text = "OK",
                style = TextStyle(
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 12.textSdp
                )
            )
        }
    ) as @Composable (RowScope.() -> Unit)

    internal val lambda_12: @Composable () -> Unit = composableLambdaInstance(
        -1299922825, false, @Composable {
            FullScreenLoading()
        }
    ) as @Composable () -> Unit

    internal val lambda_13: @Composable () -> Unit = composableLambdaInstance(
        1051169440, false, @Composable {
            Loading()
        }
    ) as @Composable () -> Unit

    /**
     * Cancel text colored from the colorAccent resource, otherwise using the default Text style,
     * unlike the onPrimary labels above.
     */
    internal val lambda_14: @Composable (RowScope.() -> Unit) = composableLambdaInstance(
        870410210, false,
        @Composable { rowScope: RowScope ->
            Text(
                text = "Cancel",
                color = colorResource(id = R.color.colorAccent)
            )
        }
    ) as @Composable (RowScope.() -> Unit)

    /**
     * No label left in the ambient default color and style.
     */
    internal val lambda_15: @Composable (RowScope.() -> Unit) = composableLambdaInstance(
        -1896575735, false,
        @Composable { rowScope: RowScope ->
            Text(text = "No")
        }
    ) as @Composable (RowScope.() -> Unit)

    /**
     * Yes label forced to Color.Red, which sets it apart from the neutral No in lambda_15.
     */
    internal val lambda_16: @Composable (RowScope.() -> Unit) = composableLambdaInstance(

        -1830083008, false,
        @Composable { rowScope: RowScope ->
            Text(text = "Yes", color = Color.Red)
        }
    ) as @Composable (RowScope.() -> Unit)
}
