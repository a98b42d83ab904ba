/*
 * Supplies a 300 ms tween with no delay as the Float animation spec for every segment of a Boolean
 * transition.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

private val draggableCardOffsetTransition: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    tween(durationMillis = 300, delayMillis = 0)
}
