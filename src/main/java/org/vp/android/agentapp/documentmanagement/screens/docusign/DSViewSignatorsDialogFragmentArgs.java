/*
 * Carries the three required arguments of the signators dialog: a Folder, a FetchEnvelopeResponse
 * envelope and a DSDSummeryDoc. fromBundle reads the keys "folder", "envelope" and "doc" in that
 * order and throws on the first one that is missing or null. toBundle writes back whichever keys
 * the map holds, choosing putParcelable or putSerializable by each declared type. The nested
 * Builder fills the same kind of key map, rejecting null in every entry point, and build copies it
 * into a new instance. equals and hashCode compare the three values key by key, so instances built
 * from equal data match.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc;
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class DSViewSignatorsDialogFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by the exact strings "folder", "envelope" and "doc". Every getter, toBundle and
   * equals read these same strings, so renaming a key in only one place makes the getter return
   * null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by fromBundle, which fills the map directly after validating each key.
   */
  private DSViewSignatorsDialogFragmentArgs() {
  }

  /**
   * Used only by Builder.build. putAll copies the builder's entries into this instance's own map,
   * so later setter calls on the builder do not change an instance that was already built.
   */
  private DSViewSignatorsDialogFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static DSViewSignatorsDialogFragmentArgs fromBundle(Bundle bundle) {
    DSViewSignatorsDialogFragmentArgs __result = new DSViewSignatorsDialogFragmentArgs();
    // Points the Bundle at this class's loader so it can unparcel app-defined types such as
    // Folder. Without it, reading a custom Parcelable can fail with a ClassNotFoundException.
    bundle.setClassLoader(DSViewSignatorsDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("folder")) {
      // Checks the declared class, not the stored value. If Folder were neither Parcelable nor
      // Serializable it could not travel in a Bundle at all, so the else branch throws
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Folder.class) || Serializable.class.isAssignableFrom(Folder.class)) {
        // bundle.get returns an Object, so this cast throws ClassCastException if the key holds a
        // value of another type.
        Folder folder = (Folder) bundle.get("folder");
        // A key that is present but mapped to null is rejected just like a missing key. As a
        // result, getFolder on a fromBundle result never returns null.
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
    // The same three-step check repeats for envelope and then doc. Validation stops at the first
    // failure, so a bundle missing both "folder" and "doc" reports only "folder".
    if (bundle.containsKey("envelope")) {
      if (Parcelable.class.isAssignableFrom(FetchEnvelopeResponse.class) || Serializable.class.isAssignableFrom(FetchEnvelopeResponse.class)) {
        FetchEnvelopeResponse envelope = (FetchEnvelopeResponse) bundle.get("envelope");
        if (envelope == null) {
          throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("envelope", envelope);
      } else {
        throw new UnsupportedOperationException(FetchEnvelopeResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"envelope\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("doc")) {
      if (Parcelable.class.isAssignableFrom(DSDSummeryDoc.class) || Serializable.class.isAssignableFrom(DSDSummeryDoc.class)) {
        DSDSummeryDoc doc = (DSDSummeryDoc) bundle.get("doc");
        if (doc == null) {
          throw new IllegalArgumentException("Argument \"doc\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("doc", doc);
      } else {
        throw new UnsupportedOperationException(DSDSummeryDoc.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"doc\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Returns null only if the map lacks the key. fromBundle and the three-value Builder constructor
   * both ensure the key is present.
   */
  @SuppressWarnings("unchecked")
  public Folder getFolder() {
    return (Folder) arguments.get("folder");
  }

  @SuppressWarnings("unchecked")
  public FetchEnvelopeResponse getEnvelope() {
    return (FetchEnvelopeResponse) arguments.get("envelope");
  }

  @SuppressWarnings("unchecked")
  public DSDSummeryDoc getDoc() {
    return (DSDSummeryDoc) arguments.get("doc");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Keys absent from the map are skipped, so the Bundle holds exactly what the map holds.
    if (arguments.containsKey("folder")) {
      Folder folder = (Folder) arguments.get("folder");
      // Parcelable is tried first. A null value also takes the putParcelable path, because casting
      // null to Parcelable succeeds whatever Folder's type is.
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
      if (Parcelable.class.isAssignableFrom(FetchEnvelopeResponse.class) || envelope == null) {
        __result.putParcelable("envelope", (Parcelable) Parcelable.class.cast(envelope));
      } else if (Serializable.class.isAssignableFrom(FetchEnvelopeResponse.class)) {
        __result.putSerializable("envelope", (Serializable) Serializable.class.cast(envelope));
      } else {
        throw new UnsupportedOperationException(FetchEnvelopeResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("doc")) {
      DSDSummeryDoc doc = (DSDSummeryDoc) arguments.get("doc");
      if (Parcelable.class.isAssignableFrom(DSDSummeryDoc.class) || doc == null) {
        __result.putParcelable("doc", (Parcelable) Parcelable.class.cast(doc));
      } else if (Serializable.class.isAssignableFrom(DSDSummeryDoc.class)) {
        __result.putSerializable("doc", (Serializable) Serializable.class.cast(doc));
      } else {
        throw new UnsupportedOperationException(DSDSummeryDoc.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    DSViewSignatorsDialogFragmentArgs that = (DSViewSignatorsDialogFragmentArgs) object;
    // Key presence must match before values are compared. A missing key and a key mapped to null
    // are therefore not equal, even though getFolder returns null for both.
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
    if (arguments.containsKey("doc") != that.arguments.containsKey("doc")) {
      return false;
    }
    if (getDoc() != null ? !getDoc().equals(that.getDoc()) : that.getDoc() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int __result = 1;
    // Combines the three values in fixed order with multiplier 31, counting null as 0. For
    // example, all three null gives ((1*31+0)*31+0)*31+0 = 29791. The hash uses the same values as
    // equals, so equal instances hash alike.
    __result = 31 * __result + (getFolder() != null ? getFolder().hashCode() : 0);
    __result = 31 * __result + (getEnvelope() != null ? getEnvelope().hashCode() : 0);
    __result = 31 * __result + (getDoc() != null ? getDoc().hashCode() : 0);
    return __result;
  }

  @Override
  public String toString() {
    return "DSViewSignatorsDialogFragmentArgs{"
        + "folder=" + getFolder()
        + ", envelope=" + getEnvelope()
        + ", doc=" + getDoc()
        + "}";
  }

  /**
   * Mutable counterpart for creating or changing an argument set. One constructor demands all
   * three values up front; the other starts from an existing instance's entries.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Each value is null-checked before it is stored. A null envelope throws after folder is
     * already put, but the constructor fails, so the half-filled builder is never handed out.
     */
    public Builder(Folder folder, FetchEnvelopeResponse envelope, DSDSummeryDoc doc) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      if (envelope == null) {
        throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelope", envelope);
      if (doc == null) {
        throw new IllegalArgumentException("Argument \"doc\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("doc", doc);
    }

    /**
     * Copies the original's map entries, so setters on this builder leave the original instance
     * unchanged.
     */
    public Builder(DSViewSignatorsDialogFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Returns a fresh instance on each call. Because the private constructor copies the map, later
     * setters do not affect results that were already built.
     */
    public DSViewSignatorsDialogFragmentArgs build() {
      DSViewSignatorsDialogFragmentArgs result = new DSViewSignatorsDialogFragmentArgs(arguments);
      return result;
    }

    /**
     * Returns this so calls can be chained, for example new Builder(args).setDoc(d).build().
     */
    @NonNull
    public Builder setFolder(Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      return this;
    }

    @NonNull
    public Builder setEnvelope(FetchEnvelopeResponse envelope) {
      if (envelope == null) {
        throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelope", envelope);
      return this;
    }

    @NonNull
    public Builder setDoc(DSDSummeryDoc doc) {
      if (doc == null) {
        throw new IllegalArgumentException("Argument \"doc\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("doc", doc);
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

    @SuppressWarnings("unchecked")
    @NonNull
    public DSDSummeryDoc getDoc() {
      return (DSDSummeryDoc) arguments.get("doc");
    }
  }
}
