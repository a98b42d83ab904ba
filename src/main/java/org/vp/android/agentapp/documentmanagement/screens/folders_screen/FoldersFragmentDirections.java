/*
 * Builds the NavDirections for leaving the folder list for the inventory screen. The static
 * factory wraps a required Folder in an action object. The action's getArguments packs the folder
 * into a Bundle under "folder", and getActionId names the graph action. FolderOptionClick passes
 * it to navigate(). Equality and hashing cover both the folder and the action id, so two actions
 * with equal folders compare equal.
 */
package org.vp.android.agentapp.documentmanagement.screens.folders_screen;

import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;
import java.io.Serializable;
import java.util.HashMap;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

/** Actions leaving the folder list (navigation_documents.xml). */
public class FoldersFragmentDirections {
  /**
   * The class only holds the static factory and is never instantiated.
   */
  private FoldersFragmentDirections() {
  }

  @NonNull
  public static ActionFoldersFragmentToInventoryFragment actionFoldersFragmentToInventoryFragment(@NonNull Folder folder) {
    return new ActionFoldersFragmentToInventoryFragment(folder);
  }

  public static class ActionFoldersFragmentToInventoryFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; "folder" is the only key ever put into it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionFoldersFragmentToInventoryFragment(@NonNull Folder folder) {
      // @NonNull is not checked at run time for Java callers, so a null folder is rejected here.
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionFoldersFragmentToInventoryFragment setFolder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored folder and returns this so calls can be chained.
      this.arguments.put("folder", folder);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        // Parcelable is tried before Serializable, so a Folder implementing both goes into the
        // Bundle as a Parcelable.
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __result.putParcelable("folder", Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __result.putSerializable("folder", Serializable.class.cast(folder));
        } else {
          // Reached only if Folder implements neither interface, and then only when getArguments
          // runs, not when the action is built.
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The navigation graph resolves the destination from this action id.
      return R.id.action_foldersFragment_to_inventoryFragment;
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
      ActionFoldersFragmentToInventoryFragment that = (ActionFoldersFragmentToInventoryFragment) object;
      // Both sides must agree on whether "folder" is set before the values are compared.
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
      // With folder hash h and action id a the result is 31*(31+h)+a; for h=0 and a=5 that is
      // 961+5=966.
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the action id and the folder's own toString, for logging.
     */
    @Override
    public String toString() {
      return "ActionFoldersFragmentToInventoryFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + "}";
    }
  }
}
