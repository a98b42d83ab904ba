/*
 * Forwards the two navigation targets of the select-contact screen to shared actions in
 * NavigationDocumentsDirections; actionToManageFragment passes role as the second argument of the
 * shared manage action.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class DSSelectContactFragmentDirections {
    private DSSelectContactFragmentDirections() {
    }

    public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(
            Folder folder) {
        return NavigationDocumentsDirections.actionToInventoryFragment(folder);
    }

    public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(
            Folder folder, String role) {
        return NavigationDocumentsDirections.actionToManageFragment(folder, role);
    }
}
