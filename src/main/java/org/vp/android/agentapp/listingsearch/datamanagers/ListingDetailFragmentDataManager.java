/*
 * Keeps one list of listing maps in an eagerly created single instance reachable through
 * getInstance, so a list set in one place can be read in another. The reference is stored as
 * given, not copied. Reads return null until it is set and again after clear.
 */
package org.vp.android.agentapp.listingsearch.datamanagers;

import java.util.ArrayList;
import java.util.HashMap;

public class ListingDetailFragmentDataManager {

    //region Property Declarations
    private static final ListingDetailFragmentDataManager ourInstance = new ListingDetailFragmentDataManager();
    private ArrayList<HashMap<String, Object>> listings;
    //endregion
    public static ListingDetailFragmentDataManager getInstance() {
        return ourInstance;
    }

    private ListingDetailFragmentDataManager() { }

    //region Property Accessors
    public ArrayList<HashMap<String, Object>> getListings() {
        return listings;
    }

    public void setListings(ArrayList<HashMap<String, Object>> listings) {
        this.listings = listings;
    }

    public void clear() {
        this.listings = null;
    }

    //endregion
}
