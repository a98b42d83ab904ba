/*
 * Holds a property reference to the folder kept in DSEnvelopeScreenState.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

val folderProperty
        = DSEnvelopeScreenState::folder
