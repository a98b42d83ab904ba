/*
 * Builds navigation actions that leave the add-document-from-inbox screen by forwarding to the
 * shared NavigationDocumentsDirections. One action goes to the inventory screen with a folder, and
 * the other goes to the manage screen with a folder and a command string.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class AddDocumentFromInboxFragmentDirections {
  private AddDocumentFromInboxFragmentDirections() {
  }

  public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(
      Folder folder) {
    return NavigationDocumentsDirections.actionToInventoryFragment(folder);
  }

  public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(
      Folder folder, String command) {
    return NavigationDocumentsDirections.actionToManageFragment(folder, command);
  }
}
