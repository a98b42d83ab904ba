/*
 * Sugar ORM record holding the app's appearance and behaviour settings: colors, fonts and sizes
 * for grids and header labels, bounds, message texts and more. Every setting is a String,
 * including those named like numbers or flags, so readers parse them themselves. Values arrive
 * through safeSetValuesForKeysWithMap as a map keyed by the field names. Getters expose only some
 * of the fields, and appVersion alone has a setter method. coverSheetTemplate is public, so other
 * code reads it directly.
 */
package org.vp.android.agentapp.common.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import java.util.HashMap;

import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

@Table
public class Config extends SugarRecord {
    /**
     * Id declared by this class and returned by the getId override below.
     */
    private Long id;

    String accentColor;
    String appVersion;
    /**
     * Public, unlike the other settings, so it can be read without a getter.
     */
    public String coverSheetTemplate;
    String defaultActivity;
    String defaultColor;
    String detailScreenBackgroundColor;
    /**
     * Separate values for even and odd grid data cells, each kept as raw text.
     */
    String gridDataCellBackgroundColorEven;
    String gridDataCellBackgroundColorOdd;
    String gridDataCellTextColorStatic;
    String gridDataCellTextFont;
    String gridDataCellTextFontSize;
    String gridHeaderCellBackgroundColor;
    String gridHeaderCellEdgeInsets;
    String gridHeaderCellTextColor;
    String gridHeaderCellTextFont;
    String gridHeaderCellTextFontSize;
    String gridLineColor;
    String gridLineWidth;
    String headerLabelBackgroundColor;
    String headerLabelFont;
    String headerLabelFontSize;
    String headerLabelSize;
    String headerLabelTextColor;
    String lastUpdated;
    String mapPropcountBackgroundColor;
    String mapPropcountTextColor;
    /**
     * Stored as text like every numeric-looking setting here; getMaxListingResults returns it
     * unparsed, so a caller must convert it and handle a non-numeric value.
     */
    String maxListingResults;
    /**
     * The four bounds minX, maxX, minY and maxY are separate strings; nothing here checks that a
     * min is below its max.
     */
    String maxX;
    String maxY;
    String minX;
    String minY;
    String searchBarTintColor;
    String smsBody;
    String streetViewUrl;
    String toolbarColor;
    String vowName;
    String requiresNRDSValidation;
    String primaryColor;
    String secondaryColor;
    String hasDigitalSignatures;
    String gaAccount;
    String gaDispatchPeriod;
    String smsShowingRequest;
    String twitterBody;

    @Ignore
    private static final String _TAG = Config.class.getName();

    /**
     * Overrides SugarRecord's getId to return the id field declared in this class.
     */
    @Override
    public Long getId(){
        return id;
    }

    /**
     * Colour getters return the stored text unchanged; any parsing into a colour value happens in
     * the caller.
     */
    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

    /**
     * Returned exactly as received from the map; this class never compares or parses it.
     */
    public String getLastUpdated() {
        return lastUpdated;
    }

