/*
 * Selector returning the state's fetchDocumentResponse, an Async whose value is a nullable File.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import com.airbnb.mvrx.Async
import java.io.File

object DocumentItemFetchDocumentResponseProperty: (DSAssignScreenState) -> Async<File?>
        by { state -> state.fetchDocumentResponse }
