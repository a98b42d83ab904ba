/*
 * Supplies the navigation actions that leave the select-folder screen. The action defined here
 * moves on to the select-document destination with the chosen Folder. The other two forward to the
 * shared NavigationDocumentsDirections helpers for the inventory and manage destinations. Each
 * action is a NavDirections object pairing a resource action id with a Bundle built from a
 * single-key map. The key "folder" is the same one SelectDocumentsFragmentArgs.fromBundle
 * requires.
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

public class SelectFolderFragmentDirections {
  private SelectFolderFragmentDirections() {
  }

  /**
   * A null folder is rejected with IllegalArgumentException by the action's constructor.
   */
  @NonNull
  public static ActionSelectFolderFragmentToSelectDocumentFragment actionSelectFolderFragmentToSelectDocumentFragment(
      @NonNull Folder folder) {
    return new ActionSelectFolderFragmentToSelectDocumentFragment(folder);
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(@NonNull Folder folder) {
    return NavigationDocumentsDirections.actionToInventoryFragment(folder);
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(@NonNull Folder folder,
      @Nullable String packetID) {
    // packetID may be null and is handed to the shared helper as is.
    return NavigationDocumentsDirections.actionToManageFragment(folder, packetID);
  }

  public static class ActionSelectFolderFragmentToSelectDocumentFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSelectFolderFragmentToSelectDocumentFragment(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSelectFolderFragmentToSelectDocumentFragment setFolder(@NonNull Folder folder) {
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
      // A new Bundle is built on each call. A later setFolder shows up in the next call but not in
      // a Bundle already returned.
      Bundle __result = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        // When Folder implements Parcelable, or the stored value is null, the value goes through
        // putParcelable; a null cast cannot fail.
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __result.putParcelable("folder", Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __result.putSerializable("folder", Serializable.class.cast(folder));
        } else {
          // Reached only when Folder implements neither interface. That is a property of the
          // class, so every call would fail alike.
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id naming this navigation action; it is also mixed into hashCode.
      return R.id.action_selectFolderFragment_to_selectDocumentFragment;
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
      ActionSelectFolderFragmentToSelectDocumentFragment that = (ActionSelectFolderFragmentToSelectDocumentFragment) object;
      // Key presence is checked before comparing values, so a missing folder is told apart from
      // any stored one.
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
      // With no folder the first term is 31 * 1 + 0 = 31, and the final hash is 31 * 31 + A, which
      // is 961 + A for action id A.
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSelectFolderFragmentToSelectDocumentFragment("
          + "actionId=" + getActionId()  + "){"
          + "folder=" + getFolder()
          + "}";
    }
  }
}
