/*
 * Defines composable content blocks as top-level values, each built once when the file's
 * properties are initialized and then shared by every use. Blocks with a RowScope receiver fit
 * Material button content slots, the LazyItemScope one fits lazy list items, and the plain ones
 * fit any composable slot. Some are written inline as Text labels, and the rest come from
 * packagesScreenLambda factory calls.
 */
package org.vp.android.agentapp.documentmanagement.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val lambda_1: @Composable RowScope.() -> Unit = packagesScreenLambda1()

internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(text = "OK")
}

internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text(text = "No")
}

/**
 * The red color sets this label apart from the plain "OK" and "No" labels.
 */
internal val lambda_4: @Composable RowScope.() -> Unit = {
    Text(text = "Yes", color = Color.Red)
}

/**
 * The body2 style comes from the ambient MaterialTheme, so the label follows whatever typography
 * the enclosing theme supplies.
 */
internal val lambda_5: @Composable () -> Unit = {
    Text(text = "Work With Package", style = MaterialTheme.typography.body2)
}

internal val lambda_6: @Composable () -> Unit = packagesScreenLambda6()

internal val lambda_7: @Composable RowScope.() -> Unit = packagesScreenLambda7()

internal val lambda_8: @Composable () -> Unit = packagesScreenLambda8()

internal val lambda_9: @Composable () -> Unit = packagesScreenLambda9()

internal val lambda_10: @Composable () -> Unit = packagesScreenLambda10()

internal val lambda_11: @Composable () -> Unit = packagesScreenLambda11()

/**
 * The LazyItemScope receiver means this block can only be invoked inside a lazy list item.
 */
internal val lambda_12: @Composable LazyItemScope.() -> Unit = packagesScreenLambda12()

internal val lambda_13: @Composable () -> Unit = packagesScreenLambda13()
