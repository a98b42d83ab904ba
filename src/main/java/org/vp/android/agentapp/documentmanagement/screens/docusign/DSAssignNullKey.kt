/*
 * Key function that returns null for any item, ignoring its input.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

object DSAssignNullKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
