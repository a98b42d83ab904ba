/*
 * Hands an attendee map from VPOHAddNoteFragment.newInstance to that fragment's onCreate through
 * one shared instance, so the map never goes into the argument Bundle. The fragment reads the map
 * once and then calls clear, which drops the reference.
 */
package org.vp.android.agentapp.openhousemanagement.datamanagers;

import java.util.HashMap;

public class VPOHAddNoteFragmentDataManager {
    private static final VPOHAddNoteFragmentDataManager ourInstance = new VPOHAddNoteFragmentDataManager();
    private HashMap<String, Object> attendee;

    public static VPOHAddNoteFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPOHAddNoteFragmentDataManager() {
    }

    public HashMap<String, Object> getAttendee() {
        return attendee;
    }

    public void setAttendee(HashMap<String, Object> attendee) {
        this.attendee = attendee;
    }

    public void clear(){
        attendee = null;
    }
}
