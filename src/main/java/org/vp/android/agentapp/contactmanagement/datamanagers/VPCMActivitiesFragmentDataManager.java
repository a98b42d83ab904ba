package org.vp.android.agentapp.contactmanagement.datamanagers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This holds the data that changes from instance to instance of the VPCMActivitiesFragment class.
 * It should therefore be cleared everytime the fragment has been closed.
 */
public class VPCMActivitiesFragmentDataManager {
    /*Singleton behavior*/
    private static final VPCMActivitiesFragmentDataManager ourInstance = new VPCMActivitiesFragmentDataManager();

    public static VPCMActivitiesFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPCMActivitiesFragmentDataManager() {
    }

    /*module data*/
    private ArrayList<HashMap<String, Object>> activities;

    public ArrayList<HashMap<String, Object>> getActivities() {
        return activities;
    }

    public void setActivities(ArrayList<HashMap<String, Object>> activities) {
        this.activities = activities;
    }

    /*convenience methods*/

    public void clear(){
        activities = null;
    }
}
