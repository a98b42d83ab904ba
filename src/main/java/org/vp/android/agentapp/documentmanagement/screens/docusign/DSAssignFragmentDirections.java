/*
 * Builds the navigation actions that leave the assign screen, each pairing a destination action id
 * with the arguments that destination reads. Static factory methods either return one of three
 * nested action classes or delegate to NavigationDocumentsDirections for actions shared across the
 * documents graph. Each nested action keeps its arguments in a per-instance map keyed by argument
 * name, lets callers replace them through chained setters, and turns them into a Bundle when
 * getArguments is called. A navigation controller consumes the pair getActionId and getArguments,
 * so the key names used here must match the ones the destination screen reads back. Constructors
 * and setters throw IllegalArgumentException on null, so every key an action holds maps to a
 * non-null value.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.documents_signators.DSDSummeryDoc;
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class DSAssignFragmentDirections {
  /**
   * Private so the class serves only as a holder of static factories and is never instantiated.
   */
  private DSAssignFragmentDirections() {
  }

  /**
   * The role string becomes the only argument; a null role is rejected inside the action's
   * constructor, not in this method.
   */
  @NonNull
  public static ActionAssignFragmentToFindContactFragment actionAssignFragmentToFindContactFragment(
      @NonNull String role) {
    return new ActionAssignFragmentToFindContactFragment(role);
  }

  @NonNull
  public static ActionAssignFragmentToAddNoteFragment actionAssignFragmentToAddNoteFragment(
      @NonNull String role, @NonNull FetchEnvelopeResponse envelope) {
    return new ActionAssignFragmentToAddNoteFragment(role, envelope);
  }

  /**
   * All three values are required; they are checked and stored in folder, envelope, doc order.
   */
  @NonNull
  public static ActionAssignFragmentToViewSignatureFragment actionAssignFragmentToViewSignatureFragment(
      @NonNull Folder folder, @NonNull FetchEnvelopeResponse envelope,
      @NonNull DSDSummeryDoc doc) {
    return new ActionAssignFragmentToViewSignatureFragment(folder, envelope, doc);
  }

  /**
   * Delegates to the shared documents-graph directions, so the returned type and its action id
   * come from NavigationDocumentsDirections rather than from this class.
   */
  @NonNull
  public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(
      @NonNull Folder folder) {
    return NavigationDocumentsDirections.actionToInventoryFragment(folder);
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(
      @NonNull Folder folder, @NonNull String role) {
    return NavigationDocumentsDirections.actionToManageFragment(folder, role);
  }

  /**
   * Action carrying a single String argument under the key "role".
   */
  public static class ActionAssignFragmentToFindContactFragment implements NavDirections {
    /**
     * Raw map from argument name to value; since the constructor always stores "role" and nulls
     * are rejected, the key is always present, and equals, hashCode and getArguments all read from
     * this map.
     */
    private final HashMap arguments = new HashMap();

    private ActionAssignFragmentToFindContactFragment(@NonNull String role) {
      if (role == null) {
        throw new IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("role", role);
    }

    @NonNull
    public ActionAssignFragmentToFindContactFragment setRole(@NonNull String role) {
      if (role == null) {
        throw new IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("role", role);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so a setter call made after an earlier getArguments
      // shows up in the next Bundle while the earlier one keeps the old value.
      Bundle __result = new Bundle();
      if (arguments.containsKey("role")) {
        String role = (String) arguments.get("role");
        __result.putString("role", role);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_assignFragment_to_findContactFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getRole() {
      return (String) arguments.get("role");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAssignFragmentToFindContactFragment that = (ActionAssignFragmentToFindContactFragment) object;
      // Key presence is compared before values so that an instance lacking the key never equals
      // one holding it, even though getRole returns null in the missing case.
      if (arguments.containsKey("role") != that.arguments.containsKey("role")) {
        return false;
      }
      // Null-safe value comparison: two nulls match, a null and a non-null do not, otherwise
      // String.equals decides.
      if (getRole() != null ? !getRole().equals(that.getRole()) : that.getRole() != null) {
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
      // Starts at 1 and folds each field with factor 31; for role "a" (hash 97) the result becomes
      // 31*1+97 = 128, which is then multiplied by 31 and the action id added.
      result = 31 * result + (getRole() != null ? getRole().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAssignFragmentToFindContactFragment(actionId=" + getActionId() + "){"
          + "role=" + getRole()
          + "}";
    }
  }

  /**
   * Action carrying the role string and the fetched envelope object; both are mandatory.
   */
  public static class ActionAssignFragmentToAddNoteFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAssignFragmentToAddNoteFragment(@NonNull String role,
        @NonNull FetchEnvelopeResponse envelope) {
      if (role == null) {
        throw new IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("role", role);
      // The role has already been stored when the envelope is checked, but an exception here means
      // the constructor never returns, so the partly filled object is never seen.
      if (envelope == null) {
        throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelope", envelope);
    }

    @NonNull
    public ActionAssignFragmentToAddNoteFragment setRole(@NonNull String role) {
      if (role == null) {
        throw new IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("role", role);
      return this;
    }

    @NonNull
    public ActionAssignFragmentToAddNoteFragment setEnvelope(
        @NonNull FetchEnvelopeResponse envelope) {
      if (envelope == null) {
        throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelope", envelope);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("role")) {
        String role = (String) arguments.get("role");
        __result.putString("role", role);
      }
      if (arguments.containsKey("envelope")) {
        FetchEnvelopeResponse envelope = (FetchEnvelopeResponse) arguments.get("envelope");
        // Chooses the Bundle entry type from the declared class: Parcelable wins when
        // FetchEnvelopeResponse implements it, and a null value also goes through putParcelable
        // because casting null succeeds for any type.
        if (Parcelable.class.isAssignableFrom(FetchEnvelopeResponse.class) || envelope == null) {
          __result.putParcelable("envelope", (Parcelable) Parcelable.class.cast(envelope));
        } else if (Serializable.class.isAssignableFrom(FetchEnvelopeResponse.class)) {
          __result.putSerializable("envelope", (Serializable) Serializable.class.cast(envelope));
        } else {
          // Reached only when the class is neither; the failure surfaces each time getArguments is
          // called, not when the action is built.
          throw new UnsupportedOperationException(FetchEnvelopeResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_assignFragment_to_addNoteFragment;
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAssignFragmentToAddNoteFragment that = (ActionAssignFragmentToAddNoteFragment) object;
      if (arguments.containsKey("role") != that.arguments.containsKey("role")) {
        return false;
      }
      if (getRole() != null ? !getRole().equals(that.getRole()) : that.getRole() != null) {
        return false;
      }
      if (arguments.containsKey("envelope") != that.arguments.containsKey("envelope")) {
        return false;
      }
      // Envelope equality delegates to FetchEnvelopeResponse.equals, so whether two actions match
      // depends on how that class defines equality.
      if (getEnvelope() != null ? !getEnvelope().equals(that.getEnvelope()) : that.getEnvelope() != null) {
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
      result = 31 * result + (getRole() != null ? getRole().hashCode() : 0);
      // Uses FetchEnvelopeResponse.hashCode, keeping hashCode consistent with the equals check
      // above as long as that class pairs the two correctly.
      result = 31 * result + (getEnvelope() != null ? getEnvelope().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAssignFragmentToAddNoteFragment(actionId=" + getActionId() + "){"
          + "role=" + getRole()
          + ", envelope=" + getEnvelope()
          + "}";
    }
  }

  /**
   * Action carrying a folder, an envelope and a document, all required and all written to the
   * Bundle as Parcelable or Serializable.
   */
  public static class ActionAssignFragmentToViewSignatureFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAssignFragmentToViewSignatureFragment(@NonNull Folder folder,
        @NonNull FetchEnvelopeResponse envelope, @NonNull DSDSummeryDoc doc) {
      // The first null argument in folder, envelope, doc order raises the exception, so the
      // message names only that one.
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

    @NonNull
    public ActionAssignFragmentToViewSignatureFragment setFolder(@NonNull Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      return this;
    }

    @NonNull
    public ActionAssignFragmentToViewSignatureFragment setEnvelope(
        @NonNull FetchEnvelopeResponse envelope) {
      if (envelope == null) {
        throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelope", envelope);
      return this;
    }

    @NonNull
    public ActionAssignFragmentToViewSignatureFragment setDoc(@NonNull DSDSummeryDoc doc) {
      if (doc == null) {
        throw new IllegalArgumentException("Argument \"doc\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("doc", doc);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each argument goes through the same Parcelable-then-Serializable choice based on its own
      // declared type, so the three values may be stored with different Bundle methods.
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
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
    @IdRes
    public int getActionId() {
      return R.id.action_assignFragment_to_ViewSignatureFragment;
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAssignFragmentToViewSignatureFragment that = (ActionAssignFragmentToViewSignatureFragment) object;
      // Each argument is checked for key presence and then value equality in turn, returning false
      // at the first difference.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Fields are folded in the same order equals compares them; reordering would change hash
      // values but not equality.
      result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
      result = 31 * result + (getEnvelope() != null ? getEnvelope().hashCode() : 0);
      result = 31 * result + (getDoc() != null ? getDoc().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAssignFragmentToViewSignatureFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + ", envelope=" + getEnvelope()
          + ", doc=" + getDoc()
          + "}";
    }
  }
}
