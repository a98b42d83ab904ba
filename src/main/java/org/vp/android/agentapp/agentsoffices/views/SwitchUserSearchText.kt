/*
 * File-private selector that reads the current search text from SwitchUserScreenState.
 */
package org.vp.android.agentapp.agentsoffices.views

import org.vp.android.agentapp.agentsoffices.viewmodel.SwitchUserScreenState

private object SwitchUserSearchText : (SwitchUserScreenState) -> String {
    override fun invoke(state: SwitchUserScreenState): String = state.searchText
}
