/*
 * Holds a property reference to the screen state's group-name list, readable through get(state).
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import org.vp.android.agentapp.cma.screens.connect_contact.CMAContactDetailScreenState

internal val GroupNamesProperty = CMAContactDetailScreenState::listGroupNames
