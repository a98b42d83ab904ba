/*
 * Defines the navigation actions that open an inventory screen for a Folder and a manage screen
 * for a Folder plus an envelope id. Each static factory returns a NavDirections object that keeps
 * its arguments in a map under the same keys the Bundle later uses. A caller builds an action,
 * optionally replaces values through the chained setters, and hands it to navigation, which reads
 * getActionId and getArguments. getArguments turns the map into a Bundle, choosing parcelable or
 * serializable storage for the Folder. equals and hashCode compare the stored values together with
 * the action id.
 */
package org.vp.android.agentapp;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class NavigationDocumentsDirections {
  /**
   * The constructor is private, so the static factory methods are the only way in.
   */
  private NavigationDocumentsDirections() {
  }

  @NonNull
  public static ActionToInventoryFragment actionToInventoryFragment(@NonNull Folder folder) {
    return new ActionToInventoryFragment(folder);
  }

  @NonNull
  public static ActionToManageFragment actionToManageFragment(@NonNull Folder folder,
      @NonNull String envelopeId) {
    return new ActionToManageFragment(folder, envelopeId);
  }

  public static class ActionToInventoryFragment implements NavDirections {
    /**
     * The map is raw and keyed by argument name, so every read casts back to Folder or String.
     */
    private final HashMap arguments = new HashMap();

    private ActionToInventoryFragment(@NonNull Folder folder) {
      // The @NonNull annotation is not checked at run time, so a null folder is rejected here with
      // an IllegalArgumentException instead of failing later inside getArguments.
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    @NonNull
    public ActionToInventoryFragment setFolder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      // Returns this so setter calls can be chained on the factory result.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        // The check is made against the Folder class, not the instance. If Folder implements
        // Parcelable it is stored with putParcelable. A null value also takes this branch because
        // casting null always succeeds. Otherwise Serializable is tried, and a type that is
        // neither fails only here, when the Bundle is built, not when the action is created.
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __outArguments.putParcelable("folder", (Parcelable) Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __outArguments.putSerializable("folder", (Serializable) Serializable.class.cast(folder));
        } else {
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The action id is the resource id of the navigation action that the navigation graph
      // resolves to a destination.
      return R.id.action_to_inventoryFragment;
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
      ActionToInventoryFragment that = (ActionToInventoryFragment) object;
      // Key presence is compared first, so an action that lacks the key never equals one that
      // holds it, even though getFolder would return null for both.
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      // This comparison is null-safe: two null folders count as equal, and a null folder never
      // equals a non-null one.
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
      // Hashes the same fields equals compares, folder and then action id, with the usual
      // multiplier of 31, so equal actions hash alike.
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToInventoryFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + "}";
    }
  }

  public static class ActionToManageFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The folder is stored before envelopeId is checked, but a null envelopeId still throws before
     * the object is returned to anyone.
     */
    private ActionToManageFragment(@NonNull Folder folder, @NonNull String envelopeId) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      if (envelopeId == null) {
        throw new IllegalArgumentException("Argument \"envelopeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelopeId", envelopeId);
    }

    @NonNull
    public ActionToManageFragment setFolder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      return this;
    }

    @NonNull
    public ActionToManageFragment setEnvelopeId(@NonNull String envelopeId) {
      if (envelopeId == null) {
        throw new IllegalArgumentException("Argument \"envelopeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelopeId", envelopeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __outArguments.putParcelable("folder", (Parcelable) Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __outArguments.putSerializable("folder", (Serializable) Serializable.class.cast(folder));
        } else {
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("envelopeId")) {
        String envelopeId = (String) arguments.get("envelopeId");
        // A String goes straight into the Bundle, with no type branching as the Folder needs.
        __outArguments.putString("envelopeId", envelopeId);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_to_manageFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Folder getFolder() {
      return (Folder) arguments.get("folder");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEnvelopeId() {
      return (String) arguments.get("envelopeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToManageFragment that = (ActionToManageFragment) object;
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
        return false;
      }
      // envelopeId is compared in the same presence-then-value way as folder, so both arguments
      // and the action id must match.
      if (arguments.containsKey("envelopeId") != that.arguments.containsKey("envelopeId")) {
        return false;
      }
      if (getEnvelopeId() != null ? !getEnvelopeId().equals(that.getEnvelopeId()) : that.getEnvelopeId() != null) {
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
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      // The envelope id hash is mixed in between folder and action id, in the same order that
      // equals compares them.
      result = 31 * result + (getEnvelopeId() != null ? getEnvelopeId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionToManageFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + ", envelopeId=" + getEnvelopeId()
          + "}";
    }
  }
}
