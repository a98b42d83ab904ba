/*
 * Fetches the listing changes since the last view from the agent API each time the fragment
 * resumes, flattens the change groups into one list of header rows and listing rows, and shows
 * them in a RecyclerView through CellAdapter. The host activity, cast in onAttach, receives the
 * header text updates. Tapping a row logs the view with the server and then replaces the main
 * container with a ListingDetailFragment. The swipe action opens a CMA picker, and the listener
 * callback pickedCMA adds the remembered listing to the chosen CMA. The selected MLS code and
 * address, the fetched lists and the header color survive recreation through onSaveInstanceState
 * and restoreSavedInstanceState.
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
import androidx.fragment.app.FragmentTransaction;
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
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Implements the picker's listener so that pickedCMA receives the CMA chosen after addToCMA opened
 * the picker.
 */
public class VPUpdatedPropertiesFragment extends Fragment implements VPCMAPickerFragment.OnFragmentInteractionListener {

    /**
     * Bundle key holding the generated InstanceStateHelper key; the class name prefix keeps it
     * distinct from plain keys such as "cdMLSSelected".
     */
    private static final String INSTANCE_STATE_KEY = VPUpdatedPropertiesFragment.class.getName() + "INSTANCE_STATE_KEY";

    private static final String _TAG = VPUpdatedPropertiesFragment.class.getName();

    /**
     * Host activity cast in onAttach; it stays null when the activity does not implement the
     * interface and after onDetach, so every use is null-checked.
     */
    private VPTableViewDataSourceDelegate mListener;

    /**
     * Change groups from the server, each map read here for a "listings" list and a "title", and
     * given a "COLLAPSED" entry after each fetch.
     */
    private ArrayList<HashMap<String, Object>> listingChangeResults;

    /**
     * Every listing of every group, rebuilt on each successful fetch; this class only reads its
     * size for the header text.
     */
    private ArrayList<HashMap<String, Object>> allListings;

    private RecyclerView table;

    /**
     * Rows handed to CellAdapter: for each group one header map followed by that group's listing
     * maps, so groups of 3 and 1 listings give 3 + 1 + 2 headers = 6 rows. It is not saved;
     * reloadData rebuilds it.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;

    private View pb;
    private View mView;

    /**
     * Read from config on fresh creation only; after recreation it comes from the Bundle.
     */
    private int gridHeaderCellBackgroundColor;

    /**
     * Set by a row tap or a swipe action and read by pickedCMA to build the add request.
     */
    private String cdMLSSelected;

    private String addressSelected;

    public VPUpdatedPropertiesFragment() {
        // Required empty public constructor
    }

    public static VPUpdatedPropertiesFragment newInstance() {
        return new VPUpdatedPropertiesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        restoreSavedInstanceState(savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_vp_updated_properties, container, false);
        table = (RecyclerView)mView.findViewById(R.id.table);
        pb = mView.findViewById(R.id.fragment_vp_updated_properties_progress_bar);
        // Only on fresh creation; when recreated, restoreSavedInstanceState has already set the
        // color, and this line would overwrite it. The medium_gray resource color is passed along
        // with the configured value.
        if (savedInstanceState == null) {
            gridHeaderCellBackgroundColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getGridHeaderCellBackgroundColor(), getResources().getColor(R.color.medium_gray));
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail screen or the picker refetches and
        // rebuilds the whole list.
        retrieveData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The lists go to InstanceStateHelper under a freshly generated key and only that key is
        // written to the Bundle; restoreSavedInstanceState reads them back with the same key.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        if (listingChangeResults != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "listingChangeResults", listingChangeResults);
        }

