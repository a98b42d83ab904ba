/*
 * Exposes the two navigation actions of the documents graph to the agent-selection screen. Each
 * method passes its arguments unchanged to the same-named method of NavigationDocumentsDirections
 * and returns that method's typed action.
 */
package org.vp.android.agentapp.documentmanagement.screens.select_agent;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class SelectAgentFragmentDirections {
  private SelectAgentFragmentDirections() {
  }

  public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(
      Folder data) {
    return NavigationDocumentsDirections.actionToInventoryFragment(data);
  }

  public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(
      Folder data, String agentName) {
    return NavigationDocumentsDirections.actionToManageFragment(data, agentName);
  }
}
