/*
 * Exposes CoverSheetScreenState's mapCollapsibleRows as a named singleton property reference.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlin.reflect.KProperty1

internal data object MapRowsProperty :
    KProperty1<CoverSheetScreenState, Any?> by CoverSheetScreenState::mapCollapsibleRows
