/*
 * Shows a contact's activity sections as one RecyclerView list and handles the actions offered on
 * its rows: expanding and collapsing sections, option dialogs, opening listings, reports, searches
 * and CMAs, loading row counts, and deleting rows after a server call. The section list is handed
 * over through the VPCMActivitiesFragmentDataManager singleton in newInstance, taken once in
 * onCreate, and flattened by reloadData into flattenedCells. In flattenedCells each section gives
 * a title row followed by its cells, except that a collapsed expandable section gives only its
 * title. Many row actions first wait for the host's exitCheckFunction callback; successful
 * deletions then edit activities and flattenedCells together through deleteCellWithValues. The
 * lists and the selected row survive recreation in InstanceStateHelper, under a generated key that
 * is the only thing kept in the Bundle.
 */
package org.vp.android.agentapp.contactmanagement.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPDefaultActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.AppDelegate;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.tasks.SleepTask;
import org.vp.android.agentapp.common.views.VPSavedSearchesCell;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.contactmanagement.datamanagers.VPCMActivitiesFragmentDataManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.activities.VPComparablesChartActivity;
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment;
import org.vp.android.agentapp.listingsearch.fragments.VPUpdatesFragment;
import org.vp.android.agentapp.listingsearch.helpers.CMADataManager;
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHAddNoteFragment;
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHShowAttendeeAnswersFragment;

/**
 * Call order matters: onCreate takes the handed-off sections, then onCreateView restores saved
 * state over them, binds the views and builds the rows. Only after that may
 * refreshActivitiesAndInit or the row handlers run, because they use contactTable and
 * flattenedCells.
 */
public class VPCMActivitiesFragment extends Fragment {

    private static final String _TAG = VPCMActivitiesFragment.class.getName();

    public VPCMActivitiesFragment() {
        // Required empty public constructor
    }

    private static final String ARG_ACTIVITIES = "ARG_ACTIVITIES";

    // Key used to identify saved instance state
    private static final String INSTANCE_STATE_KEY = VPCMActivitiesFragment.class.getName() + "INSTANCE_STATE_KEY";

    /**
     * Set in onAttach from the host context and set back to null in onDetach, so it is non-null
     * only while the fragment is attached to its host.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Optional second listener, set through addRefreshListener and read only by refreshFunction;
     * it is public, so it can also be assigned directly.
     */
    public OnRefreshListener mRefreshListener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment VPCMActivitiesFragment.
     */
    public static VPCMActivitiesFragment newInstance(ArrayList<HashMap<String, Object>> activities) {
        VPCMActivitiesFragment fragment = new VPCMActivitiesFragment();

        // The sections are not put into the fragment arguments; they go to the singleton data
        // manager, which onCreate reads and then clears. The list stored last before this
        // fragment's onCreate is therefore the one it gets, and a fragment recreated by the system
        // gets nothing from here and depends on its saved state instead.
        VPCMActivitiesFragmentDataManager.getInstance().setActivities(activities);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the hand-off from newInstance; the clear() right after it means a fragment created
        // later cannot pick up the same list again.
        activities = VPCMActivitiesFragmentDataManager.getInstance().getActivities();

        VPCMActivitiesFragmentDataManager.getInstance().clear();
    }

    /**
     * The rows the adapter shows, in order: each section's title cell, followed by its cells when
     * the section is expanded or not expandable. The cell maps are the same objects held in the
     * sections' CELLS lists, so a change to a cell map is seen from both places.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;
    /**
     * Model list of section maps read through the keys VT (title), CELLS, EXPANDABLE, EXPANDED and
     * VSCK; row positions are always worked out from this list.
     */
    private ArrayList<HashMap<String, Object>> activities;
    private RecyclerView contactTable;
    private View mView;
    private TextView noActivitiesLabel;
    /**
     * Progress view from the host activity's layout, passed to the API client on requests that
     * show progress.
     */
    private View pb;

    /**
     * Becomes true at the first onResume and is never set back to false in this class; the public
     * getter below reports it.
     */
    private boolean isDoneWithOnResume;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        restoreSavedInstanceState(savedInstanceState);

        // Saved state is restored before the layout is inflated and before
        // refreshActivitiesAndInit runs, so a recreated fragment builds its rows from the saved
        // activities instead of the empty hand-off.
        mView = inflater.inflate(R.layout.fragment_vp_cm_activities, container, false);

        noActivitiesLabel = mView.findViewById(R.id.noActivitiesLabel);
        contactTable = mView.findViewById(R.id.contactTable);

        // The progress bar is looked up through getActivity() because it is not part of this
        // fragment's layout.
        pb = getActivity().findViewById(R.id.activity_progress_bar);

