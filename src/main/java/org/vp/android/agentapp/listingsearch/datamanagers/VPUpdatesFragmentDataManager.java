/*
 * Holds a list of listing change results and a list of all listings in one eagerly created
 * instance reachable through getInstance. The two lists are set independently, and each reference
 * is stored as given.
 */
package org.vp.android.agentapp.listingsearch.datamanagers;

import java.util.ArrayList;
import java.util.HashMap;

public class VPUpdatesFragmentDataManager {

    //region Property Declarations
    private static final VPUpdatesFragmentDataManager ourInstance = new VPUpdatesFragmentDataManager();
    private ArrayList<HashMap<String, Object>> listingChangeResults;
    private ArrayList<HashMap<String, Object>> allListings;
    //endregion
    public static VPUpdatesFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPUpdatesFragmentDataManager() { }

    //region Property Accessors
    public ArrayList<HashMap<String, Object>> getListingChangeResults() {
        return listingChangeResults;
    }

    public void setListingChangeResults(ArrayList<HashMap<String, Object>> listingChangeResults) {
        this.listingChangeResults = listingChangeResults;
    }

    public ArrayList<HashMap<String, Object>> getAllListings() {
        return allListings;
    }

    public void setAllListings(ArrayList<HashMap<String, Object>> allListings) {
        this.allListings = allListings;
    }

    /**
     * Resets both lists together, so both getters return null until they are set again.
     */
    public void clear() {
        this.listingChangeResults = null;
        this.allListings = null;
    }

    //endregion
}
