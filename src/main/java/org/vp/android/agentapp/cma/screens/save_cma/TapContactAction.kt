/*
 * Wraps the fragment's contact-tap handling as a no-argument function value that can be passed as
 * a callback.
 */
package org.vp.android.agentapp.cma.screens.save_cma

/**
 * Invokes [SaveCMAFragment.tappedContact] when invoked.
 */
internal class TapContactAction(private val fragment: SaveCMAFragment) : () -> Unit {

    override fun invoke() = fragment.tappedContact()
}
