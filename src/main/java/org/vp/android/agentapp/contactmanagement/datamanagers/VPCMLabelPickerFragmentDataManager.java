package org.vp.android.agentapp.contactmanagement.datamanagers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This holds the data that changes from instance to instance of the VPCMLabelPickerFragment class.
 * It should therefore be cleared everytime the fragment has been closed.
 */
public class VPCMLabelPickerFragmentDataManager {
    /*Singleton behavior*/
    private static final VPCMLabelPickerFragmentDataManager ourInstance = new VPCMLabelPickerFragmentDataManager();

    /**
     * Eagerly created single instance, so all label picker fragments read and write the same
     * fields.
     */
    public static VPCMLabelPickerFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPCMLabelPickerFragmentDataManager() {
    }

    /*module data*/
    private ArrayList<HashMap<String,Object>> standardList;
    private HashMap<String, Object> data;

    public ArrayList<HashMap<String, Object>> getStandardList() {
        return standardList;
    }

    public void setStandardList(ArrayList<HashMap<String, Object>> standardList) {
        // Keeps the passed reference as is; a null argument is stored and later returned
        // unchanged.
        this.standardList = standardList;
    }

    public HashMap<String, Object> getData() {
        return data;
    }

    public void setData(HashMap<String, Object> data) {
        this.data = data;
    }

    /*convenience methods*/

    public void clear(){
        // Both getters return null after this until set again.
        standardList = null;
        data = null;
    }
}
