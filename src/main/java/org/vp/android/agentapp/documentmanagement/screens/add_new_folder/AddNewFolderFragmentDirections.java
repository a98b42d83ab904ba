/*
 * Navigation actions available from the add-folder screen. Each one delegates unchanged to
 * NavigationDocumentsDirections, so its inventory and manage destinations take the same arguments
 * as those reached from the add-document screen.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_folder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class AddNewFolderFragmentDirections {
    private AddNewFolderFragmentDirections() {
    }

    @NonNull
    public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(
            @Nullable Folder folder) {
        return NavigationDocumentsDirections.actionToInventoryFragment(folder);
    }

    @NonNull
    public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(@Nullable Folder folder,
            String actionType) {
        return NavigationDocumentsDirections.actionToManageFragment(folder, actionType);
    }
}
