/*
 * Shows the agent's favorite listings in a RecyclerView, fetched again from the "favorites/list"
 * endpoint on every resume, and passes status text such as the favorite count to the host activity
 * through mListener. Each row map is tagged with strings matching this fragment's
 * didDeleteFavorite and addToCMA methods before CellAdapter renders it. Tapping a row logs the
 * view on the server, then opens listing details either as a fragment (tablets) or as a new
 * activity. Adding to a CMA is two steps that share state: addToCMA records the listing in
 * cdMLSSelected and addressSelected and shows the picker, and the later pickedCMA callback reads
 * those fields.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.content.Context;
import android.content.Intent;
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
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.VPTableViewDataSourceDelegate;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.activities.ListingDetailActivity;
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager;

/**
 * Implementing the picker's listener interface gives this fragment the pickedCMA callback, which
 * finishes the add-to-CMA flow started in addToCMA.
 */
public class VPFavoritesFragment extends Fragment implements VPCMAPickerFragment.OnFragmentInteractionListener {

    private static final String _TAG = VPFavoritesFragment.class.getName();
    /**
     * The bundle holds only a generated key under this name; the favorites list itself is kept in
     * InstanceStateHelper under that key rather than in the Bundle.
     */
    private static final String INSTANCE_STATE_KEY = _TAG + "INSTANCE_STATE_KEY";

    /**
     * Host activity cast in onAttach; it stays null when the host does not implement the interface
     * and is cleared in onDetach, so every use is null-checked.
     */
    private VPTableViewDataSourceDelegate mListener;

    private View mView;
    private RecyclerView table;
    /**
     * Progress view handed to the API client only by the CMA GET request in pickedCMA.
     */
    private View pb;

    /**
     * One map per listing; null until the first successful load or a restore, replaced wholesale
     * by each list response, and mutated in place by reloadData and by deletes.
     */
    private ArrayList<HashMap<String, Object>> favorites;

    /**
     * Set by row selection or addToCMA and read later by pickedCMA; it is saved in the bundle so a
     * pending CMA pick still knows its listing after recreation.
     */
    private String cdMLSSelected;
    private String addressSelected;

    public static VPFavoritesFragment newInstance() {
        return new VPFavoritesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restoring here refills favorites, but onResume always issues a new list request, and a
        // successful response replaces the restored list.
        restoreSavedInstanceState(savedInstanceState);

        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_vp_favorites, container, false);

        // Look up the RecyclerView and the progress bar
        table = mView.findViewById(R.id.table);
        pb = mView.findViewById(R.id.fragment_vp_favorites_progress_bar);

