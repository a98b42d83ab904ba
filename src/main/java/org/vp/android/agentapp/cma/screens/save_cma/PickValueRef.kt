/*
 * Holds a top-level property reference to CMADataState's pickValue field.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import org.vp.android.agentapp.cma.CMADataState

val pickValueRef = CMADataState::pickValue
