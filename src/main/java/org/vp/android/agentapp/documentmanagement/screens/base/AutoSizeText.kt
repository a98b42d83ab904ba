/*
 * Passes every argument by name to the AutoSizeText of the notification listing package, renaming
 * textSizeRange to fontSizeRange on the way. Defaults, including style from
 * LocalTextStyle.current, are resolved here, so that function's own defaults are never used.
 */
package org.vp.android.agentapp.documentmanagement.screens.base

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Text whose font shrinks within textSizeRange until it fits; the shrinking is the listing views'
 * AutoSizeText.
 */
@Composable
fun AutoSizeText(
    text: String,
    textSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // Qualified in full because this wrapper's own name would otherwise be the one this package
    // resolves.
    org.vp.android.agentapp.ui.search_notifications.notificationDetails.listing.AutoSizeText(
        text = text,
        fontSizeRange = textSizeRange,
        modifier = modifier,
        color = color,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
    )
}
