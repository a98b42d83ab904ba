/*
 * Wraps Android's OvershootInterpolator, with tension 2, as a Compose Easing, so tweens go past
 * their target and then settle back.
 */
package org.vp.android.agentapp.common.activities

import android.view.animation.OvershootInterpolator
import androidx.compose.animation.core.Easing

internal object OvershootEasing : Easing {
    override fun transform(fraction: Float): Float {
        return OvershootInterpolator(2f).getInterpolation(fraction)
    }
}
