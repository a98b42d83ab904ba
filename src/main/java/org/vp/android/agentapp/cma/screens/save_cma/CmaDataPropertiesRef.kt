/*
 * Holds a top-level property reference to CMADataState's cmaPropertiesResponse field.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import org.vp.android.agentapp.cma.CMADataState

val cmaDataPropertiesRef = CMADataState::cmaPropertiesResponse
