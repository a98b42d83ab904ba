/*
 * Supplies a one-argument function that ignores its input and returns null.
 */
package org.vp.android.agentapp.cma.screens.main

object CMAMainScreenDefaultKey : Function1<Any?, Void?> {
    override fun invoke(value: Any?): Void? {
        return null
    }
}
