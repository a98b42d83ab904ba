/*
 * Shows the splash logo centred on the screen. It grows the logo from zero to three times its size
 * with an overshoot, holds it for three seconds, and then calls the completion callback.
 */
package org.vp.android.agentapp.common.activities

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.delay
import org.vp.android.agentapp.R
import org.vp.android.agentapp.ui.extension.sdp

@Composable
fun Splash(onSplashComplete: () -> Unit) {
    val animatable = remember { Animatable(0f) }

    // The key is a constant, so the effect runs once each time it enters composition. animateTo
    // suspends until the 500 ms scale ends, so the callback fires about 3.5 s after start.
    LaunchedEffect(true) {
        // Start the animation
        animatable.animateTo(3f, animationSpec = tween(500, easing = OvershootEasing))
        delay(3000)
        onSplashComplete()
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.splash_logo),
            contentDescription = null,
            modifier = Modifier
                .size(75.sdp)
                .scale(animatable.value)
        )
    }
}