    public String getDefaultActivity() {
        return defaultActivity;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * The only setter method; every other setting changes through safeSetValuesForKeysWithMap or
     * direct field access.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public String getHeaderLabelBackgroundColor() {
        return headerLabelBackgroundColor;
    }

    public String getHeaderLabelTextColor() {
        return headerLabelTextColor;
    }

    public String getSearchBarTintColor() {
        return searchBarTintColor;
    }

    public String getGridHeaderCellBackgroundColor() {
        return gridHeaderCellBackgroundColor;
    }

    /**
     * Returns the raw string, which is null until a value has been stored.
     */
    public String getMaxX() {
        return maxX;
    }

    public String getMinX() {
        return minX;
    }

    public String getMaxY() {
        return maxY;
    }

    public String getMinY() {
        return minY;
    }

    public String getMaxListingResults() {
        return maxListingResults;
    }

    /**
     * Returned as text; the header font size is not converted to a number here.
     */
    public String getHeaderLabelFontSize() {
        return headerLabelFontSize;
    }

    public String getToolbarColor() {
        return toolbarColor;
    }

    /**
     * Merges a map into this record field by field. For each known key the map contains, the value
     * from HashMapHelper.getString replaces the field; keys missing from the map leave their field
     * unchanged, and unknown keys are ignored. For example, a map holding only toolbarColor and
     * maxX changes those two fields and nothing else. Nothing is saved here, so persisting the
     * record is up to the caller. A null map makes the first containsKey throw
     * NullPointerException.
     */
    public void safeSetValuesForKeysWithMap(HashMap<String, Object> map) {
        // A key present with a null value still passes containsKey, so whatever
        // HashMapHelper.getString returns for it overwrites the field.
        if (map.containsKey("appVersion")) {
            appVersion = HashMapHelper.getString(map, "appVersion");
        }
        if (map.containsKey("coverSheetTemplate")) {
            coverSheetTemplate = HashMapHelper.getString(map, "coverSheetTemplate");
        }
        if (map.containsKey("defaultColor")) {
            defaultColor = HashMapHelper.getString(map, "defaultColor");
        }
        if (map.containsKey("defaultActivity")) {
            defaultActivity = HashMapHelper.getString(map, "defaultActivity");
        }
        if (map.containsKey("detailScreenBackgroundColor")) {
            detailScreenBackgroundColor = HashMapHelper.getString(map, "detailScreenBackgroundColor");
        }
        if (map.containsKey("gridDataCellBackgroundColorEven")) {
            gridDataCellBackgroundColorEven = HashMapHelper.getString(map, "gridDataCellBackgroundColorEven");
        }
        if (map.containsKey("gridDataCellBackgroundColorOdd")) {
            gridDataCellBackgroundColorOdd = HashMapHelper.getString(map, "gridDataCellBackgroundColorOdd");
        }
        if (map.containsKey("gridDataCellTextColorStatic")) {
            gridDataCellTextColorStatic = HashMapHelper.getString(map, "gridDataCellTextColorStatic");
        }
        if (map.containsKey("gridDataCellTextFont")) {
            gridDataCellTextFont = HashMapHelper.getString(map, "gridDataCellTextFont");
        }
        if (map.containsKey("gridDataCellTextFontSize")) {
            gridDataCellTextFontSize = HashMapHelper.getString(map, "gridDataCellTextFontSize");
        }
        if (map.containsKey("gridHeaderCellBackgroundColor")) {
            gridHeaderCellBackgroundColor = HashMapHelper.getString(map, "gridHeaderCellBackgroundColor");
        }
        if (map.containsKey("gridHeaderCellTextColor")) {
            gridHeaderCellTextColor = HashMapHelper.getString(map, "gridHeaderCellTextColor");
        }
        if (map.containsKey("gridHeaderCellTextFont")) {
            gridHeaderCellTextFont = HashMapHelper.getString(map, "gridHeaderCellTextFont");
        }
        if (map.containsKey("gridHeaderCellTextFontSize")) {
            gridHeaderCellTextFontSize = HashMapHelper.getString(map, "gridHeaderCellTextFontSize");
        }
        if (map.containsKey("gridLineColor")) {
            gridLineColor = HashMapHelper.getString(map, "gridLineColor");
        }
        if (map.containsKey("gridLineWidth")) {
            gridLineWidth = HashMapHelper.getString(map, "gridLineWidth");
        }
        if (map.containsKey("headerLabelBackgroundColor")) {
            headerLabelBackgroundColor = HashMapHelper.getString(map, "headerLabelBackgroundColor");
        }
        if (map.containsKey("headerLabelFont")) {
            headerLabelFont = HashMapHelper.getString(map, "headerLabelFont");
        }
        if (map.containsKey("headerLabelFontSize")) {
            headerLabelFontSize = HashMapHelper.getString(map, "headerLabelFontSize");
        }
        if (map.containsKey("headerLabelSize")) {
            headerLabelSize = HashMapHelper.getString(map, "headerLabelSize");
        }
        if (map.containsKey("headerLabelTextColor")) {
            headerLabelTextColor = HashMapHelper.getString(map, "headerLabelTextColor");
        }
        if (map.containsKey("lastUpdated")) {
            lastUpdated = HashMapHelper.getString(map, "lastUpdated");
        }
        // Logged on every call, so when the map lacks lastUpdated the log shows the previous
        // value, possibly null.
        VPLog.d(_TAG, "lastUpdated: " + lastUpdated);
        if (map.containsKey("mapPropcountBackgroundColor")) {
            mapPropcountBackgroundColor = HashMapHelper.getString(map, "mapPropcountBackgroundColor");
        }
        if (map.containsKey("mapPropcountTextColor")) {
            mapPropcountTextColor = HashMapHelper.getString(map, "mapPropcountTextColor");
        }
        if (map.containsKey("maxListingResults")) {
            maxListingResults = HashMapHelper.getString(map, "maxListingResults");
        }
        if (map.containsKey("maxX")) {
            maxX = HashMapHelper.getString(map, "maxX");
        }
        if (map.containsKey("maxY")) {
            maxY = HashMapHelper.getString(map, "maxY");
        }
        if (map.containsKey("minX")) {
            minX = HashMapHelper.getString(map, "minX");
        }
        if (map.containsKey("minY")) {
            minY = HashMapHelper.getString(map, "minY");
        }
        if (map.containsKey("searchBarTintColor")) {
            searchBarTintColor = HashMapHelper.getString(map, "searchBarTintColor");
        }
        if (map.containsKey("toolbarColor")) {
            toolbarColor = HashMapHelper.getString(map, "toolbarColor");
        }
        if (map.containsKey("vowName")) {
            vowName = HashMapHelper.getString(map, "vowName");
        }
        // accentColor and gridHeaderCellEdgeInsets come after vowName rather than in field order;
        // order does not matter because each key sets its own field.
        if (map.containsKey("accentColor")) {
            accentColor = HashMapHelper.getString(map, "accentColor");
        }
        if (map.containsKey("gridHeaderCellEdgeInsets")) {
            gridHeaderCellEdgeInsets = HashMapHelper.getString(map, "gridHeaderCellEdgeInsets");
        }
        if (map.containsKey("smsBody")) {
            smsBody = HashMapHelper.getString(map, "smsBody");
        }
        if (map.containsKey("streetViewUrl")) {
            streetViewUrl = HashMapHelper.getString(map, "streetViewUrl");
        }
        if (map.containsKey("primaryColor")) {
            primaryColor = HashMapHelper.getString(map, "primaryColor");
        }
        if (map.containsKey("secondaryColor")) {
            secondaryColor = HashMapHelper.getString(map, "secondaryColor");
        }
        if (map.containsKey("hasDigitalSignatures")) {
            hasDigitalSignatures = HashMapHelper.getString(map, "hasDigitalSignatures");
        }
        // requiresNRDSValidation and hasDigitalSignatures keep whatever text getString yields; no
        // boolean conversion happens here, unlike Icon's isRetrieved.
        if (map.containsKey("requiresNRDSValidation")) {
            requiresNRDSValidation = HashMapHelper.getString(map, "requiresNRDSValidation");
        }
        if (map.containsKey("gaAccount")) {
            gaAccount = HashMapHelper.getString(map, "gaAccount");
        }
        if (map.containsKey("gaDispatchPeriod")) {
            gaDispatchPeriod = HashMapHelper.getString(map, "gaDispatchPeriod");
        }
        if (map.containsKey("smsShowingRequest")) {
            smsShowingRequest = HashMapHelper.getString(map, "smsShowingRequest");
        }
        if (map.containsKey("twitterBody")) {
            twitterBody = HashMapHelper.getString(map, "twitterBody");
        }
    }
}
