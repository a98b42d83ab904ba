package org.vp.android.agentapp.contactmanagement.datamanagers;

import java.util.HashMap;

/**
 * This holds the data that changes from instance to instance of the VPCMDetailFragment class.
 * It should therefore be cleared everytime the fragment has been closed.
 */
public class VPCMDetailFragmentDataManager {
    /*Singleton behavior*/
    private static final VPCMDetailFragmentDataManager ourInstance = new VPCMDetailFragmentDataManager();

    public static VPCMDetailFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPCMDetailFragmentDataManager() {
    }

    /*module data*/
    private HashMap<String, Object> contactInfo;

    public HashMap<String, Object> getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(HashMap<String, Object> contactInfo) {
        this.contactInfo = contactInfo;
    }

    /*convenience methods*/

    public void clear(){
        contactInfo = null;
    }
}
