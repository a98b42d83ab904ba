/*
 * Gives the signators dialog two shared document actions from NavigationDocumentsDirections,
 * passing the arguments straight through. One goes to the inventory screen with a Folder; the
 * other goes to the manage screen with a Folder and an envelope id.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import androidx.annotation.NonNull;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class DSViewSignatorsDialogFragmentDirections {
  /**
   * The class is used only through its static methods.
   */
  private DSViewSignatorsDialogFragmentDirections() {
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(
      Folder folder) {
    return NavigationDocumentsDirections.actionToInventoryFragment(folder);
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(
      Folder folder, String envelopeId) {
    return NavigationDocumentsDirections.actionToManageFragment(folder, envelopeId);
  }
}
