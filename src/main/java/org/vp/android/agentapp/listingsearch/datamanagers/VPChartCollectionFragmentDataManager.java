/*
 * Keeps one presentation map in an eagerly created single instance reachable through getInstance.
 * The map reference is stored as given, so later changes to it are visible to every reader.
 * getPresentation returns null before it is set and after clear.
 */
package org.vp.android.agentapp.listingsearch.datamanagers;

import java.util.HashMap;

public class VPChartCollectionFragmentDataManager {

    //region Property Declarations
    private static final VPChartCollectionFragmentDataManager ourInstance = new VPChartCollectionFragmentDataManager();
    private HashMap<String, Object> presentation;
    //endregion
    public static VPChartCollectionFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPChartCollectionFragmentDataManager() { }

    //region Property Accessors
    public HashMap<String, Object> getPresentation() {
        return presentation;
    }

    public void setPresentation(HashMap<String, Object> presentation) {
        this.presentation = presentation;
    }

    public void clear() {
        this.presentation = null;
    }

    //endregion
}
