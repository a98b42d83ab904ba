/*
 * Keeps one eagerly created instance that holds a single open-house event map by reference between
 * setOpenHouseEvent and getOpenHouseEvent, returning null before any set and after clear.
 */
package org.vp.android.agentapp.openhousemanagement.datamanagers;

import java.util.HashMap;

public class VPOHSurveyQuestionsFragmentDataManager {
    private static final VPOHSurveyQuestionsFragmentDataManager ourInstance = new VPOHSurveyQuestionsFragmentDataManager();
    private HashMap<String, Object> openHouseEvent;

    public static VPOHSurveyQuestionsFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPOHSurveyQuestionsFragmentDataManager() {
    }

    public HashMap<String, Object> getOpenHouseEvent() {
        return openHouseEvent;
    }

    public void setOpenHouseEvent(HashMap<String, Object> openHouseEvent) {
        this.openHouseEvent = openHouseEvent;
    }

    /**
     * Dropping the reference stops the static instance from holding the event map.
     */
    public void clear(){
        this.openHouseEvent = null;
    }
}
