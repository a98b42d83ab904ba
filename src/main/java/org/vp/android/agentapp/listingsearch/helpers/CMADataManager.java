/*
 * Process-wide holder for one set of CMA results: the bucketed statuses, listings, stats, audio
 * tour entries, and the nmContact, cdContact, nmCMA, cdCMA and searchName strings. A writer stores
 * the whole set through setData, and readers later fetch pieces through the getters. Every field
 * stays null until the first setData call.
 */
package org.vp.android.agentapp.listingsearch.helpers;

import java.util.ArrayList;
import java.util.HashMap;

public class CMADataManager {
    /**
     * Created eagerly when the class loads, so getInstance returns the same object for the whole
     * process without any lazy check.
     */
    private static CMADataManager ourInstance = new CMADataManager();
    private static final String _TAG = CMADataManager.class.getCanonicalName();

    @SuppressWarnings("unused")
    public static CMADataManager getInstance() {
        return ourInstance;
    }

    private ArrayList<HashMap<String, Object>> bucketedStatuses;
    private ArrayList<HashMap<String, Object>> listings;
    private HashMap<String, Object> statsData;
    private ArrayList<HashMap<String, Object>> audioTour;
    private String nmContact;
    private String nmCMA;
    private String cdContact;
    private String cdCMA;
    private String searchName;

    /**
     * Private, so the instance above is the only one.
     */
    private CMADataManager() { }

    public ArrayList<HashMap<String, Object>> getBucketedStatuses() {
        return bucketedStatuses;
    }

    public ArrayList<HashMap<String, Object>> getListings() {
        return listings;
    }

    public HashMap<String, Object> getStatsData() {
        return statsData;
    }

    public ArrayList<HashMap<String, Object>> getAudioTour() {
        return audioTour;
    }

    public String getNmContact() {
        return nmContact;
    }

    public String getCdContact() {
        return cdContact;
    }

    public String getSearchName() {
        return searchName;
    }

    public String getNmCMA() {
        return nmCMA;
    }

    public String getCdCMA() {
        return cdCMA;
    }

    /**
     * Replaces all nine fields in one call, so values from an earlier set never linger beside new
     * ones. The arguments are stored as references, so later changes the caller makes to these
     * lists or maps show through the getters. Mind the argument order: cdContact and searchName
     * come before nmCMA and cdCMA, unlike the field order.
     */
    public void setData(ArrayList<HashMap<String, Object>> bucketedStatuses, ArrayList<HashMap<String, Object>> listings,
                        HashMap<String, Object> statsData, ArrayList<HashMap<String, Object>> audioTour, String nmContact,
                        String cdContact, String searchName, String nmCMA, String cdCMA) {
        clear();
        this.bucketedStatuses = bucketedStatuses;
        this.listings = listings;
        this.statsData = statsData;
        this.audioTour = audioTour;
        this.nmContact = nmContact;
        this.cdContact = cdContact;
        this.searchName = searchName;
        this.nmCMA = nmCMA;
        this.cdCMA = cdCMA;
    }

    private void clear() {
        bucketedStatuses = null;
        listings = null;
        statsData = null;
        audioTour = null;
        nmContact = null;
        cdContact = null;
        searchName = null;
        nmCMA = null;
        cdCMA = null;
    }
}
