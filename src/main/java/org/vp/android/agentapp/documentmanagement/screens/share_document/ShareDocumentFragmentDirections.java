/*
 * Exposes the two navigation actions of the documents graph to the share-document screen. Each
 * method forwards its arguments unchanged to NavigationDocumentsDirections and returns the typed
 * action.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class ShareDocumentFragmentDirections {
  private ShareDocumentFragmentDirections() {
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
