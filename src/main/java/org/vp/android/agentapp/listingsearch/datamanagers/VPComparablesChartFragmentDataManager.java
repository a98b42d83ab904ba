/*
 * Holds bucketed statuses, listings, stats data and an audio tour in one eagerly created instance
 * reachable through getInstance. The values are set independently, and each reference is stored as
 * given, not copied. A getter returns null for any value not yet set.
 */
package org.vp.android.agentapp.listingsearch.datamanagers;

import java.util.ArrayList;
import java.util.HashMap;

public class VPComparablesChartFragmentDataManager {

    //region Property Declarations
    private static final VPComparablesChartFragmentDataManager ourInstance = new VPComparablesChartFragmentDataManager();
    private ArrayList<HashMap<String, Object>> bucketedStatuses;
    private ArrayList<HashMap<String, Object>> listings;
    private HashMap<String, Object> statsData;
    private ArrayList<HashMap<String, Object>> audioTour;
    //endregion
    public static VPComparablesChartFragmentDataManager getInstance() {
        return ourInstance;
    }

    private VPComparablesChartFragmentDataManager() { }

    //region Property Accessors
    public ArrayList<HashMap<String, Object>> getBucketedStatuses() {
        return bucketedStatuses;
    }

    public void setBucketedStatuses(ArrayList<HashMap<String, Object>> bucketedStatuses) {
        this.bucketedStatuses = bucketedStatuses;
    }

    public ArrayList<HashMap<String, Object>> getListings() {
        return listings;
    }

    public void setListings(ArrayList<HashMap<String, Object>> listings) {
        this.listings = listings;
    }

    public HashMap<String, Object> getStatsData() {
        return statsData;
    }

    public void setStatsData(HashMap<String, Object> statsData) {
        this.statsData = statsData;
    }

    public ArrayList<HashMap<String, Object>> getAudioTour() {
        return audioTour;
    }

    public void setAudioTour(ArrayList<HashMap<String, Object>> audioTour) {
        this.audioTour = audioTour;
    }

    /**
     * Clears all four values in one call, so a reader cannot get values left over from an earlier
     * set. Every getter then returns null until it is set again.
     */
    public void clear() {
        this.bucketedStatuses = null;
        this.listings = null;
        this.statsData = null;
        this.audioTour = null;
    }

    //endregion
}
