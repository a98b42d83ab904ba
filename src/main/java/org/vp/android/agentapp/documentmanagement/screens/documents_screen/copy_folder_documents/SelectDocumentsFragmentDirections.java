/*
 * Supplies the navigation actions that leave the select-documents screen, each a NavDirections
 * object carrying an action id and a Folder argument. The action to the documents screen is
 * defined here. The other two forward to the shared NavigationDocumentsDirections helpers for the
 * inventory and manage destinations. The private constructor leaves the static methods as the only
 * entry points.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class SelectDocumentsFragmentDirections {
  private SelectDocumentsFragmentDirections() {
  }

  /**
   * A null folder makes the action's constructor throw IllegalArgumentException, whatever the
   * annotation suggests.
   */
  @NonNull
  public static ActionSelectDocumentFolderFragmentToDocumentsFragment actionSelectDocumentFolderFragmentToDocumentsFragment(
      @NonNull Folder folder) {
    return new ActionSelectDocumentFolderFragmentToDocumentsFragment(folder);
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(@NonNull Folder folder) {
    return NavigationDocumentsDirections.actionToInventoryFragment(folder);
  }

  /**
   * packetID may be null and is passed on unchanged; folder checks are left to the shared helper.
   */
  @NonNull
  public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(@NonNull Folder folder,
      @Nullable String packetID) {
    return NavigationDocumentsDirections.actionToManageFragment(folder, packetID);
  }

  public static class ActionSelectDocumentFolderFragmentToDocumentsFragment implements NavDirections {
    /**
     * Stores the Folder under "folder", the same key getArguments writes into the Bundle for the
     * destination to read.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelectDocumentFolderFragmentToDocumentsFragment(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    /**
     * Replaces the folder in place and returns this, so calls can be chained before navigating.
     * Null is rejected just as in the constructor.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectDocumentFolderFragmentToDocumentsFragment setFolder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on each call, reflecting the folder as it is at that moment.
      Bundle __result = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        // Parcelable is preferred when Folder implements it. A null value also takes this branch,
        // because Parcelable.class.cast(null) returns null rather than throwing.
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __result.putParcelable("folder", Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __result.putSerializable("folder", Serializable.class.cast(folder));
        } else {
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed for this action class and folded into hashCode along with the folder.
      return R.id.action_selectDocumentFolderFragment_to_documentsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Folder getFolder() {
      return (Folder) arguments.get("folder");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSelectDocumentFolderFragmentToDocumentsFragment that = (ActionSelectDocumentFolderFragmentToDocumentsFragment) object;
      // Presence of the key is compared before the values, so an action with no folder entry
      // differs from one holding the key.
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For a folder hash of 5 and action id A, the result is 31 * (31 + 5) + A, which is 1116 +
      // A.
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectDocumentFolderFragmentToDocumentsFragment("
          + "actionId=" + getActionId()  + "){"
          + "folder=" + getFolder()
          + "}";
    }
  }
}
