/*
 * Shows one contact as a RecyclerView of cells and runs the actions those cells trigger: adding
 * and deleting entries, picking labels, categories and dates, saving, and launching call, email,
 * directions, calendar and social screens. The contact map reaches the fragment through
 * VPCMDetailFragmentDataManager, and onCreate reads it and then clears it. refreshCellArrays turns
 * each section of contactInfo into one edit section and one view section, and reloadData flattens
 * whichever set editMode selects into flattenedCells for the CellAdapter. The cell maps in those
 * arrays are the same objects held in contactInfo's sections, so edits made through the table are
 * already in contactInfo when a save gathers the postback arguments. A save replaces the sections
 * with the server's copy, rebuilds the cells and reports to the listener.
 */
package org.vp.android.agentapp.cma.screens.connect_contact;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.contactmanagement.activities.VPCMSocialActivity;
import org.vp.android.agentapp.contactmanagement.datamanagers.VPCMDetailFragmentDataManager;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * The two picker fragments opened below are given a cell map from this table and report back with
 * a cell through these interfaces, after which only the matching row is redrawn.
 */
public class CMADetailFragment extends Fragment implements VPCMLabelPickerFragment.OnFragmentInteractionListener,
        VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener {

    private static final String _TAG = CMADetailFragment.class.getCanonicalName();
    private static final String ARG_EDIT_MODE = "ARG_EDIT_MODE";
    private static final String ARG_CONTACT_INFO = "ARG_CONTACT_INFO";
    /**
     * Only a generated helper key and some primitives go into the Bundle; the large maps and lists
     * are stored by InstanceStateHelper under that key.
     */
    private static final String INSTANCE_STATE_KEY = CMADetailFragment.class.getName() + "INSTANCE_STATE_KEY";

    /**
     * Picks both the cell set (editCells or viewCells) and the adapter's cell-type key ("EC" or
     * "C") in reloadData.
     */
    private boolean editMode;
    /**
     * Set on the first onResume and never reset in this class, so callers can tell whether the
     * fragment has been resumed at least once.
     */
    private boolean isDoneWithOnResume;

    /**
     * Stays null when neither the parent fragment nor the host context implements the interface,
     * and is cleared in onDetach; every use checks it for null first.
     */
    private OnFragmentInteractionListener mListener;

    private RecyclerView table;

    /**
     * Holds a "contactInfo" list of sections, each with a "CELLS" list, plus an "extras" map that
     * carries cd_Contact and a "FULLCONTACTINFO" list read by viewSocialGInfo.
     */
    private HashMap<String, Object> contactInfo;
    /**
     * The whole response map from contact/contactLists; the label and category pickers read their
     * option lists from it.
     */
    private HashMap<String, ArrayList<HashMap<String, Object>>> detailLists;

    /**
     * One section map per contactInfo section, each with its own "CELLS" list; sections are kept
     * even when their list is empty.
     */
    private ArrayList<HashMap<String, Object>> editCells;
    private ArrayList<HashMap<String, Object>> viewCells;
    /**
     * The single flat list the adapter shows; row positions passed to notifyItem* calls are
     * indexes into this list.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;

    /**
     * Handed to the API client on POST calls, which takes it as the progress indicator for the
     * request.
     */
    private View pb;
    private View mView;

    /**
     * Must be set through setContactManager before callOrText is used, because nothing else in
     * this class assigns it.
     */
    private VPContactManager contactManager;
    /**
     * Derived from the app config in refreshContactAndInit; primaryColor is stamped into the "TC"
     * of generated header cells.
     */
    private int primaryColor;
    private int secondaryColor;

    /**
     * Save calls come in order: willSaveContact before the request is sent, then didSaveContact
     * and addedContact after a successful response.
     */
    public interface OnFragmentInteractionListener {
        void didSaveContact(HashMap<String, Object> postBackArgs);

        void willSaveContact(HashMap<String, Object> postBackArgs);

        void addedContact(Contact c);
    }

    // newInstance constructor for creating fragment with arguments
    public static CMADetailFragment newInstance(HashMap<String, Object> contactInfo) {
        // Opens in view mode by default, although onCreateView recomputes editMode from the
        // contact itself on a fresh start.
        return newInstance(contactInfo, false);
    }

    /**
     * The contact map is parked in the data manager singleton instead of the Bundle, so onCreate
     * of this instance must run before another newInstance call replaces it.
     */
    public static CMADetailFragment newInstance(HashMap<String, Object> contactInfo, boolean editMode) {
        CMADetailFragment fragmentFirst = new CMADetailFragment();
        Bundle args = new Bundle();
        VPCMDetailFragmentDataManager.getInstance().setContactInfo(contactInfo);
        args.putBoolean(ARG_EDIT_MODE, editMode);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    public CMADetailFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built with the bare constructor, and in
        // that case editMode keeps its default of false.
        if (getArguments() != null) {
            editMode = getArguments().getBoolean(ARG_EDIT_MODE);
        }
        // The singleton is emptied right after reading, so the map is handed over exactly once; a
        // later restore gets contactInfo from the saved state instead.
        contactInfo = VPCMDetailFragmentDataManager.getInstance().getContactInfo();
        VPCMDetailFragmentDataManager.getInstance().clear();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the cells are rebuilt below, because it repopulates contactInfo, the
        // cell arrays, detailLists and editMode.
        restoreSavedInstanceState(savedInstanceState);
        // inflate mView and table
        mView = inflater.inflate(R.layout.fragment_vp_cm_detail, container, false);
        table = mView.findViewById(R.id.table);
        pb = mView.findViewById(R.id.vp_cm_detail_fragment_progress_bar);
        // On a fresh start the mode comes from the contact: without a valid extras cd_Contact the
        // contact has never been saved, so it opens in edit mode. For example, extras {cd_Contact:
        // ""} gives editMode true, and any valid code gives false.
        if (savedInstanceState == null) {
            // Check if edit mode is true or false based on info returned in contact obj
            String cdContact = HashMapHelper.getString(HashMapHelper.getHashMap(contactInfo, "extras"), "cd_Contact");
            if (!StringHelper.isStringValid(cdContact)) {
                editMode = true;
            } else {
                editMode = false;
            }
            refreshForContactGrab();
        } else {
            // After a restore, the restored contactInfo is rebuilt into cells, and the lists are
            // fetched again only if detailLists came back empty.
            refreshContactAndInit();
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides any keyboard left open by an edit cell or a picker when the fragment comes back
        // into view.
        KeyboardHelper.hide(getActivity());
        isDoneWithOnResume = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // save all the variables that you want to persist
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

        // Each object is stored only when present, and restoreSavedInstanceState reads them all
        // back under the same key.
        if (this.contactInfo != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "contactInfo", this.contactInfo);
        }
        // Save edit mode
        outState.putBoolean("editMode", this.editMode);
        outState.putInt("primaryColor", this.primaryColor);
        outState.putInt("secondaryColor", this.secondaryColor);
        if (this.detailLists != null) {
            InstanceStateHelper.saveDetailLists(instanceStateKey, "detailLists", this.detailLists);
        }
        // Save the cell arrays
        if (this.editCells != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "editCells", this.editCells);
        }
        if (this.viewCells != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "viewCells", this.viewCells);
        }
        if (this.flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedCells", this.flattenedCells);
        }
    }

    /**
     * Restores the values written by onSaveInstanceState; a Bundle without the helper key leaves
     * the maps and lists as they were.
     */
    private void restoreSavedInstanceState(@Nullable Bundle savedInstanceState) {
        VPLog.d(_TAG, "--- Start restoreSavedInstanceState ---");
        // restore your variables here
        if (savedInstanceState != null) {
            VPLog.d(_TAG, "savedInstanceState is not null");

            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                VPLog.d(_TAG, "restoring instance state from key " + INSTANCE_STATE_KEY);

                String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

                this.contactInfo = InstanceStateHelper.restoreHashMap(instanceStateKey, "contactInfo");

                this.detailLists = InstanceStateHelper.restoreDetailLists(instanceStateKey, "detailLists");

                this.editCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "editCells");

                this.viewCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "viewCells");

                this.flattenedCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "flattenedCells");

                // The stored copies are dropped and the key removed from the Bundle once read, so
                // the same data cannot be restored twice.
                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);

                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
            // These primitives sit in the Bundle itself and are restored even when the helper key
            // is missing.
            if (savedInstanceState.containsKey("editMode")) {
                this.editMode = savedInstanceState.getBoolean("editMode");
            }
            if (savedInstanceState.containsKey("primaryColor")) {
                this.primaryColor = savedInstanceState.getInt("primaryColor");
            }
            if (savedInstanceState.containsKey("secondaryColor")) {
                this.secondaryColor = savedInstanceState.getInt("secondaryColor");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment is tried first and the host context second. A parent that does not
        // implement the interface falls back to the context, and a failed cast is only logged,
        // leaving mListener null.
        if (getParentFragment() != null) {
            try {
                mListener = (OnFragmentInteractionListener) getParentFragment();
            } catch (ClassCastException e) {
                VPLog.w(_TAG, "Parent fragment " + getParentFragment().getClass().getName() + " doesn't implement OnFragmentInteractionListener");
                try {
                    mListener = (OnFragmentInteractionListener) context;
                } catch (ClassCastException ex) {
                    VPLog.w(_TAG, context.getClass().getName() + " doesn't implement OnFragmentInteractionListener");
                }
            }
        } else {
            try {
                mListener = (OnFragmentInteractionListener) context;
            } catch (ClassCastException e) {
                VPLog.w(_TAG, context.getClass().getName() + " doesn't implement OnFragmentInteractionListener");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener here keeps callbacks that finish after detach from reaching the
        // old host.
        mListener = null;
    }

    @Override
    public void didSelectLabel(HashMap<String, Object> selectedLabel) {
        VPLog.d(_TAG, "--- Start didSelectLabel ---");

        // ArrayList.indexOf compares with HashMap.equals, so this finds the first cell whose
        // contents are equal to selectedLabel; no match (-1) means no row is redrawn.
        int index = flattenedCells.indexOf(selectedLabel);
        if (index > -1) {
            CellAdapter adapter = (CellAdapter) table.getAdapter();
            if (adapter != null) {
                adapter.notifyItemChanged(index);
            } else {
                VPLog.w(_TAG, "mAdapter is null");
            }
        }
    }

    @Override
    public void didUpdateCategories(HashMap<String, Object> connectionCell) {
        VPLog.d(_TAG, "--- Start didUpdateCategories ---");

        // Unlike didSelectLabel, the position comes from the VPUtil helper; only a non-negative
        // index leads to a redraw.
        int index = VPUtil.indexOfCellInFlattenedCells(connectionCell, flattenedCells);
        VPLog.d(_TAG, "index: " + index);
        if (index > -1) {
            CellAdapter adapter = (CellAdapter) table.getAdapter();
            if (adapter != null) {
                VPLog.d(_TAG, "notifyItemChanged");
                adapter.notifyItemChanged(index);
            } else {
                VPLog.w(_TAG, "mAdapter is null");
            }
        }
    }

    /**
     * Sets the contact info
     *
     * @param contactInfo - a HashMap containing a list of sections -> cells
     */
    public void setContactInfo(HashMap<String, Object> contactInfo) {
        // Only stores the map; the table changes after refreshContactAndInit rebuilds the cells
        // from it.
        this.contactInfo = contactInfo;
    }

    /**
     * Only the field changes; the table is redrawn in the new mode on the next reloadData.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isDoneWithOnResume() {
        return isDoneWithOnResume;
    }

    /**
     * Initial load of the contact; rebuilds the cell arrays from the current contact info
     */
    private void refreshForContactGrab() {
        VPLog.d(_TAG, "--- Start refreshForContactGrab ---");
        // Today this just delegates, so the first load goes through the same rebuild as a later
        // refresh.
        refreshContactAndInit();
    }

    /**
     * Update the views should be called after a contact edit
     * Loads the theme colors, rebuilds the cell arrays and fetches the detail lists if needed
     */
    public void refreshContactAndInit() {
        VPLog.d(_TAG, "--- Start refreshContactAndInit ---");
        // Both colors fall back to white when the config value cannot be parsed by ColorHelper.
        primaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getPrimaryColor(), Color.WHITE);
        secondaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getSecondaryColor(), Color.WHITE);
        refreshCellArrays();
        // The lists are fetched only while detailLists is null or empty, so a refresh after an
        // edit does not fetch them again once they have loaded.
        if (detailLists == null || detailLists.size() == 0) {
            populateLists();
        }
    }

    /**
     * Refresh the cell arrays from the contact arrays
     */
    private void refreshCellArrays() {
        VPLog.d(_TAG, "--- Start refreshCellArrays ---");
        // Create cell arrays if necessary
        if (editCells == null) {
            editCells = new ArrayList<>();
        } else {
            editCells.clear();
        }
        if (viewCells == null) {
            viewCells = new ArrayList<>();
        } else {
            viewCells.clear();
        }
        // Build the cells and create the array for the adapter
        ArrayList<HashMap<String, Object>> ourContactArray = HashMapHelper.getArrayList(contactInfo, "contactInfo");
        for (HashMap<String, Object> sec : ourContactArray) {
            HashMap<String, Object> editSection = new HashMap<>();
            ArrayList<HashMap<String, Object>> ourEditCellsArray = new ArrayList<>();
            // Every source section adds one edit section and one view section, even when no cells
            // end up inside them.
            editCells.add(editSection);
            editSection.put("CELLS", ourEditCellsArray);
            HashMap<String, Object> viewSection = new HashMap<>();
            ArrayList<HashMap<String, Object>> ourViewCellsArray = new ArrayList<>();
            viewCells.add(viewSection);
            viewSection.put("CELLS", ourViewCellsArray);
            // A section with an "ET" value gets a generated header at the top of the edit list,
            // with "TC" set to primaryColor and "TS" set to 18.
            if (sec.containsKey("ET")) {
                // update the edit array
                HashMap<String, Object> headerCell = new HashMap<>();
                headerCell.put("EC", "VPSimpleItemTableViewCell");
                headerCell.put("V", HashMapHelper.getString(sec, "ET"));
                headerCell.put("TC", primaryColor);
                headerCell.put("TS", 18);
                ourEditCellsArray.add(0, headerCell);
            }
            // Computed once per section; a false result hides both the view header and every view
            // cell of the section.
            boolean didPassCheck = checkParametersForView(sec);

            if (sec.containsKey("VT") && didPassCheck) {
                // update the view array
                HashMap<String, Object> viewCell = new HashMap<>();
                viewCell.put("C", "VPSimpleItemTableViewCell");
                viewCell.put("V", HashMapHelper.getString(sec, "VT"));
                viewCell.put("TC", primaryColor);
                viewCell.put("TS", 18);
                ourViewCellsArray.add(0, viewCell);
            }

            // The cell maps are added by reference, not copied, so changing a cell through the
            // table also changes the matching entry in contactInfo.
            ArrayList<HashMap<String, Object>> sectionCells = HashMapHelper.getArrayList(sec, "CELLS");
            for (HashMap<String, Object> cc : sectionCells) {
                // A cell is shown in edit mode only if it has an "EC" type, and in view mode only
                // if it has a "C" type and the section passed the check.
                if (cc.containsKey("EC")) {
                    ourEditCellsArray.add(cc);
                }
                if (cc.containsKey("C") && didPassCheck) {
                    ourViewCellsArray.add(cc);
                }
            }
            // add a break to the last cell
            if (ourEditCellsArray.size() > 0) {
                if (!sec.containsKey("ET")) {
                    // only add the line break if they don't have an edit header
                    HashMap<String, Object> lastCell = ourEditCellsArray.get(ourEditCellsArray.size() - 1);
                    if (lastCell != null) {
                        if (!HashMapHelper.getString(lastCell, "EC").equals("VPLineBreakCell")) {
                            HashMap<String, Object> lineCell = new HashMap<>();
                            lineCell.put("EC", "VPLineBreakCell");
                            // On this generated cell "C" holds a color string and not a view cell
                            // type; the cell is only ever added to the edit list.
                            lineCell.put("C", "#d1d1d1");
                            ourEditCellsArray.add(lineCell);
                        }
                    } else {
                        VPLog.w(_TAG, "lastCell is null");
                    }
                }
            }
        }
        // Refresh the table
        reloadData();
    }

    /**
     * Used to check for specific parameters in the dictionary
     *
     * @param sec the section to check
     * @return true if the section's view cells should be shown
     */
    private boolean checkParametersForView(HashMap<String, Object> sec) {
        // This checks for a few parameters to determine if we show the header title for the view
        VPLog.d(_TAG, "--- Start checkParametersForView ---");
        // "VSCK" names the postback keys that decide whether the section has anything to show in
        // view mode.
        ArrayList<String> keys = HashMapHelper.getArrayList(sec, "VSCK");
        // The check applies only in view mode and only when at least one key is listed; in every
        // other case the section is shown.
        if (sec.containsKey("VSCK") && keys.size() > 0 && !editMode) {
            ArrayList<HashMap<String, Object>> sections = new ArrayList<>();
            sections.add(sec);
            // The postback arguments are taken from this one section, with null extras, so only
            // its own values count.
            HashMap<String, Object> args = VPUtil.grabPostBackArgumentsFromSections(sections, null);
            // Show the view only if at least one of the keys has a non-empty value
            for (String key : keys) {
                if (!args.containsKey(key)) {
                    continue;
                }
                Object value = args.get(key);
                if (value instanceof String && HashMapHelper.getString(args, key).length() <= 0) {
                    continue;
                }
                if (value instanceof HashMap && HashMapHelper.getHashMap(args, key).size() <= 0) {
                    continue;
                }
                if (value instanceof ArrayList && HashMapHelper.getArrayList(args, key).size() <= 0) {
                    continue;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Reload the data currently setup
     * This will take whichever cell Arrays are available (edit or view)
     * If the table view has never been setup, this will setup the table view
     */
    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");
        // Cleared in place, so the list object first handed to the adapter remains the one being
        // refilled.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        } else {
            flattenedCells.clear();
        }

        ArrayList<HashMap<String, Object>> currentCellSet = currentCellSet();

        for (HashMap<String, Object> sec : currentCellSet) {
            ArrayList<HashMap<String, Object>> cellsArray = HashMapHelper.getArrayList(sec, "CELLS");
            for (HashMap<String, Object> c : cellsArray) {
                // Each shared cell map gets the current mode written into it, which also changes
                // the matching cell inside contactInfo.
                c.put("editMode", editMode);
                flattenedCells.add(c);
            }
        }

        // The layout manager is set again on every reload, and setHasFixedSize tells RecyclerView
        // that content changes do not change the list's own size.
        table.setHasFixedSize(true);
        table.setLayoutManager(new LinearLayoutManager(getContext()));
        // use a linear layout manager
        CellAdapter adapter = (CellAdapter) table.getAdapter();
        // The adapter is built once, on the first reload; later reloads only switch the cell-type
        // key and redraw everything.
        if (adapter == null) {
            adapter = new CellAdapter(getActivity(), this, flattenedCells);
            if (editMode) {
                adapter.setCellTypeKey("EC");
            } else {
                adapter.setCellTypeKey("C");
            }
            table.setAdapter(adapter);
        } else {
            if (editMode) {
                adapter.setCellTypeKey("EC");
            } else {
                adapter.setCellTypeKey("C");
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Convenience method to grab the current cell set (view or edit)
     *
     * @return the currently showing cell set for easy of updating values in the cell
     */
    private ArrayList<HashMap<String, Object>> currentCellSet() {
        VPLog.d(_TAG, "--- Start currentCellSet ---");
        // editMode true selects editCells, otherwise viewCells.
        return editMode ? editCells : viewCells;
    }

    private void populateLists() {
        VPLog.d(_TAG, "--- Start populateLists ---");
        // Loads the option lists for the pickers; the response is ignored once the fragment is no
        // longer added, and a failed request leaves detailLists as it was.
        VPAgentApiClient.getInstance().get(getActivity(), "contact/contactLists", new VPCallback() {
            @Override
            public void onPostExecute(Object obj) {
                if (isAdded()) {
                    HashMap<String, Object> response = (HashMap<String, Object>) obj;
                    if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                        JSONObject json = (JSONObject) response.get("RESPONSE_JSON");
                        HashMap<String, Object> map = HashMapHelper.jsonObjectToHashMap(json);
                        int e = HashMapHelper.getInt(map, "E");
                        // An "E" value of 310 is handled as an error whose "M" message is shown in
                        // an alert; any other response map becomes detailLists whole.
                        if (map.containsKey("E") && e == 310) {
                            DialogHelper.showAlert(getActivity(), "Error Getting Lists", HashMapHelper.getString(map, "M"), null, null, null);
                        } else {
                            detailLists = (HashMap) map;
                        }
                    }
                }
            }
        });
    }

    private void addCellWithCall(String urlLabel, final HashMap<String, Object> connectedCell) {
        VPLog.d(_TAG, "--- Start addCellWithCall ---");
        HashMap<String, Object> args = new HashMap<>();
        // The contact code here is read from the top level of contactInfo, while the delete and
        // social requests read cd_Contact from the postback arguments.
        String contactCode = HashMapHelper.getString(contactInfo, "cd_Contact");
        args.put("cd_Contact", contactCode);

        // The server returns the new cell map, which goes into both the section data and the flat
        // list.
        VPAgentApiClient.getInstance().post(getActivity(), urlLabel, args, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object obj) {
                HashMap<String, Object> response = (HashMap<String, Object>) obj;
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                    JSONObject json = (JSONObject) response.get("RESPONSE_JSON");
                    HashMap<String, Object> map = HashMapHelper.jsonObjectToHashMap(json);
                    // The position of the cell that triggered the add is read before anything is
                    // inserted; the new cell then takes that position and pushes the triggering
                    // cell down one row.
                    int newIndex = VPUtil.indexOfCellInFlattenedCells(connectedCell, flattenedCells);
                    ArrayList<HashMap<String, Object>> sections = HashMapHelper.getArrayList(contactInfo, "contactInfo");
                    int[] indexes = VPUtil.indexOfCellValues(connectedCell, sections);
                    int section = indexes[0];
                    HashMap<String, Object> curSection = sections.get(section);
                    ArrayList<HashMap<String, Object>> sectionCells = HashMapHelper.getArrayList(curSection, "CELLS");
                    // The new cell goes just before the last cell of the section, wherever the
                    // triggering cell sits, so the section must hold at least one cell. For
                    // example, CELLS [a, b, add] become [a, b, new, add].
                    sectionCells.add(sectionCells.size() - 1, map);
                    flattenedCells.add(newIndex, map);
                    CellAdapter adapter = (CellAdapter) table.getAdapter();
                    if (adapter != null) {
                        adapter.notifyItemInserted(newIndex);
                    } else {
                        VPLog.w(_TAG, "mAdapter is null");
                    }
                } else {
                    String message = "Error trying to add";
                    DialogHelper.showAlert(getActivity(), message, null);
                }
            }
        });
    }

    /**
     * The four add methods share addCellWithCall and differ only in the endpoint that builds the
     * new cell.
     */
    public void addPhone(HashMap<String, Object> curCell) {
        VPLog.d(_TAG, "--- Start addPhone ---");
        addCellWithCall("contact/addPhoneCell", curCell);
    }

    public void addEmail(HashMap<String, Object> curCell) {
        VPLog.d(_TAG, "--- Start addEmail ---");
        addCellWithCall("contact/addEmailCell", curCell);
    }

    public void addAddress(HashMap<String, Object> curCell) {
        VPLog.d(_TAG, "--- Start addAddress ---");
        addCellWithCall("contact/addAddressCell", curCell);
    }

    public void addNote(HashMap<String, Object> curCell) {
        VPLog.d(_TAG, "--- Start addNote ---");
        addCellWithCall("contact/addNotesCell", curCell);
    }

    public void changePhoneLabel(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start changePhoneLabel ---");
        KeyboardHelper.hide(getActivity());
        // The picker gets the phone label list from detailLists, the two key names "LV" and "L", a
        // title and the cell being changed; it reports back through didSelectLabel.
        VPCMLabelPickerFragment fragment = VPCMLabelPickerFragment.newInstance(
                HashMapHelper.getArrayList(detailLists, "LIST_CM_PHONE"),
                "LV",
                "L",
                "Pick a Phone Label",
                cell);
        // The picker is added on top of the current screen, not in place of it, and is put on the
        // back stack so Back returns here; the slide animations apply in both directions.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom,
                        R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom)
                .add(R.id.activity_main_container, fragment,
                        VPCMLabelPickerFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    public void changeEmailLabel(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start changeEmailLabel ---");
        KeyboardHelper.hide(getActivity());
        VPCMLabelPickerFragment fragment = VPCMLabelPickerFragment.newInstance(
                HashMapHelper.getArrayList(detailLists, "LIST_CM_EMAIL"),
                "LV",
                "L",
                "Pick an Email Label",
                cell);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom,
                        R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom)
                .add(R.id.activity_main_container, fragment,
                        VPCMLabelPickerFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    public void changeAddressLabel(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start changeAddressLabel ---");
        KeyboardHelper.hide(getActivity());
        VPCMLabelPickerFragment fragment = VPCMLabelPickerFragment.newInstance(
                HashMapHelper.getArrayList(detailLists, "LIST_CM_ADDRESS_TYPES"),
                "LV",
                "L",
                "Pick an Address Label",
                cell);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom,
                        R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom)
                .add(R.id.activity_main_container, fragment,
                        VPCMLabelPickerFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Phone rows are removed only from local data here; no delete request is sent for them.
     */
    public void deletePhone(HashMap<String, Object> curCell) {
        VPLog.d(_TAG, "--- Start deletePhone ---");
        deleteCellWithValues(curCell);
    }

    public void deleteEmail(final HashMap<String, Object> curCell) {
        VPLog.d(_TAG, "--- Start deleteEmail ---");
        // The postback arguments are gathered only to get the contact's cd_Contact for the
        // request.
        ArrayList<HashMap<String, Object>> sections = HashMapHelper.getArrayList(contactInfo, "contactInfo");
        HashMap<String, Object> extras = HashMapHelper.getHashMap(contactInfo, "extras");
        HashMap<String, Object> args = VPUtil.grabPostBackArgumentsFromSections(sections, extras);

        // An email with a server code is deleted on the server first, and the row is removed only
        // after a successful response; an email without a code has never been saved and is removed
        // at once.
        if (curCell.containsKey("CE_CD_EMAIL")) {
            HashMap<String, Object> networkArgs = new HashMap<>();
            String cdContact = HashMapHelper.getString(args, "cd_Contact");
            networkArgs.put("cd_Contact", cdContact);
            String cdEmail = HashMapHelper.getString(curCell, "CE_CD_EMAIL");
            networkArgs.put("cd_Email", cdEmail);

            VPAgentApiClient.getInstance().post(getContext(), "contact/deleteEmail", networkArgs, pb, new VPCallback() {
                @Override
                public void onPostExecute(Object obj) {
                    if (isAdded()) {
                        HashMap<String, Object> map = (HashMap<String, Object>) obj;
                        if (HashMapHelper.getBoolean(map, "IS_SUCCESSFUL")) {
                            JSONObject json = (JSONObject) map.get("RESPONSE_JSON");
                            HashMap<String, Object> response = HashMapHelper.jsonObjectToHashMap(json);
                            deleteCellWithValues(curCell);
                        }
                    }
                }
            });
        } else {
            deleteCellWithValues(curCell);
        }
    }

    /**
     * Follows the same flow as deleteEmail, keyed on CADDR_CD_ADDRESS and sent as cd_Address.
     */
    public void deleteAddress(final HashMap<String, Object> curCell) {
        VPLog.d(_TAG, "--- Start deleteAddress ---");
        ArrayList<HashMap<String, Object>> sections = HashMapHelper.getArrayList(contactInfo, "contactInfo");
        HashMap<String, Object> extras = HashMapHelper.getHashMap(contactInfo, "extras");
        HashMap<String, Object> args = VPUtil.grabPostBackArgumentsFromSections(sections, extras);

        if (curCell.containsKey("CADDR_CD_ADDRESS")) {
            HashMap<String, Object> networkArgs = new HashMap<>();
            String cdContact = HashMapHelper.getString(args, "cd_Contact");
            networkArgs.put("cd_Contact", cdContact);
            String cdAddress = HashMapHelper.getString(curCell, "CADDR_CD_ADDRESS");
            networkArgs.put("cd_Address", cdAddress);

            VPAgentApiClient.getInstance().post(getContext(), "contact/deleteAddress", networkArgs, pb, new VPCallback() {
                @Override
                public void onPostExecute(Object obj) {
                    if (isAdded()) {
                        HashMap<String, Object> map = (HashMap<String, Object>) obj;
                        if (HashMapHelper.getBoolean(map, "IS_SUCCESSFUL")) {
                            JSONObject json = (JSONObject) map.get("RESPONSE_JSON");
                            HashMap<String, Object> response = HashMapHelper.jsonObjectToHashMap(json);
                            deleteCellWithValues(curCell);
                        }
                    }
                }
            });
        } else {
            deleteCellWithValues(curCell);
        }
    }

    /**
     * Follows the same flow as deleteEmail, keyed on CN_CD_NOTES and sent as cd_Notes.
     */
    public void deleteNote(final HashMap<String, Object> curCell) {
        VPLog.d(_TAG, "--- Start deleteNote ---");
        ArrayList<HashMap<String, Object>> sections = HashMapHelper.getArrayList(contactInfo, "contactInfo");
        HashMap<String, Object> extras = HashMapHelper.getHashMap(contactInfo, "extras");
        HashMap<String, Object> args = VPUtil.grabPostBackArgumentsFromSections(sections, extras);

        if (curCell.containsKey("CN_CD_NOTES")) {
            HashMap<String, Object> networkArgs = new HashMap<>();
            String cdContact = HashMapHelper.getString(args, "cd_Contact");
            networkArgs.put("cd_Contact", cdContact);
            String cdNote = HashMapHelper.getString(curCell, "CN_CD_NOTES");
            networkArgs.put("cd_Notes", cdNote);

            VPAgentApiClient.getInstance().post(getContext(), "contact/deleteNote", networkArgs, pb, new VPCallback() {
                @Override
                public void onPostExecute(Object obj) {
                    if (isAdded()) {
                        HashMap<String, Object> map = (HashMap<String, Object>) obj;
                        if (HashMapHelper.getBoolean(map, "IS_SUCCESSFUL")) {
                            JSONObject json = (JSONObject) map.get("RESPONSE_JSON");
                            HashMap<String, Object> response = HashMapHelper.jsonObjectToHashMap(json);
                            deleteCellWithValues(curCell);
                        }
                    }
                }
            });
        } else {
            deleteCellWithValues(curCell);
        }
    }

    private void deleteCellWithValues(HashMap<String, Object> curCell) {
        VPLog.d(_TAG, "--- Start deleteCellWithValues ---");
        // Both positions are looked up before any removal, because removing the cell first would
        // shift or lose the indexes.
        int flattenedIndex = VPUtil.indexOfCellInFlattenedCells(curCell, flattenedCells);
        ArrayList<HashMap<String, Object>> sections = HashMapHelper.getArrayList(contactInfo, "contactInfo");
        int[] indexes = VPUtil.indexOfCellValues(curCell, sections);
        int section = indexes[0];
        int cell = indexes[1];
        HashMap<String, Object> curSection = sections.get(section);
        ArrayList<HashMap<String, Object>> sectionCells = HashMapHelper.getArrayList(curSection, "CELLS");
        // The cell is removed from the section data and from the flat list, since the two are
        // separate lists holding the same map.
        sectionCells.remove(cell);
        flattenedCells.remove(flattenedIndex);
        // Updated cell
        CellAdapter adapter = (CellAdapter) table.getAdapter();
        if (adapter != null) {
            // Only the removed row is animated out; the adapter is not rebuilt.
            adapter.notifyItemRemoved(flattenedIndex);
        } else {
            VPLog.w(_TAG, "mAdapter is null");
        }
    }

    public void changeCategories(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start changeCategories ---");
        KeyboardHelper.hide(getActivity());
        // The category picker gets user and global category lists and their labels from
        // detailLists; it reports back through didUpdateCategories.
        VPCMCategoriesMultiSelectionFragment fragment = VPCMCategoriesMultiSelectionFragment.newInstance(
                HashMapHelper.getArrayList(detailLists, "LIST_CM_CATEGORY_USER"),
                HashMapHelper.getArrayList(detailLists, "LIST_CM_CATEGORY_GLOBAL"),
                HashMapHelper.getString(detailLists, "CUSTOM_CATEGORY_LABEL"),
                HashMapHelper.getString(detailLists, "GLOBAL_CATEGORY_LABEL"),
                cell);
        // Unlike the label pickers, replace swaps out what the container holds; the back stack
        // entry still brings this screen back on Back.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom,
                        R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom)
                .replace(R.id.activity_main_container, fragment,
                        VPCMCategoriesMultiSelectionFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    public void dateEditToggled(final HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start dateEditToggled ---");
        // The same format parses the cell's current value and writes the picked one, so the stored
        // text stays in one layout.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm a");
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        String dateTime = HashMapHelper.getString(cell, "V");
        // An empty or unparseable value leaves the calendar on the current date, and a parse error
        // is only logged.
        if (cell.containsKey("V") && StringHelper.isStringValid(dateTime)) {
            try {
                calendar.setTime(sdf.parse(dateTime));
            } catch (ParseException e) {
                VPLog.w(_TAG, "Could not parse date: " + e.toString());
            }
        }
        // Calendar months are zero-based, as the picker expects, so they pass through unchanged;
        // Calendar.DATE is the day of the month. Once the user confirms, only year, month and day
        // are set, so the stored time of day is the moment of confirmation.
        DatePickerDialog dp = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar myDateCal = Calendar.getInstance();
                myDateCal.set(Calendar.YEAR, year);
                myDateCal.set(Calendar.MONTH, month);
                myDateCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String textDate = sdf.format(myDateCal.getTime());
                cell.put("V", textDate);
                int index = VPUtil.indexOfCellInFlattenedCells(cell, flattenedCells);
                // Updated cell
                CellAdapter adapter = (CellAdapter) table.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemChanged(index);
                } else {
                    VPLog.w(_TAG, "mAdapter is null");
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        dp.show();
    }

    public void editProfileToggled() {
        // Toggling from the UI saves when edit mode ends; the overload lets callers leave edit
        // mode without saving.
        editProfileToggled(true);
    }

    public void editProfileToggled(boolean canCallBack) {
        VPLog.d(_TAG, "--- Start editProfileToggled ---");
        KeyboardHelper.hide(getActivity());
        // The mode is flipped first, so the save runs only when the flip leaves edit mode.
        editMode = !editMode;
        // The postback arguments are read from contactInfo, which already holds the edited values
        // through the shared cell maps.
        if (!editMode && canCallBack) {
            //
            //  Grab the contact information and save to our contact object
            //
            final HashMap<String, Object> finalPostBackArgs =
                    VPUtil.grabPostBackArgumentsFromSections(
                            HashMapHelper.getArrayList(contactInfo, "contactInfo"),
                            HashMapHelper.getHashMap(contactInfo, "extras")
                    );
            // A no-op callback: refreshing the table after a save is already done inside
            // saveContactWithCallback.
            VPCallback callback = new VPCallback() {
                @Override
                public void onPostExecute(Object obj) {
                    // Do nothing, no callback needed
                }
            };
            saveContactWithCallback(finalPostBackArgs, callback);
        }
        // Redraws right away in the new mode with the current cells; a successful save later
        // rebuilds them from the server's response.
        reloadData();
    }

    private void saveContactWithCallback(final HashMap<String, Object> postBackArgs, final VPCallback callback) {
        VPLog.d(_TAG, "--- Start saveContactWithCallback ---");
        // The postback map is sent as one JSON string under the "context" argument.
        JSONObject json = new JSONObject(postBackArgs);

        // The listener hears about the save before the request goes out.
        if (mListener != null) {
            mListener.willSaveContact(postBackArgs);
        }

        HashMap<String, Object> args = new HashMap<>();

        args.put("context", json.toString());
        VPAgentApiClient.getInstance().post(getActivity(), "contact/saveContactV2", args, pb, "Saving", new VPCallback() {
            @Override
            public void onPostExecute(Object obj) {
                // Responses that arrive after the fragment is detached are ignored completely.
                if (isAdded()) {
                    HashMap<String, Object> response = (HashMap<String, Object>) obj;
                    if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                        JSONObject json = (JSONObject) response.get("RESPONSE_JSON");
                        HashMap<String, Object> map = HashMapHelper.jsonObjectToHashMap(json);
                        int e = HashMapHelper.getInt(map, "E");
                        // An "E" value of 310 shows the server's "M" message, and the local
                        // contact is left unchanged.
                        if (map.containsKey("E") && e == 310) {
                            DialogHelper.showAlert(getActivity(), "Error Saving Contact", HashMapHelper.getString(map, "M"), "OK", null, null, null);
                        } else {
                            // The server's cd_Contact is written under both extras keys, and the
                            // sections are replaced by the server's copy, so a new contact gets
                            // its code and later onCreateView checks open it in view mode.
                            HashMap<String, Object> extras = HashMapHelper.getHashMap(contactInfo, "extras");
                            extras.put("cd_Contact", HashMapHelper.getString(map, "cd_Contact"));
                            extras.put("CC_CD_CONTACT", HashMapHelper.getString(map, "cd_Contact"));
                            contactInfo.put("contactInfo", HashMapHelper.getArrayList(map, "contactInfo"));
                            // Rebuilds both cell sets from the new sections and redraws before the
                            // caller's callback runs.
                            refreshCellArrays();
                            if (callback != null) {
                                callback.onPostExecute(null);
                            }
                        }
                        // didSaveContact is called for any successful response, including the 310
                        // case, and addedContact gets a Contact built from the sections as they
                        // stand at this point.
                        if (mListener != null) {
                            mListener.didSaveContact(postBackArgs);
                            ArrayList<HashMap<String, Object>> sections = HashMapHelper.getArrayList(contactInfo, "contactInfo");
                            HashMap<String, Object> extras = HashMapHelper.getHashMap(contactInfo, "extras");
                            HashMap<String, Object> args = VPUtil.grabPostBackArgumentsFromSections(sections, extras);
                            Contact c = Contact.initWithFullDetailsMap(args);
                            mListener.addedContact(c);
                        } else {
                            VPLog.w(_TAG, "mListener is null");
                        }
                    } else {
                        // A request that did not succeed only shows a generic alert; the mode has
                        // already been switched by editProfileToggled.
                        DialogHelper.showAlert(getActivity(), "Error saving contact.", null);
                    }
                }
            }
        });
    }

    public HashMap<String, Object> getContactInfo() {
        return contactInfo;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setContactManager(VPContactManager contactManager) {
        this.contactManager = contactManager;
    }

    public void callOrText(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start callOrText ---");
        String number = HashMapHelper.getString(cell, "V");
        // The number is the cell's "V" value, passed as-is to the contact manager.
        contactManager.callOrTextContact(getContext(), number);
    }

    public void didPressEmailButton(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start didPressEmailButton ---");
        String email = HashMapHelper.getString(cell, "V");
        // The cell's "V" value is the only address, and two empty strings fill the remaining
        // arguments.
        ShareHelper.createEmailChooser(getContext(), new String[]{email}, "", "");
    }

    public void directionsRequested(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start directionsRequested ---");
        // Line breaks in the street become ", " so a multi-line street reads as one line.
        String street = HashMapHelper.getString(cell, "ADDRESS").
                replaceAll("\n", ", ");
        String state = HashMapHelper.getString(cell, "STATE");
        String zip = HashMapHelper.getString(cell, "ZIP");
        String city = HashMapHelper.getString(cell, "CITY");

        // The city and its comma are left out when the city is empty. For example, ADDRESS "A\nB",
        // CITY "C", STATE "S", ZIP "Z" give "A, B C, S Z", which is then URI-encoded.
        String streetState = street + " " + (StringHelper.isStringValid(city) ? (city + ", ") : "")
                + state + " " + zip;
        streetState = Uri.encode(streetState);

        // The navigation intent is bound to the maps package named in setPackage, so it resolves
        // only to that app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:mode=d&q=" + streetState));
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }

    public void requestSocialGInfo(final HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start requestSocialGInfo ---");
        // Get an array of email cell
        JSONArray emails = new JSONArray();
        JSONArray phones = new JSONArray();
        // Grab the contactInfo
        ArrayList<HashMap<String, Object>> sections = HashMapHelper.getArrayList(contactInfo, "contactInfo");
        HashMap<String, Object> extras = HashMapHelper.getHashMap(contactInfo, "extras");
        HashMap<String, Object> args = VPUtil.grabPostBackArgumentsFromSections(sections, extras);
        int emailCount = 0;
        // Each entry of the CM_EMAIL_VIEW postback list adds its EC_EMAIL value and counts toward
        // the check below.
        ArrayList<HashMap<String, Object>> emailArray = HashMapHelper.getArrayList(args, "CM_EMAIL_VIEW");
        for (HashMap<String, Object> emailCell : emailArray) {
            String emailAddy = HashMapHelper.getString(emailCell, "EC_EMAIL");
            emails.put(emailAddy);
            emailCount += 1;
        }
        // At least one email is needed; with none, no request is sent and an alert is shown.
        if (emailCount > 0) {
            HashMap<String, Object> networkArgs = new HashMap<>();
            String contactCode = HashMapHelper.getString(args, "cd_Contact");
            networkArgs.put("cd_Contact", contactCode);
            networkArgs.put("phones", phones.toString());
            networkArgs.put("emails", emails.toString());

            VPAgentApiClient.getInstance().post(getContext(), "contact/requestFullContactInfo", networkArgs, new VPCallback() {
                @Override
                public void onPostExecute(Object obj) {
                    HashMap<String, Object> map = (HashMap<String, Object>) obj;
                    if (HashMapHelper.getBoolean(map, "IS_SUCCESSFUL")) {
                        JSONObject json = (JSONObject) map.get("RESPONSE_JSON");
                        HashMap<String, Object> response = HashMapHelper.jsonObjectToHashMap(json);

                        // On success the cell's status is set to 0 and its "VA" value removed, and
                        // then its row is redrawn.
                        cell.put("FULLCONTACTINFO_STATUS", 0);

                        if (cell.containsKey("VA")) {
                            cell.remove("VA");
                        }

                        // Found by content equality through indexOf, as in didSelectLabel.
                        int index = flattenedCells.indexOf(cell);
                        // Updated cell
                        CellAdapter adapter = (CellAdapter) table.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemChanged(index);
                        } else {
                            VPLog.w(_TAG, "mAdapter is null");
                        }
                    }
                }
            });
        } else {
            String message = "Contact needs one or more emails to request socialG info.";
            DialogHelper.showAlert(getContext(), message, null);
        }
    }

    public void didRequestAddToCalendar(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start didRequestAddToCalendar ---");
        // The event starts now and ends one hour later; the start is read before calendar.add
        // moves the time forward by one hour.
        Calendar calendar = Calendar.getInstance();
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.getTimeInMillis());
        calendar.add(Calendar.HOUR, 1);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendar.getTimeInMillis());
        try {
            // Any failure to start the chooser is treated as no calendar app being available and
            // shown as an alert.
            startActivity(Intent.createChooser(intent, "Add to Calendar"));
        } catch (Exception e) {
            Log.w(_TAG, "Warn: could not create intent chooser: " + e.toString());
            DialogHelper.showAlert(getContext(), "No calendar applications found.", null);
        }
    }

    public void viewSocialGInfo(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start viewSocialGInfo ---");
        ArrayList<HashMap<String, Object>> sections = HashMapHelper.getArrayList(contactInfo, "contactInfo");
        HashMap<String, Object> extras = HashMapHelper.getHashMap(contactInfo, "extras");
        HashMap<String, Object> args = VPUtil.grabPostBackArgumentsFromSections(sections, extras);
        // A Contact is built from the current postback arguments only to get the composite name
        // for the next screen.
        Contact c = Contact.initWithFullDetailsMap(args);
        Intent intent = new Intent(getContext(), VPCMSocialActivity.class);
        intent.putExtra("ARG_CONTACT_NAME", c.getCompositeName());
        // The social data comes from the top-level FULLCONTACTINFO list of contactInfo, not from
        // any cell.
        intent.putExtra("ARG_SOCIAL_G_INFO", HashMapHelper.getArrayList(contactInfo, "FULLCONTACTINFO"));
        startActivity(intent,
                ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                        .toBundle());
    }
}
