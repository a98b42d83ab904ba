/*
 * Shows the agent's own listings, grouped into buckets, in a RecyclerView and lets the agent open
 * a listing or add it to a CMA. The listings are fetched on every resume. retrieveData stores the
 * buckets and a flat list of all listings, then reloadData turns the buckets into header and
 * listing rows for a CellAdapter. Tapping a row logs a view and then opens the detail screen. The
 * swipe action opens a CMA picker, and pickedCMA later uses the MLS id and address that addToCMA
 * stored, so these two fields connect the two steps across the picker screen.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.VPTableViewDataSourceDelegate;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Implements the picker's listener so that pickedCMA can receive the CMA the agent chose after
 * addToCMA opened the picker.
 */
public class VPMyListingsFragment extends Fragment
    implements VPCMAPickerFragment.OnFragmentInteractionListener {

    private static final String _TAG = VPMyListingsFragment.class.getName();

    //
    // INSTANCE STATE
    //
    private static final String INSTANCE_STATE_KEY = VPMyListingsFragment.class.getName() + "INSTANCE_STATE_KEY";

    /**
     * Takes no arguments; every field is filled later by restoreSavedInstanceState, onCreateView
     * or retrieveData.
     */
    public static VPMyListingsFragment newInstance() {
        return new VPMyListingsFragment();
    }

    private View mView;

    /**
     * Progress view handed to the API client for the add-to-CMA request only.
     */
    private View pb;

    /**
     * Host activity cast in onAttach. It is null when the host does not implement the interface or
     * after onDetach, so every use checks for null first.
     */
    private VPTableViewDataSourceDelegate mListener;

    /**
     * Buckets from the server response, each holding a "title" and a nested "listings" list;
     * retrieveData adds a "COLLAPSED" flag to each.
     */
    private ArrayList<HashMap<String, Object>> listingBucketedResults;

    /**
     * Every listing from all buckets, in bucket order; used for the header count and as the list
     * and index passed to the detail screen.
     */
    private ArrayList<HashMap<String, Object>> allListings;

    /**
     * Bucket list read from the same "listings" key of the response; saved and restored along with
     * the other lists.
     */
    private ArrayList<HashMap<String, Object>> allOriginalListings;

    /**
     * Rows given to the adapter: for each bucket, one header row followed by that bucket's listing
     * maps.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;

    private RecyclerView table;

    /**
     * Set by a row tap or by addToCMA and read by pickedCMA; it is saved in the bundle because the
     * fragment may be recreated while the picker is showing.
     */
    private String cdMLSSelected;

    private String addressSelected;

    /**
     * Background for bucket header rows, taken from config on first creation and from the bundle
     * after recreation.
     */
    private int gridHeaderCellBackgroundColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs before inflation so that restored lists and the header color are set before
        // anything uses them; onResume still fetches fresh data.
        restoreSavedInstanceState(savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_vp_my_listings, container, false);

        table = mView.findViewById(R.id.table);

        pb = mView.findViewById(R.id.activity_container_progress_bar);

        //
        // Configurable items
        //
        if (savedInstanceState == null) {
            VPAppManager vpAppManager = VPAppManager.getInstance();
            // Only on first creation, because after recreation the color has already come from the
            // bundle; medium gray is passed as the fallback value.
            gridHeaderCellBackgroundColor = ColorHelper.parseColor(vpAppManager.getConfig().getGridHeaderCellBackgroundColor(),
                getResources().getColor(R.color.medium_gray));
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches on every resume, so coming back from the detail screen or the picker refreshes
        // the rows and the header text.
        retrieveData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a newly generated key goes into the bundle; the lists are parked in
        // InstanceStateHelper under that key plus a name, which keeps large lists out of the
        // Bundle.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        if (listingBucketedResults != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "listingBucketedResults", listingBucketedResults);
        }
        if (allListings != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "allListings", allListings);
        }
        if (allOriginalListings != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "allOriginalListings", allOriginalListings);
        }
        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedCells", flattenedCells);
        }

        if (cdMLSSelected != null) {
            outState.putString("cdMLSSelected", cdMLSSelected);
        }
        if (addressSelected != null) {
            outState.putString("addressSelected", addressSelected);
        }

        // Saved every time, so restore can always read it back when a bundle exists.
        outState.putInt("gridHeaderCellBackgroundColor", gridHeaderCellBackgroundColor);
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After reading, the helper entries are deleted and the key is removed from the
            // bundle, so the same bundle cannot be used to look up entries that are already gone.
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                listingBucketedResults = InstanceStateHelper.restoreArrayList(instanceKey, "listingBucketedResults");
                allListings = InstanceStateHelper.restoreArrayList(instanceKey, "allListings");
                allOriginalListings = InstanceStateHelper.restoreArrayList(instanceKey, "allOriginalListings");
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedCells");
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            if (savedInstanceState.containsKey("gridHeaderCellBackgroundColor")) {
                gridHeaderCellBackgroundColor = savedInstanceState.getInt("gridHeaderCellBackgroundColor");
            }

            if (savedInstanceState.containsKey("cdMLSSelected")) {
                cdMLSSelected = savedInstanceState.getString("cdMLSSelected");
            }
            if (savedInstanceState.containsKey("addressSelected")) {
                addressSelected = savedInstanceState.getString("addressSelected");
            }
        }
    }

    //
    // OVERRIDES
    //

    @Override
    public void onAttach(Context context) {
        VPLog.d(_TAG, "--- Start onAttach ---");
        super.onAttach(context);
        try {
            // If the cast fails, only a warning is logged and mListener stays null; the fragment
            // still works, but the header text is never updated.
            mListener = (VPTableViewDataSourceDelegate) context;
        } catch (ClassCastException e) {
            VPLog.w(_TAG, context.toString() + " doesn't implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        VPLog.d(_TAG, "--- Start onDetach ---");
        super.onDetach();
        // Dropped so the fragment does not keep a reference to the detached activity.
        mListener = null;
    }

    private void retrieveData() {
        if (mListener != null) {
            // Placeholder header shown while the request is in flight; on a failed response it
            // stays as is.
            mListener.updateHeaderText("Looking for Your Listings...");
        } else {
            VPLog.w(_TAG, "mListener is null");
        }

        VPAgentApiClient apiClient = VPAgentApiClient.getInstance();
        apiClient.get(getActivity(), "searchListings/myListingsExpandableSummary", new VPCallback() {
            @Override
            public void onPostExecute(Object results) {
                // The reply can arrive after the fragment is detached; returning here avoids
                // touching the activity or the views.
                if (!isAdded()) {
                    return;
                }
                HashMap<String, Object> response = (HashMap<String, Object>)results;
                // When the request does not succeed, nothing changes: the old rows and the
                // placeholder header stay.
                boolean isSuccessful = HashMapHelper.getBoolean(response, "IS_SUCCESSFUL");

                if (isSuccessful) {
                    JSONObject responseJSON = (JSONObject)response.get("RESPONSE_JSON");
                    HashMap<String, Object> returnedPayload = HashMapHelper.jsonObjectToHashMap(responseJSON);

                    if (listingBucketedResults == null) {
                        listingBucketedResults = new ArrayList<>();
                    } else {
                        listingBucketedResults.clear();
                    }

                    if (allListings == null) {
                        allListings = new ArrayList<>();
                    } else {
                        allListings.clear();
                    }

                    allOriginalListings = HashMapHelper.getArrayList(returnedPayload, "listings");

                    listingBucketedResults = HashMapHelper.getArrayList(returnedPayload, "listings");
                    // Flattens the listings; for example, buckets with 3 and 2 listings give
                    // allListings a size of 5 and the header text "5 Listings".
                    for (HashMap<String, Object> bucket : listingBucketedResults) {
                        allListings.addAll(HashMapHelper.getArrayList(bucket, "listings"));
                    }

                    for (HashMap<String, Object> bucket : listingBucketedResults) {
                        // Marks each bucket as expanded; reloadData adds every listing whatever
                        // this flag holds.
                        bucket.put("COLLAPSED", "NO");
                    }

                    if (mListener != null) {
                        mListener.updateHeaderText(allListings.size() + " Listings");
                    } else {
                        VPLog.w(_TAG, "mListener is null");
                    }

                    reloadData();
                }
            }
        });
    }

    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");
        // The list is reused and cleared rather than replaced, and a new adapter is built over it
        // below.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        } else {
            flattenedCells.clear();
        }

        // Example: a bucket titled "Active" with 3 listings gives a header row whose "V" is
        // "Active 3", followed by those 3 listing rows; the "N" key carries the cell type name the
        // adapter receives.
        for (HashMap bucket : listingBucketedResults) {
            ArrayList<HashMap<String, Object>> listings = HashMapHelper.getArrayList(bucket, "listings");
            String headerTitle = HashMapHelper.getString(bucket, "title");
            headerTitle += " "+listings.size();

            HashMap<String, Object> bucketHeaderDS = new HashMap<String, Object>();
            bucketHeaderDS.put("N", "VPSimpleItemTableViewCell");
            bucketHeaderDS.put("V", headerTitle);
            bucketHeaderDS.put("TC", Color.BLACK);
            bucketHeaderDS.put("BOLD", true);
            bucketHeaderDS.put("BG", gridHeaderCellBackgroundColor);

            flattenedCells.add(bucketHeaderDS);

            // The listing maps are changed in place and added as rows, so the same map objects are
            // also in allListings and listingBucketedResults; "ACMAA" names this fragment's
            // addToCMA method, and the adapter is given this fragment.
            for (HashMap<String, Object> listingCell : listings) {
                listingCell.put("N", "ListingTableViewCell");
                listingCell.put("FI", "NO");
                listingCell.put("ACMAA", "addToCMA");

                flattenedCells.add(listingCell);
            }
        }

        // A new layout manager and adapter are set on every reload, so each refresh rebuilds the
        // list from flattenedCells.
        table.setHasFixedSize(true);
        table.setLayoutManager(new LinearLayoutManager(getContext()));

        CellAdapter cellAdapter = new CellAdapter(getActivity(), this, flattenedCells);
        table.setAdapter(cellAdapter);
    }

    /**
     * Closes the row's swipe panel, remembers which listing to add, and opens the picker on the
     * back stack; the result comes back later through pickedCMA.
     */
    public void addToCMA(VPTableViewCell cell, HashMap<String, Object> cellData) {
        VPLog.d(_TAG, "--- Start addToCMA ---");
        SwipeLayout swipeLayout = cell.getView().findViewById(R.id.swipe);
        swipeLayout.close(true);

        cdMLSSelected = HashMapHelper.getString(cellData, "cd_MLS");
        addressSelected = HashMapHelper.getString(cellData, "L_LISTINGADDR1");
        FragmentManager fm = getFragmentManager();
        fm.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
            .replace(R.id.activity_main_container, VPCMAPickerFragment.newInstance(), VPCMAPickerFragment.class.getName())
            .addToBackStack(null)
            .commit();
    }

    public void didSelectRowAtIndex(final HashMap<String, Object> cellData) {
        VPLog.d(_TAG, "--- Start didSelectRowAtIndex ---");

        // Also remembered on a plain tap, so a later pickedCMA uses the most recently tapped or
        // swiped listing.
        cdMLSSelected = HashMapHelper.getString(cellData, "cd_MLS");
        addressSelected = HashMapHelper.getString(cellData, "L_LISTINGADDR1");

        HashMap<String, Object> params = new HashMap<>();
        params.put("cdMLS", HashMapHelper.getString(cellData, "cd_MLS"));

        VPAgentApiClient apiClient = VPAgentApiClient.getInstance();
        apiClient.post(getContext(), "favorites/logView", params, new VPCallback() {
            @Override
            public void onPostExecute(Object results) {
                if (isAdded()) {
                    HashMap<String, Object> response = (HashMap<String, Object>)results;
                    boolean isSuccessful = HashMapHelper.getBoolean(response, "IS_SUCCESSFUL");

                    if (isSuccessful) {
                        JSONObject responseJSON = (JSONObject)response.get("RESPONSE_JSON");
                        HashMap<String, Object> responseJSONParsed = HashMapHelper.jsonObjectToHashMap(responseJSON);

                        // The index is looked up in allListings rather than flattenedCells, so
                        // header rows do not shift it; the detail screen gets the whole list plus
                        // the starting index.
                        int selectedIndex = VPUtil.indexOfCellInFlattenedCells(cellData, allListings);
                        ListingDetailFragment listingDetailFragment = ListingDetailFragment.Companion.newInstance(allListings, selectedIndex);

                        FragmentManager fm = getFragmentManager();
                        // A commit after the state is saved would throw IllegalStateException, so
                        // navigation is skipped instead.
                        if (fm.isStateSaved()) {
                            return;
                        }
                        // Pops any earlier detail entry, including the entry itself, so repeated
                        // taps do not stack several detail screens.
                        fm.popBackStack(ListingDetailFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fm.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                            .replace(R.id.activity_main_container, listingDetailFragment, ListingDetailFragment.class.getName())
                            .addToBackStack(ListingDetailFragment.class.getName())
                            .commit();
                        // Runs the replace now so that the detail fragment is attached before
                        // doPreGetListing is called on it.
                        fm.executePendingTransactions();
                        listingDetailFragment.doPreGetListing();
                    }
                }
            }
        });
    }

    @Override
    public void pickedCMA(String cdCMAPicked, String cmaName) {
        VPLog.d(_TAG, "--- Start pickedCMA ---");
        VPAgentApiClient apiClient = VPAgentApiClient.getInstance();
        // Uses cdMLSSelected from addToCMA or a row tap, restored from the bundle if the fragment
        // was recreated; pb is handed to the client for the request.
        apiClient.get(getActivity(), "comparables/addListingsToCMA?cdCMA="+cdCMAPicked+"&cdMLSList="+cdMLSSelected, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object results) {
                if (isAdded()) {
                    HashMap<String, Object> response = (HashMap<String, Object>)results;
                    boolean isSuccessful = HashMapHelper.getBoolean(response, "IS_SUCCESSFUL");

                    if (isSuccessful) {
                        JSONObject responseJSON = (JSONObject)response.get("RESPONSE_JSON");
                        HashMap<String, Object> responseJSONParsed = HashMapHelper.jsonObjectToHashMap(responseJSON);

                        // Alert text is the remembered address followed by " added to " and the
                        // CMA name the picker supplied.
                        DialogHelper.showAlert(getActivity(), addressSelected+" added to "+cmaName, null);
                    }
                }
            }
        });
    }
}
