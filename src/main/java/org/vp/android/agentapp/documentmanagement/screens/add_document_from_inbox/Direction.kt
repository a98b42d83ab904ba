/*
 * A closed set of two horizontal directions, Left and Right, carrying no data.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

sealed class Direction {
    object Left : Direction()
    object Right : Direction()
}
