package org.vp.android.agentapp.documentmanagement.screens.docusign

/** Default content type of the list items in [ViewSignatorsScreenContent]: none. */
object DefaultItemContentTypeLambda : Function1<Any, Nothing?> {
	/**
	 * Returns null for every item, so all items share one content type.
	 */
	override operator fun invoke(it: Any): Nothing? = null
}
