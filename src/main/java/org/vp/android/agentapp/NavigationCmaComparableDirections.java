/*
 * Builds the navigation directions for moves between CMA screens. Each static factory returns an
 * object that pairs a fixed action id with the arguments the destination needs. Moves that carry
 * no data use the library's ActionOnlyNavDirections. The other moves use a nested class that
 * stores its arguments in a private HashMap keyed by argument name and exposes them through the
 * NavDirections methods getActionId and getArguments. Callers get an instance from a factory and
 * may change values with chained setters before the Bundle is requested. Because the Bundle is
 * rebuilt from the map on every getArguments call, later setter calls appear in the next Bundle.
 */
package org.vp.android.agentapp;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo;
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse;

/**
 * Callers outside this class can only get instances through these static factories, because every
 * nested direction class has a private constructor that only the enclosing class can reach.
 */
public class NavigationCmaComparableDirections {
    /**
     * Private so no instance is created from outside; the class only groups the factories and the
     * direction types.
     */
    private NavigationCmaComparableDirections() {
    }

    /**
     * The response must be non-null. The constructor throws IllegalArgumentException at creation
     * time, so the failure happens here and not later when the Bundle is built.
     */
    public static ActionToCMANewContactDetailFragment actionToCMANewContactDetailFragment(
            SaveContactResponse contactInfoResponse) {
        return new ActionToCMANewContactDetailFragment(contactInfoResponse);
    }

    /**
     * Only cdCMA is checked for null. Either name may be null, and a null name is still written
     * into the Bundle as a null String entry.
     */
    public static ActionToSaveCMAFragment actionToSaveCMAFragment(String cdCMA,
            String contactFirstName, String contactLastName) {
        return new ActionToSaveCMAFragment(cdCMA, contactFirstName, contactLastName);
    }

    /**
     * Carries only the action id and an empty argument Bundle, so two such directions with the
     * same id compare equal.
     */
    public static NavDirections actionToDetailsActivity() {
        return new ActionOnlyNavDirections(R.id.actionToDetailsActivity);
    }

    /**
     * cdCMA must be non-null, or the constructor throws IllegalArgumentException.
     */
    public static ActionToMapFragment actionToMapFragment(String cdCMA) {
        return new ActionToMapFragment(cdCMA);
    }

    public static NavDirections actionToCMAMainFragment() {
        return new ActionOnlyNavDirections(R.id.actionToCMAMainFragment);
    }

    /**
     * cdCMA is required and cdMLS is optional. For example, actionToSubjectFragment("c1", null)
     * gives a Bundle in which cdMLS is present and maps to null.
     */
    public static ActionToSubjectFragment actionToSubjectFragment(
            String cdCMA,
            String cdMLS) {
        return new ActionToSubjectFragment(cdCMA, cdMLS);
    }

    /**
     * contactInfo is required. How it goes into the Bundle, as Parcelable or Serializable, depends
     * on its class and is decided in getArguments.
     */
    public static ActionToCMADetailPopupFragment actionToCMADetailPopupFragment(
            ContactInfo contactInfo) {
        return new ActionToCMADetailPopupFragment(contactInfo);
    }

    /**
     * type is required; a null value throws IllegalArgumentException at creation.
     */
    public static ActionToChooseLabelFragment actionToChooseLabelFragment(
            String type) {
        return new ActionToChooseLabelFragment(type);
    }

    /**
     * Argument-free move, so the Bundle is empty and only the action id matters.
     */
    public static NavDirections actionToSelectExistingContactFragment() {
        return new ActionOnlyNavDirections(R.id.actionToSelectExistingContactFragment);
    }

    public static NavDirections actionToAddGroups() {
        return new ActionOnlyNavDirections(R.id.actionToAddGroups);
    }

    /**
     * Directions with one required and one optional String argument. The map always holds both
     * keys from construction onward.
     */
    public static class ActionToSubjectFragment implements NavDirections {
        /**
         * Raw map from argument name to value. Values are stored as Object, so the getters cast
         * them back. Only the constructor and setters of this class write to it, which keeps each
         * key paired with its expected type.
         */
        private final java.util.HashMap arguments = new java.util.HashMap();

