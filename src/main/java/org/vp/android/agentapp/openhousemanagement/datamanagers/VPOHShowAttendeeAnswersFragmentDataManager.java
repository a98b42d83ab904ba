/*
 * Keeps one eagerly created instance that holds a single attendee map by reference; getAttendee
 * returns whatever setAttendee last stored, or null before any set and after clear.
 */
package org.vp.android.agentapp.openhousemanagement.datamanagers;

import java.util.HashMap;

public class VPOHShowAttendeeAnswersFragmentDataManager {
    private static final VPOHShowAttendeeAnswersFragmentDataManager ourInstance = new VPOHShowAttendeeAnswersFragmentDataManager();
    private HashMap<String, Object> attendee;

    public static VPOHShowAttendeeAnswersFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPOHShowAttendeeAnswersFragmentDataManager() {
    }

    public HashMap<String, Object> getAttendee() {
        return attendee;
    }

    public void setAttendee(HashMap<String, Object> attendee) {
        this.attendee = attendee;
    }

    /**
     * Releases the held map so this static instance no longer keeps it alive.
     */
    public void clear(){
        attendee = null;
    }
}
