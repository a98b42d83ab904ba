/*
 * Shows listing updates as a sectioned list in a RecyclerView and lets the user open a listing or
 * add it to a CMA. newInstance hands the section lists to the shared VPUpdatesFragmentDataManager
 * instead of the argument Bundle, and onCreate reads them back and clears the manager. Across
 * re-creation, onSaveInstanceState stores the lists through InstanceStateHelper under a generated
 * key, and onCreateView restores them before building the header. Each onResume calls reloadData,
 * which flattens the sections into header rows and listing rows for a CellAdapter. The listing
 * rows carry the names of this fragment's public handlers, and addToCMA and pickedCMA share the
 * selected listing's fields.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.datamanagers.VPUpdatesFragmentDataManager;

/**
 * Implements the CMA picker's listener so that pickedCMA receives the CMA chosen in the
 * VPCMAPickerFragment opened by addToCMA.
 */
public class VPUpdatesFragment extends Fragment implements VPCMAPickerFragment.OnFragmentInteractionListener {

    private static final String _TAG = VPUpdatesFragment.class.getName();
    /**
     * Only the generated InstanceStateHelper key is stored in the Bundle under this name; the
     * lists themselves are kept by the helper.
     */
    private static final String INSTANCE_STATE_KEY = VPUpdatesFragment.class.getName() + "INSTANCE_STATE_KEY";

    private static final String ARG_ALL_LISTINGS = "ARG_ALL_LISTINGS";
    private static final String ARG_LISTING_CHANGE_RESULTS = "ARG_LISTING_CHANGE_RESULTS";
    private static final String ARG_HEADER_TEXT = "ARG_HEADER_TEXT";


    private View mView;
    private View pb;
    private RecyclerView table;
    private ViewGroup toolbarContainer;
    private View toolBarAccent;

    /**
     * Each entry is one section map holding a "title" string and a "listings" list of listing
     * maps.
     */
    private ArrayList<HashMap<String, Object>> listingChangeResults;
    private ArrayList<HashMap<String, Object>> allListings;
    /**
     * Rebuilt by every reloadData call: one header map per section, followed by that section's
     * listing maps, in display order.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;
    /**
     * Set by didSelectListing and addToCMA from the tapped listing; pickedCMA later sends this
     * value and shows addressSelected in its alert.
     */
    private String cdMLSSelected;
    private String addressSelected;
    private String headerText;
    /**
     * These three colors are parsed from the app config only when the fragment is first created;
     * after that they come from the saved state.
     */
    private int headerLabelTextColor;
    private int headerLabelBackgroundColor;
    private int gridHeaderCellBackgroundColor;

    public VPUpdatesFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */

