/*
 * Static shortcuts for the cover-sheet screen that forward a Folder, plus a poa_status string for
 * the manage action, to NavigationDocumentsDirections and return the action it gives.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class CoverSheetFragmentDirections {

  /**
   * Not instantiable; only the static methods are used.
   */
  private CoverSheetFragmentDirections() {
    }

    public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(Folder folder) {
        return NavigationDocumentsDirections.actionToInventoryFragment(folder);
    }

    public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(Folder folder, String poa_status) {
        return NavigationDocumentsDirections.actionToManageFragment(folder, poa_status);
    }
}
