/*
 * Carries the share-document screen's one required Folder argument between a navigation Bundle and
 * a typed object. fromBundle reads and checks the "folder" key, toBundle writes it back as
 * Parcelable or Serializable, and the nested Builder lets callers set or copy the folder before
 * calling build. Values are kept in a raw HashMap keyed by argument name, and equals, hashCode and
 * toString read that map through getFolder.
 */
package org.vp.android.agentapp.documentmanagement.screens.share_document;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class ShareDocumentFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; only "folder" is stored, and every public path that sets it
   * rejects null.
   */
  private final HashMap arguments = new HashMap();

  private ShareDocumentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ShareDocumentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ShareDocumentFragmentArgs fromBundle(Bundle bundle) {
    ShareDocumentFragmentArgs __result = new ShareDocumentFragmentArgs();
    // The class loader is set before reading so the bundle can unmarshal the Folder with this
    // app's classes.
    bundle.setClassLoader(ShareDocumentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("folder")) {
      // The branch depends on the Folder type itself, not on the stored value; a type that is
      // neither Parcelable nor Serializable ends in UnsupportedOperationException.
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
      // The argument has no default, so fromBundle never returns an args object without a folder.
      throw new IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public Folder getFolder() {
    return (Folder) arguments.get("folder");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If no folder was set, the returned Bundle is empty.
    if (arguments.containsKey("folder")) {
      Folder folder = (Folder) arguments.get("folder");
      // A Parcelable Folder goes through putParcelable. A null folder also takes this branch,
      // because Parcelable.class.cast(null) returns null. Otherwise a Serializable Folder uses
      // putSerializable.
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
    ShareDocumentFragmentArgs that = (ShareDocumentFragmentArgs) object;
    // Key presence is compared first, so an object with no "folder" key differs from one that
    // holds the key, even when getFolder reads null for both.
    if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
      return false;
    }
    // The folders are then compared with Folder.equals, and two nulls count as equal.
    if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in the folder hash with multiplier 31; a null folder adds 0, so the
    // result is 31 * 1 + 0 = 31.
    result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShareDocumentFragmentArgs{"
        + "folder=" + getFolder()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ShareDocumentFragmentArgs original) {
      // The original's entries are copied into this builder's own map, so later setFolder calls
      // leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    public ShareDocumentFragmentArgs build() {
      // The private constructor copies the map again, so changing the builder after build does not
      // alter the built args.
      ShareDocumentFragmentArgs result = new ShareDocumentFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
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
