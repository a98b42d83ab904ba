/*
 * Holds the single required Folder argument of the inventory fragment and converts it to and from
 * a Bundle. fromBundle throws IllegalArgumentException when "folder" is missing or null. toBundle
 * writes the folder with putParcelable or putSerializable depending on Folder's type. The Builder
 * offers a null-checked way to create a new instance or copy an existing one.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class DocuInventoryFragmentArgs implements NavArgs {
  /**
   * Map holding only the "folder" key. The getter, toBundle and equals all read this exact string.
   */
  private final HashMap arguments = new HashMap();

  private DocuInventoryFragmentArgs() {
  }

  private DocuInventoryFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DocuInventoryFragmentArgs fromBundle(Bundle bundle) {
    DocuInventoryFragmentArgs __result = new DocuInventoryFragmentArgs();
    // Lets the Bundle load the app's Folder class when unparcelling; otherwise the read can fail
    // with ClassNotFoundException.
    bundle.setClassLoader(DocuInventoryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("folder")) {
      if (Parcelable.class.isAssignableFrom(Folder.class) || Serializable.class.isAssignableFrom(Folder.class)) {
        Folder folder = (Folder) bundle.get("folder");
        // A present but null value is treated like a missing one, so getFolder on a fromBundle
        // result is never null.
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
      // Parcelable wins when Folder implements both interfaces. A null value also goes to
      // putParcelable, since casting null always succeeds.
      if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
        __result.putParcelable("folder", (Parcelable) Parcelable.class.cast(folder));
      } else if (Serializable.class.isAssignableFrom(Folder.class)) {
        __result.putSerializable("folder", (Serializable) Serializable.class.cast(folder));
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
    DocuInventoryFragmentArgs that = (DocuInventoryFragmentArgs) object;
    // A missing key and a key mapped to null count as different, even though getFolder returns
    // null for both.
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
    int __result = 1;
    // With a null folder the result is 31*1+0 = 31; otherwise it is 31 plus the folder's hash,
    // wrapping on int overflow.
    __result = 31 * __result + (getFolder() != null ? getFolder().hashCode() : 0);
    return __result;
  }

  @Override
  public String toString() {
    return "DocuInventoryFragmentArgs{"
        + "folder=" + getFolder()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
    }

    /**
     * Copies the original's entries, so this builder can change the folder without touching the
     * original.
     */
    public Builder(DocuInventoryFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call builds a new instance whose map is a copy, so later setFolder calls do not alter
     * it.
     */
    public DocuInventoryFragmentArgs build() {
      DocuInventoryFragmentArgs result = new DocuInventoryFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFolder(Folder folder) {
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
