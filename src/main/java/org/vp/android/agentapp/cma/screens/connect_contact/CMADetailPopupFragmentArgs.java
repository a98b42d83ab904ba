/*
 * Carries the one required navigation argument, a non-null ContactInfo under the key
 * "contactInfo", into the CMA detail popup. fromBundle reads it from a Bundle and rejects a
 * missing or null value. toBundle writes it back as a Parcelable, or as a Serializable if
 * ContactInfo is only that. The Builder creates or copies an argument set. Equality, hashing and
 * toString all go through getContactInfo.
 */
package org.vp.android.agentapp.cma.screens.connect_contact;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class CMADetailPopupFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by argument name. Only "contactInfo" is ever stored, and both the Builder and
   * fromBundle put it there.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private CMADetailPopupFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CMADetailPopupFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CMADetailPopupFragmentArgs fromBundle(Bundle bundle) {
    CMADetailPopupFragmentArgs __result = new CMADetailPopupFragmentArgs();
    // The Bundle gets this class's loader so that it can rebuild the stored ContactInfo object
    // when the value is read.
    bundle.setClassLoader(CMADetailPopupFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("contactInfo")) {
      // The check runs on the ContactInfo class and not on the value, so the same branch is taken
      // on every call. The null check that follows enforces the non-null rule.
      if (Parcelable.class.isAssignableFrom(ContactInfo.class) || Serializable.class.isAssignableFrom(ContactInfo.class)) {
        ContactInfo contactInfo = (ContactInfo) bundle.get("contactInfo");
        if (contactInfo == null) {
          throw new IllegalArgumentException("Argument \"contactInfo\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("contactInfo", contactInfo);
      } else {
        throw new UnsupportedOperationException(ContactInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"contactInfo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ContactInfo getContactInfo() {
    return (ContactInfo) arguments.get("contactInfo");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("contactInfo")) {
      ContactInfo contactInfo = (ContactInfo) arguments.get("contactInfo");
      // A null value also takes the Parcelable branch, since putParcelable accepts null. Otherwise
      // Serializable.class.cast would be tried on a class that may not be Serializable.
      if (Parcelable.class.isAssignableFrom(ContactInfo.class) || contactInfo == null) {
        __result.putParcelable("contactInfo", Parcelable.class.cast(contactInfo));
      } else if (Serializable.class.isAssignableFrom(ContactInfo.class)) {
        __result.putSerializable("contactInfo", Serializable.class.cast(contactInfo));
      } else {
        throw new UnsupportedOperationException(ContactInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    CMADetailPopupFragmentArgs that = (CMADetailPopupFragmentArgs) object;
    if (arguments.containsKey("contactInfo") != that.arguments.containsKey("contactInfo")) {
      return false;
    }
    // Compares the contacts with ContactInfo.equals when this side is non-null; otherwise both
    // sides must be null.
    if (getContactInfo() != null ? !getContactInfo().equals(that.getContactInfo()) : that.getContactInfo() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and adds 31 times it, so a null contact hashes to 31 and a contact with hash h
    // hashes to 31 + h.
    result = 31 * result + (getContactInfo() != null ? getContactInfo().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CMADetailPopupFragmentArgs{"
        + "contactInfo=" + getContactInfo()
        + "}";
  }

  /**
   * Builds CMADetailPopupFragmentArgs. It is started either from a ContactInfo, which must be
   * non-null, or by copying an existing argument set.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(CMADetailPopupFragmentArgs original) {
      // putAll copies the map entries, so later setContactInfo calls do not change the original
      // args. The ContactInfo object itself is shared, not cloned.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(ContactInfo contactInfo) {
      if (contactInfo == null) {
        throw new IllegalArgumentException("Argument \"contactInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactInfo", contactInfo);
    }

    public CMADetailPopupFragmentArgs build() {
      // The private constructor copies the builder's map, so the builder can be reused after build
      // without changing args that were already built.
      CMADetailPopupFragmentArgs result = new CMADetailPopupFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setContactInfo(ContactInfo contactInfo) {
      if (contactInfo == null) {
        throw new IllegalArgumentException("Argument \"contactInfo\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactInfo", contactInfo);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ContactInfo getContactInfo() {
      return (ContactInfo) arguments.get("contactInfo");
    }
  }
}
