/*
 * Carries the single required Folder argument of the add-document-from-inbox screen for the
 * Navigation component. It converts between a Bundle and an object backed by a HashMap keyed by
 * "folder". fromBundle reads and validates an incoming Bundle, and toBundle writes the Folder back
 * as a Parcelable or a Serializable. The nested Builder creates or copies argument sets.
 * fromBundle and the Builder's folder-taking methods reject a null folder.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class AddDocumentFromInboxFragmentArgs implements NavArgs {
  /**
   * A raw map, so one store can hold any argument type; reads cast the value back to Folder.
   */
  private final HashMap arguments = new HashMap();

  private AddDocumentFromInboxFragmentArgs() {
  }

  private AddDocumentFromInboxFragmentArgs(HashMap argumentsMap) {
    // Copies the map, so later changes to the Builder's map do not reach an instance that is
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static AddDocumentFromInboxFragmentArgs fromBundle(Bundle bundle) {
    AddDocumentFromInboxFragmentArgs __result = new AddDocumentFromInboxFragmentArgs();
    // The Bundle needs this class's loader to unmarshal the Folder object when it reads it back.
    bundle.setClassLoader(AddDocumentFromInboxFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("folder")) {
      if (Parcelable.class.isAssignableFrom(Folder.class) || Serializable.class.isAssignableFrom(Folder.class)) {
        Folder folder = (Folder) bundle.get("folder");
        if (folder == null) {
          throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("folder", folder);
      } else {
        throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Folder getFolder() {
    return (Folder) arguments.get("folder");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("folder")) {
      Folder folder = (Folder) arguments.get("folder");
      // Parcelable is tried first, and a null folder also takes this branch and is stored as a
      // null Parcelable.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddDocumentFromInboxFragmentArgs that = (AddDocumentFromInboxFragmentArgs) object;
    // Presence is compared separately from value, so an instance with no folder key and one
    // holding a null folder are still unequal.
    if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
      return false;
    }
    if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: with no folder the result is 31 * 1 + 0 = 31; otherwise it is 31 plus the folder's
    // hash code.
    result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AddDocumentFromInboxFragmentArgs{"
        + "folder=" + getFolder()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      arguments.put("folder", folder);
    }

    /**
     * Starts from a copy of an existing instance's map, so edits made through setFolder leave the
     * original untouched.
     */
    public Builder(AddDocumentFromInboxFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public AddDocumentFromInboxFragmentArgs build() {
      AddDocumentFromInboxFragmentArgs result = new AddDocumentFromInboxFragmentArgs(arguments);
      return result;
    }

    public Builder setFolder(Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Folder getFolder() {
      return (Folder) arguments.get("folder");
    }
  }
}
