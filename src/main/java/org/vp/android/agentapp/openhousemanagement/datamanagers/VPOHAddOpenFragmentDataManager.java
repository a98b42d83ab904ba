/*
 * Carries the listing and open-house maps from VPOHAddOpenFragment.newInstance to its onCreate
 * through a single eagerly created instance. The setters store the callers' references as given,
 * and clear nulls both so a later reader never picks up stale maps.
 */
package org.vp.android.agentapp.openhousemanagement.datamanagers;

import java.util.HashMap;

public class VPOHAddOpenFragmentDataManager {
    private static final VPOHAddOpenFragmentDataManager ourInstance = new VPOHAddOpenFragmentDataManager();
    private HashMap<String, Object> listing;
    private HashMap<String, Object> openHouse;

    public static VPOHAddOpenFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPOHAddOpenFragmentDataManager() {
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

    public void clear(){
        listing = null;
        openHouse = null;
    }
}
