/*
 * Shows a static map centred on the residence coordinates above a swipeable pager of points of
 * interest, and turns a tap on a point of interest into a list of expandable cells.
 * configureCellForValues keeps a reference to the caller's values map, and later steps write state
 * back into it: the pager position and a "POI_SEARCHED" flag for each index. The first tap on a
 * point of interest runs a Google Places nearby search, turns the results into a mapItems JSON
 * body with generatePropertyJSONFromResults, and posts it to the app's server. The returned cells
 * are stored under EXPANDABLE_CELLS on that point of interest's map, and the delegate is then told
 * through reflection. Later taps skip the network and go straight to the delegate.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.adapters.POIAdapter;

/**
 * Implements POIAdapter.POIInteractionListener so the adapter built in configureCellForValues can
 * report taps back to this cell through poiSelected.
 */
public class VPPOIMapTableViewCell extends VPTableViewCell implements POIAdapter.POIInteractionListener {
    // ------------------------------------------------------------------------
    //          ------------------- Constants -------------------
    // ------------------------------------------------------------------------

    private static final String _TAG = VPPOIMapTableViewCell.class.getName();

    // ------------------------------------------------------------------------
    //          ------------------- Variables -------------------
    // ------------------------------------------------------------------------

    private HashMap<String, Object> values;
    /**
     * One map per point of interest, indexed the same way as the adapter's pages, so an index from
     * poiSelected picks the matching entry; a lookup adds EXPANDABLE_CELLS to that entry.
     */
    private ArrayList<HashMap<String, Object>> POIS;
    /**
     * Kept as strings. They go unencoded into the static map URL, URI-encoded into the Places
     * query, and parsed to doubles for the distance sum.
     */
    private String LL_RES_LAT;
    private String LL_RES_LONG;
    private ImageView mapImage;

    /**
     * Set when a Places lookup starts and cleared when it ends. A tap while it is set starts no
     * second request; instead it clears the flag and calls the delegate directly.
     */
    private boolean isSearching = false;

    /**
     * ----------------------------------------------<br>
     * Constructor for VPPOIMapTableViewCell<br>
     * ----------------------------------------------<br>
     *
     *
     * @param delegate      The delegate that will be be called
     *                      when any action events are generated in this cell
     * @param container      The container for this cell
     */
    public VPPOIMapTableViewCell(Object delegate, ViewGroup container) {

        super(delegate,container);

        mView = LayoutInflater.from(ctx).inflate(
                R.layout.vp_poi_map_table_view_cell,
                container,
                false);
    }

