package org.vp.android.agentapp.contactmanagement.datamanagers;

import java.util.HashMap;

/**
 * This holds the data that changes from instance to instance of the VPCMContactMultiSelectFragment class.
 * It should therefore be cleared everytime the fragment has been closed.
 */
public class VPCMContactMultiSelectFragmentDataManager {
    /*Singleton behavior*/
    private static final VPCMContactMultiSelectFragmentDataManager ourInstance = new VPCMContactMultiSelectFragmentDataManager();

    /**
     * Returns the one shared instance; the display text survives across fragment instances until
     * clear is called.
     */
    public static VPCMContactMultiSelectFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPCMContactMultiSelectFragmentDataManager() {
    }

    /*module data*/
    private HashMap<String, CharSequence> displayText;

    public HashMap<String, CharSequence> getDisplayText() {
        return displayText;
    }

    public void setDisplayText(HashMap<String, CharSequence> displayText) {
        this.displayText = displayText;
    }

    /*convenience methods*/

    public void clear(){
        // getDisplayText returns null after this and before the first setDisplayText.
        displayText = null;
    }
}
