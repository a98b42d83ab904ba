/*
 * Chooses the Dp animation spec for each segment of a Boolean transition, with keyframes for one
 * direction and a spring for every other segment, so it suits a size transition's transitionSpec.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal object FavtButtonSizeSpec {
    @Composable
    operator fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Dp> {
        // Keyframed growth when turning on, a soft spring otherwise
        return if (with(segment) { false isTransitioningTo true }) {
            keyframes(FavtButtonSizeKeyframes)
        } else {
            // No-bounce damping with low stiffness settles slowly without overshooting.
            spring(dampingRatio = Spring.DampingRatioNoBouncy, stiffness = 50f)
        }
    }
}
