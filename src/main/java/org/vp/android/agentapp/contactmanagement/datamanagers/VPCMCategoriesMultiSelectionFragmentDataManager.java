/*
 * Keeps one shared, eagerly created instance holding a custom category list, a global category
 * list and a free-form map; each setter replaces its reference outright, each getter hands back
 * that same reference, and clear() drops all three.
 */
package org.vp.android.agentapp.contactmanagement.datamanagers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This holds the data that changes from instance to instance of the VPCMCategoriesMultiSelectionFragment class.
 * It should therefore be cleared everytime the fragment has been closed.
 */
public class VPCMCategoriesMultiSelectionFragmentDataManager {
    /*Singleton behavior*/
    private static final VPCMCategoriesMultiSelectionFragmentDataManager ourInstance = new VPCMCategoriesMultiSelectionFragmentDataManager();

    public static VPCMCategoriesMultiSelectionFragmentDataManager getInstance() {
        return ourInstance;
    }

    /**
     * Private so getInstance() is the only way in, meaning every caller reads and writes the same
     * state.
     */
    private VPCMCategoriesMultiSelectionFragmentDataManager() {
    }

    /*module data*/
    private ArrayList<HashMap<String,Object>> customCategoriesList;
    private ArrayList<HashMap<String,Object>> globalCategoriesList;
    /**
     * Like both lists, stays null until its setter runs and again after clear().
     */
    private HashMap<String, Object> data;

    public ArrayList<HashMap<String, Object>> getCustomCategoriesList() {
        return customCategoriesList;
    }

    public void setCustomCategoriesList(ArrayList<HashMap<String, Object>> customCategoriesList) {
        this.customCategoriesList = customCategoriesList;
    }

    public ArrayList<HashMap<String, Object>> getGlobalCategoriesList() {
        return globalCategoriesList;
    }

    public void setGlobalCategoriesList(ArrayList<HashMap<String, Object>> globalCategoriesList) {
        this.globalCategoriesList = globalCategoriesList;
    }

    public HashMap<String, Object> getData() {
        return data;
    }

    public void setData(HashMap<String, Object> data) {
        this.data = data;
    }

    /*convenience methods*/

    public void clear(){
        // Nulls the references rather than emptying them, so later getters return null and lists
        // passed in earlier are left untouched.
        customCategoriesList = null;
        globalCategoriesList = null;
        data = null;
    }
}
