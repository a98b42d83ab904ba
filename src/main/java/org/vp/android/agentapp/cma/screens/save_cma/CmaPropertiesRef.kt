/*
 * Holds a top-level property reference to CMAMainScreenState's cmaPropertiesResponse field.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import org.vp.android.agentapp.cma.screens.main.CMAMainScreenState

val cmaPropertiesRef = CMAMainScreenState::cmaPropertiesResponse
