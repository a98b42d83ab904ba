package org.vp.android.agentapp.documentmanagement.screens.docusign

/** Action that does nothing, passed to the loading content of the view-signatories screen. */
object ViewSignatorsNoOpAction : Function0<Unit> {
	/**
	 * As a singleton object it holds no state, so every use shares one instance.
	 */
	override operator fun invoke() { }
}
