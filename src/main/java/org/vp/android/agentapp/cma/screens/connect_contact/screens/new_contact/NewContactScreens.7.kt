package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import androidx.compose.runtime.MutableState

// Reads the current text from the state of a CM label value edit item.
private fun cmLabelValueEditItemValue(state: MutableState<String>): String {
    // Reading value during composition makes the caller recompose whenever it changes.
    return state.value
}