    public static VPUpdatesFragment newInstance(ArrayList<HashMap<String, Object>> listingChangeResults, ArrayList<HashMap<String, Object>> allListings, String headerText) {
        VPUpdatesFragment fragment = new VPUpdatesFragment();
        Bundle args = new Bundle();
        // The lists go to the shared manager, not the Bundle, so they stay there until this
        // fragment's onCreate reads and clears them.
        VPUpdatesFragmentDataManager.getInstance().setListingChangeResults(listingChangeResults);
        VPUpdatesFragmentDataManager.getInstance().setAllListings(allListings);
        args.putString(ARG_HEADER_TEXT, headerText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            headerText = getArguments().getString(ARG_HEADER_TEXT);
        }
        // On re-creation the manager may no longer hold these lists; restoreSavedInstanceState in
        // onCreateView then replaces them with the saved copies.
        this.listingChangeResults = VPUpdatesFragmentDataManager.getInstance().getListingChangeResults();
        this.allListings = VPUpdatesFragmentDataManager.getInstance().getAllListings();


        // Clearing the manager stops the lists from staying in the shared manager after this
        // fragment has taken them.
        VPUpdatesFragmentDataManager.getInstance().clear();

        // If this fragment is being re-created then skip assigning the colors here so that the values
        // saved in onSaveInstanceState aren't overridden before restoreSavedInstanceState() applies them
        if (savedInstanceState == null) {
            // The text color falls back to black and the grid header background to
            // R.color.medium_gray when parsing fails; this call passes no fallback.
            this.headerLabelBackgroundColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getHeaderLabelBackgroundColor());
            this.headerLabelTextColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getHeaderLabelTextColor(), Color.BLACK);
            this.gridHeaderCellBackgroundColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getGridHeaderCellBackgroundColor(),
                    getResources().getColor(R.color.medium_gray));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restore any saved instance state before configuring view
        this.restoreSavedInstanceState(savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_vp_updates, container, false);
        this.table = (RecyclerView)mView.findViewById(R.id.table);
        this.toolbarContainer = mView.findViewById(R.id.vp_toolbar);
        this.toolBarAccent = mView.findViewById(R.id.vp_toolbar_accent);

        TextView header = (TextView)mView.findViewById(R.id.header);
        View headerContainer = mView.findViewById(R.id.headerContainer);
        this.pb = mView.findViewById(R.id.fragment_vp_updates_progress_bar);
        header.setText(this.headerText);
        header.setTextColor(this.headerLabelTextColor);
        headerContainer.setBackgroundColor(this.headerLabelBackgroundColor);

        // Configure global colors and such
        VPAppManager.getInstance().doGlobalConfiguration(this.toolBarAccent);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set up the toolbar for this fragment
        ((VPUniversalActivity) getActivity()).setToolbarItems(((VPUniversalActivity) getActivity()).getToolbarItemsForActivity(VPUpdatesFragment.class.getName(), getActivity()), this.toolbarContainer);

        // Runs on every resume, including a return from the detail or picker fragment, so the
        // rows, layout manager and adapter are rebuilt each time.
        this.reloadData();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Save variables to a Bundle so State can be restored
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        // A fresh key is made for each save, so the lists of separate saves are stored apart in
        // InstanceStateHelper.
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        // Save Complex Object
        if (this.listingChangeResults != null) InstanceStateHelper.saveArrayList(instanceKey, "listingChangeResults", this.listingChangeResults);
        if (this.allListings != null) InstanceStateHelper.saveArrayList(instanceKey, "allListings", this.allListings);
        if (this.flattenedCells != null) InstanceStateHelper.saveArrayList(instanceKey, "flattenedCells", this.flattenedCells);

        // Save Simple Object
        if (this.headerText != null) outState.putString("headerText", this.headerText);
        if (this.cdMLSSelected != null) outState.putString("cdMLSSelected", this.cdMLSSelected);
        if (this.addressSelected != null) outState.putString("addressSelected", this.addressSelected);
        // The colors are always written, which is what lets onCreate skip parsing them when
        // savedInstanceState is present.
        outState.putInt("headerLabelTextColor", this.headerLabelTextColor);
        outState.putInt("headerLabelBackgroundColor", this.headerLabelBackgroundColor);
        outState.putInt("gridHeaderCellBackgroundColor", this.gridHeaderCellBackgroundColor);

    }

    /**
     * Called from onCreateView with that method's Bundle. The stored lists are deleted and the key
     * is removed once read, so restoring the same Bundle again brings back only the simple values.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Retrieve what was saved in onSaveInstanceState() and assign to our respective variables

            // Restore Complex Object
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                this.listingChangeResults = InstanceStateHelper.restoreArrayList(instanceKey, "listingChangeResults");
                this.allListings = InstanceStateHelper.restoreArrayList(instanceKey, "allListings");
                this.flattenedCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedCells");
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            // Restore Simple Object
            if (savedInstanceState.containsKey("headerText")) this.headerText = savedInstanceState.getString("headerText");
            if (savedInstanceState.containsKey("cdMLSSelected")) this.cdMLSSelected = savedInstanceState.getString("cdMLSSelected");
            if (savedInstanceState.containsKey("addressSelected")) this.addressSelected = savedInstanceState.getString("addressSelected");
            if (savedInstanceState.containsKey("headerLabelTextColor")) this.headerLabelTextColor = savedInstanceState.getInt("headerLabelTextColor");
            if (savedInstanceState.containsKey("headerLabelBackgroundColor")) this.headerLabelBackgroundColor = savedInstanceState.getInt("headerLabelBackgroundColor");
            if (savedInstanceState.containsKey("gridHeaderCellBackgroundColor")) this.gridHeaderCellBackgroundColor = savedInstanceState.getInt("gridHeaderCellBackgroundColor");

        }

    }

    // MARK - Grid delegate

    private void reloadData() {
        // Precondition: listingChangeResults and table must be set, which onCreate (or a restore)
        // and onCreateView ensure before onResume.
        VPLog.d(_TAG, "--- Start reloadData ---");

        // flatten the array
        if (this.flattenedCells == null) this.flattenedCells = new ArrayList<>();
        else this.flattenedCells.clear();

        for (HashMap<String, Object> cma : this.listingChangeResults) {
            String title = HashMapHelper.getString(cma, "title");
            ArrayList<HashMap<String, Object>> l = HashMapHelper.getArrayList(cma, "listings");

            // Section Headers
            HashMap<String, Object> sh = new HashMap<String, Object>();
            sh.put("C", "VPSimpleItemTableViewCell");
            // The header text is the count and then the title; for example, a section titled
            // "Price Changes" with 3 listings shows "3 Price Changes".
            sh.put("V",  l.size() + " " + title);
            sh.put("TC", Color.BLACK);
            sh.put("BOLD", true);
            sh.put("BG", this.gridHeaderCellBackgroundColor);
            this.flattenedCells.add(sh);

            // The listing maps are changed in place, so these keys also appear in
            // listingChangeResults and in any saved copy; later reloads simply write the same
            // values again.
            for (HashMap<String, Object> c : l) {
                // Cells
                c.put("C", "ListingTableViewCell");
                // "VA" names the method for a tap on the row and "ACMAA" the method for the
                // add-to-CMA action, matching didSelectListing and addToCMA below.
                c.put("VA", "didSelectListing");
                c.put("FI", "NO");
                c.put("ACMAA", "addToCMA");

                this.flattenedCells.add(c);

            }

        }

        this.table.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        table.setLayoutManager(layoutManager);
        // Add the section header divider
        if (table.getItemDecorationCount() == 0) {
            RecyclerView.ItemDecoration itemDecoration = new SimpleDividerItemDecoration(getContext());
            table.addItemDecoration(itemDecoration);
        }
        // The fragment itself is passed to the adapter along with the flattened rows, so rows can
        // reach the handlers named in them.
        CellAdapter tableAdapter =  new CellAdapter(getActivity(), this, this.flattenedCells);
        this.table.setAdapter(tableAdapter);
    }

    /**
     * Opens the detail screen for one listing. It passes a one-item list with start index 0 and
     * adds the detail fragment over this one instead of replacing it.
     */
    public void didSelectListing(HashMap<String, Object> item) {
        VPLog.d(_TAG, "--- Start didSelectListing ---");
        this.cdMLSSelected = HashMapHelper.getString(item, "cd_MLS");
        this.addressSelected = HashMapHelper.getString(item, "L_LISTINGADDR1");
        ArrayList<HashMap<String, Object>> listings = new ArrayList<HashMap<String, Object>>();
        listings.add(item);
        ListingDetailFragment fragment = ListingDetailFragment.Companion.newInstance(listings, 0);

        // Show the View
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_up_from_bottom, 0, 0, R.anim.slide_down_to_bottom)
                .add(R.id.activity_main_container, fragment, ListingDetailFragment.class.getName())
                .addToBackStack(ListingDetailFragment.class.getName())
                .commit();

        // Runs the commit at once so the detail fragment is attached before doPreGetListing is
        // called on it.
        getFragmentManager().executePendingTransactions();

        fragment.doPreGetListing();
    }


    /**
     * Records the listing and replaces the container with the CMA picker; the result comes back
     * later through pickedCMA.
     */
    public void addToCMA(VPTableViewCell cell, HashMap<String, Object> item) {
        VPLog.d(_TAG, "--- Start addToCMA ---");
        this.cdMLSSelected = HashMapHelper.getString(item, "cd_MLS");
        this.addressSelected = HashMapHelper.getString(item, "L_LISTINGADDR1");

        // Show the View
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                .replace(R.id.activity_main_container, VPCMAPickerFragment.newInstance(), VPCMAPickerFragment.class.getName())
                .addToBackStack(null)
                .commit();

    }

    /**
     * Sends the saved listing's cd_MLS to the chosen CMA. For example, cdCMA "12" and
     * cdMLSSelected "A1" give "comparables/addListingsToCMA?cdCMA=12&cdMLSList=A1".
     */
    @Override
    public void pickedCMA(String cdCMA, String nmCMA) {
        VPLog.d(_TAG, "--- Start pickedCMA ---");
        VPAgentApiClient.getInstance().get(getActivity(), "comparables/addListingsToCMA?cdCMA=" + cdCMA + "&cdMLSList=" + this.cdMLSSelected, this.pb, new VPCallback() {

            @Override
            public void onPostExecute(Object data) {
                // Make sure we are still relevant
                if (VPUpdatesFragment.this.isAdded()) {
                    HashMap<String, Object> json = (HashMap<String, Object>) data;
                    // The alert shows only when the response says IS_SUCCESSFUL; otherwise nothing
                    // is shown here.
                    if (HashMapHelper.getBoolean(json, "IS_SUCCESSFUL")) {
                        HashMapHelper.jsonObjectToHashMap((JSONObject) json.get("RESPONSE_JSON"));
                        DialogHelper.showAlert(getActivity(), VPUpdatesFragment.this.addressSelected + " added to " + nmCMA , null);
                    }
                }

            }

        });

    }

}