        private ActionToSubjectFragment(java.lang.String cdCMA,
                java.lang.String cdMLS) {
            // The check runs before any put, so a rejected value never enters the map.
            if (cdCMA == null) {
                throw new java.lang.IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cdCMA", cdCMA);
            // Stored even when null, so the key exists and getArguments emits an explicit cdMLS
            // entry.
            this.arguments.put("cdMLS", cdMLS);
        }

        /**
         * Replaces the stored value and returns this, which allows chaining such as
         * actionToSubjectFragment("a", null).setCdMLS("m").
         */
        public ActionToSubjectFragment setCdCMA(
                java.lang.String cdCMA) {
            if (cdCMA == null) {
                throw new java.lang.IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cdCMA", cdCMA);
            return this;
        }

        /**
         * No null check, which matches the constructor's handling of this optional argument.
         */
        public ActionToSubjectFragment setCdMLS(
                java.lang.String cdMLS) {
            this.arguments.put("cdMLS", cdMLS);
            return this;
        }

        @Override
        public android.os.Bundle getArguments() {
            // A new Bundle is made on each call, so it reflects the map's values at the moment of
            // the call.
            android.os.Bundle __result = new android.os.Bundle();
            // Tests key presence rather than a null value, so a null cdMLS still produces a key in
            // the Bundle.
            if (arguments.containsKey("cdCMA")) {
                java.lang.String cdCMA = (java.lang.String) arguments.get("cdCMA");
                __result.putString("cdCMA", cdCMA);
            }
            if (arguments.containsKey("cdMLS")) {
                java.lang.String cdMLS = (java.lang.String) arguments.get("cdMLS");
                __result.putString("cdMLS", cdMLS);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // The same constant for every instance; it does not depend on the argument values.
            return R.id.actionToSubjectFragment;
        }

        public java.lang.String getCdCMA() {
            return (java.lang.String) arguments.get("cdCMA");
        }

        public java.lang.String getCdMLS() {
            return (java.lang.String) arguments.get("cdMLS");
        }

        @Override
        public boolean equals(java.lang.Object object) {
            // The same instance is always equal to itself, which skips the field checks.
            if (this == object) {
                return true;
            }
            // getClass is compared rather than using instanceof, so an instance of a subclass
            // never equals an instance of this class.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToSubjectFragment that = (ActionToSubjectFragment) object;
            // Key presence is compared first. Since the constructor puts every key, this check
            // only differs if a map somehow lacks a key.
            if (arguments.containsKey("cdCMA") != that.arguments.containsKey("cdCMA")) {
                return false;
            }
            // Null-aware comparison: two nulls match, while a null and a non-null value do not.
            if (getCdCMA() != null ? !getCdCMA().equals(that.getCdCMA()) : that.getCdCMA() != null) {
                return false;
            }
            if (arguments.containsKey("cdMLS") != that.arguments.containsKey("cdMLS")) {
                return false;
            }
            if (getCdMLS() != null ? !getCdMLS().equals(that.getCdMLS()) : that.getCdMLS() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Combines the same fields that equals uses, so equal directions share a hash.
         */
        @Override
        public int hashCode() {
            // With both values null the result is 31, then 961, then 29791 plus the action id.
            // Overflow wraps silently under int arithmetic.
            int result = 1;
            result = 31 * result + (getCdCMA() != null ? getCdCMA().hashCode() : 0);
            result = 31 * result + (getCdMLS() != null ? getCdMLS().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public java.lang.String toString() {
            // A null value is printed as the text "null" by string concatenation.
            return "ActionToSubjectFragment(actionId=" + getActionId() + "){" + "cdCMA=" + getCdCMA() + ", cdMLS=" + getCdMLS() + "}";
        }
    }

    /**
     * Directions with a required cdCMA and two optional name arguments. All three keys are set in
     * the constructor.
     */
    public static class ActionToSaveCMAFragment implements NavDirections {
        private final java.util.HashMap arguments = new java.util.HashMap();

        private ActionToSaveCMAFragment(java.lang.String cdCMA,
                java.lang.String contactFirstName,
                java.lang.String contactLastName) {
            // Throws before anything is stored, so a failed construction leaves no partial
            // instance.
            if (cdCMA == null) {
                throw new java.lang.IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cdCMA", cdCMA);
            this.arguments.put("contactFirstName", contactFirstName);
            // Both names are stored even when null, so getArguments writes all three keys every
            // time.
            this.arguments.put("contactLastName", contactLastName);
        }

        public ActionToSaveCMAFragment setCdCMA(
                java.lang.String cdCMA) {
            if (cdCMA == null) {
                throw new java.lang.IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cdCMA", cdCMA);
            return this;
        }

        /**
         * Accepts null, and returns this so further setters can be chained.
         */
        public ActionToSaveCMAFragment setContactFirstName(
                java.lang.String contactFirstName) {
            this.arguments.put("contactFirstName", contactFirstName);
            return this;
        }

        public ActionToSaveCMAFragment setContactLastName(
                java.lang.String contactLastName) {
            this.arguments.put("contactLastName", contactLastName);
            return this;
        }

        @Override
        public android.os.Bundle getArguments() {
            // Each present key is copied as a String. A null value becomes a key mapped to null
            // rather than a missing key.
            android.os.Bundle __result = new android.os.Bundle();
            if (arguments.containsKey("cdCMA")) {
                java.lang.String cdCMA = (java.lang.String) arguments.get("cdCMA");
                __result.putString("cdCMA", cdCMA);
            }
            if (arguments.containsKey("contactFirstName")) {
                java.lang.String contactFirstName = (java.lang.String) arguments.get("contactFirstName");
                __result.putString("contactFirstName", contactFirstName);
            }
            if (arguments.containsKey("contactLastName")) {
                java.lang.String contactLastName = (java.lang.String) arguments.get("contactLastName");
                __result.putString("contactLastName", contactLastName);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionToSaveCMAFragment;
        }

        public java.lang.String getCdCMA() {
            return (java.lang.String) arguments.get("cdCMA");
        }

        public java.lang.String getContactFirstName() {
            return (java.lang.String) arguments.get("contactFirstName");
        }

        public java.lang.String getContactLastName() {
            return (java.lang.String) arguments.get("contactLastName");
        }

        @Override
        public boolean equals(java.lang.Object object) {
            // Fields are compared in the order cdCMA, first name, last name, then action id. The
            // first mismatch returns false.
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToSaveCMAFragment that = (ActionToSaveCMAFragment) object;
            if (arguments.containsKey("cdCMA") != that.arguments.containsKey("cdCMA")) {
                return false;
            }
            if (getCdCMA() != null ? !getCdCMA().equals(that.getCdCMA()) : that.getCdCMA() != null) {
                return false;
            }
            if (arguments.containsKey("contactFirstName") != that.arguments.containsKey("contactFirstName")) {
                return false;
            }
            if (getContactFirstName() != null ? !getContactFirstName().equals(that.getContactFirstName()) : that.getContactFirstName() != null) {
                return false;
            }
            if (arguments.containsKey("contactLastName") != that.arguments.containsKey("contactLastName")) {
                return false;
            }
            if (getContactLastName() != null ? !getContactLastName().equals(that.getContactLastName()) : that.getContactLastName() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Field order matters here. Swapping the first and last names usually changes the
            // hash, because each earlier field is multiplied by one more factor of 31.
            int result = 1;
            result = 31 * result + (getCdCMA() != null ? getCdCMA().hashCode() : 0);
            result = 31 * result + (getContactFirstName() != null ? getContactFirstName().hashCode() : 0);
            result = 31 * result + (getContactLastName() != null ? getContactLastName().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public java.lang.String toString() {
            return "ActionToSaveCMAFragment(actionId=" + getActionId() + "){" + "cdCMA=" + getCdCMA() + ", contactFirstName=" + getContactFirstName() + ", contactLastName=" + getContactLastName() + "}";
        }
    }

    /**
     * Directions with a single required cdCMA argument.
     */
    public static class ActionToMapFragment implements NavDirections {
        private final java.util.HashMap arguments = new java.util.HashMap();

        /**
         * A null cdCMA is rejected here and in the setter, so the stored value is never null.
         */
        private ActionToMapFragment(java.lang.String cdCMA) {
            if (cdCMA == null) {
                throw new java.lang.IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cdCMA", cdCMA);
        }

        public ActionToMapFragment setCdCMA(
                java.lang.String cdCMA) {
            if (cdCMA == null) {
                throw new java.lang.IllegalArgumentException("Argument \"cdCMA\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cdCMA", cdCMA);
            return this;
        }

        /**
         * Always emits a cdCMA entry, because the constructor guarantees the key exists.
         */
        @Override
        public android.os.Bundle getArguments() {
            android.os.Bundle __result = new android.os.Bundle();
            if (arguments.containsKey("cdCMA")) {
                java.lang.String cdCMA = (java.lang.String) arguments.get("cdCMA");
                __result.putString("cdCMA", cdCMA);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionToMapFragment;
        }

        public java.lang.String getCdCMA() {
            return (java.lang.String) arguments.get("cdCMA");
        }

        @Override
        public boolean equals(java.lang.Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            // After the class check the cast cannot fail.
            ActionToMapFragment that = (ActionToMapFragment) object;
            if (arguments.containsKey("cdCMA") != that.arguments.containsKey("cdCMA")) {
                return false;
            }
            if (getCdCMA() != null ? !getCdCMA().equals(that.getCdCMA()) : that.getCdCMA() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For cdCMA "a", whose hash is 97, the result is 31*1+97=128, then 31*128=3968 plus
            // the action id.
            int result = 1;
            result = 31 * result + (getCdCMA() != null ? getCdCMA().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public java.lang.String toString() {
            // Produces text such as ActionToMapFragment(actionId=<id>){cdCMA=a}.
            return "ActionToMapFragment(actionId=" + getActionId() + "){" + "cdCMA=" + getCdCMA() + "}";
        }
    }

    /**
     * Directions with a single required String argument named type.
     */
    public static class ActionToChooseLabelFragment implements NavDirections {
        private final java.util.HashMap arguments = new java.util.HashMap();

        private ActionToChooseLabelFragment(java.lang.String type) {
            if (type == null) {
                throw new java.lang.IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
        }

        /**
         * Keeps the non-null rule of the constructor, so getType never returns null.
         */
        public ActionToChooseLabelFragment setType(
                java.lang.String type) {
            if (type == null) {
                throw new java.lang.IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("type", type);
            return this;
        }

        @Override
        public android.os.Bundle getArguments() {
            android.os.Bundle __result = new android.os.Bundle();
            // The key is always present, so every Bundle from this class contains a type entry.
            if (arguments.containsKey("type")) {
                java.lang.String type = (java.lang.String) arguments.get("type");
                __result.putString("type", type);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionToChooseLabelFragment;
        }

        public java.lang.String getType() {
            return (java.lang.String) arguments.get("type");
        }

        @Override
        public boolean equals(java.lang.Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToChooseLabelFragment that = (ActionToChooseLabelFragment) object;
            if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
                return false;
            }
            // Uses String.equals, so comparison is case-sensitive.
            if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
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
            // Same scheme as the other classes: 31 times the seed plus the value hash, then the
            // action id.
            result = 31 * result + (getType() != null ? getType().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public java.lang.String toString() {
            return "ActionToChooseLabelFragment(actionId=" + getActionId() + "){" + "type=" + getType() + "}";
        }
    }

    /**
     * Directions carrying one required object argument, which is written into the Bundle as
     * Parcelable or Serializable.
     */
    public static class ActionToCMANewContactDetailFragment implements NavDirections {
        private final java.util.HashMap arguments = new java.util.HashMap();

        /**
         * The object is kept by reference in the map, so changes made to it by the caller after
         * construction show in the Bundle.
         */
        private ActionToCMANewContactDetailFragment(
                org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse contactInfoResponse) {
            if (contactInfoResponse == null) {
                throw new java.lang.IllegalArgumentException("Argument \"contactInfoResponse\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactInfoResponse", contactInfoResponse);
        }

        public ActionToCMANewContactDetailFragment setContactInfoResponse(
                org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse contactInfoResponse) {
            if (contactInfoResponse == null) {
                throw new java.lang.IllegalArgumentException("Argument \"contactInfoResponse\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactInfoResponse", contactInfoResponse);
            return this;
        }

        @Override
        public android.os.Bundle getArguments() {
            // The Bundle type is chosen at call time, by testing the declared class of the
            // argument.
            android.os.Bundle __result = new android.os.Bundle();
            if (arguments.containsKey("contactInfoResponse")) {
                org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse contactInfoResponse = (org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse) arguments.get("contactInfoResponse");
                // isAssignableFrom tests the declared class, not the stored value. A null value
                // takes this branch regardless of the class, and Class.cast(null) returns null, so
                // putParcelable stores a null entry without error.
                if (android.os.Parcelable.class.isAssignableFrom(org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse.class) || contactInfoResponse == null) {
                    __result.putParcelable("contactInfoResponse", (android.os.Parcelable) android.os.Parcelable.class.cast(contactInfoResponse));
                }
                else
                if (java.io.Serializable.class.isAssignableFrom(org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse.class)) {
                    // Reached only when the class is not Parcelable and the value is non-null.
                    __result.putSerializable("contactInfoResponse", (java.io.Serializable) java.io.Serializable.class.cast(contactInfoResponse));
                }
                else {
                    // Thrown from getArguments, not from the constructor, so a class that is
                    // neither Parcelable nor Serializable fails only when the Bundle is requested.
                    throw new java.lang.UnsupportedOperationException(org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionToCMANewContactDetailFragment;
        }

        public org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse getContactInfoResponse() {
            // The cast matches what the constructor and setter store under this key.
            return (org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse) arguments.get("contactInfoResponse");
        }

        @Override
        public boolean equals(java.lang.Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToCMANewContactDetailFragment that = (ActionToCMANewContactDetailFragment) object;
            if (arguments.containsKey("contactInfoResponse") != that.arguments.containsKey("contactInfoResponse")) {
                return false;
            }
            // Relies on the response type's own equals method to compare the two values.
            if (getContactInfoResponse() != null ? !getContactInfoResponse().equals(that.getContactInfoResponse()) : that.getContactInfoResponse() != null) {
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
            // Relies on the response type's own hashCode; a null value contributes 0.
            result = 31 * result + (getContactInfoResponse() != null ? getContactInfoResponse().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public java.lang.String toString() {
            // The value is printed through its own toString.
            return "ActionToCMANewContactDetailFragment(actionId=" + getActionId() + "){" + "contactInfoResponse=" + getContactInfoResponse() + "}";
        }
    }

    /**
     * Directions carrying one required contact object. It follows the same
     * Parcelable-or-Serializable Bundle rule as the class above.
     */
    public static class ActionToCMADetailPopupFragment implements NavDirections {
        private final java.util.HashMap arguments = new java.util.HashMap();

        /**
         * Rejects null before storing, so getContactInfo returns a non-null value unless the map
         * is changed elsewhere.
         */
        private ActionToCMADetailPopupFragment(
                org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo contactInfo) {
            if (contactInfo == null) {
                throw new java.lang.IllegalArgumentException("Argument \"contactInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactInfo", contactInfo);
        }

        public ActionToCMADetailPopupFragment setContactInfo(
                org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo contactInfo) {
            if (contactInfo == null) {
                throw new java.lang.IllegalArgumentException("Argument \"contactInfo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactInfo", contactInfo);
            return this;
        }

        @Override
        public android.os.Bundle getArguments() {
            android.os.Bundle __result = new android.os.Bundle();
            if (arguments.containsKey("contactInfo")) {
                org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo contactInfo = (org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo) arguments.get("contactInfo");
                // The branch is decided by the declared class. A null value would also choose
                // putParcelable and store null, though the constructor and setter already reject
                // null.
                if (android.os.Parcelable.class.isAssignableFrom(org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo.class) || contactInfo == null) {
                    __result.putParcelable("contactInfo", (android.os.Parcelable) android.os.Parcelable.class.cast(contactInfo));
                }
                else
                if (java.io.Serializable.class.isAssignableFrom(org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo.class)) {
                    __result.putSerializable("contactInfo", (java.io.Serializable) java.io.Serializable.class.cast(contactInfo));
                }
                else {
                    // The exception message names the class so a failing type can be identified
                    // when getArguments runs.
                    throw new java.lang.UnsupportedOperationException(org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionToCMADetailPopupFragment;
        }

        public org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo getContactInfo() {
            // Returns the stored reference, the same object the caller passed in.
            return (org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo) arguments.get("contactInfo");
        }

        @Override
        public boolean equals(java.lang.Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionToCMADetailPopupFragment that = (ActionToCMADetailPopupFragment) object;
            if (arguments.containsKey("contactInfo") != that.arguments.containsKey("contactInfo")) {
                return false;
            }
            // Compared with the contact type's own equals. Two instances holding different but
            // equal contacts are therefore equal.
            if (getContactInfo() != null ? !getContactInfo().equals(that.getContactInfo()) : that.getContactInfo() != null) {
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
            // The contact's hash comes first, then the action id. For a contact hash h the result
            // is 31*(31+h) plus the action id.
            result = 31 * result + (getContactInfo() != null ? getContactInfo().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public java.lang.String toString() {
            // The contact appears through its own toString after the action id.
            return "ActionToCMADetailPopupFragment(actionId=" + getActionId() + "){" + "contactInfo=" + getContactInfo() + "}";
        }
    }
}
