/*
 * Holds the documents screen's single navigation argument, a Folder, in a map keyed "folder", and
 * moves it to and from a Bundle. fromBundle checks and reads the key, toBundle writes it back as
 * Parcelable or Serializable, and Builder creates or edits an instance from a folder or from
 * existing args. equals and hashCode depend on the folder alone.
 */
package org.vp.android.agentapp.documentmanagement.screens.documents_screen;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

/**
 * Typed view of the documents screen arguments. folder is required and non-null
 * when built through fromBundle or the folder-taking Builder constructor.
 */
public class DocumentsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DocumentsFragmentArgs() {
  }

  /**
   * Copies the entries, so later setFolder calls on the builder leave an already built instance
   * unchanged.
   */
  private DocumentsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static DocumentsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DocumentsFragmentArgs __result = new DocumentsFragmentArgs();
    // The class loader must be set before any value is read, or unparceling Folder may not
    // find the class.
    bundle.setClassLoader(DocumentsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("folder")) {
      // This tests Folder's class, not the value, so it throws before anything is read if Folder
      // implements neither interface.
      if (!Parcelable.class.isAssignableFrom(Folder.class) && !Serializable.class.isAssignableFrom(Folder.class)) {
        throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key present with a null value is rejected just below, the same as a null passed to the
      // Builder.
      Folder folder = (Folder) bundle.get("folder");
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("folder", folder);
    } else {
      // This argument has no default, so a bundle without the key is rejected instead of yielding
      // a null folder.
      throw new IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Folder getFolder() {
    return (Folder) arguments.get("folder");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An instance without the key gives an empty bundle, which fromBundle would then reject as
    // missing.
    if (arguments.containsKey("folder")) {
      Folder folder = (Folder) arguments.get("folder");
      // A null folder also takes the Parcelable path, since Class.cast passes null through without
      // error.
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
    DocumentsFragmentArgs that = (DocumentsFragmentArgs) object;
    // Key presence is compared first, so an instance without a folder equals only another without
    // one.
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
    // Uses the same folder as equals, so equal args give equal hashes: 31 * 1 + folder.hashCode(),
    // or 31 when there is no folder.
    result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DocumentsFragmentArgs{"
        + "folder=" + getFolder()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    /**
     * Starts from a copy of the original's entries, so later setFolder calls leave the original
     * unchanged.
     */
    public Builder(@NonNull DocumentsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DocumentsFragmentArgs build() {
      // Each build copies the map again, so one builder can produce several independent instances.
      DocumentsFragmentArgs result = new DocumentsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFolder(@NonNull Folder folder) {
      // Rejects null like the constructor; otherwise replaces the folder and returns this builder
      // for chaining.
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
