/*
 * Builds the row-selection handler for the cover sheet. Each call with a contact and label
 * launches a coroutine on the IO dispatcher in the given scope, which saves the row and may
 * recreate the screen.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS
import org.vp.android.agentapp.dataModule.utils.MyDispatchers

internal fun coverSheetContentRowSelected(
	scope: CoroutineScope,
	model: CoverSheetScreenViewModel,
	mapRows: State<Async<Map<String, TitleValue?>>>,
	templateResponse: State<Async<TemplateResponse>>,
	recreate: () -> Unit
): (contact: CONTACTS, label: String) -> Unit {
	return { contact, label ->
		scope.launch(MyDispatchers.IO) {
			coverSheetContentSaveRow(model, contact, label, mapRows, templateResponse, recreate)
		}
	}
}
