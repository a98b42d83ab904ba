/*
 * Exposes CoverSheetScreenState's templateResponse as a named singleton property reference.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlin.reflect.KProperty1

internal data object TemplateResponseProperty :
    KProperty1<CoverSheetScreenState, Any?> by CoverSheetScreenState::templateResponse
