/*
 * Holds a reference to CMADataState's cmaPropertiesResponse property, usable as a getter.
 */
package org.vp.android.agentapp.cma.screens.main

import org.vp.android.agentapp.cma.CMADataState

internal val cmaPropertiesResponseReference = CMADataState::cmaPropertiesResponse
