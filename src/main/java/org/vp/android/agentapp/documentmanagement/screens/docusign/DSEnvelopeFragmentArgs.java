/*
 * Carries the two required arguments of the envelope screen: a Folder under "folder" and an
 * envelope id string under "envelopeId", both held in one untyped map keyed by those names.
 * fromBundle reads a received Bundle into the map and rejects a key that is absent or holds null.
 * toBundle writes the map back out. The nested Builder fills the same keys from code. equals,
 * hashCode and toString all read through the getters, so they see only what the map holds.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class DSEnvelopeFragmentArgs implements NavArgs {
    /**
     * Values are stored as Object and cast back by each getter, so a key must only ever hold a
     * value of its getter's type.
     */
    private final HashMap arguments = new HashMap();

    private DSEnvelopeFragmentArgs() {
    }

    /**
     * Copies the builder's entries into this instance's own map, so later setter calls on the same
     * Builder leave already built args unchanged; the Folder and string objects themselves are
     * shared.
     */
    private DSEnvelopeFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static DSEnvelopeFragmentArgs fromBundle(Bundle bundle) {
        DSEnvelopeFragmentArgs __result = new DSEnvelopeFragmentArgs();
        // Set before any read so the Folder can be rebuilt from the bundle with a loader that
        // knows its class.
        bundle.setClassLoader(DSEnvelopeFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("folder")) {
            // Checked against Folder's declared type at run time: if it implements neither
            // Parcelable nor Serializable, reading fails here before the value is touched.
            if (!Parcelable.class.isAssignableFrom(Folder.class) && !Serializable.class.isAssignableFrom(Folder.class)) {
                throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            Folder folder = (Folder) bundle.get("folder");
            if (folder != null) {
                __result.arguments.put("folder", folder);
            } else {
                throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue");
        }
        // Reached only after "folder" succeeded, so a bundle missing both keys reports the folder
        // error first.
        if (bundle.containsKey("envelopeId")) {
            String envelopeId = bundle.getString("envelopeId");
            if (envelopeId != null) {
                __result.arguments.put("envelopeId", envelopeId);
            } else {
                throw new IllegalArgumentException("Argument \"envelopeId\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"envelopeId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public Folder getFolder() {
        return (Folder) arguments.get("folder");
    }

    @SuppressWarnings("unchecked")
    public String getEnvelopeId() {
        return (String) arguments.get("envelopeId");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("folder")) {
            Folder folder = (Folder) arguments.get("folder");
            // The branch depends on Folder's declared class, not on the instance; a null value
            // also takes the Parcelable path and is stored as null.
            if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
                __result.putParcelable("folder", Parcelable.class.cast(folder));
            } else if (Serializable.class.isAssignableFrom(Folder.class)) {
                __result.putSerializable("folder", Serializable.class.cast(folder));
            } else {
                throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("envelopeId")) {
            String envelopeId = (String) arguments.get("envelopeId");
            __result.putString("envelopeId", envelopeId);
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
        DSEnvelopeFragmentArgs that = (DSEnvelopeFragmentArgs) object;
        // Key presence is compared before values because a missing key and a stored null both read
        // back as null through the getter.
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
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts at 1 and folds in each field with factor 31; with both fields null this gives 31
        // * (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
        result = 31 * result + (getEnvelopeId() != null ? getEnvelopeId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DSEnvelopeFragmentArgs{"
                + "folder=" + getFolder()
                + ", envelopeId=" + getEnvelopeId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Both values are checked here, so build can never produce args with a null required
         * field.
         */
        public Builder(Folder folder, String envelopeId) {
            if (folder == null) {
                throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("folder", folder);
            if (envelopeId == null) {
                throw new IllegalArgumentException("Argument \"envelopeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("envelopeId", envelopeId);
        }

        /**
         * Starts from a copy of existing args so one field can be changed and new args built while
         * the original stays as it was.
         */
        public Builder(DSEnvelopeFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public DSEnvelopeFragmentArgs build() {
            DSEnvelopeFragmentArgs result = new DSEnvelopeFragmentArgs(arguments);
            return result;
        }

        public Builder setFolder(Folder folder) {
            if (folder == null) {
                throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("folder", folder);
            return this;
        }

        public Builder setEnvelopeId(String envelopeId) {
            if (envelopeId == null) {
                throw new IllegalArgumentException("Argument \"envelopeId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("envelopeId", envelopeId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Folder getFolder() {
            return (Folder) arguments.get("folder");
        }

        @SuppressWarnings("unchecked")
        public String getEnvelopeId() {
            return (String) arguments.get("envelopeId");
        }
    }
}
