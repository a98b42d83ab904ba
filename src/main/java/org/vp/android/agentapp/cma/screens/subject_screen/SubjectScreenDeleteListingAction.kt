/*
 * Wraps the given no-argument callback as a function object and calls it.
 */
package org.vp.android.agentapp.cma.screens.subject_screen

class SubjectScreenDeleteListingAction(private val onDeleteClick: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        onDeleteClick()
    }
}
