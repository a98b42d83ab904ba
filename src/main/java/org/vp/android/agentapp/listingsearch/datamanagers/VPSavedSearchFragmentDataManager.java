/*
 * Keeps one saved search in an eagerly created instance reachable through getInstance, so a caller
 * can set it and another can read it back. getExistingSearch returns null until a search is set
 * and again after clear.
 */
package org.vp.android.agentapp.listingsearch.datamanagers;

import org.vp.android.agentapp.listingsearch.models.VPSavedSearch;

public class VPSavedSearchFragmentDataManager {

    //region Property Declarations
    private static final VPSavedSearchFragmentDataManager ourInstance = new VPSavedSearchFragmentDataManager();
    private VPSavedSearch existingSearch;
    //endregion
    public static VPSavedSearchFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPSavedSearchFragmentDataManager() { }

    //region Property Accessors
    public VPSavedSearch getExistingSearch() {
        return existingSearch;
    }

    public void setExistingSearch(VPSavedSearch existingSearch) {
        this.existingSearch = existingSearch;
    }

    public void clear() {
        this.existingSearch = null;
    }

    //endregion
}
