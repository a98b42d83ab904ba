/*
 * Exposes CoverSheetScreenState's action2Response as a named singleton property reference.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import kotlin.reflect.KProperty1

internal data object Action2ResponseProperty :
    KProperty1<CoverSheetScreenState, Any?> by CoverSheetScreenState::action2Response
