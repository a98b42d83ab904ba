/*
 * Carries the single required argument of the new-contact detail screen, a SaveContactResponse
 * stored under the key "contactInfoResponse", and converts it to and from an Android Bundle.
 * fromBundle reads and checks a received bundle, toBundle writes the value back out, and the
 * nested Builder creates a new instance or a changed copy. Both fromBundle and the Builder reject
 * a missing or null value, so every instance they produce holds a non-null response.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.screens.new_contact;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse;

public class CMANewContactDetailFragmentArgs implements NavArgs {
  /**
   * Raw map from argument key to value. The only key ever stored is "contactInfoResponse".
   */
  private final HashMap arguments = new HashMap();

  private CMANewContactDetailFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later changes to the builder do
   * not show up here. The response object itself is shared, not copied.
   */
  private CMANewContactDetailFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static CMANewContactDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CMANewContactDetailFragmentArgs __result = new CMANewContactDetailFragmentArgs();
    // The bundle needs the app's class loader before it can rebuild an app-defined value such as
    // SaveContactResponse.
    bundle.setClassLoader(CMANewContactDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("contactInfoResponse")) {
      SaveContactResponse contactInfoResponse;
      // This test checks the declared class, not the runtime value, so its outcome is fixed by the
      // type. The else branch runs only if SaveContactResponse implements neither interface.
      if (Parcelable.class.isAssignableFrom(SaveContactResponse.class) || Serializable.class.isAssignableFrom(SaveContactResponse.class)) {
        contactInfoResponse = (SaveContactResponse) bundle.get("contactInfoResponse");
      } else {
        throw new UnsupportedOperationException(SaveContactResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null is rejected in the same way as a missing key.
      if (contactInfoResponse == null) {
        throw new IllegalArgumentException("Argument \"contactInfoResponse\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("contactInfoResponse", contactInfoResponse);
    } else {
      // The argument has no default value, so a bundle without the key can never produce an
      // instance.
      throw new IllegalArgumentException("Required argument \"contactInfoResponse\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public SaveContactResponse getContactInfoResponse() {
    return (SaveContactResponse) arguments.get("contactInfoResponse");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If the key is absent, the result is an empty bundle.
    if (arguments.containsKey("contactInfoResponse")) {
      SaveContactResponse contactInfoResponse = (SaveContactResponse) arguments.get("contactInfoResponse");
      // Parcelable is chosen first when the type implements both interfaces. A null value also
      // takes this branch, because Class.cast accepts null and putParcelable then stores null.
      if (Parcelable.class.isAssignableFrom(SaveContactResponse.class) || contactInfoResponse == null) {
        __result.putParcelable("contactInfoResponse", (Parcelable) Parcelable.class.cast(contactInfoResponse));
      } else if (Serializable.class.isAssignableFrom(SaveContactResponse.class)) {
        __result.putSerializable("contactInfoResponse", (Serializable) Serializable.class.cast(contactInfoResponse));
      } else {
        throw new UnsupportedOperationException(SaveContactResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    CMANewContactDetailFragmentArgs that = (CMANewContactDetailFragmentArgs) object;
    // Key presence is compared first and the values second, using a null-safe equals. Two
    // instances that both lack the key are therefore equal.
    if (arguments.containsKey("contactInfoResponse") != that.arguments.containsKey("contactInfoResponse")) {
      return false;
    }
    if (getContactInfoResponse() != null ? !getContactInfoResponse().equals(that.getContactInfoResponse()) : that.getContactInfoResponse() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: a response whose hashCode is 5 gives 31 * 1 + 5 = 36, and a null value gives
    // 31.
    result = 31 * result + (getContactInfoResponse() != null ? getContactInfoResponse().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CMANewContactDetailFragmentArgs{"
        + "contactInfoResponse=" + getContactInfoResponse()
        + "}";
  }

  public static class Builder {
    /**
     * The builder keeps its own map, and build copies it. Setting a new response after build
     * leaves instances that were already built unchanged.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's entries, so one value can be replaced without rebuilding
     * from scratch.
     */
    public Builder(CMANewContactDetailFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The required response must be supplied up front, so no builder can exist without it.
     */
    public Builder(@NonNull SaveContactResponse contactInfoResponse) {
      if (contactInfoResponse == null) {
        throw new IllegalArgumentException("Argument \"contactInfoResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactInfoResponse", contactInfoResponse);
    }

    @NonNull
    public CMANewContactDetailFragmentArgs build() {
      CMANewContactDetailFragmentArgs result = new CMANewContactDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setContactInfoResponse(@NonNull SaveContactResponse contactInfoResponse) {
      if (contactInfoResponse == null) {
        throw new IllegalArgumentException("Argument \"contactInfoResponse\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactInfoResponse", contactInfoResponse);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public SaveContactResponse getContactInfoResponse() {
      return (SaveContactResponse) arguments.get("contactInfoResponse");
    }
  }
}
