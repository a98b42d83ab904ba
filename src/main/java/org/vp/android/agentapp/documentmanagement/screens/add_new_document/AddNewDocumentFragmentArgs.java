/*
 * Carries the add-document screen's two optional navigation arguments, a Folder and a UserPackage,
 * between an Android Bundle and typed getters. fromBundle reads both keys into the shared argument
 * map and stores null for any key that is absent. toBundle writes both keys back, choosing
 * Parcelable or Serializable from the class's interfaces. The Builder fills or copies the same
 * kind of map, and equals, hashCode and toString all read through the getters.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_new_document;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.folders.Folder;
import org.vp.android.agentapp.dataModule.model.response.packages.UserPackage;

public class AddNewDocumentFragmentArgs implements NavArgs {
    /**
     * Keys are "folder" and "selectedPackage", and values may be null. Whether a key is present
     * also matters, because equals compares key presence and toBundle takes a different branch
     * when a key is missing.
     */
    private final HashMap arguments = new HashMap();

    private AddNewDocumentFragmentArgs() {
    }

    /**
     * Copies the entries into this instance's own map, so later Builder calls don't change an
     * instance that was already built.
     */
    private AddNewDocumentFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AddNewDocumentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AddNewDocumentFragmentArgs __result = new AddNewDocumentFragmentArgs();
        // Sets the class loader so that the bundle can rebuild the app's Folder and UserPackage
        // objects when the values are read below.
        bundle.setClassLoader(AddNewDocumentFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("folder")) {
            // The check is made on the declared class, not on the stored value. If Folder were
            // neither Parcelable nor Serializable, reading would throw even when the value is
            // null.
            if (Parcelable.class.isAssignableFrom(Folder.class) || Serializable.class.isAssignableFrom(Folder.class)) {
                Folder folder = (Folder) bundle.get("folder");
                __result.arguments.put("folder", folder);
            } else {
                throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key is stored as null. An instance read from a bundle therefore always
            // holds both keys, and getFolder returns null.
            __result.arguments.put("folder", null);
        }
        if (bundle.containsKey("selectedPackage")) {
            if (Parcelable.class.isAssignableFrom(UserPackage.class) || Serializable.class.isAssignableFrom(UserPackage.class)) {
                UserPackage selectedPackage = (UserPackage) bundle.get("selectedPackage");
                __result.arguments.put("selectedPackage", selectedPackage);
            } else {
                throw new UnsupportedOperationException(UserPackage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.arguments.put("selectedPackage", null);
        }
        return __result;
    }

    public Folder getFolder() {
        return (Folder) arguments.get("folder");
    }

    public UserPackage getSelectedPackage() {
        return (UserPackage) arguments.get("selectedPackage");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("folder")) {
            Folder folder = (Folder) arguments.get("folder");
            // A null value takes this branch whatever the class, because casting null succeeds for
            // any type. The key is still written, holding null.
            if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
                __result.putParcelable("folder", (Parcelable) Parcelable.class.cast(folder));
            } else if (Serializable.class.isAssignableFrom(Folder.class)) {
                __result.putSerializable("folder", (Serializable) Serializable.class.cast(folder));
            } else {
                throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // This branch is reached only from a Builder that never set the folder. The key is
            // still written, so the resulting bundle always has both keys.
            __result.putSerializable("folder", null);
        }
        if (arguments.containsKey("selectedPackage")) {
            UserPackage selectedPackage = (UserPackage) arguments.get("selectedPackage");
            if (Parcelable.class.isAssignableFrom(UserPackage.class) || selectedPackage == null) {
                __result.putParcelable("selectedPackage", (Parcelable) Parcelable.class.cast(selectedPackage));
            } else if (Serializable.class.isAssignableFrom(UserPackage.class)) {
                __result.putSerializable("selectedPackage", (Serializable) Serializable.class.cast(selectedPackage));
            } else {
                throw new UnsupportedOperationException(UserPackage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.putSerializable("selectedPackage", null);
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
        AddNewDocumentFragmentArgs that = (AddNewDocumentFragmentArgs) object;
        // Key presence is compared as well as the values. A Builder that never called setFolder
        // and one that called setFolder(null) build unequal instances, although both hash the
        // same.
        if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
            return false;
        }
        if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
            return false;
        }
        if (arguments.containsKey("selectedPackage") != that.arguments.containsKey("selectedPackage")) {
            return false;
        }
        if (getSelectedPackage() != null ? !getSelectedPackage().equals(that.getSelectedPackage()) : that.getSelectedPackage() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starting from 1, with both values null the hash is 31 * (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
        result = 31 * result + (getSelectedPackage() != null ? getSelectedPackage().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AddNewDocumentFragmentArgs{"
                + "folder=" + getFolder()
                + ", selectedPackage=" + getSelectedPackage()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Copies an existing instance's entries so a caller can change one argument and keep the
         * other.
         */
        public Builder(AddNewDocumentFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public AddNewDocumentFragmentArgs build() {
            // The private constructor copies the map again, so a reused Builder does not change
            // instances it built earlier.
            AddNewDocumentFragmentArgs result = new AddNewDocumentFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public AddNewDocumentFragmentArgs.Builder setFolder(Folder folder) {
            this.arguments.put("folder", folder);
            return this;
        }

        @NonNull
        public AddNewDocumentFragmentArgs.Builder setSelectedPackage(UserPackage selectedPackage) {
            this.arguments.put("selectedPackage", selectedPackage);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Folder getFolder() {
            return (Folder) arguments.get("folder");
        }

        @SuppressWarnings("unchecked")
        public UserPackage getSelectedPackage() {
            return (UserPackage) arguments.get("selectedPackage");
        }
    }
}
