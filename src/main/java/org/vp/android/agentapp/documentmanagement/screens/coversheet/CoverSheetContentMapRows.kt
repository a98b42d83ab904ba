/*
 * Reads the collapsible-row map from the screen state, still wrapped in Async, keyed by string
 * with nullable title-value entries.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import org.vp.android.agentapp.dataModule.model.cover_sheet.TitleValue

internal fun coverSheetContentMapRows(
	state: CoverSheetScreenState
): Async<Map<String, TitleValue?>> =
	state.mapCollapsibleRows
