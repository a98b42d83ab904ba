/*
 * Function object that maps a DSAssignScreenState to its nullable folder field.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign

import org.vp.android.agentapp.dataModule.model.response.folders.Folder

object DSAssignScreenContentFolderProperty: (DSAssignScreenState) -> Folder?
        by { state -> state.folder }
