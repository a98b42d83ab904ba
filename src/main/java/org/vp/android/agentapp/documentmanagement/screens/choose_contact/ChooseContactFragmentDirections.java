/*
 * Static shortcuts for the choose-contact screen that pass a Folder, plus a poa_status string for
 * the manage action, to NavigationDocumentsDirections and return its action objects unchanged.
 */
package org.vp.android.agentapp.documentmanagement.screens.choose_contact;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class ChooseContactFragmentDirections {

  /**
   * The private constructor stops instances being created; the class is used only through its
   * static methods.
   */
  private ChooseContactFragmentDirections() {
    }

    public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(Folder folder) {
        return NavigationDocumentsDirections.actionToInventoryFragment(folder);
    }

    public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(Folder folder, String poa_status) {
        return NavigationDocumentsDirections.actionToManageFragment(folder, poa_status);
    }
}
