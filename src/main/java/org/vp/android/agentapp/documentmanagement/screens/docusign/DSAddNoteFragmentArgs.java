/*
 * Carries the two required navigation arguments of the add-note screen, a role string and an
 * envelope response, in a private map keyed by argument name. fromBundle reads and checks both
 * keys from an incoming Bundle, toBundle writes them back out, and the nested Builder creates or
 * copies an instance before build hands its map to the private constructor. The getters cast map
 * entries back to their types, so values must sit under the exact keys "role" and "envelope".
 * Equality, hashing and toString all read through the getters.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse;

public class DSAddNoteFragmentArgs implements NavArgs {
  /**
   * Untyped map from argument name to value; after construction no shown method of this class adds
   * to or removes from it.
   */
  private final HashMap arguments = new HashMap();

  private DSAddNoteFragmentArgs() {
  }

  /**
   * Copies the Builder's entries, so setter calls on that Builder after build do not reach an
   * instance already built.
   */
  private DSAddNoteFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DSAddNoteFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DSAddNoteFragmentArgs __result = new DSAddNoteFragmentArgs();
    // Setting the class loader before any read lets the Bundle rebuild the envelope object from
    // its stored Parcelable or Serializable form.
    bundle.setClassLoader(DSAddNoteFragmentArgs.class.getClassLoader());
    // A missing key and a present-but-null value are both rejected, since role has no default; a
    // Bundle holding only envelope fails here before envelope is read.
    if (bundle.containsKey("role")) {
      @Nullable String role;
      role = bundle.getString("role");
      if (role == null) {
        throw new IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("role", role);
    } else {
      throw new IllegalArgumentException("Required argument \"role\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("envelope")) {
      FetchEnvelopeResponse envelope;
      // The test runs on the class, not the value, so it gives the same answer on every call; the
      // untyped get returns the object whichever way it was stored.
      if (Parcelable.class.isAssignableFrom(FetchEnvelopeResponse.class) || Serializable.class.isAssignableFrom(FetchEnvelopeResponse.class)) {
        envelope = (FetchEnvelopeResponse) bundle.get("envelope");
      } else {
        throw new UnsupportedOperationException(FetchEnvelopeResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (envelope == null) {
        throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("envelope", envelope);
    } else {
      throw new IllegalArgumentException("Required argument \"envelope\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getRole() {
    // The cast is unchecked at compile time, so a value of another type stored under this key
    // would surface here as a ClassCastException.
    return (String) arguments.get("role");
  }

  @NonNull
  public FetchEnvelopeResponse getEnvelope() {
    return (FetchEnvelopeResponse) arguments.get("envelope");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("role")) {
      String role = (String) arguments.get("role");
      __result.putString("role", role);
    }
    if (arguments.containsKey("envelope")) {
      FetchEnvelopeResponse envelope = (FetchEnvelopeResponse) arguments.get("envelope");
      // Parcelable wins when both interfaces apply; the null test only routes a null value to
      // putParcelable, which fromBundle and the Builder never store.
      if (Parcelable.class.isAssignableFrom(FetchEnvelopeResponse.class) || envelope == null) {
        __result.putParcelable("envelope", (Parcelable) Parcelable.class.cast(envelope));
      } else if (Serializable.class.isAssignableFrom(FetchEnvelopeResponse.class)) {
        __result.putSerializable("envelope", (Serializable) Serializable.class.cast(envelope));
      } else {
        throw new UnsupportedOperationException(FetchEnvelopeResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    DSAddNoteFragmentArgs that = (DSAddNoteFragmentArgs) object;
    // Key presence is compared before values, so an instance lacking a key differs from one
    // holding it even though both getters would then return null.
    if (arguments.containsKey("role") != that.arguments.containsKey("role")) {
      return false;
    }
    if (getRole() != null ? !getRole().equals(that.getRole()) : that.getRole() != null) {
      return false;
    }
    if (arguments.containsKey("envelope") != that.arguments.containsKey("envelope")) {
      return false;
    }
    if (getEnvelope() != null ? !getEnvelope().equals(that.getEnvelope()) : that.getEnvelope() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With role hash r and envelope hash e the result is 31*(31*1+r)+e, that is 961+31r+e,
    // wrapping on int overflow.
    result = 31 * result + (getRole() != null ? getRole().hashCode() : 0);
    result = 31 * result + (getEnvelope() != null ? getEnvelope().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DSAddNoteFragmentArgs{"
        + "role=" + getRole()
        + ", envelope=" + getEnvelope()
        + "}";
  }

  /**
   * Assembles arguments on the sending side; the two-value constructor demands both values, so a
   * Builder made that way always builds an instance holding both keys.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull String role, @NonNull FetchEnvelopeResponse envelope) {
      // Role is stored before envelope is checked; if envelope is null the constructor throws, so
      // the half-filled Builder is never handed back.
      if (role == null) {
        throw new IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("role", role);
      if (envelope == null) {
        throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelope", envelope);
    }

    /**
     * Copies every entry of an existing instance so single values can then be replaced through the
     * setters.
     */
    public Builder(@NonNull DSAddNoteFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DSAddNoteFragmentArgs build() {
      DSAddNoteFragmentArgs result = new DSAddNoteFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setRole(@NonNull String role) {
      if (role == null) {
        throw new IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("role", role);
      return this;
    }

    @NonNull
    public Builder setEnvelope(@NonNull FetchEnvelopeResponse envelope) {
      if (envelope == null) {
        throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelope", envelope);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRole() {
      return (String) arguments.get("role");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FetchEnvelopeResponse getEnvelope() {
      return (FetchEnvelopeResponse) arguments.get("envelope");
    }
  }
}
