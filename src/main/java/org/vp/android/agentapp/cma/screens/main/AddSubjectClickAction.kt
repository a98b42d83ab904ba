/*
 * Wraps an add-subject callback so it can be passed as a plain function.
 */
package org.vp.android.agentapp.cma.screens.main

internal class AddSubjectClickAction(
    private val onAddSubjectClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onAddSubjectClick.invoke()
    }

}
