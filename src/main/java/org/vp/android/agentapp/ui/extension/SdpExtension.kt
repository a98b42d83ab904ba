package org.vp.android.agentapp.ui.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Scalable sizes for Compose, as the sdp/ssp dimension resources give them to XML layouts: a size
 * is designed for a 300dp wide screen and grows in proportion to the smallest screen width, so
 * 10.sdp is 10dp at 300dp and 12dp at 360dp.
 */
private const val SDP_BASE_WIDTH = 300f

@Composable
private fun sdpScale(): Float = LocalConfiguration.current.smallestScreenWidthDp / SDP_BASE_WIDTH

@Composable
fun getSdp(value: Int): Dp = (value * sdpScale()).dp

@Composable
fun getTextSdp(value: Int): TextUnit = (value * sdpScale()).sp

// The same sizes written as 10.getSdp(); the JVM names keep these apart from the functions above.
@Composable
@JvmName("getSdpOf")
fun Int.getSdp(): Dp = getSdp(this)

@Composable
@JvmName("getTextSdpOf")
fun Int.getTextSdp(): TextUnit = getTextSdp(this)

val Int.sdp: Dp
    @Composable @JvmName("sdpOf") get() = getSdp(this)

val Int.textSdp: TextUnit
    @Composable @JvmName("textSdpOf") get() = getTextSdp(this)

/**
 * Sets the width and/or height in scaled units; a size left null is not constrained.
 */
fun Modifier.sdp(width: Float? = null, height: Float? = null): Modifier = composed {
    val scale = sdpScale()
    var modifier: Modifier = Modifier
    if (width != null) modifier = modifier.width((width * scale).dp)
    if (height != null) modifier = modifier.height((height * scale).dp)
    modifier
}
