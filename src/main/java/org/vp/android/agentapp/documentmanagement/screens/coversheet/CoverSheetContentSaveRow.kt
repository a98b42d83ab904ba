/*
 * Saves a selected contact into a labelled row through the view model, then recreates the screen
 * after each successful emission of the returned flow.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import androidx.compose.runtime.State
import com.airbnb.mvrx.Async
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse
import org.vp.android.agentapp.dataModule.model.response.contact.CONTACTS

internal suspend fun CoroutineScope.coverSheetContentSaveRow(
	model: CoverSheetScreenViewModel,
	contact: CONTACTS,
	label: String,
	mapRows: State<Async<Map<String, TitleValue?>>>,
	templateResponse: State<Async<TemplateResponse>>,
	recreate: () -> Unit
) {
	// When either State's Async gives null, an empty map or a default TemplateResponse is sent
	// instead.
	model.updateSelectedContactRow(
		contact,
		label,
		mapRows.value() ?: mutableMapOf(),
		templateResponse.value() ?: TemplateResponse()
	).collectLatest { coverSheetContentRecreateOnSuccess(it, recreate) }
}
