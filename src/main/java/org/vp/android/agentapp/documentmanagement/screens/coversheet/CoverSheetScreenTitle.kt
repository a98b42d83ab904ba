/*
 * Shows the cover sheet heading as centered body1 text, built from the folder's name.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import org.vp.android.agentapp.dataModule.model.response.folders.Folder

@Composable
internal fun CoverSheetScreenTitle(folder: Folder) =
	Text(
		text = "Cover Sheet: ${folder.DMFC_NM_FOLDER.orEmpty()}",
		textAlign = TextAlign.Center,
		style = MaterialTheme.typography.body1
	)