        return mView;
    }

    @Override
    public void onResume() {

        super.onResume();

        // Retrieve the content data
        retrieveData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // A fresh key is made on every save; stored data for a key is deleted only when it is
        // restored.
        final String instanceKey = InstanceStateHelper.generateInstanceKey();

        // Save INSTANCE_STATE_KEY into the outState for use in restoring the instance in onCreateView
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        // Before the first load favorites is null, so no list is stored.
        if (favorites != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "favorites", favorites);
        }

        if (cdMLSSelected != null) {
            outState.putString("cdMLSSelected", cdMLSSelected);
        }

        if (addressSelected != null) {
            outState.putString("addressSelected", addressSelected);
        }

    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            // After restoring, the stored copy and the bundle key are both removed, so a later
            // recreation cannot restore the same data a second time.
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {

                final String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

                // Restore model
                favorites = InstanceStateHelper.restoreArrayList(instanceKey, "favorites");

                // Delete saved instance state
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);

                // Remove INSTANCE_STATE_KEY from bundle
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            if (savedInstanceState.containsKey("cdMLSSelected")) {
                cdMLSSelected = savedInstanceState.getString("cdMLSSelected");
            }

            if (savedInstanceState.containsKey("addressSelected")) {
                addressSelected = savedInstanceState.getString("addressSelected");
            }
        }
    }

    @Override
    public void onAttach(Context context) {

        VPLog.d(_TAG, "--- Start onAttach ---");

        super.onAttach(context);

        // Cast this as an interface listener
        try {
            // If the host does not implement the delegate, the cast fails and the warning is
            // logged; mListener then stays null and all header updates are skipped.
            mListener = (VPTableViewDataSourceDelegate) context;
        } catch (ClassCastException e) {
            VPLog.w(_TAG, context.toString() + " doesn't implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {

        VPLog.d(_TAG, "--- Start onDetach ---");

        super.onDetach();

        mListener = null;
    }

    // -------------------------------------------------------------------------------
    // Table View Data Source
    // -------------------------------------------------------------------------------

    private void retrieveData() {

        VPLog.d(_TAG, "--- retrieveData ---");

        // Inform the parent that we are loading data
        if (mListener != null) {
            mListener.updateHeaderText("Looking for Your Favorites...");
        } else {
            VPLog.d(_TAG, "mListener is null");
        }

        // Cancel current requests if any
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("favorites/list");

        // Construct parameters
        HashMap<String, Object> params = new HashMap<>();

        // Submit POST request to server
        VPAgentApiClient.getInstance().post(getActivity(), "favorites/list", params, new VPCallback() {

            @Override
            public void onPostExecute(Object object) {

                // The response can arrive after the fragment has been removed; returning early
                // avoids touching the views, the activity or resources of a detached fragment.
                if (!VPFavoritesFragment.this.isAdded()) {
                    return;
                }

                // Extract the response HashMap
                HashMap response = (HashMap) object;

                // Check if successful
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {

                    JSONObject jo = (JSONObject) response.get("RESPONSE_JSON");
                    HashMap<String, Object> responseHM = HashMapHelper.jsonObjectToHashMap(jo);

                    // Reset the table array
                    if (favorites == null) {
                        // The old list object is emptied in place, then the field is pointed at
                        // the new list taken from the response's "listings" entry.
                        favorites = new ArrayList<>();
                    } else {
                        favorites.clear();
                    }

                    // Set content array
                    favorites = HashMapHelper.getArrayList(responseHM, "listings");

                    // Inform the header
                    if (mListener != null) {
                        // The header shows the count, e.g. three listings in the response give "3
                        // Favorites".
                        mListener.updateHeaderText(favorites.size() + " Favorites");
                    } else {
                        VPLog.d(_TAG, "mListener is null");
                    }

                    reloadData();
                }
            }
        });
    }

    private void reloadData() {

        VPLog.d(_TAG, "--- Start reloadData ---");

        // Every row gets the same three entries: "FI" set to "NO", and "DA" and "ACMAA" set to
        // strings matching this fragment's delete and add-to-CMA method names.
        for (HashMap<String, Object> dict : favorites) {
            dict.put("FI", "NO");
            dict.put("DA", "didDeleteFavorite");
            dict.put("ACMAA", "addToCMA");
        }

        // Initialize the RecyclerView with the associated adapter
        table.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // A new layout manager and adapter are set on every reload, so each resume rebuilds the
        // whole list view.
        table.setLayoutManager(linearLayoutManager);

        // Add a divider to the recycler view
        if (table.getItemDecorationCount() == 0) {
            SimpleDividerItemDecoration decoration = new SimpleDividerItemDecoration(getActivity());
            table.addItemDecoration(decoration);
        }

        // specify an adapter
        CellAdapter mAdapter = new CellAdapter(getActivity(), this, favorites);
        mAdapter.setExplicitCellType("ListingTableViewCell");
        table.setAdapter(mAdapter);
    }

    // -------------------------------------------------------------------------------
    // Table View Delegate
    // -------------------------------------------------------------------------------

    public void didSelectRowAtIndex(final HashMap<String, Object> values) {

        // Opens a listing only after the server accepts the "favorites/logView" call; if that call
        // fails, nothing opens.
        VPLog.d(_TAG, "--- Start didSelectRowAtIndex ---");

        // Keep track of the selected listing
        cdMLSSelected = HashMapHelper.getString(values, "cd_MLS");
        // Recorded the same way as in addToCMA, so these fields always reflect the listing chosen
        // most recently.
        addressSelected = HashMapHelper.getString(values, "L_LISTINGADDR1");

        // Construct parameters
        HashMap<String, Object> params = new HashMap<>();
        params.put("cdMLS", HashMapHelper.getString(values, "cd_MLS"));

        // Submit POST request to server
        VPAgentApiClient.getInstance().post(getContext(), "favorites/logView", params, new VPCallback() {
            @Override
            public void onPostExecute(Object object) {

                if (!VPFavoritesFragment.this.isAdded()) {
                    return;
                }

                // Extract the response HashMap
                HashMap response = (HashMap) object;

                // Check if successful
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {

                    HashMap responseHM = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                    // The row's position is found by matching its map within favorites; the detail
                    // screen uses this index into the same list.
                    int index = VPUtil.indexOfCellInFlattenedCells(values, favorites);

                    // A boolean resource picks the layout: tablets show the details inside the
                    // main container, other devices start ListingDetailActivity.
                    if (getResources().getBoolean(R.bool.is_tablet)) {

                        ListingDetailFragment vc = ListingDetailFragment.Companion.newInstance(favorites, index);

                        // Execute transaction and close all previous
                        FragmentManager fm = getFragmentManager();
                        // Committing a transaction after the state is saved would throw, so in
                        // that case the tap does nothing.
                        if (fm.isStateSaved()) {
                            return;
                        }
                        // Any detail fragment already on the back stack is popped, including
                        // itself, so at most one detail screen stays on the back stack.
                        fm.popBackStack(ListingDetailFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        fm.beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_from_right, 0, 0, R.anim.slide_out_to_right)
                                .replace(R.id.activity_main_container, vc, ListingDetailFragment.class.getName())
                                .addToBackStack(ListingDetailFragment.class.getName())
                                .commit();

                        // Wait for the transaction to execute syncronously
                        fm.executePendingTransactions();

                        // executePendingTransactions ran the transaction first, so the new
                        // fragment is attached before its listing is loaded.
                        vc.doPreGetListing();

                    } else {

                        // Start a new activity
                        Intent myIntent = new Intent(VPFavoritesFragment.this.getContext(), ListingDetailActivity.class);
                        // Only the index travels in the Intent; the list itself is handed over
                        // through the SearchDataManager singleton below, which must happen before
                        // the activity starts.
                        myIntent.putExtra("ARG_LISTING_INDEX", index);

                        // Set the calling class as the mListingsArray
                        SearchDataManager.getInstance().setListingsArray(favorites);

                        // overridePendingTransition is called right after startActivity so the new
                        // screen slides up from the bottom instead of using the default animation.
                        VPFavoritesFragment.this.startActivity(myIntent);

                        // Make a custom transition between activities
                        VPFavoritesFragment.this.getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing);
                    }
                }
            }
        });
    }

    /**
     * Removes a favorite on the server first, and from the local list and table only if the server
     * reports success.
     */
    public void didDeleteFavorite(VPTableViewCell tableViewCell, final HashMap<String, Object> values) {

        VPLog.d(_TAG, "--- Start didDeleteFavorite ---");

        // Cancel current requests if any
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("favorites/remove");

        // Construct parameters
        HashMap<String, Object> params = new HashMap<>();
        // The server identifies the favorite by its "cd_MLS" value, sent as "cdMLS".
        params.put("cdMLS", HashMapHelper.getString(values, "cd_MLS"));

        // Submit POST request to server
        VPAgentApiClient.getInstance().post(getContext(), "favorites/remove", params, new VPCallback() {
            @Override
            public void onPostExecute(Object object) {

                if (!VPFavoritesFragment.this.isAdded()) {
                    return;
                }

                // Extract the response HashMap
                HashMap response = (HashMap) object;

                // Check if successful
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {

                    HashMap map = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                    // The index is looked up when the response arrives, against the list as it is
                    // at that moment, then the same index is used for both the model and the
                    // adapter.
                    int index = VPUtil.indexOfCellInFlattenedCells(values, favorites);

                    // Delete the model object from the favorites list
                    favorites.remove(index);

                    // Delete the item at the index from the recyclerview
                    CellAdapter mAdapter = (CellAdapter)table.getAdapter();

                    // notifyItemRemoved removes just that row instead of rebuilding the table; the
                    // adapter can be null if the table was never loaded.
                    if (mAdapter != null) {
                        mAdapter.notifyItemRemoved(index);
                    } else {
                        VPLog.w(_TAG, "mAdapter is null");
                    }

                    // Inform the header that we deleted a favorite
                    if (mListener != null) {
                        // The header count drops with the list, e.g. from "4 Favorites" to "3
                        // Favorites".
                        mListener.updateHeaderText(favorites.size() + " Favorites");
                    }
                }
            }
        });
    }

    /**
     * Starts the add-to-CMA flow: it closes the swiped-open row, records the listing, and shows
     * the CMA picker in the main container.
     */
    public void addToCMA(VPTableViewCell tableViewCell, final HashMap<String, Object> values) {

        VPLog.d(_TAG, "--- Start addToCMA ---");

        // Close the slide to option view
        SwipeLayout swipe = tableViewCell.getView().findViewById(R.id.swipe);
        // Closing the swipe row first means the row is not left open when the user comes back from
        // the picker.
        swipe.close(true);

        // Keep track of the selected listing
        cdMLSSelected = HashMapHelper.getString(values, "cd_MLS");
        // pickedCMA reads these two fields later, so they must be set before the picker is shown.
        addressSelected = HashMapHelper.getString(values, "L_LISTINGADDR1");

        // Initialize the VPCMAPickerFragment
        VPCMAPickerFragment vc = VPCMAPickerFragment.newInstance();

        // Present the picker fragment
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                .replace(R.id.activity_main_container, vc, VPCMAPickerFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    // -------------------------------------------------------------------------------
    // VPCMAPickerFragment Handler
    // -------------------------------------------------------------------------------

    @Override
    public void pickedCMA(String cdCMA, String nmCMA) {

        // Called when a CMA is picked; it adds the listing recorded in cdMLSSelected to that CMA.
        VPLog.d(_TAG, "--- Start pickedCMA ---");

        // Add the listing to the CMA
        String urlStr = "comparables/addListingsToCMA?cdCMA=" + cdCMA + "&cdMLSList=" + cdMLSSelected;

        // Unlike the other requests this is a GET, and the progress view is passed to the client
        // with it.
        VPAgentApiClient.getInstance().get(getActivity(), urlStr, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object object) {

                if (!VPFavoritesFragment.this.isAdded()) {
                    return;
                }

                // Extract the response HashMap
                HashMap response = (HashMap) object;

                // Check if successful
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {

                    JSONObject jo = (JSONObject) response.get("RESPONSE_JSON");
                    HashMap<String, Object> responseHM = HashMapHelper.jsonObjectToHashMap(jo);

                    // The confirmation joins the recorded address and the CMA name, e.g. "12 Main
                    // St added to Buyers".
                    DialogHelper.showAlert(getActivity(), addressSelected + " added to " + nmCMA, null);
                }
            }
        });
    }

}
