package org.vp.android.agentapp.cma

/**
 * Values shared by the CMA screens. lastClickTime is the SystemClock.elapsedRealtime() of the last
 * accepted tap on a control that ignores repeated taps within 500 ms (the save screen's video
 * button).
 */
object CMAConstants {
    var lastClickTime: Long = 0
}
