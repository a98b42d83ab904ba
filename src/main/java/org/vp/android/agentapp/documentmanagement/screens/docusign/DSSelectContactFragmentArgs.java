/*
 * Carries the single required argument of the select-contact screen, a role string stored under
 * "role". fromBundle throws IllegalArgumentException when the key is absent or holds null.
 * toBundle writes the string back under the same key, and the Builder makes new args from a role
 * or from existing args. equals and hashCode compare the role alone.
 */
package org.vp.android.agentapp.documentmanagement.screens.docusign;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DSSelectContactFragmentArgs implements NavArgs {
    /**
     * Holds the role untyped; getRole casts it back to String.
     */
    private final HashMap arguments = new HashMap();

    private DSSelectContactFragmentArgs() {
    }

    private DSSelectContactFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    public static DSSelectContactFragmentArgs fromBundle(Bundle bundle) {
        DSSelectContactFragmentArgs __result = new DSSelectContactFragmentArgs();
        bundle.setClassLoader(DSSelectContactFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("role")) {
            // getString returns null for a stored null and also for a value of another type, so
            // both cases are reported as a null argument; the containsKey check above keeps a
            // missing key on its own message.
            String role = bundle.getString("role");
            if (role != null) {
                __result.arguments.put("role", role);
            } else {
                throw new IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"role\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getRole() {
        return (String) arguments.get("role");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Always true for args from fromBundle or the Builder, since both put a non-null role.
        if (arguments.containsKey("role")) {
            String role = (String) arguments.get("role");
            __result.putString("role", role);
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
        DSSelectContactFragmentArgs that = (DSSelectContactFragmentArgs) object;
        // Key presence is checked separately because a missing key and a null value both read back
        // as null.
        if (arguments.containsKey("role") != that.arguments.containsKey("role")) {
            return false;
        }
        if (getRole() != null ? !getRole().equals(that.getRole()) : that.getRole() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For role "a" the result is 31 * 1 + 97 = 128; a null role gives 31.
        result = 31 * result + (getRole() != null ? getRole().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DSSelectContactFragmentArgs{"
                + "role=" + getRole()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Null is rejected before the builder is usable, so build always yields args with a
         * non-null role.
         */
        public Builder(String role) {
            if (role == null) {
                throw new IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("role", role);
        }

        /**
         * Copies the role from existing args so setRole can replace it while the original args
         * keep theirs.
         */
        public Builder(DSSelectContactFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public DSSelectContactFragmentArgs build() {
            DSSelectContactFragmentArgs result = new DSSelectContactFragmentArgs(arguments);
            return result;
        }

        public Builder setRole(String role) {
            if (role == null) {
                throw new IllegalArgumentException("Argument \"role\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("role", role);
            return this;
        }

        @SuppressWarnings("unchecked")
        public String getRole() {
            return (String) arguments.get("role");
        }
    }
}
