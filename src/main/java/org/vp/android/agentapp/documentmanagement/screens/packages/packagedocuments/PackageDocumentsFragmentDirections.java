/*
 * Lists the navigation actions from the package-documents screen: adding a new document, plus the
 * shared inventory and manage actions forwarded to NavigationDocumentsDirections. The add-document
 * action starts with no arguments, and its optional folder and selectedPackage values are set
 * through chained setters and stored in a map. getArguments() always writes both keys to the
 * Bundle, using null for any key never set. Equality treats an unset argument as different from
 * one set explicitly to null.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments;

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
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage;

public class PackageDocumentsFragmentDirections {
  private PackageDocumentsFragmentDirections() {
  }

  @NonNull
  public static ActionPackageDocumentsFragmentToAddNewDocumentFragment actionPackageDocumentsFragmentToAddNewDocumentFragment(
      ) {
    // Takes no arguments because both of its values are optional and may be left null.
    return new ActionPackageDocumentsFragmentToAddNewDocumentFragment();
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToInventoryFragment
      actionToInventoryFragment(@NonNull Folder folder) {
    return NavigationDocumentsDirections.actionToInventoryFragment(folder);
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(
      @NonNull Folder folder, @NonNull String documentType) {
    return NavigationDocumentsDirections.actionToManageFragment(folder, documentType);
  }

  public static class ActionPackageDocumentsFragmentToAddNewDocumentFragment implements NavDirections {
    /**
     * Which keys exist matters here: getArguments() and equals() branch on containsKey, not on the
     * values alone.
     */
    private final HashMap arguments = new HashMap();

    private ActionPackageDocumentsFragmentToAddNewDocumentFragment() {
    }

    @NonNull
    public ActionPackageDocumentsFragmentToAddNewDocumentFragment setFolder(
        @Nullable Folder folder) {
      // Null is accepted and stored, which marks the key as set even though its value is null.
      this.arguments.put("folder", folder);
      return this;
    }

    @NonNull
    public ActionPackageDocumentsFragmentToAddNewDocumentFragment setSelectedPackage(
        @Nullable UserPackage selectedPackage) {
      this.arguments.put("selectedPackage", selectedPackage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        // A stored null takes the Parcelable branch whatever Folder's type is, so putParcelable
        // records a null entry.
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __outBundle.putParcelable("folder", Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __outBundle.putSerializable("folder", Serializable.class.cast(folder));
        } else {
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset folder is still written, as a null Serializable, so the Bundle always contains
        // the key.
        __outBundle.putSerializable("folder", null);
      }
      if (arguments.containsKey("selectedPackage")) {
        UserPackage selectedPackage = (UserPackage) arguments.get("selectedPackage");
        // Same order as for folder: Parcelable first, then Serializable, otherwise the argument
        // cannot be carried.
        if (Parcelable.class.isAssignableFrom(UserPackage.class) || selectedPackage == null) {
          __outBundle.putParcelable("selectedPackage", Parcelable.class.cast(selectedPackage));
        } else if (Serializable.class.isAssignableFrom(UserPackage.class)) {
          __outBundle.putSerializable("selectedPackage", Serializable.class.cast(selectedPackage));
        } else {
          throw new UnsupportedOperationException(UserPackage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        __outBundle.putSerializable("selectedPackage", null);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Resource id from R that identifies this action in the navigation graph.
      return R.id.action_packageDocumentsFragment_to_addNewDocumentFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Folder getFolder() {
      // Returns null both when the folder was never set and when it was set to null.
      return (Folder) arguments.get("folder");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public UserPackage getSelectedPackage() {
      return (UserPackage) arguments.get("selectedPackage");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPackageDocumentsFragmentToAddNewDocumentFragment that = (ActionPackageDocumentsFragmentToAddNewDocumentFragment) object;
      // Key presence is compared first, so an action with folder unset differs from one where
      // setFolder(null) was called, even though getFolder() returns null for both.
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
        return false;
      }
      if (arguments.containsKey("selectedPackage") != that.arguments.containsKey("selectedPackage")) {
        return false;
      }
      if (getSelectedPackage() != null ? !getSelectedPackage().equals(that.getSelectedPackage()) : that.getSelectedPackage() != null) {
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
      // Example: with both arguments unset or null, the hash is 31 * 961 + actionId, which is
      // 29791 plus the action id.
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + (getSelectedPackage() != null ? getSelectedPackage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPackageDocumentsFragmentToAddNewDocumentFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + ", selectedPackage=" + getSelectedPackage()
          + "}";
    }
  }
}
