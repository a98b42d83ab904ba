/*
 * A typed reference to CoverSheetScreenState's mapCollapsibleRows, so that property can be passed
 * as a value over any Async result.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet

import com.airbnb.mvrx.Async
import kotlin.reflect.KProperty1

val mapCollapsibleRowsReference: KProperty1<CoverSheetScreenState, Async<*>> =
    CoverSheetScreenState::mapCollapsibleRows
