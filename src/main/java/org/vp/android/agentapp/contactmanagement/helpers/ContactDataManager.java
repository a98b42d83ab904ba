/*
 * Holds one contact-details map and one VPContactManager in a process-wide singleton so separate
 * screens can hand them to each other.
 */
package org.vp.android.agentapp.contactmanagement.helpers;

import java.util.HashMap;

public class ContactDataManager {
    private static final String _TAG = ContactDataManager.class.getCanonicalName();

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ContactDataManager ourInstance = new ContactDataManager();

    public static ContactDataManager getInstance() {
        return ourInstance;
    }

    /**
     * Both fields start as null and stay null until set, and getters hand back the stored
     * references.
     */
    private HashMap<String, Object> contactDetails;
    private VPContactManager contactManager;

    private ContactDataManager() {
    }

    public HashMap<String, Object> getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(HashMap<String, Object> contactDetails) {
        this.contactDetails = contactDetails;
    }

    public VPContactManager getContactManager() {
        return contactManager;
    }

    public void setContactManager(VPContactManager contactManager) {
        this.contactManager = contactManager;
    }

    /**
     * Drops both references; getters return null until the fields are set again.
     */
    public void clear() {
        contactDetails = null;
        contactManager = null;
    }
}
