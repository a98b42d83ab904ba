package org.vp.android.agentapp.contactmanagement.datamanagers;

import java.util.HashMap;

/**
 * This holds the data that changes from instance to instance of the VPCMPlanSingleValuePicker class.
 * It should therefore be cleared everytime the fragment has been closed.
 */
public class VPCMPlanSingleValuePickerDataManager {
    /*Singleton behavior*/
    private static final VPCMPlanSingleValuePickerDataManager ourInstance = new VPCMPlanSingleValuePickerDataManager();

    public static VPCMPlanSingleValuePickerDataManager getInstance() {
        return ourInstance;
    }

    private VPCMPlanSingleValuePickerDataManager() {
    }

    /*module data*/
    private HashMap<String, Object> valuesMap;

    public HashMap<String, Object> getValuesMap() {
        return valuesMap;
    }

    public void setValuesMap(HashMap<String, Object> valuesMap) {
        this.valuesMap = valuesMap;
    }

    /*convenience methods*/

    public void clear(){
        valuesMap = null;
    }
}
