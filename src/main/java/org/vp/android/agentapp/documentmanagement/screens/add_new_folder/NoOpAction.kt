/*
 * A single shared () -> Unit that does nothing when invoked.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
