package org.vp.android.agentapp.cma.screens.main

// Moves the element at fromIdx to toIdx by swapping neighbouring elements.
fun <T> MutableList<T>.move(fromIdx: Int, toIdx: Int) {
    if (fromIdx == toIdx) {
        return
    }
    // Adjacent swaps shift the elements in between by one: moving 0 to 2 turns [a,b,c] into
    // [b,c,a].
    if (toIdx > fromIdx) {
        for (i in fromIdx until toIdx) {
            this[i] = this[i + 1].also { this[i + 1] = this[i] }
        }
    } else {
        for (i in fromIdx downTo toIdx + 1) {
            this[i] = this[i - 1].also { this[i - 1] = this[i] }
        }
    }
}
