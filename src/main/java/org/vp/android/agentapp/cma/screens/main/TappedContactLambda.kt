/*
 * Forwards a contact tap to the fragment's contact handler.
 */
package org.vp.android.agentapp.cma.screens.main

private class TappedContactLambda(val fragment: CMAMainFragment) : () -> Unit {
    override fun invoke() {
        fragment.tappedContact()
    }
}
