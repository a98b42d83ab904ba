package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import kotlin.reflect.KProperty1

import org.vp.android.agentapp.cma.CMADataState

// Property reference to CMADataState::listAllCELLS
object ListAllCellsReference : KProperty1<CMADataState, List<*>?> by CMADataState::listAllCELLS
