package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact

import java.util.ArrayList

import org.vp.android.agentapp.cma.screens.connect_contact.add_groups.GroupEvent

// Extension function to handle GroupEvent
suspend fun CMANewContactDetailFragment.handleGroupEvent(event: GroupEvent) {
    // Skipped when consume() yields null. The key copy follows the map's iteration order.
    event.consume()?.let { groupsMap ->
        // The selected group names are the keys of the consumed map
        viewModel.updateGroupNames(ArrayList(groupsMap.keys))
    }
}
