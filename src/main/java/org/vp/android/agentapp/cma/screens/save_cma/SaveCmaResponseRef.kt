/*
 * Holds a top-level property reference to CMAMainScreenState's saveCMAResponse field.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import org.vp.android.agentapp.cma.screens.main.CMAMainScreenState

val saveCmaResponseRef = CMAMainScreenState::saveCMAResponse
