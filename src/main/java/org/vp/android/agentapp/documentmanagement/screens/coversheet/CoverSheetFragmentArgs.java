/*
 * Moves the cover-sheet screen's single required Folder argument between a navigation Bundle and a
 * typed object. fromBundle checks the "folder" key and stores its value in a private map.
 * getFolder reads the value back from that map, and toBundle writes it out as a Parcelable or a
 * Serializable, depending on what Folder implements. The Builder either copies an existing
 * instance or starts from a non-null Folder, and it can replace that Folder; build then copies its
 * map into a new instance. equals and hashCode compare only the folder.
 */
package org.vp.android.agentapp.documentmanagement.screens.coversheet;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.model.response.folders.Folder;

public class CoverSheetFragmentArgs implements NavArgs {
    /**
     * Map keyed by argument name. The only key ever stored is "folder", and every path in this
     * class that writes it rejects null.
     */
    private final HashMap arguments = new HashMap();

    private CoverSheetFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private CoverSheetFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CoverSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CoverSheetFragmentArgs __result = new CoverSheetFragmentArgs();
        // Sets the class loader before reading so a parcelled Folder can be rebuilt with the app's
        // classes. Without it, unmarshalling the Folder may fail.
        bundle.setClassLoader(CoverSheetFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("folder")) {
            // Run-time guard: a Folder can only have been stored in a Bundle if it is Parcelable
            // or Serializable, so otherwise the read is refused.
            if (!Parcelable.class.isAssignableFrom(Folder.class) && !Serializable.class.isAssignableFrom(Folder.class)) {
                throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // Bundle.get returns Object, so any value of another type under "folder" throws
            // ClassCastException at this cast.
            Folder folder = (Folder) bundle.get("folder");
            if (folder == null) {
                throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("folder", folder);
        } else {
            // A missing key is an error rather than a default, because the argument declares no
            // default value.
            throw new IllegalArgumentException("Required argument \"folder\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Folder getFolder() {
        return (Folder) arguments.get("folder");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Empty arguments give an empty Bundle, and fromBundle would later reject that Bundle as
        // missing the folder.
        if (arguments.containsKey("folder")) {
            Folder folder = (Folder) arguments.get("folder");
            // Parcelable is tried before Serializable. A null folder also takes this branch and
            // would be stored as a null Parcelable, though no path in this class stores null.
            if (Parcelable.class.isAssignableFrom(Folder.class) || folder == null) {
                __result.putParcelable("folder", Parcelable.class.cast(folder));
            } else if (Serializable.class.isAssignableFrom(Folder.class)) {
                __result.putSerializable("folder", Serializable.class.cast(folder));
            } else {
                throw new UnsupportedOperationException(Folder.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        CoverSheetFragmentArgs that = (CoverSheetFragmentArgs) object;
        // Equal only if both instances have the key or both lack it, and the folders are equal
        // under Folder.equals or are both null.
        if (arguments.containsKey("folder") != that.arguments.containsKey("folder")) {
            return false;
        }
        if (getFolder() != null ? !getFolder().equals(that.getFolder()) : that.getFolder() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts at 1 and adds the folder's hash with multiplier 31, so a null folder gives 31.
        // This matches equals, which also looks only at the folder.
        result = 31 * result + (getFolder() != null ? getFolder().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CoverSheetFragmentArgs{"
                + "folder=" + getFolder()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(CoverSheetFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull Folder folder) {
            // This check is explicit because @NonNull is only an annotation and does not block a
            // null at run time.
            if (folder == null) {
                throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("folder", folder);
        }

        @NonNull
        public CoverSheetFragmentArgs build() {
            // The private constructor copies this map, so later changes to the builder do not
            // affect the instance built here.
            CoverSheetFragmentArgs result = new CoverSheetFragmentArgs(arguments);
            return result;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public Builder setFolder(@NonNull Folder folder) {
            if (folder == null) {
                throw new IllegalArgumentException("Argument \"folder\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("folder", folder);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Folder getFolder() {
            return (Folder) arguments.get("folder");
        }
    }
}
