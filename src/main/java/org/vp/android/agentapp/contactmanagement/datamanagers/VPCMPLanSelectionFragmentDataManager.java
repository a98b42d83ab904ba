package org.vp.android.agentapp.contactmanagement.datamanagers;

import org.vp.android.agentapp.contactmanagement.models.Contact;

/**
 * This holds the data that changes from instance to instance of the VPCMPlanSelectionFragment class.
 * It should therefore be cleared everytime the fragment has been closed.
 */
public class VPCMPLanSelectionFragmentDataManager {
    /*Singleton behavior*/
    private static final VPCMPLanSelectionFragmentDataManager ourInstance = new VPCMPLanSelectionFragmentDataManager();

    public static VPCMPLanSelectionFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPCMPLanSelectionFragmentDataManager() {
    }

    /*module data*/
    private Contact contact;

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /*convenience methods*/

    public void clear(){
        contact = null;
    }
}
