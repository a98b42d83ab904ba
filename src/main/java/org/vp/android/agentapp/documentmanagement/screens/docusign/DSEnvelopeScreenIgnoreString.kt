/*
 * A string callback that does nothing, for places where a (String) -> Unit handler is required.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

object DSEnvelopeScreenIgnoreString : (String) -> Unit {

    override fun invoke(value: String) {

    }
}