        if (allListings != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "allListings", allListings);
        }

        if (cdMLSSelected != null) {
            outState.putString("cdMLSSelected", cdMLSSelected);
        }

        if (addressSelected != null) {
            outState.putString("addressSelected", addressSelected);
        }

        // Always saved, unlike the nullable fields above.
        outState.putInt("gridHeaderCellBackgroundColor", gridHeaderCellBackgroundColor);
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

                listingChangeResults = InstanceStateHelper.restoreArrayList(instanceKey, "listingChangeResults");
                allListings = InstanceStateHelper.restoreArrayList(instanceKey, "allListings");

                // The stored lists are deleted right after reading, and the key is removed from
                // the Bundle, so the same saved data is not restored a second time.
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

    @Override
    public void onAttach(Context context) {
        VPLog.d(_TAG, "--- Start onAttach ---");

        super.onAttach(context);
        try {
            // A host that does not implement the interface only causes a warning; mListener stays
            // null and header updates are skipped.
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

    private void retrieveData() {
        VPLog.d(_TAG, "--- Start retrieveData ---");

        if (mListener != null) {
            mListener.updateHeaderText("Retrieving Matches...");
        }
        else {
            VPLog.d(_TAG, "mListener is null");
        }

        VPAgentApiClient.getInstance().get(getActivity(), "savedSearch/allChangesSinceLastViewed", new VPCallback() {
            @Override
            public void onPostExecute(Object result) {
                // The response may arrive after the fragment has been detached; without this check
                // reloadData would use getActivity and the table of a fragment that is no longer
                // shown.
                if (!isAdded()) {
                    return;
                }
                HashMap<String, Object> hmResult = (HashMap<String, Object>) result;

                // On failure nothing changes, so the header keeps the "Retrieving Matches..."
                // text.
                if (HashMapHelper.getBoolean(hmResult, "IS_SUCCESSFUL")) {

                    JSONObject joResponseJson = (JSONObject) hmResult.get("RESPONSE_JSON");

                    HashMap<String, Object> hmResponseJson = HashMapHelper.jsonObjectToHashMap(joResponseJson);

                    listingChangeResults = HashMapHelper.getArrayList(hmResponseJson, "listingUpdates");

                    // The existing list is cleared and reused so repeated fetches do not
                    // accumulate listings.
                    if (allListings == null) {
                        allListings = new ArrayList<HashMap<String, Object>>();
                    }
                    else {
                        allListings.clear();
                    }

                    for (HashMap<String, Object> hmListingChange : listingChangeResults) {

                        // Adds every listing of each change group, so allListings.size() is the
                        // total number of listings.
                        allListings.addAll(HashMapHelper.getArrayList(hmListingChange, "listings"));
                    }

                    for (HashMap<String, Object> hmListingChange : listingChangeResults) {

                        // Each group is reset to "NO" on every fetch, whatever value it held
                        // before.
                        hmListingChange.put("COLLAPSED", "NO");
                    }

                    if (mListener != null) {
                        // With 1 listing this gives "1 New Match"; with 0 or 3 it gives "0 New
                        // Matches" or "3 New Matches".
                        mListener.updateHeaderText(allListings.size() + " New Match" + ((allListings.size() == 1) ? "" : "es"));
                    }
                    else {
                        VPLog.d(_TAG, "mListener is null");
                    }

                    reloadData();

                }

            }
        });

    }

    /**
     * Expects listingChangeResults to be set; it is called only after a successful fetch has
     * assigned it.
     */
    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");

        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        }
        else {
            flattenedCells.clear();
        }

        for (HashMap<String, Object> hmListingChange : listingChangeResults) {

            ArrayList<HashMap<String, Object>> listings = HashMapHelper.getArrayList(hmListingChange, "listings");

            HashMap<String, Object> hmSection = new HashMap<>();
            // A group titled "Price Changes" with 2 listings gives the header text "2 Price
            // Changes".
            String s = listings.size() + " " + HashMapHelper.getString(hmListingChange, "title");
            hmSection.put("N", "VPSimpleItemTableViewCell");
            hmSection.put("V", s);
            hmSection.put("TC", Color.BLACK);
            hmSection.put("BOLD", true);
            hmSection.put("BG", gridHeaderCellBackgroundColor);
            flattenedCells.add(hmSection);


            // The listing maps are changed in place, so the same map objects held in allListings
            // also gain these keys.
            for (HashMap<String, Object> hmListing : listings) {
                hmListing.put("N", "ListingTableViewCell");
                hmListing.put("FI", "NO");
                hmListing.put("ACMAA", "addToCMA");
                flattenedCells.add(hmListing);
            }

        }

        // Each reload installs a fresh LinearLayoutManager and CellAdapter over flattenedCells
        // instead of notifying an existing adapter.
        table.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(this.getContext());
        table.setLayoutManager(llm);

        CellAdapter adapter = new CellAdapter(getActivity(), this, flattenedCells);
        table.setAdapter(adapter);
    }

    /**
     * Stores the selection at once, but the detail screen opens only after the logView request
     * succeeds; on failure the tap has no visible effect.
     */
    public void didSelectRowAtIndex(final HashMap<String, Object> hmRowData) {
        VPLog.d(_TAG, "--- Start didSelectRowAtIndex ---");

        cdMLSSelected = HashMapHelper.getString(hmRowData, "cd_MLS");
        addressSelected = HashMapHelper.getString(hmRowData, "L_LISTINGADDR1");

        HashMap<String, Object> params = new HashMap<>();
        params.put("cdMLS", HashMapHelper.getString(hmRowData, "cd_MLS"));

        VPAgentApiClient.getInstance().post(getContext(), "favorites/logView", params, new VPCallback() {
            @Override
            public void onPostExecute(Object result) {

                if (!isAdded()) {
                    return;
                }

                HashMap<String, Object> hmResult = (HashMap<String, Object>) result;

                if (HashMapHelper.getBoolean(hmResult, "IS_SUCCESSFUL")) {

                    JSONObject joResponseJson = (JSONObject) hmResult.get("RESPONSE_JSON");

                    HashMap<String, Object> hmResponseJson = HashMapHelper.jsonObjectToHashMap(joResponseJson);

                    // The detail fragment receives a single-item list opened at index 0.
                    ArrayList<HashMap<String, Object>> listings = new ArrayList<>();
                    listings.add(hmRowData);
                    final ListingDetailFragment fragment = ListingDetailFragment.Companion.newInstance(listings, 0);
                    FragmentManager fragmentManager = getFragmentManager();
                    // Committing after the state has been saved would throw IllegalStateException,
                    // so navigation is dropped instead.
                    if (fragmentManager.isStateSaved()) {
                        return;
                    }
                    // Popping any earlier detail entry inclusively keeps at most one detail
                    // fragment on the back stack.
                    fragmentManager.popBackStack(ListingDetailFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft = ft.setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom);
                    ft = ft.replace(R.id.activity_main_container, fragment, ListingDetailFragment.class.getName());
                    ft.addToBackStack(ListingDetailFragment.class.getName()).commit();
                    // Running the commit at once attaches the detail fragment before
                    // doPreGetListing is called on it.
                    getFragmentManager().executePendingTransactions();
                    fragment.doPreGetListing();
                }

            }
        });

    }

    public void addToCMA(VPTableViewCell cell, final HashMap<String, Object> hmRowData) {
        VPLog.d(_TAG, "--- Start addToCMA ---");

        // The swipe row is closed with animation before navigating away.
        SwipeLayout swipeLayout = (SwipeLayout) cell.getView().findViewById(R.id.swipe);
        swipeLayout.close(true);

        cdMLSSelected = HashMapHelper.getString(hmRowData, "cd_MLS");
        addressSelected = HashMapHelper.getString(hmRowData, "L_LISTINGADDR1");

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction = fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        fragmentTransaction = fragmentTransaction.replace(R.id.activity_main_container, VPCMAPickerFragment.newInstance(), VPCMAPickerFragment.class.getName());
        // Back returns to this list, whose onResume then fetches the changes again.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void pickedCMA(String cdCMA, final String nmCMA) {
        VPLog.d(_TAG, "--- Start pickedCMA ---");

        // cdMLSSelected comes from the last addToCMA or row tap, or from the Bundle if the
        // fragment was recreated while the picker was shown; both values are joined into the query
        // string as they are.
        VPAgentApiClient.getInstance().get(getActivity(), "comparables/addListingsToCMA?cdCMA=" + cdCMA + "&cdMLSList=" + cdMLSSelected, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object result) {

                if (!isAdded()) {
                    return;
                }

                HashMap<String, Object> hmResult = (HashMap<String, Object>) result;

                if (HashMapHelper.getBoolean(hmResult, "IS_SUCCESSFUL")) {
                    JSONObject joResponseJson = (JSONObject) hmResult.get("RESPONSE_JSON");
                    HashMap<String, Object> hmResponseJson = HashMapHelper.jsonObjectToHashMap(joResponseJson);

                    // For the address "12 Main St" and the CMA "Spring CMA" the alert reads "12
                    // Main St added to Spring CMA".
                    DialogHelper.showAlert(getActivity(), addressSelected + " added to " + nmCMA, null);
                }
            }
        });
    }

}
