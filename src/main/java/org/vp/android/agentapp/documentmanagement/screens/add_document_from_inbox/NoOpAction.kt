/*
 * A single shared no-argument function whose call has no effect.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

private object NoOpAction : Function0<Unit> {
    override fun invoke() {}
}
