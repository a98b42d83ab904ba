/*
 * Lists the navigation actions available from the packages screen: opening one package's
 * documents, plus the shared manage and inventory actions forwarded to
 * NavigationDocumentsDirections. The nested action class keeps its single required argument in a
 * map, rejects null on entry, and turns the argument into a Bundle only when getArguments() is
 * read. Equality and hashing cover the argument and the action id, so two actions carrying equal
 * packages compare equal.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage;

public class PackagesFragmentDirections {
  private PackagesFragmentDirections() {
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(
      @NonNull Folder folder, @NonNull String documentType) {
    return NavigationDocumentsDirections.actionToManageFragment(folder, documentType);
  }

  @NonNull
  public static ActionPackagesFragmentToPackageDocumentsFragment actionPackagesFragmentToPackageDocumentsFragment(
      @NonNull UserPackage selectedPackage) {
    return new ActionPackagesFragmentToPackageDocumentsFragment(selectedPackage);
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToInventoryFragment
      actionToInventoryFragment(@NonNull Folder folder) {
    return NavigationDocumentsDirections.actionToInventoryFragment(folder);
  }

  public static class ActionPackagesFragmentToPackageDocumentsFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; whether a key is present, not just its value, is what
     * getArguments() and equals() check.
     */
    private final HashMap arguments = new HashMap();

    private ActionPackagesFragmentToPackageDocumentsFragment(
        @NonNull UserPackage selectedPackage) {
      // The @NonNull annotation is not enforced at run time, so a null package is rejected here
      // before it can reach the Bundle.
      if (selectedPackage == null) {
        throw new IllegalArgumentException("Argument \"selectedPackage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedPackage", selectedPackage);
    }

    @NonNull
    public ActionPackagesFragmentToPackageDocumentsFragment setSelectedPackage(
        @NonNull UserPackage selectedPackage) {
      if (selectedPackage == null) {
        throw new IllegalArgumentException("Argument \"selectedPackage\" is marked as non-null but was passed a null value.");
      }
      // Replaces the earlier value under the same key and returns this so calls can be chained.
      this.arguments.put("selectedPackage", selectedPackage);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("selectedPackage")) {
        UserPackage selectedPackage = (UserPackage) arguments.get("selectedPackage");
        // The type checks use the declared class UserPackage, not the run-time object; a null
        // value takes the Parcelable branch, so putParcelable stores the null.
        if (Parcelable.class.isAssignableFrom(UserPackage.class) || selectedPackage == null) {
          __outBundle.putParcelable("selectedPackage", Parcelable.class.cast(selectedPackage));
        } else if (Serializable.class.isAssignableFrom(UserPackage.class)) {
          __outBundle.putSerializable("selectedPackage", Serializable.class.cast(selectedPackage));
        } else {
          // Reached only when UserPackage implements neither Parcelable nor Serializable, which
          // means the argument cannot be carried in a Bundle.
          throw new UnsupportedOperationException(UserPackage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_packagesFragment_to_packageDocumentsFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UserPackage getSelectedPackage() {
      // Unchecked cast from the raw map; the constructor and the setter both refuse null, so the
      // key is always present.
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
      ActionPackagesFragmentToPackageDocumentsFragment that = (ActionPackagesFragmentToPackageDocumentsFragment) object;
      if (arguments.containsKey("selectedPackage") != that.arguments.containsKey("selectedPackage")) {
        return false;
      }
      // Null-aware comparison: equal when both are null or when the first package's equals()
      // accepts the second.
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
      // Uses the usual 31-multiplier hash over the package and then the action id, which are the
      // same values equals() compares.
      result = 31 * result + (getSelectedPackage() != null ? getSelectedPackage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionPackagesFragmentToPackageDocumentsFragment(actionId=" + getActionId() + "){"
          + "selectedPackage=" + getSelectedPackage()
          + "}";
    }
  }
}
