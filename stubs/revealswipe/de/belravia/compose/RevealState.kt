// Stand-in for the swipe-to-reveal Compose library of package de.belravia.compose, which Maven
// Central does not serve. Written from this app's calls only: the swipe state a row keeps.
package de.belravia.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** The way a row may be swiped to reveal what lies under it. */
enum class RevealDirection { StartToEnd, EndToStart }

/** Where a row rests: closed, or open at its start or end. */
enum class RevealValue { Default, FullyRevealedStart, FullyRevealedEnd }

/**
 * The horizontal offset of a swiped row in pixels (positive towards the end) and the value it
 * rests at.
 */
class RevealState(initialValue: RevealValue = RevealValue.Default) {
    private val animatable = Animatable(0f)

    var currentValue by mutableStateOf(initialValue)
        private set

    val offset: Float get() = animatable.value

    /** Follows a drag without animating. */
    suspend fun snapTo(offsetPx: Float) {
        animatable.snapTo(offsetPx)
    }

    /** Animates to a resting value; maxRevealPx is how far an open row is moved. */
    suspend fun animateTo(targetValue: RevealValue, maxRevealPx: Float) {
        currentValue = targetValue
        animatable.animateTo(
            when (targetValue) {
                RevealValue.Default -> 0f
                RevealValue.FullyRevealedStart -> maxRevealPx
                RevealValue.FullyRevealedEnd -> -maxRevealPx
            }
        )
    }

    /** Closes the row. */
    suspend fun reset() {
        animateTo(RevealValue.Default, 0f)
    }
}

@Composable
fun rememberRevealState(initialValue: RevealValue = RevealValue.Default): RevealState =
    remember { RevealState(initialValue) }
