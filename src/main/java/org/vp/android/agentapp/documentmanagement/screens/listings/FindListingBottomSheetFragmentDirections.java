/*
 * Gives the find-listing sheet its navigation actions by forwarding to the shared
 * NavigationDocumentsDirections factories, so this screen builds the same manage and inventory
 * actions as the other document screens.
 */
package org.vp.android.agentapp.documentmanagement.screens.listings;

import androidx.annotation.NonNull;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class FindListingBottomSheetFragmentDirections {
  private FindListingBottomSheetFragmentDirections() {
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(
      @NonNull Folder folder, @NonNull String documentType) {
    // Returns the shared action type, so callers cannot tell it came from this screen.
    return NavigationDocumentsDirections.actionToManageFragment(folder, documentType);
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToInventoryFragment
      actionToInventoryFragment(@NonNull Folder folder) {
    return NavigationDocumentsDirections.actionToInventoryFragment(folder);
  }
}
