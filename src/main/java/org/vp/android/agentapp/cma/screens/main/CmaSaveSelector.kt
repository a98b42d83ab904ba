package org.vp.android.agentapp.cma.screens.main

/** Selects current save cma response*/
val cmaSaveSelector = CMAMainScreenState::saveCMAResponse
