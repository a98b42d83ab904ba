/*
 * Holds app-wide search and session settings in static fields, so every caller shares one copy and
 * needs no instance. The sort column and direction start as listing price, descending, and callers
 * can replace them through their setters. The recently viewed list is kept by reference and read
 * through a getter that never returns null.
 */
package org.vp.android.agentapp.listingsearch.models;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class DataManager {
    private static final String _TAG = DataManager.class.getName();

    private static String userName = "";
    private static String password = "";

    /**
     * Default sort key, paired with ascDesc below. getSort and getAscDesc return these two values
     * until setSort or setAscDesc replaces them.
     */
    private static String sort = "L_LISTING_PRICE_UNFORMATTED";
    private static String ascDesc = "DESC";
    private static String client_id = "";
    private static String clientAgent = "";
    private static String isAgent = "";

    private static String site;
    private static String defaultPhone;
    private static String defaultEmail;
    private static String website;
    private static String mainBanner;
    private static String contactUsImage;
    private static String customerName;


    // For entering an MLS number
    private static String searchPrompt = "MLS Number";

    // For VOW Login
    private static String vowName = "";
    private static String vowTitle = "";

    // For maps
    private static String minx;
    private static String miny;
    private static String maxx;
    private static String maxy;

    // Misc site stuff
    private static String rootURL;
    private static String customerHomePage;

    private static ArrayList favorites;

    private static HashMap clientAgentObject;

    private static ArrayList<String> recentlyViewed;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes the caller makes to it
     * show through getRecentlyViewedSet.
     */
    public static void setRecentlyViewed(ArrayList<String> set) {
        recentlyViewed = set;
    }

    public static ArrayList<String> getRecentlyViewedSet() {
        // When no list has been set, each call builds a new empty list and does not store it, so
        // items added to that list are lost; call setRecentlyViewed to keep them.
        return (recentlyViewed != null) ? recentlyViewed : new ArrayList<String>();
    }

    public static String getSite() { return StringHelper.strSafe(DataManager.site); }

    public static String getSort() {
        return sort;
    }

    public static String getAscDesc() {
        return ascDesc;
    }

    public static void setAscDesc(String ascDesc) {
        DataManager.ascDesc = ascDesc;
    }

    public static void setSort(String sort) {
        DataManager.sort = sort;
    }

    public static String getClientId() {
        return client_id;
    }

    public static String getClientAgent() {
        return clientAgent;
    }

}
