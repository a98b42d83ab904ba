/*
 * Supplies the navigation targets that can be reached from the envelope screen. Two static methods
 * forward to shared actions in NavigationDocumentsDirections and pass their arguments on
 * unchanged. The third builds a local action to the assign screen that carries a Folder and a
 * FetchEnvelopeResponse. That action keeps both values in a map keyed by argument name, turns them
 * into a Bundle in getArguments, and reports its destination through getActionId; equals and
 * hashCode cover the action id as well as both values.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.NavigationDocumentsDirections;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.model.response.documents.docusign.envelope.FetchEnvelopeResponse;
import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class DSEnvelopeFragmentDirections {
    /**
     * Private, so the class serves only as a holder of static methods.
     */
    private DSEnvelopeFragmentDirections() {
    }

    public static NavigationDocumentsDirections.ActionToManageFragment actionToManageFragment(
            Folder folder, String envelopeId) {
        // envelopeId is passed as the second argument of the shared manage action.
        return NavigationDocumentsDirections.actionToManageFragment(folder, envelopeId);
    }

    public static NavigationDocumentsDirections.ActionToInventoryFragment actionToInventoryFragment(
            Folder folder) {
        return NavigationDocumentsDirections.actionToInventoryFragment(folder);
    }

    public static ActionEnvelopeFragmentToAssignFragment actionEnvelopeFragmentToAssignFragment(
            Folder folder, FetchEnvelopeResponse envelope) {
        // The constructor does the null checks, so a null folder or envelope throws
        // IllegalArgumentException here, before any navigation starts.
        return new ActionEnvelopeFragmentToAssignFragment(folder, envelope);
    }

    public static class ActionEnvelopeFragmentToAssignFragment implements NavDirections {
        /**
         * Each key holds a value of its getter's type; the setters replace entries in place and
         * return this, so one action can be adjusted after creation.
         */
        private final HashMap arguments = new HashMap();

        private ActionEnvelopeFragmentToAssignFragment(Folder folder,
                FetchEnvelopeResponse envelope) {
            if (folder == null) {
                throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("folder", folder);
            if (envelope == null) {
                throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("envelope", envelope);
        }

        public ActionEnvelopeFragmentToAssignFragment setFolder(Folder folder) {
            if (folder == null) {
                throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("folder", folder);
            return this;
        }

        public ActionEnvelopeFragmentToAssignFragment setEnvelope(
                FetchEnvelopeResponse envelope) {
            if (envelope == null) {
                throw new IllegalArgumentException("Argument \"envelope\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("envelope", envelope);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("folder")) {
                Folder folder = (Folder) arguments.get("folder");
                // Chosen by the declared class on each call: a Parcelable type goes in through
                // putParcelable, otherwise a Serializable type goes in through putSerializable,
                // and any other type throws UnsupportedOperationException so that no Bundle is
                // returned.
                if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
                    __result.putParcelable("folder", Parcelable.class.cast(folder));
                } else if (Serializable.class.isAssignableFrom(Folder.class)) {
                    __result.putSerializable("folder", Serializable.class.cast(folder));
                } else {
                    throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            // The envelope goes through the same three-way choice, so both types must implement
            // Parcelable or Serializable for the Bundle to be built.
            if (arguments.containsKey("envelope")) {
                FetchEnvelopeResponse envelope = (FetchEnvelopeResponse) arguments.get("envelope");
                if (Parcelable.class.isAssignableFrom(FetchEnvelopeResponse.class) || envelope == null) {
                    __result.putParcelable("envelope", Parcelable.class.cast(envelope));
                } else if (Serializable.class.isAssignableFrom(FetchEnvelopeResponse.class)) {
                    __result.putSerializable("envelope", Serializable.class.cast(envelope));
                } else {
                    throw new UnsupportedOperationException(FetchEnvelopeResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // A fixed resource id for this action; it is also mixed into equals and hashCode.
            return R.id.action_envelopeFragment_to_assignFragment;
        }

        @SuppressWarnings("unchecked")
        public Folder getFolder() {
            return (Folder) arguments.get("folder");
        }

        @SuppressWarnings("unchecked")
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
            ActionEnvelopeFragmentToAssignFragment that = (ActionEnvelopeFragmentToAssignFragment) object;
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
            // getActionId returns the same constant for every instance, so this test never
            // separates two instances of this class, and equality rests on folder and envelope.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
            result = 31 * result + (getEnvelope() != null ? getEnvelope().hashCode() : 0);
            // With both values null the running result is 31 * (31 * 1 + 0) + 0 = 961, and this
            // step gives 31 * 961 + id = 29791 + id, using int arithmetic that wraps on overflow.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The action id is included so that log lines can tell actions apart.
            return "ActionEnvelopeFragmentToAssignFragment(actionId=" + getActionId() + "){"
                    + "folder=" + getFolder()
                    + ", envelope=" + getEnvelope()
                    + "}";
        }
    }
}
