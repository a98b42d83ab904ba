/*
 * Keeps one eagerly created instance that holds a listing map and an open-house map by reference;
 * each getter returns whatever its setter last stored, or null before any set and after clear.
 */
package org.vp.android.agentapp.openhousemanagement.datamanagers;

import java.util.HashMap;

public class VPOHShowEventFragmentDataManager {
    private static final VPOHShowEventFragmentDataManager ourInstance = new VPOHShowEventFragmentDataManager();
    private HashMap<String, Object> listing;
    private HashMap<String, Object> openHouse;

    public static VPOHShowEventFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPOHShowEventFragmentDataManager() {
    }

    public HashMap<String, Object> getListing() {
        return listing;
    }

    public void setListing(HashMap<String, Object> listing) {
        this.listing = listing;
    }

    public HashMap<String, Object> getOpenHouse() {
        return openHouse;
    }

    public void setOpenHouse(HashMap<String, Object> openHouse) {
        this.openHouse = openHouse;
    }

    /**
     * Nulls listing and openHouse together; a getter called afterwards returns null until its
     * setter runs again.
     */
    public void clear() {
        listing = null;
        openHouse = null;
    }
}
