/*
 * Holds the required selectedPackage argument of the package-documents screen and converts it to
 * and from a Bundle. fromBundle checks that the key exists and holds a non-null UserPackage, and
 * throws otherwise. toBundle writes the argument back as Parcelable or Serializable, depending on
 * what UserPackage implements. Builder is the other way to create the args, starting from a
 * package or from a copy of an existing instance.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages.packagedocuments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage;

public class PackageDocumentsFragmentArgs implements NavArgs {
  /**
   * Argument values keyed by name; instances come only from fromBundle or Builder.build(), and
   * both fill this key.
   */
  private final HashMap arguments = new HashMap();

  private PackageDocumentsFragmentArgs() {
  }

  private PackageDocumentsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PackageDocumentsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PackageDocumentsFragmentArgs __result = new PackageDocumentsFragmentArgs();
    // Sets the class loader before reading, so the UserPackage class can be resolved when values
    // in the Bundle are unparcelled.
    bundle.setClassLoader(PackageDocumentsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selectedPackage")) {
      // Checks the declared type, not the stored value, so this fails for a present key whenever
      // UserPackage is neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(UserPackage.class) && !Serializable.class.isAssignableFrom(UserPackage.class)) {
        throw new UnsupportedOperationException(UserPackage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      UserPackage selectedPackage = (UserPackage) bundle.get("selectedPackage");
      // A key that holds null is treated as bad input: the argument is declared non-null, so it is
      // rejected rather than stored.
      if (selectedPackage == null) {
        throw new IllegalArgumentException("Argument \"selectedPackage\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("selectedPackage", selectedPackage);
    } else {
      // There is no default value, so a Bundle without the key, such as an empty one, cannot
      // produce args.
      throw new IllegalArgumentException("Required argument \"selectedPackage\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public UserPackage getSelectedPackage() {
    return (UserPackage) arguments.get("selectedPackage");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("selectedPackage")) {
      UserPackage selectedPackage = (UserPackage) arguments.get("selectedPackage");
      // Parcelable wins when UserPackage implements both interfaces, because that branch is tested
      // first.
      if (Parcelable.class.isAssignableFrom(UserPackage.class) || selectedPackage == null) {
        __result.putParcelable("selectedPackage", Parcelable.class.cast(selectedPackage));
      } else if (Serializable.class.isAssignableFrom(UserPackage.class)) {
        __result.putSerializable("selectedPackage", Serializable.class.cast(selectedPackage));
      } else {
        throw new UnsupportedOperationException(UserPackage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    PackageDocumentsFragmentArgs that = (PackageDocumentsFragmentArgs) object;
    if (arguments.containsKey("selectedPackage") != that.arguments.containsKey("selectedPackage")) {
      return false;
    }
    // Null-aware comparison: two nulls count as equal; otherwise UserPackage.equals decides.
    if (getSelectedPackage() != null ? !getSelectedPackage().equals(that.getSelectedPackage()) : that.getSelectedPackage() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash covers only the package, matching equals(), which has no action id here.
    result = 31 * result + (getSelectedPackage() != null ? getSelectedPackage().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PackageDocumentsFragmentArgs{"
        + "selectedPackage=" + getSelectedPackage()
        + "}";
  }

  /**
   * Mutable builder with its own map; changes made after build() do not affect args already built,
   * because the args constructor copies the map with putAll.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull UserPackage selectedPackage) {
      if (selectedPackage == null) {
        throw new IllegalArgumentException("Argument \"selectedPackage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedPackage", selectedPackage);
    }

    public Builder(@NonNull PackageDocumentsFragmentArgs original) {
      // Copies the original's entries; the UserPackage objects themselves are shared, not
      // duplicated.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PackageDocumentsFragmentArgs build() {
      PackageDocumentsFragmentArgs result = new PackageDocumentsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setSelectedPackage(@NonNull UserPackage selectedPackage) {
      if (selectedPackage == null) {
        throw new IllegalArgumentException("Argument \"selectedPackage\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("selectedPackage", selectedPackage);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public UserPackage getSelectedPackage() {
      return (UserPackage) arguments.get("selectedPackage");
    }
  }
}
