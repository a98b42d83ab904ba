/*
 * Carries the two required navigation arguments of the assign screen, a folder and an envelope
 * response, in a private map keyed by argument name. fromBundle reads and checks both keys from an
 * incoming Bundle in the order folder then envelope, toBundle writes them back, and the nested
 * Builder creates or copies an instance before build passes its map to the private constructor.
 * The getters cast map entries back to Folder and FetchEnvelopeResponse, so values must be stored
 * under the exact keys "folder" and "envelope". Equality, hashing and toString all read through
 * those getters.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class DSAssignFragmentArgs implements NavArgs {
  /**
   * Untyped map from argument name to value; after construction no shown method of this class adds
   * to or removes from it.
   */
  private final HashMap arguments = new HashMap();

  private DSAssignFragmentArgs() {
  }

  /**
   * Takes a copy of the Builder's entries, so later setter calls on that Builder leave this
   * instance unchanged.
   */
  private DSAssignFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static DSAssignFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DSAssignFragmentArgs __result = new DSAssignFragmentArgs();
    // The class loader must be set before the first get so the Bundle can rebuild Folder and
    // envelope objects from their stored form.
    bundle.setClassLoader(DSAssignFragmentArgs.class.getClassLoader());
    // Folder is read first, so a Bundle missing both keys reports the missing folder and never
    // reaches the envelope check.
    if (bundle.containsKey("folder")) {
      Folder folder;
      // The interface test is on the class, so it gives one fixed answer; if neither Parcelable
      // nor Serializable applied, every call would throw here.
      if (Parcelable.class.isAssignableFrom(Folder.class) || Serializable.class.isAssignableFrom(Folder.class)) {
        folder = (Folder) bundle.get("folder");
      } else {
        throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key present with a null value is rejected just like a missing key, since neither
      // argument has a default.
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("folder", folder);
    } else {
      throw new IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("envelope")) {
      FetchEnvelopeResponse envelope;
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
  public Folder getFolder() {
    // Unchecked cast: a value of another type under this key would throw ClassCastException here
    // rather than at storage time.
    return (Folder) arguments.get("folder");
  }

  @NonNull
  public FetchEnvelopeResponse getEnvelope() {
    return (FetchEnvelopeResponse) arguments.get("envelope");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("folder")) {
      Folder folder = (Folder) arguments.get("folder");
      // Parcelable is chosen first when both interfaces apply; the null test only sends a null
      // through putParcelable, and neither fromBundle nor the Builder stores one.
      if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
        __result.putParcelable("folder", (Parcelable) Parcelable.class.cast(folder));
      } else if (Serializable.class.isAssignableFrom(Folder.class)) {
        __result.putSerializable("folder", (Serializable) Serializable.class.cast(folder));
      } else {
        throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("envelope")) {
      FetchEnvelopeResponse envelope = (FetchEnvelopeResponse) arguments.get("envelope");
      // Same choice as for folder: Parcelable first, then Serializable, otherwise
      // UnsupportedOperationException.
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
    DSAssignFragmentArgs that = (DSAssignFragmentArgs) object;
    // Presence is compared before values so an instance without a key differs from one holding it,
    // even though both getters would return null.
    if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
      return false;
    }
    if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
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
    // With folder hash f and envelope hash e the result is 31*(31*1+f)+e, that is 961+31f+e,
    // wrapping on int overflow.
    result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
    result = 31 * result + (getEnvelope() != null ? getEnvelope().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DSAssignFragmentArgs{"
        + "folder=" + getFolder()
        + ", envelope=" + getEnvelope()
        + "}";
  }

  /**
   * Assembles arguments on the sending side; its two-value constructor requires both values, so
   * build then always yields an instance holding both keys.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Folder is stored before envelope is checked; a null envelope throws, so the half-filled
     * Builder is never handed back.
     */
    public Builder(@NonNull Folder folder, @NonNull FetchEnvelopeResponse envelope) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      if (envelope == null) {
        throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelope", envelope);
    }

    /**
     * Copies every entry of an existing instance so one value can be swapped through a setter
     * while the other is kept.
     */
    public Builder(@NonNull DSAssignFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public DSAssignFragmentArgs build() {
      DSAssignFragmentArgs result = new DSAssignFragmentArgs(arguments);
      return result;
    }

    /**
     * Null is refused here as in the constructor, so setters can never clear a required argument.
     */
    @NonNull
    public Builder setFolder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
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
    public Folder getFolder() {
      return (Folder) arguments.get("folder");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FetchEnvelopeResponse getEnvelope() {
      return (FetchEnvelopeResponse) arguments.get("envelope");
    }
  }
}
