/*
 * Builds the navigation actions reachable from the inventory fragment. Two are local actions: one
 * to the envelope screen with a Folder and an envelope id string, and one to the assign screen
 * with a Folder and a FetchEnvelopeResponse. Two more are shared document actions forwarded to
 * NavigationDocumentsDirections. Each local action stores its arguments in a map keyed by name and
 * rejects null in its constructor and setters. getArguments turns that map into the Bundle handed
 * to the destination, and getActionId supplies the R.id action. equals and hashCode include the
 * action id alongside all arguments.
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
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class DocuInventoryFragmentDirections {
  /**
   * The class is used only through its static factory methods.
   */
  private DocuInventoryFragmentDirections() {
  }

  /**
   * The only way to create this action object, since its constructor is private. A null folder or
   * envelopeId throws IllegalArgumentException.
   */
  @NonNull
  public static ActionInventoryFragmentToEnvelopeFragment actionInventoryFragmentToEnvelopeFragment(
      Folder folder, String envelopeId) {
    return new ActionInventoryFragmentToEnvelopeFragment(folder, envelopeId);
  }

  @NonNull
  public static ActionInventoryFragmentToAssignFragment actionInventoryFragmentToAssignFragment(
      Folder folder, FetchEnvelopeResponse envelope) {
    return new ActionInventoryFragmentToAssignFragment(folder, envelope);
  }

  /**
   * Forwards to the shared action, the same entry point the signators dialog uses for the
   * inventory screen.
   */
  @NonNull
  public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(
      Folder folder) {
    return NavigationDocumentsDirections.actionToInventoryFragment(folder);
  }

  @NonNull
  public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(
      Folder folder, String envelopeId) {
    return NavigationDocumentsDirections.actionToManageFragment(folder, envelopeId);
  }

  /**
   * Action to the envelope screen. Its arguments can be replaced after creation through chained
   * setters, each of which keeps the non-null rule.
   */
  public static class ActionInventoryFragmentToEnvelopeFragment implements NavDirections {
    /**
     * Keys are "folder" and "envelopeId"; getArguments writes them into the Bundle under the same
     * names.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionInventoryFragmentToEnvelopeFragment(Folder folder, String envelopeId) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      // envelopeId is checked after folder is stored. A null id still throws, so no object escapes
      // with a key missing.
      if (envelopeId == null) {
        throw new IllegalArgumentException("Argument \"envelopeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelopeId", envelopeId);
    }

    @NonNull
    public ActionInventoryFragmentToEnvelopeFragment setFolder(Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      return this;
    }

    @NonNull
    public ActionInventoryFragmentToEnvelopeFragment setEnvelopeId(String envelopeId) {
      if (envelopeId == null) {
        throw new IllegalArgumentException("Argument \"envelopeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelopeId", envelopeId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // The Bundle is built on each call, so values changed by setters after construction are
      // included. The folder goes through the Parcelable or Serializable choice, while envelopeId,
      // being a String, goes straight to putString.
      Bundle __result = new Bundle();
      if (arguments.containsKey("folder")) {
        Folder folder = (Folder) arguments.get("folder");
        // Parcelable is preferred when Folder implements both interfaces; a null value also takes
        // this path because a null cast succeeds.
        if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
          __result.putParcelable("folder", (Parcelable) Parcelable.class.cast(folder));
        } else if (Serializable.class.isAssignableFrom(Folder.class)) {
          __result.putSerializable("folder", (Serializable) Serializable.class.cast(folder));
        } else {
          throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("envelopeId")) {
        __result.putString("envelopeId", (String) arguments.get("envelopeId"));
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      // Ties this object to one action in the navigation graph resource; equals, hashCode and
      // toString all use it.
      return R.id.action_inventoryFragment_to_envelopeFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Folder getFolder() {
      return (Folder) arguments.get("folder");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEnvelopeId() {
      return (String) arguments.get("envelopeId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionInventoryFragmentToEnvelopeFragment that = (ActionInventoryFragmentToEnvelopeFragment) object;
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
        return false;
      }
      if (arguments.containsKey("envelopeId") != that.arguments.containsKey("envelopeId")) {
        return false;
      }
      if (getEnvelopeId() != null ? !getEnvelopeId().equals(that.getEnvelopeId()) : that.getEnvelopeId() != null) {
        return false;
      }
      // getActionId returns a constant, so for two instances of this class this check never
      // differs. Equality is settled by the argument checks above.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int __result = 1;
      __result = 31 * __result + (getFolder() != null ? getFolder().hashCode() : 0);
      __result = 31 * __result + (getEnvelopeId() != null ? getEnvelopeId().hashCode() : 0);
      // The action id is the last term. With folder hash f and id hash e, the result is
      // (31*(31+f)+e)*31+actionId, computed in wrapping int arithmetic.
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      return "ActionInventoryFragmentToEnvelopeFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + ", envelopeId=" + getEnvelopeId()
          + "}";
    }
  }

  /**
   * Action to the assign screen, carrying the whole FetchEnvelopeResponse rather than just its id.
   * Setters allow the values to be replaced while keeping them non-null.
   */
  public static class ActionInventoryFragmentToAssignFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionInventoryFragmentToAssignFragment(Folder folder, FetchEnvelopeResponse envelope) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      // Checked after folder is stored; a null envelope throws, so the constructor never finishes
      // with "envelope" absent.
      if (envelope == null) {
        throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("envelope", envelope);
    }

    @NonNull
    public ActionInventoryFragmentToAssignFragment setFolder(Folder folder) {
      if (folder == null) {
        throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("folder", folder);
      return this;
    }

    @NonNull
    public ActionInventoryFragmentToAssignFragment setEnvelope(FetchEnvelopeResponse envelope) {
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
      // Both values go through the same type check. Each is written with putParcelable if its
      // class is Parcelable, otherwise with putSerializable if Serializable; any other type throws
      // UnsupportedOperationException.
      Bundle __result = new Bundle();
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
        // A null envelope would take the putParcelable path, since casting null to Parcelable
        // succeeds.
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

    @Override
    @IdRes
    public int getActionId() {
      // The id for the assign action in the navigation graph resource. It differs from the
      // envelope action's id, so the two action types never hash alike through this term alone.
      return R.id.action_inventoryFragment_to_assignFragment;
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

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionInventoryFragmentToAssignFragment that = (ActionInventoryFragmentToAssignFragment) object;
      if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
        return false;
      }
      if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
        return false;
      }
      if (arguments.containsKey("envelope") != that.arguments.containsKey("envelope")) {
        return false;
      }
      // Values are compared with equals, so two actions holding distinct but equal envelope
      // objects are equal.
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
      int __result = 1;
      __result = 31 * __result + (getFolder() != null ? getFolder().hashCode() : 0);
      __result = 31 * __result + (getEnvelope() != null ? getEnvelope().hashCode() : 0);
      // Same scheme as the envelope action: (31*(31+f)+v)*31+actionId, where v is the envelope
      // hash and null counts as 0.
      __result = 31 * __result + getActionId();
      return __result;
    }

    @Override
    public String toString() {
      // The action id appears first, followed by both arguments, each printed through its own
      // toString.
      return "ActionInventoryFragmentToAssignFragment(actionId=" + getActionId() + "){"
          + "folder=" + getFolder()
          + ", envelope=" + getEnvelope()
          + "}";
    }
  }
}
