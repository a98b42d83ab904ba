/*
 * Supplies a callback that takes two Ints, from and to, and does nothing with them.
 */
package org.vp.android.agentapp.cma.screens.main

internal object CMAMainScreenNoOpIntCallback : Function2<Int, Int, Unit> {
    override fun invoke(from: Int, to: Int) = Unit
}
