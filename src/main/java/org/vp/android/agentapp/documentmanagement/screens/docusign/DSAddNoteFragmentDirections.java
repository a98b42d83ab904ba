/*
 * Exposes the navigation actions reachable from the add-note screen; each forwards its arguments
 * unchanged to the shared documents-graph directions, so both return the same action types.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import androidx.annotation.NonNull;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class DSAddNoteFragmentDirections {
  private DSAddNoteFragmentDirections() {
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(@NonNull Folder folder) {
    return NavigationDocumentsDirections.actionToInventoryFragment(folder);
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(@NonNull Folder folder,
      @NonNull String role) {
    return NavigationDocumentsDirections.actionToManageFragment(folder, role);
  }
}
