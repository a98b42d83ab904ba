/*
 * A shared no-argument callback that does nothing when invoked.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens

object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }

}
