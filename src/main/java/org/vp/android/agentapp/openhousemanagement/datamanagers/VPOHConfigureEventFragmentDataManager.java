/*
 * Keeps one eagerly created instance that holds a listing map and an open-house map by reference;
 * each getter returns whatever its setter last stored.
 */
package org.vp.android.agentapp.openhousemanagement.datamanagers;

import java.util.HashMap;

public class VPOHConfigureEventFragmentDataManager {
    private static final VPOHConfigureEventFragmentDataManager ourInstance = new VPOHConfigureEventFragmentDataManager();
    private HashMap<String, Object> listing;
    private HashMap<String, Object> openHouse;

    public static VPOHConfigureEventFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPOHConfigureEventFragmentDataManager() {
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
     * Drops both references at once, so both getters return null until the setters run again,
     * which is also their state before any setter call.
     */
    public void clear(){
        this.listing = null;
        this.openHouse = null;
    }
}
