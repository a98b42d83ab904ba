/*
 * Fills the envelope screen's footer by passing the home-click callback straight on to the
 * screen's bottom bar.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import androidx.compose.runtime.Composable

//
//-------------------------------------------------------
// Envelope App Footer
//-------------------------------------------------------
//
@Composable
internal fun EnvelopeScreenBottomBarContent(
    onHomeClick: () -> Unit
) {
    DSEnvelopeScreenBottomBar(onHomeClick)
}
