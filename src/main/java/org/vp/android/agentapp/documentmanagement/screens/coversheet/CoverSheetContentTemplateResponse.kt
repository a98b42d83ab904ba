/*
 * Reads the template response from the cover sheet screen state, still wrapped in its Async
 * loading state.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.cover_sheet.template.TemplateResponse

internal fun coverSheetContentTemplateResponse(
	state: CoverSheetScreenState
): Async<TemplateResponse> =
	state.templateResponse