        // Runs only after noActivitiesLabel and contactTable are bound above, which
        // refreshActivitiesAndInit needs.
        refreshActivitiesAndInit();

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        isDoneWithOnResume = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a freshly generated key goes into the Bundle; the lists themselves are parked in
        // InstanceStateHelper under that key, which keeps large row maps out of the Bundle. Each
        // save makes a new key.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        // Null fields are skipped, so the helper stores no entry for them under this key.
        if (activities != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "activities", activities);
        }
        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedCells", flattenedCells);
        }

        // The row chosen for the last action sheet is kept as well, so executeDeleteFolder and the
        // open house View Listing option still have a row after recreation.
        if (actionSheetSelectedValues != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "actionSheetSelectedValues", actionSheetSelectedValues);
        }
    }

    /**
     * Reverses onSaveInstanceState. It reads the key from the Bundle, takes the three values back
     * out of InstanceStateHelper, and then removes both the helper's entries and the Bundle key. A
     * later call with the same Bundle then finds no key and leaves the fields alone.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

                // These assignments overwrite whatever onCreate took from the data manager.
                activities = InstanceStateHelper.restoreArrayList(instanceKey, "activities");
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedCells");
                actionSheetSelectedValues = InstanceStateHelper.restoreHashMap(instanceKey, "actionSheetSelectedValues");

                // Remove the values from memory since they are now in the fragment bundle
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);

                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener; any other host fails
        // here with a RuntimeException as soon as the fragment is attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, handlers that check mListener skip their work. The network callbacks also
        // check isAdded() before they touch the context or the views.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Supplies the contact being shown; markAsInactive reads cd_Contact from the extras map
         * inside it.
         */
        HashMap<String, Object> getContactInfo();
        /**
         * Called at the end of every deleteCellWithValues call, whether or not the row was found.
         */
        void refreshFunction();
        /**
         * Gate for many row actions: the action runs inside the callback, so it happens only if
         * and when the host calls it back.
         */
        void exitCheckFunction(VPCallback callback);
    }

    /**
     * A listener separate from the host's; refreshFunction at the end of this class forwards to
     * it.
     */
    public interface OnRefreshListener {
        void refreshFunction();
    }

    /**
     * Holds one listener at a time; a new call replaces the one set before.
     */
    public void addRefreshListener(OnRefreshListener mRefreshListener) {
        this.mRefreshListener = mRefreshListener;
    }

    /**
     * Swaps the model without touching the views; call refreshActivitiesAndInit afterwards to
     * rebuild the rows.
     */
    public void setActivities(ArrayList<HashMap<String, Object>> activities) {
        this.activities = activities;
    }

    public boolean isDoneWithOnResume() {
        return isDoneWithOnResume;
    }

    /**
     * Chooses between the list and the empty label. A null or empty model only changes visibility:
     * flattenedCells and the adapter keep their old rows and are merely hidden. Both views must
     * already be bound by onCreateView.
     */
    public void refreshActivitiesAndInit() {
        VPLog.d(_TAG, "--- Start refreshActivitiesAndInit ---");

        if (activities != null && activities.size() > 0) {
            noActivitiesLabel.setVisibility(View.GONE);
            contactTable.setVisibility(View.VISIBLE);

            reloadData();
        } else {
            noActivitiesLabel.setVisibility(View.VISIBLE);
            contactTable.setVisibility(View.GONE);

        }
    }

    /**
     * Rebuilds flattenedCells from activities in section order and then creates or notifies the
     * adapter. Example: section A, not expandable, with 2 cells, followed by section B, expandable
     * and collapsed, with 3 cells, gives 4 rows: A's title, A's two cells and B's title.
     */
    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");

        // The existing list object is cleared and refilled rather than replaced, so the instance
        // passed to the adapter on the first build is the one that receives the new rows before
        // notifyDataSetChanged.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        } else {
            flattenedCells.clear();
        }

        // Counts sections, not rows; it is stored as SECTION_NUM so that a title tap can find its
        // section in activities.
        int index = 0;
        for (HashMap<String, Object> section : activities) {
            String sectionTitle = HashMapHelper.getString(section, "VT");
            ArrayList<HashMap<String, Object>> cells = HashMapHelper.getArrayList(section, "CELLS");

            // Every section gets a title row, even when the title's text ends up empty.
            HashMap<String, Object> sectionTitleCell = new HashMap<>();
            sectionTitleCell.put("C", "VPSimpleItemTableViewCell");
            sectionTitleCell.put("TS", 16);
            // Keys for sectionTitle tap action
            sectionTitleCell.put("VA", "didTapSectionTitle");
            sectionTitleCell.put("SECTION_NUM", index);
            flattenedCells.add(sectionTitleCell);

            // An expandable section shows "+ title - count" while collapsed and "- title - count"
            // plus its cells while expanded; a missing EXPANDED key counts as collapsed. For VT
            // "Notes" with 3 cells in the collapsed state this gives "+ Notes - 3" and adds only
            // the title row.
            if (section.containsKey("EXPANDABLE")) {
                if (!section.containsKey("EXPANDED") || HashMapHelper.getBoolean(section, "EXPANDED") == false) {
                    String cellTitle = "+ " + sectionTitle + " - " + cells.size();
                    SpannableString str = new SpannableString(cellTitle);

                    // The whole title is coloured first, then a second span over just the first
                    // character, so the + or - sign shows in gray.
                    str.setSpan(new ForegroundColorSpan(ColorHelper.parseColor("#1994fb", Color.WHITE)), 0, cellTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    str.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    sectionTitleCell.put("V", str);
                } else {
                    String cellTitle = "- " + sectionTitle + " - " + cells.size();
                    SpannableString str = new SpannableString(cellTitle);

                    str.setSpan(new ForegroundColorSpan(ColorHelper.parseColor("#1994fb", Color.WHITE)), 0, cellTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    str.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    sectionTitleCell.put("V", str);

                    // Expanded cells follow their title directly; didTapSectionTitle depends on
                    // that unbroken run when it removes or inserts rows after the title.
                    for (HashMap<String, Object> cell : cells) {
                        flattenedCells.add(cell);
                    }
                }
            } else {
                // Sections that cannot expand always list their cells; checkParametersForView only
                // decides whether the title shows its text in the configured primary colour or an
                // empty string.
                if (checkParametersForView(section)) {
                    SpannableString str = new SpannableString(sectionTitle);
                    str.setSpan(new ForegroundColorSpan(ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getPrimaryColor(), Color.WHITE)), 0, sectionTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    sectionTitleCell.put("V", str);
                } else {
                    sectionTitleCell.put("V", "");
                }
                for (HashMap<String, Object> cell : cells) {
                    flattenedCells.add(cell);
                }
            }

            index++;
        }

        // A fixed size and a new LinearLayoutManager are applied on every reload, not only the
        // first.
        contactTable.setHasFixedSize(true);
        contactTable.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created once, on the first reload with data; later reloads only notify
        // it, because the rows are refilled into the same flattenedCells instance.
        CellAdapter mAdapter = (CellAdapter) contactTable.getAdapter();
        if(mAdapter == null) {
            mAdapter = new CellAdapter(getActivity(), this, this.flattenedCells);
            // Each row map names its cell type under the C key, such as VPSimpleItemTableViewCell
            // for the title rows built above.
            mAdapter.setCellTypeKey("C");
            contactTable.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Decides whether a non-expandable section's title is shown. A section with a VSCK list of
     * check keys shows its title only if at least one key has a value in the section's postback
     * arguments; a section without VSCK, or with an empty list, always shows it.
     */
    private boolean checkParametersForView(HashMap<String, Object> section ) {
        VPLog.d(_TAG, "--- Start checkParametersForView ---");
        ArrayList<String> viewDisplayCheckKeys = HashMapHelper.getArrayList(section, "VSCK");
        if (section.containsKey("VSCK") && viewDisplayCheckKeys.size() > 0) {
            ArrayList<HashMap<String, Object>> sections = new ArrayList<>();
            sections.add(section);

            // The section is wrapped in a one-item list because the helper takes a list of
            // sections; the second argument is passed as null.
            HashMap<String, Object> arguments = VPUtil.grabPostBackArgumentsFromSections(sections, null);

            // Display only when at least one check key has a non-empty value
            for (String key : viewDisplayCheckKeys) {
                // A value counts as empty only if it is an empty String, HashMap or ArrayList;
                // numbers, other types and a key mapped to null all pass. Example: VSCK ["notes",
                // "tags"] with arguments {notes: "", tags: ["a"]} fails on notes but returns true
                // on tags.
                if (arguments.containsKey(key) &&
                        !(arguments.get(key) instanceof String && HashMapHelper.getString(arguments, key).length() <= 0) &&
                        !(arguments.get(key) instanceof HashMap && HashMapHelper.getHashMap(arguments, key).size() <= 0) &&
                        !(arguments.get(key) instanceof ArrayList && HashMapHelper.getArrayList(arguments, key).size() <= 0)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Handles a tap on a section title row (values is that row's map) by flipping the section
     * between expanded and collapsed. It updates the model, the title row and the rows after it,
     * and sends fine-grained adapter notifications instead of rebuilding the whole list.
     */
    public void didTapSectionTitle(HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start didTapSectionTitle ---");

        try {
            CellAdapter mAdapter = (CellAdapter) contactTable.getAdapter();
            if (mAdapter != null) {
                // indexOf uses HashMap.equals, which compares contents, so this finds the first
                // row whose map equals the title map. It runs before the map is changed below.
                int index = flattenedCells.indexOf(values);

                // SECTION_NUM was set in reloadData as the section's position in activities.
                int sectionIndex = HashMapHelper.getInt(values, "SECTION_NUM");
                HashMap<String, Object> section = activities.get(sectionIndex);
                // A section that does not expand always lists its cells, so the tap changes nothing.
                if (!section.containsKey("EXPANDABLE")) {
                    return;
                }
                // EXPANDED is written back as the string YES or NO, and the next tap reads it
                // through HashMapHelper.getBoolean to choose the branch.
                if (section.containsKey("EXPANDED") && HashMapHelper.getBoolean(section, "EXPANDED") == true) {
                    ArrayList<HashMap<String, Object>> cells = HashMapHelper.getArrayList(section, "CELLS");

                    String cellTitle = "+ " + HashMapHelper.getString(section, "VT") + " - " + cells.size();
                    SpannableString str = new SpannableString(cellTitle);

                    str.setSpan(new ForegroundColorSpan(ColorHelper.parseColor("#1994fb", Color.WHITE)), 0, cellTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    str.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // Both the section and the title row get the new flag and text;
                    // notifyItemChanged then redraws the title row.
                    section.put("EXPANDED", "NO");
                    section.put("V", str);

                    values.put("EXPANDED", "NO");
                    values.put("V", str);

                    mAdapter.notifyItemChanged(index);

                    // Removing at index + 1 again and again takes out the section's cells, which
                    // sit right after the title. Example: with the title at row 4 and 3 cells,
                    // this removes what were rows 5, 6 and 7, then calls notifyItemRangeRemoved(5,
                    // 3).
                    for (int i = 0; i < cells.size(); i++) {
                        flattenedCells.remove(index + 1);
                    }

                    mAdapter.notifyItemRangeRemoved(index + 1, cells.size());
                } else {
                    ArrayList<HashMap<String, Object>> cells = HashMapHelper.getArrayList(section, "CELLS");

                    String cellTitle = "- " + HashMapHelper.getString(section, "VT") + " - " + cells.size();
                    SpannableString str = new SpannableString(cellTitle);

                    str.setSpan(new ForegroundColorSpan(ColorHelper.parseColor("#1994fb", Color.WHITE)), 0, cellTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    str.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    section.put("EXPANDED", "YES");
                    section.put("V", str);

                    values.put("EXPANDED", "YES");
                    values.put("V", str);

                    mAdapter.notifyItemChanged(index);

                    // The cells go back in their CELLS order right after the title: with the title
                    // at row 4 and 3 cells they land at 5, 6 and 7, matching
                    // notifyItemRangeInserted(5, 3).
                    for (int i = 0; i < cells.size(); i++) {
                        HashMap<String, Object> cell = cells.get(i);
                        flattenedCells.add(index + 1 + i, cell);
                    }

                    mAdapter.notifyItemRangeInserted(index + 1, cells.size());
                }
            } else {
                VPLog.w(_TAG, "mAdapter is null");
            }

        } catch (Exception ex) {
            // Any exception from the lookup or the list edits is logged and the tap is dropped,
            // leaving the list as far as the edits had got.
            VPLog.e(_TAG, "error: " + ex.toString());
        }
    }

    /**
     * Flips a row's ROWOPEN flag between the strings YES and NO and redraws that row; the number
     * of rows does not change.
     */
    public void toggleActivitiesRow(HashMap<String, Object> inValues) {
        VPLog.d(_TAG, "--- Start toggleActivitiesRow ---");

        CellAdapter mAdapter = (CellAdapter) contactTable.getAdapter();
        if (mAdapter != null) {
            // Found by content equality, as in didTapSectionTitle, and looked up before ROWOPEN
            // changes the map.
            int index = flattenedCells.indexOf(inValues);

            if (inValues.containsKey("ROWOPEN") && HashMapHelper.getBoolean(inValues, "ROWOPEN") == true) {
                inValues.put("ROWOPEN", "NO");
            } else {
                inValues.put("ROWOPEN", "YES");
            }
            mAdapter.notifyItemChanged(index);
        } else {
            VPLog.w(_TAG, "mAdapter is null");
        }
    }

    /**
     * Shows the options for a listing seller row: view the listing, or open one of four activity
     * reports.
     */
    public void didSelectListingSellerRowWithValues(final HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start didSelectListingSellerRowWithValues ---");

        ArrayList<String> titles = new ArrayList<>();
        titles.add("View Listing");
        titles.add("Open Client Activity Report");
        titles.add("Open Client Activity Report PDF");
        titles.add("Open Agent Activity Report");
        titles.add("Open Agent Activity Report PDF");

        DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener()         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // whichButton is the position in titles, so the cases follow the order in which
                // the titles were added; reordering one means reordering the other.
                switch(whichButton) {
                    case 0:
                        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
                        data.add(values);

                        // The single row becomes a one-item list, opened at position 0 in the
                        // listing detail.
                        launchModally(data, 0);

                        break;
                    case 1:
                        // Cases 1 to 4 each open a report URL taken from the row (LAR, LARPDF,
                        // LARAGENT and LARPDFAGENT, in that order) in a browser chooser.
                        ShareHelper.createBrowserChooser(getContext(), HashMapHelper.getString(values, "LAR"));
                        break;
                    case 2:
                        ShareHelper.createBrowserChooser(getContext(), HashMapHelper.getString(values, "LARPDF"));
                        break;
                    case 3:
                        ShareHelper.createBrowserChooser(getContext(), HashMapHelper.getString(values, "LARAGENT"));
                        break;
                    case 4:
                        ShareHelper.createBrowserChooser(getContext(), HashMapHelper.getString(values, "LARPDFAGENT"));
                        break;
                    default:
                        break;
                }            }
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles);
        // The dialog is titled with the row's first address line; Cancel is the only button
        // besides the list.
        DialogHelper.showAlert(getContext(), adapter, HashMapHelper.getString(values, "L_LISTINGADDR1"), null, null, "Cancel", handler, null);
    }

    /**
     * Deletes a CMA on the server and, on success, removes its row; unlike the search and plan
     * deletions, it does not go through exitCheckFunction.
     */
    public void deleteCMA(final HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start deleteCMA ---");

        final HashMap<String, Object> hashMap = new HashMap<>();
        // The row's cd_CMA is sent under the name cdCMA.
        hashMap.put("cdCMA", HashMapHelper.getString(values, "cd_CMA"));

        VPAgentApiClient.getInstance().post(getContext(), "comparables/deleteCMA", hashMap, pb, "Deleting CMA", new VPCallback() {
            @Override
            public void onPostExecute(Object outObject) {
                // The response can arrive after the fragment is detached; returning early avoids
                // using getContext() and the views at that point.
                if(isAdded() == false) return;

                HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                    JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                    HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                    // On success the same row map is removed from the model and the list; on
                    // failure nothing changes and no message is shown.
                    deleteCellWithValues(values, activities);
                }
            }
        });
    }

    /**
     * Once the host allows it, fetches the CMA's comparables and opens the chart screen, or shows
     * an alert if there are none.
     */
    public void didSelectCMARowWithValues(final HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start didSelectCMARowWithValues ---");

        if (mListener != null) {
            mListener.exitCheckFunction(new VPCallback() {
                @Override
                public void onPostExecute(Object outObject) {
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("cdCMA", HashMapHelper.getString(values, "cd_CMA"));


                    // The row's N value goes along as an extra argument after the progress text.
                    VPAgentApiClient.getInstance().post(getContext(), "comparables/listFromCdCMA", hashMap, pb, "Retrieving CMA", HashMapHelper.getString(values, "N"), new VPCallback() {
                        @Override
                        public void onPostExecute(Object outObject) {
                            if(isAdded() == false) return;

                            HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                            if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                                JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                                HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                                // A missing or empty listings array shows the alert instead of
                                // opening the chart.
                                if (responseValues.containsKey("listings") && HashMapHelper.getArrayList(responseValues, "listings").size() > 0) {
                                    // The response reaches the chart screen through the
                                    // CMADataManager singleton; the Intent below carries no
                                    // extras, so setData has to run before startActivity.
                                    CMADataManager.getInstance().setData(
                                            HashMapHelper.getArrayList(responseValues, "statuses"),
                                            HashMapHelper.getArrayList(responseValues, "listings"),
                                            HashMapHelper.getHashMap(responseValues, "stats"),
                                            HashMapHelper.getArrayList(responseValues, "audioTour"),
                                            HashMapHelper.getString(values, "compositeName"),
                                            HashMapHelper.getString(values, "cd_Contact"),
                                            HashMapHelper.getString(values, "N"),
                                            HashMapHelper.getString(values, "N"),
                                            HashMapHelper.getString(values, "cd_CMA")
                                    );

                                    Intent intent = new Intent(getContext(), VPComparablesChartActivity.class);
                                    getActivity().startActivity(intent);
                                } else {
                                    DialogHelper.showAlert(getContext(), "No comparables in this CMA", null);
                                }
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Fills a CMA row's count cell. Cached counts are drawn at once; otherwise the cell is blanked
     * and the fetch waits 330 ms.
     */
    public void cmaCounts(final VPTableViewCell cell, final HashMap<String, Object> values) {
        if (values.containsKey("counts")) {
            updateCountsForCMA(cell, values);
        } else {
            VPSavedSearchesCell.blankStatsCell(cell);

            // If the cell's view has no parent once the wait is over, no request is made, so rows
            // that scroll past quickly send no request.
            SleepTask sleepTask = new SleepTask(330, new VPCallback() {
                @Override
                public void onPostExecute(Object object) {
                    if(isAdded() == false) return;

                    if (cell.getView() != null && cell.getView().getParent() != null) {
                        updateCountsForCMA(cell, values);
                    } else {
                        VPLog.w(_TAG, "cell view is not visible, skipping updateCountsForSearch");
                    }
                }
            });

            sleepTask.execute();
        }
    }

    /**
     * Draws counts cached in the row under counts, or fetches them from
     * comparables/getCountsForCMA using the row's cd_CMA.
     */
    private void updateCountsForCMA(final VPTableViewCell cell, final HashMap<String, Object> values) {
        if (!values.containsKey("counts")) {
            VPAgentApiClient.getInstance().get(getActivity(), "comparables/getCountsForCMA?cdCMA=" + HashMapHelper.getString(values, "cd_CMA"), new VPCallback() {
                @Override
                public void onPostExecute(Object outObject) {
                    if(isAdded() == false) return;

                    HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                    if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                        JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                        HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                        // The counts are cached in the row map before drawing, so the next bind of
                        // this row takes the cached branch even if drawing throws below.
                        values.put("counts", responseValues);

                        try {
                            VPSavedSearchesCell.updateStatsCell(getActivity(), cell, responseValues);

                        } catch (ClassCastException ex) {
                            VPLog.w(_TAG, "cell is not a VPSavedSearchesCell: " + ex.toString());
                            // Silently fail.
                        }
                    }
                }
            });
        } else {
            VPLog.d(_TAG, "Used previously downloaded stats");
            // Reuses the map stored by an earlier successful fetch.
            VPSavedSearchesCell.updateStatsCell(getActivity(), cell, HashMapHelper.getHashMap(values, "counts"));
        }
    }

    /**
     * Row for which the last open house or document action sheet was opened; it is also saved and
     * restored with the instance state.
     */
    private HashMap<String, Object> actionSheetSelectedValues;

    /**
     * Shows the open house options for a row: notes, survey, mark as inactive, or view the
     * listing.
     */
    public void didSelectOpenHouseRowWithValues(final HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start didSelectOpenHouseRowWithValues ---");

        // Recorded before the dialog opens; the View Listing option below reads this field rather
        // than values.
        actionSheetSelectedValues = values;

        ArrayList<String> titles = new ArrayList<>();
        titles.add("View/Edit Notes");
        titles.add("View Survey");
        titles.add("Mark As Inactive");
        titles.add("View Listing");

        DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                switch (whichButton) {
                    case 0:
                        // The notes and survey screens are added over the current content with a
                        // slide-up animation and a back stack entry, so Back returns to this list.
                        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_bottom,
                                0, 0, R.anim.slide_out_to_bottom)
                                .add(R.id.activity_main_container,
                                        VPOHAddNoteFragment.newInstance(values, HashMapHelper.getString(values, "cd_OpenHouseEvent")),
                                        VPOHAddNoteFragment.class.getName()).addToBackStack(null).commit();
                        break;
                    case 1:
                        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_bottom,
                                0, 0, R.anim.slide_out_to_bottom)
                                .add(R.id.activity_main_container,
                                        VPOHShowAttendeeAnswersFragment.newInstance(values, HashMapHelper.getString(values, "cd_OpenHouseEvent")),
                                        VPOHShowAttendeeAnswersFragment.class.getName()).addToBackStack(null).commit();
                        break;
                    case 2:
                        markAsInactive();
                        break;
                    case 3:
                        ArrayList<HashMap<String, Object>> data = new ArrayList<>();
                        data.add(actionSheetSelectedValues);
                        launchModally(data, 0);
                        break;
                    default:
                        break;
                }
            }
        };

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles);
        DialogHelper.showAlert(getContext(), adapter, "Attendee Options", null, null, "Cancel", handler, null);
    }

    /**
     * Sends the inactivate request for the contact shown by the host and reports the server's
     * message.
     */
    private void markAsInactive() {
        VPLog.d(_TAG, "--- Start markAsInactive ---");

        // Pending requests to the same path are cancelled first, so only the newest request can
        // complete.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("openHouse/inactivateAttendee");

        // The contact comes from the host's contact info extras, not from the selected row; this
        // needs mListener to be attached.
        HashMap<String, Object> contactInfo = mListener.getContactInfo();
        HashMap<String, Object> extras = HashMapHelper.getHashMap(contactInfo, "extras");

        VPAgentApiClient.getInstance().get(getContext(), "openHouse/inactivateAttendee?cd_Contact=" + HashMapHelper.getString(extras, "cd_Contact"), pb, new VPCallback() {
            @Override
            public void onPostExecute(Object outObject) {
                if(isAdded() == false) return;

                HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                    JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                    HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                    // On success the server's message field is shown as it is.
                    DialogHelper.showAlert(getContext(), HashMapHelper.getString(responseValues, "message"), null);
                }
            }
        });
    }

    /**
     * Opens the row as a one-item listing detail once the host's exit check calls back.
     */
    public void didSelectFavoriteRowWithValues(final HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start didSelectFavoriteRowWithValues ---");

        if (mListener != null) {
            mListener.exitCheckFunction(new VPCallback() {
                @Override
                public void onPostExecute(Object outObject) {
                    ArrayList<HashMap<String, Object>> data = new ArrayList<>();
                    data.add(values);

                    launchModally(data, 0);
                }
            });
        }
    }

    /**
     * Opens the listing detail for data at startingIndex, with at most one such detail from here
     * on the back stack.
     */
    private void launchModally(ArrayList<HashMap<String, Object>> data, int startingIndex) {
        VPLog.d(_TAG, "--- Start launchModally ---");

        ListingDetailFragment detailFragment = ListingDetailFragment.Companion.newInstance(data, startingIndex);

        // Pops every back stack entry down to and including the last one named
        // ListingDetailFragment.
        getFragmentManager().popBackStack(ListingDetailFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);// pop any previous listing detail
        // Added with a back stack name equal to the class name, which is the name the pop above
        // looks for next time.
        getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_bottom,
                0, 0, R.anim.slide_out_to_bottom).add(R.id.activity_main_container, detailFragment,
                ListingDetailFragment.class.getName()).addToBackStack(ListingDetailFragment.class.getName()).commit();

        // Runs the commit at once so that detailFragment is attached before doPreGetListing is
        // called on it.
        getFragmentManager().executePendingTransactions();

        detailFragment.doPreGetListing();
    }

    /**
     * Once the host allows it, shows the saved search menu: run, edit, changes over 1, 7 or 30
     * days, or share.
     */
    public void didSelectSearchRowWithValues(final HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start didSelectSearchRowWithValues ---");

        if (mListener != null) {
            mListener.exitCheckFunction(new VPCallback() {
                @Override
                public void onPostExecute(Object outObject) {
                    List<String> titles = new ArrayList<>();
                    titles.add("Run Search");
                    titles.add("Edit Search");
                    titles.add("24 Hour Changes");
                    titles.add("7 Day Changes");
                    titles.add("30 Day Changes");
                    titles.add("Share");

                    DialogInterface.OnClickListener handler = new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent(getContext(), VPDefaultActivity.class);

                            // Built for every button but read only by the change requests;
                            // cd_SearchID goes as a string here and as an int in the Run and Edit
                            // extras.
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("cdSearchID", HashMapHelper.getString(values, "cd_SearchID"));

                            switch (whichButton) {
                                case 0:
                                    // Run Search
                                    intent.putExtra(getString(R.string.kVPCdSearchID), HashMapHelper.getInt(values, "cd_SearchID"));
                                    // With FLAG_ACTIVITY_CLEAR_TOP, an instance of
                                    // VPDefaultActivity already in the task is brought forward and
                                    // the activities above it are finished.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getContext().startActivity(intent);
                                    break;
                                case 1:
                                    // Edit Search
                                    intent.putExtra(getString(R.string.kVPCdSearchID), HashMapHelper.getInt(values, "cd_SearchID"));
                                    // Edit differs from Run only by this boolean extra.
                                    intent.putExtra(getString(R.string.kVPShouldEditSearch), true);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    getContext().startActivity(intent);
                                    break;
                                case 2:
                                    // Changes
                                    data.put("daysBack", "1");
                                    VPAgentApiClient.getInstance().post(getContext(), "savedSearch/changesSinceDaysBack", data, pb, new VPCallback() {
                                        @Override
                                        public void onPostExecute(Object outObject) {
                                            if(isAdded() == false) return;

                                            HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                                            if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                                                JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                                                HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                                                showChanges(responseValues, "No changes in the last 24 hours.");
                                            }
                                        }
                                    });
                                    break;
                                case 3:
                                    data.put("daysBack", "7");
                                    VPAgentApiClient.getInstance().post(getContext(), "savedSearch/changesSinceDaysBack", data, pb, new VPCallback() {
                                        @Override
                                        public void onPostExecute(Object outObject) {
                                            if(isAdded() == false) return;

                                            HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                                            if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                                                JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                                                HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                                                showChanges(responseValues, "No changes in the last 7 days.");
                                            }
                                        }
                                    });
                                    break;
                                case 4:
                                    data.put("daysBack", "30");
                                    VPAgentApiClient.getInstance().post(getContext(), "savedSearch/changesSinceDaysBack", data, pb, new VPCallback() {
                                        @Override
                                        public void onPostExecute(Object outObject) {
                                            if(isAdded() == false) return;

                                            HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                                            if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                                                JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                                                HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                                                showChanges(responseValues, "No changes in the 30 days.");
                                            }
                                        }
                                    });
                                    break;
                                case 5:
                                    // The t parameter is Y when a test-versus-production display
                                    // string is set, otherwise empty.
                                    String testProductionFlag = "";
                                    if (StringHelper.isStringValid(AppDelegate.getInstance().getTestVSProductionDisplay())) {
                                        testProductionFlag = "Y";
                                    }

                                    String encCdSearchID = HashMapHelper.getString(values, "enc_cd_SearchID");
                                    String urlScheme = HashMapHelper.getString(values, "urlScheme");

                                    String rootDomain = "https://apps.sharehost.example";
                                    // A SHARE_ROOT_DOMAIN value on the row replaces the default
                                    // root.
                                    if (values.containsKey("SHARE_ROOT_DOMAIN")) {
                                        rootDomain = HashMapHelper.getString(values, "SHARE_ROOT_DOMAIN");
                                    }

                                    // The link carries the encoded site, the encoded search id,
                                    // the test flag, the row's URL scheme and the session's agent
                                    // code, plus a fixed ms_link flag.
                                    String shareUrlString = rootDomain
                                            + "/pa6/?s="
                                            + HashMapHelper.getString(values, "enc_site")
                                            + "&sid="
                                            + encCdSearchID
                                            + "&t="
                                            + testProductionFlag
                                            + "&u="
                                            + urlScheme
                                            + "&pa="
                                            + HashMapHelper.getString(VPAppManager.getInstance().getSession(), "SESS_U_CD_AGENT")
                                            + "&ms_link=1";

                                    ShareHelper.createShareChooser(getContext(), shareUrlString, "Shared property search via the " + getString(R.string.app_name) + " App");
                                    break;
                            }
                        }
                    };

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles);
                    DialogHelper.showAlert(getContext(), adapter, "Action Menu", null, null, "Cancel", handler, null);
                }
            });
        }
    }

    /**
     * Shows the listing updates from a change request, or the given message when there are none.
     */
    private void showChanges(HashMap<String, Object> returnValues, String noChangesMessage) {
        VPLog.d(_TAG, "--- Start showChanges ---");

        ArrayList<HashMap<String, Object>> newListings = HashMapHelper.getArrayList(returnValues, "listingUpdates");
        if (newListings.size() > 0) {
            // The updates list is passed as both arguments. Unlike the other screens opened here,
            // it replaces the container's content, though still with a back stack entry.
            VPUpdatesFragment updatesFragment = VPUpdatesFragment.newInstance(newListings, newListings, HashMapHelper.getString(returnValues, "title"));
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left_slow, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                    .replace(R.id.activity_main_container, updatesFragment, VPUpdatesFragment.class.getName()).addToBackStack(null).commit();
        } else {
            DialogHelper.showAlert(getContext(), noChangesMessage, null);
        }
    }

    /**
     * Asks for confirmation, after the host's exit check, before deleting the selected document
     * folder.
     */
    public void didSelectDocumentRowWithValues(HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start didSelectDocumentRowWithValues ---");

        // Stored before the gate so that executeDeleteFolder, which runs after two callbacks,
        // works on this row.
        actionSheetSelectedValues = values;

        if (mListener != null) {
            mListener.exitCheckFunction(new VPCallback() {
                @Override
                public void onPostExecute(Object outObject) {
                    ArrayList<String> titles = new ArrayList<>();
                    titles.add("Delete Folder");

                    DialogHelper.showAlert(getContext(), "Confirm Delete", "Are you sure you wish to remove this folder from your inventory?", "Yes", null, "Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the Yes button deletes; Cancel does nothing.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                executeDeleteFolder();
                            }
                        }
                    });
                }
            });
        } else {
            VPLog.w(_TAG, "mListener is null");
        }
    }

    /**
     * Sends the folder delete for actionSheetSelectedValues and removes that row when the server
     * reports success.
     */
    private void executeDeleteFolder() {
        VPLog.d(_TAG, "--- Start executeDeleteFolder ---");

        if (actionSheetSelectedValues != null) {
            final HashMap<String, Object> folderValues = actionSheetSelectedValues;
            final HashMap<String, Object> hashMap = new HashMap<>();
            // The folder code is sent under the same key it has in the row.
            hashMap.put("DMFC_CD_FOLDER", HashMapHelper.getString(actionSheetSelectedValues, "DMFC_CD_FOLDER"));

            VPAgentApiClient.getInstance().post(getContext(), "documentManagement/deleteDocumentFolder", hashMap, pb, "Deleting Folder", new VPCallback() {
                @Override
                public void onPostExecute(Object outObject) {
                    if(isAdded() == false) return;

                    HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                    if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                        JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                        HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                        // The row selected when the request was sent is the one removed, even if
                        // another row has been selected since.
                        deleteCellWithValues(folderValues, activities);
                    }
                }
            });
        } else {
            VPLog.w(_TAG, "actionSheetSelectedValues is null");
        }
    }

    /**
     * Deletes a saved search on the server once the host allows it, then removes the row on
     * success.
     */
    public void deleteSearch(final HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start deleteSearch ---");

        if (mListener != null) {
            mListener.exitCheckFunction(new VPCallback() {
                @Override
                public void onPostExecute(Object outObject) {
                    final HashMap<String, Object> hashMap = new HashMap<>();
                    // The row's cd_SearchID is sent as cdSearchID.
                    hashMap.put("cdSearchID", HashMapHelper.getString(values, "cd_SearchID"));

                    VPAgentApiClient.getInstance().post(getContext(), "savedSearch/deleteSearchForUser", hashMap, pb, "Deleting Search", new VPCallback() {
                        @Override
                        public void onPostExecute(Object outObject) {
                            if(isAdded() == false) return;

                            HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                            if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                                JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                                HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                                deleteCellWithValues(values, activities);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Same scheme as cmaCounts, but with a 100 ms wait; this delayed callback calls
     * updateCountsForSearch without an isAdded check, while the network callback inside it has
     * one.
     */
    public void searchCounts(final VPTableViewCell cell, final HashMap<String, Object> values) {
        if (values.containsKey("counts")) {
            updateCountsForSearch(cell, values);
        } else {
            VPSavedSearchesCell.blankStatsCell(cell);

            SleepTask sleepTask = new SleepTask(100, new VPCallback() {
                @Override
                public void onPostExecute(Object object) {
                    if (cell.getView() != null && cell.getView().getParent() != null) {
                        updateCountsForSearch(cell, values);
                    } else {
                        VPLog.w(_TAG, "cell view is not visible, skipping updateCountsForSearch");
                    }
                }
            });

            sleepTask.execute();
        }
    }

    /**
     * Counterpart of updateCountsForCMA for saved searches: it uses the row's cached counts, or
     * fetches them by cd_SearchID and caches them in the row before drawing.
     */
    private void updateCountsForSearch(final VPTableViewCell cell, final HashMap<String, Object> values) {
        if (!values.containsKey("counts")) {
            VPAgentApiClient.getInstance().get(getActivity(), "savedSearch/getCountsForSavedSearch?cdSearchID=" + HashMapHelper.getString(values, "cd_SearchID"), new VPCallback() {
                @Override
                public void onPostExecute(Object outObject) {
                    if(isAdded() == false) return;

                    HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                    if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                        JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                        HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                        values.put("counts", responseValues);

                        try {
                            VPSavedSearchesCell.updateStatsCell(getActivity(), cell, responseValues);

                        } catch (ClassCastException ex) {
                            VPLog.w(_TAG, "cell is not a VPSavedSearchesCell: " + ex.toString());
                            // Silently fail.
                        }
                    }
                }
            });
        } else {
            VPLog.d(_TAG, "Used previously downloaded stats");
            VPSavedSearchesCell.updateStatsCell(getActivity(), cell, HashMapHelper.getHashMap(values, "counts"));
        }
    }

    /**
     * Cancels a contact's plan on the server once the host allows it, then removes the row on
     * success.
     */
    public void cancelPlan(final HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start cancelPlan ---");

        if (mListener != null) {
            mListener.exitCheckFunction(new VPCallback() {
                @Override
                public void onPostExecute(Object outObject) {
                    final HashMap<String, Object> hashMap = new HashMap<>();
                    // Both plan actions send the row's CMP_CD_CONTACTPLAN and CMP_CD_CONTACT as
                    // cd_ContactPlan and cd_Contact.
                    hashMap.put("cd_ContactPlan", HashMapHelper.getString(values, "CMP_CD_CONTACTPLAN"));
                    hashMap.put("cd_Contact", HashMapHelper.getString(values, "CMP_CD_CONTACT"));

                    VPAgentApiClient.getInstance().post(getContext(), "plan/cancelPlan", hashMap, pb, "Canceling Plan", new VPCallback() {
                        @Override
                        public void onPostExecute(Object outObject) {
                            if(isAdded() == false) return;

                            HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                            if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                                JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                                HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                                deleteCellWithValues(values, activities);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Same flow and parameters as cancelPlan, but against the deletePlan endpoint; the row is
     * removed the same way on success.
     */
    public void deletePlan(final HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start deletePlan ---");

        if (mListener != null) {
            mListener.exitCheckFunction(new VPCallback() {
                @Override
                public void onPostExecute(Object outObject) {
                    final HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("cd_ContactPlan", HashMapHelper.getString(values, "CMP_CD_CONTACTPLAN"));
                    hashMap.put("cd_Contact", HashMapHelper.getString(values, "CMP_CD_CONTACT"));

                    VPAgentApiClient.getInstance().post(getContext(), "plan/deletePlan", hashMap, pb, "Deleting Plan", new VPCallback() {
                        @Override
                        public void onPostExecute(Object outObject) {
                            if(isAdded() == false) return;

                            HashMap<String, Object> returnValues = (HashMap<String, Object>) outObject;

                            if (HashMapHelper.getBoolean(returnValues, "IS_SUCCESSFUL")) {
                                JSONObject jsonObject = (JSONObject) returnValues.get("RESPONSE_JSON");
                                HashMap<String, Object> responseValues = HashMapHelper.jsonObjectToHashMap(jsonObject);

                                deleteCellWithValues(values, activities);
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Removes a row from the model (data) and from the shown list. When its section becomes empty,
     * the section and its title row go too. The host is asked to refresh afterwards.
     */
    private void deleteCellWithValues(HashMap<String, Object> values, ArrayList<HashMap<String, Object>> data) {
        VPLog.d(_TAG, "--- Start deleteCellWithValues ---");

        CellAdapter mAdapter = (CellAdapter) contactTable.getAdapter();
        if (mAdapter != null) {
            // results holds two positions: results[0] the section in data and results[1] the cell
            // in its CELLS list; null means the row was not found in the model.
            int[] results = VPUtil.indexOfCellValues(values, data);
            if (results != null) {
                ArrayList<HashMap<String, Object>> cells = HashMapHelper.getArrayList(data.get(results[0]), "CELLS");
                // The model is edited first; flattenedCells holds the same cell maps, so the
                // lookup below still finds the row.
                cells.remove(results[1]);

                int index = flattenedCells.indexOf(values);
                if (index < 0) {
                    // A collapsed section does not list its cells, so the rows are rebuilt from
                    // the model instead.
                    if (cells.size() == 0) {
                        // An emptied section is dropped from the model before the rebuild, so its
                        // title row does not come back.
                        data.remove(results[0]);
                    }
                    refreshActivitiesAndInit();
                } else {
                    // Example: title at row 6 and the section's only cell at row 7. Row 7 is
                    // removed, the section is now empty, so row 6 is removed as well. While cells
                    // remain, the decrement below has no effect on the list.
                    flattenedCells.remove(index);
                    mAdapter.notifyItemRemoved(index);

                    // Section title row sits just above the removed cell
                    index--;

                    if (cells.size() == 0) {
                        data.remove(results[0]);

                        flattenedCells.remove(index);
                        mAdapter.notifyItemRemoved(index);
                    }
                }
            } else {
                // Shown when the row is not in the model; the host refresh below still runs.
                DialogHelper.showAlert(getContext(), "Error trying to delete", null);
            }

        } else {
            VPLog.w(_TAG, "mAdapter is null");
        }

        // Runs after every call, whatever happened above.
        if (mListener != null) {
            mListener.refreshFunction();
        } else {
            VPLog.w(_TAG, "mListener is null");
        }
    }

    /**
     * Forwards to the listener set through addRefreshListener, if there is one; it does nothing
     * otherwise.
     */
    public void refreshFunction() {
        if (mRefreshListener != null) {
            mRefreshListener.refreshFunction();
        }
    }
}
