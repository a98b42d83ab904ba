/*
 * Navigation actions available from the add-document screen. Each method passes its arguments
 * unchanged to the matching action in NavigationDocumentsDirections, so this screen reaches the
 * inventory and manage destinations with the same arguments as the rest of the documents graph.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class AddNewDocumentFragmentDirections {
    private AddNewDocumentFragmentDirections() {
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
