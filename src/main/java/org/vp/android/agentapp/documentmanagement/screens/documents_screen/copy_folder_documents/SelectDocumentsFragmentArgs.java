/*
 * Holds the one required navigation argument, a Folder stored under the key "folder", and converts
 * it to and from an Android Bundle. fromBundle checks that the key is present and the value is
 * non-null before storing it. toBundle writes the value back as a Parcelable when Folder
 * implements Parcelable, and as a Serializable otherwise. The nested Builder can copy an existing
 * instance or start from a Folder, change it with setFolder, and produce a new args object through
 * the private map-copying constructor. The args class itself has no setters.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen.copy_folder_documents;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class SelectDocumentsFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; "folder" is the only key used. Every public path that inserts
   * a value rejects a null Folder first.
   */
  private final HashMap arguments = new HashMap();

  private SelectDocumentsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SelectDocumentsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SelectDocumentsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SelectDocumentsFragmentArgs __result = new SelectDocumentsFragmentArgs();
    // The class loader is set before reading so that the Folder value can be rebuilt from the
    // bundle using this app's classes.
    bundle.setClassLoader(SelectDocumentsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("folder")) {
      // The check is on the Folder class, not on the value, so it gives the same outcome on every
      // call. If Folder were neither Parcelable nor Serializable, every bundle containing the key
      // would fail here.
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
      // A missing key is an error rather than a default, so a screen opened without a folder fails
      // at this point.
      throw new IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Folder getFolder() {
    // Unchecked cast from the raw map; only Folder values are ever stored under this key.
    return (Folder) arguments.get("folder");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("folder")) {
      Folder folder = (Folder) arguments.get("folder");
      // Parcelable takes priority. A null value is also sent through putParcelable, because
      // casting null to any type succeeds.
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
    SelectDocumentsFragmentArgs that = (SelectDocumentsFragmentArgs) object;
    // Key presence is compared first, so an args object without a folder never equals one that
    // holds the key. This matters even though getFolder would return null for both.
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
    // The hash is 31 * 1 plus the folder's hash, or 0 when the folder is missing. For a folder
    // whose hashCode is 5 the result is 36. Like equals, it depends only on the folder.
    result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SelectDocumentsFragmentArgs{"
        + "folder=" + getFolder()
        + "}";
  }

  /**
   * Mutable builder with its own map. build copies that map into a new args object, so later
   * setFolder calls on the builder do not change args already built.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull SelectDocumentsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    @NonNull
    public SelectDocumentsFragmentArgs build() {
      SelectDocumentsFragmentArgs result = new SelectDocumentsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setFolder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Folder getFolder() {
      return (Folder) arguments.get("folder");
    }
  }
}