    /**
     * Calls parent class for configuration and then configures all values for this view.
     * @see VPTableViewCell#configureCellForValues(Context, HashMap)
     */
    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);
        // Keeps the caller's map itself, so the position and flags put into it later are still
        // there when the cell is rebuilt from the same map.
        this.values = values;

        POIS = HashMapHelper.getArrayList(values, "POIS");
        LL_RES_LAT = HashMapHelper.getString(values, "LL_RES_LAT");
        LL_RES_LONG = HashMapHelper.getString(values, "LL_RES_LONG");
        // Read before the presence check; the value is used only when the key exists, so a fresh
        // cell keeps the pager's default page.
        int poiCollectionViewPosition = HashMapHelper.getInt(values, "POI_COLLECTION_VIEW_POSITION");

        this.mapImage = this.mView.findViewById(R.id.mapImage);
        ViewPager poiCollectionView = this.mView.findViewById(R.id.poiCollectionView);

        // A new adapter is made on every configure, so a change in the POIS list shows up when the
        // cell is configured again.
        POIAdapter poiAdapter = new POIAdapter(POIS, this);
        poiCollectionView.setAdapter(poiAdapter);
        if (values.containsKey("POI_COLLECTION_VIEW_POSITION")) {
            poiCollectionView.setCurrentItem(poiCollectionViewPosition);
        }

        poiCollectionView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Nothing yet ...
            }

            @Override
            public void onPageSelected(int position) {
                // Save state of pager so when cell gets removed and created (rotate) it remembers
                values.put("POI_COLLECTION_VIEW_POSITION", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Nothing yet ...
            }
        });

        // Posted so it runs after layout, when getWidth and getHeight return real sizes. With a
        // 1080x400 px view the request asks for size=270x100 at scale=4, which is again 1080x400
        // pixels.
        mapImage.post(new Runnable() {
            public void run()
            {
                String googleMapsApiString = "https://maps.googleapis.com/maps/api/staticmap" +
                        "?center=" + LL_RES_LAT + "," + LL_RES_LONG + "" +
                        "&zoom=16&scale=4" +
                        "&size=" + mapImage.getWidth()/4 + "x" + mapImage.getHeight()/4;
                // The key is appended after logging so it never ends up in the log
                VPLog.d(_TAG, "loading map: " + googleMapsApiString);
                // Picasso shows the loading drawable while it fetches, and the error drawable if
                // the download fails.
                Picasso.get()
                        .load(googleMapsApiString + "&key=YOUR_GOOGLE_MAPS_API_KEY")
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.download_error)
                        .into(mapImage);

            }
        });
    }

    // ------------------------------------------------------------------------
    //          --------------------- Actions ---------------------
    // ------------------------------------------------------------------------

    @Override
    public void poiSelected(int index) {
        VPLog.d(_TAG, "--- Start poiSelected " + index + " ---");
        checkPOIWithIndex(index);
    }

    /**
     * Decides whether a tapped point of interest needs a network lookup, or whether its cells are
     * already cached and the delegate can be told at once.
     */
    private void checkPOIWithIndex(final int index) {
        VPLog.d(_TAG, "--- Start checkPOIWithIndex " + index + " ---");
        final HashMap<String, Object> poi = HashMapHelper.getHashMap(POIS, index);

        // A lookup runs only if this index has no flag and no lookup is running. For index 2, the
        // first tap finds no "POI_SEARCHED2" and sends the request. Once it is done,
        // "POI_SEARCHED2" is "YES", so the next tap goes to the else branch.
        if (!values.containsKey("POI_SEARCHED" + index) && !HashMapHelper.getBoolean(values, "POI_SEARCHED" + index)
                && !isSearching) {
            isSearching = true;
        } else {
            isSearching = false;
            didTapCollapsableSubSectionCell(poi);
            return;
        }

        // Get POI details with google places api
        String googlePlacesApiRequest = mView.getResources().getString(R.string.google_places_nearbysearch_url) +
                "?location=" + Uri.encode(LL_RES_LAT + "," + LL_RES_LONG) +
                "&radius=1610" +
                "&types=" + Uri.encode(HashMapHelper.getString(poi, "TC"));
        // The key is appended after logging so it never ends up in the log
        VPLog.d(_TAG, "googlePlacesApiRequest" + ": " + googlePlacesApiRequest);
        // Searches a 1610 m radius, about one mile, around the residence. The place type comes
        // from the point of interest's TC value.
        googlePlacesApiRequest += "&key=" + mView.getResources().getString(R.string.google_places_api_key);
        // The progress bar view is passed with the request, and the callback below runs with a
        // result map that holds IS_SUCCESSFUL and RESPONSE_JSON.
        VPAgentApiClient.getInstance().get(
                ctx,
                googlePlacesApiRequest,
                mView.findViewById(R.id.vp_poi_map_table_view_cell_progress_bar),
                null,
                new VPCallback() {
                    @Override
                    public void onPostExecute(Object result) {
                        HashMap<String, Object> response = (HashMap<String, Object>) result;
                        if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                            HashMap<String, Object> googleResponseHash = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                            ArrayList<HashMap<String, Object>> results = HashMapHelper.getArrayList(googleResponseHash, "results");
                            // Places results go to the server to become cells. With no results, a
                            // one-cell placeholder list is built here instead.
                            if (results.size() > 0) {
                                JSONObject requestParams = generatePropertyJSONFromResults(results);
                                HashMap<String, Object> apiParams = new HashMap<>();
                                // The server gets the whole mapItems object as one JSON string
                                // under jsonParms.
                                apiParams.put("jsonParms", requestParams.toString());
                                VPAgentApiClient.getInstance()
                                        .post(ctx,
                                                "searchListings/getPOICellsFromMapItems",
                                                apiParams,
                                                mView.findViewById(R.id.vp_poi_map_table_view_cell_progress_bar),
                                                null,
                                                new VPCallback() {
                                                    @Override
                                                    public void onPostExecute(Object result) {
                                                        HashMap<String, Object> response = (HashMap<String, Object>) result;
                                                        if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                                                            HashMap<String, Object> responseJson = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                                                            poi.put("EXPANDABLE_CELLS", HashMapHelper.getArrayList(responseJson,"CELLS"));
                                                        } else {
                                                            // A failed server call still gives an empty cell
                                                            // list and marks the index as searched, so later
                                                            // taps show the empty list and do not retry.
                                                            poi.put("EXPANDABLE_CELLS", new ArrayList<HashMap<String, Object>>());
                                                        }
                                                        values.put("POI_SEARCHED" + index, "YES");
                                                        isSearching = false;
                                                        didTapCollapsableSubSectionCell(poi);
                                                    }
                                                });
                            } else {
                                // Builds a single VPOneColumnTableViewCell in mush markup on a
                                // white background: "No <T> found.", or "No results found." when T
                                // is not a valid string. A1 sets its alignment and A gives it the
                                // rowMenu action.
                                ArrayList<HashMap<String, Object>> cells = new ArrayList<>();
                                HashMap<String, Object> emptyCell = new HashMap<>();
                                emptyCell.put("N", "VPOneColumnTableViewCell");
                                emptyCell.put("BG", "#FFFFFF");
                                emptyCell.put("V1", "{font:HelveticaNeue,12pt|No " + (StringHelper.isStringValid(HashMapHelper.getString(poi, "T")) ? HashMapHelper.getString(poi, "T") : "results") + " found.}");
                                emptyCell.put("A1", "0");
                                emptyCell.put("A","rowMenu");
                                cells.add(emptyCell);
                                poi.put("EXPANDABLE_CELLS", cells);
                                values.put("POI_SEARCHED" + index, "YES");
                                isSearching = false;
                                didTapCollapsableSubSectionCell(poi);
                            }
                        } else {
                            // A failed Places call only clears the flag. No POI_SEARCHED key is
                            // written and the delegate is not called, so the next tap tries again.
                            isSearching = false;
                        }
                    }
                });
    }

    /**
     * Calls didTapCollapsableSubSectionCell(HashMap, HashMap) on the delegate by reflection,
     * passing the cell's whole values map and the tapped point of interest.
     */
    private void didTapCollapsableSubSectionCell(HashMap<String, Object> item) {
        VPLog.d(_TAG, "--- Start didTapCollapsableSubSectionCell ---");
        try {
            // getMethod finds only public methods, inherited ones included, whose parameters are
            // declared exactly as two HashMaps; anything else lands in NoSuchMethodException.
            Method m = delegate.getClass().getMethod("didTapCollapsableSubSectionCell", new Class[]{HashMap.class, HashMap.class});
            m.invoke(delegate, values, item);
        } catch (NoSuchMethodException e) {
            Log.w(_TAG, "Method didTapCollapsableSubSectionCell not found in class " + delegate.getClass().getName() + ": " + e.toString());
        } catch (IllegalAccessException e) {
            Log.w(_TAG, "Method didTapCollapsableSubSectionCell in class " + delegate.getClass().getName() + ": " + e.toString());
        } catch (IllegalArgumentException e) {
            Log.w(_TAG, "Method didTapCollapsableSubSectionCell in class " + delegate.getClass().getName() + ": " + e.toString());
        } catch (InvocationTargetException e) {
            Log.w(_TAG, "Method didTapCollapsableSubSectionCell in class " + delegate.getClass().getName() + ": " + e.toString());
        }
    }

    /**
     * Returns {"mapItems":[...]}, one object per Places result with name, place_id, the vicinity
     * as address, lat and long as strings, and the distance from the residence in miles.
     */
    private JSONObject generatePropertyJSONFromResults(ArrayList<HashMap<String, Object>> results) {
        VPLog.d(_TAG, "--- Start generatePropertyJSONFromResults ---");

        JSONObject propertiesJSON = new JSONObject();
        JSONArray properties = new JSONArray();
        for(HashMap<String,Object> result: results) {
            JSONObject referenceProperty = new JSONObject();
            // Follows the Places result layout, where coordinates sit under geometry.location as
            // lat and lng.
            HashMap<String, Object> location = HashMapHelper.getHashMap(HashMapHelper.getHashMap(result, "geometry"), "location");
            double poiLat = HashMapHelper.getDouble(location, "lat");
            double poiLong = HashMapHelper.getDouble(location, "lng");

            try {
                referenceProperty.put("name", HashMapHelper.getString(result, "name"));
                referenceProperty.put("place_id", HashMapHelper.getString(result, "place_id"));
                referenceProperty.put("address", HashMapHelper.getString(result, "vicinity"));
                referenceProperty.put("lat", poiLat + "");
                referenceProperty.put("long", poiLong + "");

                float[] distanceResults = new float[1];
                // distanceBetween writes the metres into distanceResults[0]. For example, 3218.68
                // m divided by 1609.34 gives a distance of "2.0" miles.
                Location.distanceBetween(StringHelper.doubleValue(LL_RES_LAT), StringHelper.doubleValue(LL_RES_LONG), poiLat, poiLong, distanceResults);
                referenceProperty.put("distance", (distanceResults[0] / 1609.34) + ""); // Meters to Miles

                properties.put(referenceProperty);
            } catch (JSONException e) {
                Log.w(_TAG, "Could not parse JSON: " + e.toString());
            }
        }
        try {
            propertiesJSON.put("mapItems", properties);
        } catch (JSONException e) {
            Log.w(_TAG, "Could not parse JSON: " + e.toString());
        }

        return propertiesJSON;
    }
}
