package org.vp.android.agentapp.contactmanagement.datamanagers;

import java.util.HashMap;

/**
 * This holds the data that changes from instance to instance of the VPCMDetailPopupFragment class.
 * It should therefore be cleared everytime the fragment has been closed.
 */
public class VPCMDetailPopupFragmentDataManager {
    /*Singleton behavior*/
    private static final VPCMDetailPopupFragmentDataManager ourInstance = new VPCMDetailPopupFragmentDataManager();

    public static VPCMDetailPopupFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPCMDetailPopupFragmentDataManager() {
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
