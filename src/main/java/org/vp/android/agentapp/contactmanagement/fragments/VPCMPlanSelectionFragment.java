/*
 * Shows plan sections fetched from the server as one flat list of cells and applies a chosen plan
 * either to the single contact passed in or to contacts picked on a multi-select screen. On first
 * resume `doPlansRetrieval` loads the sections, and `reloadData` flattens them into
 * `flattenedCells`, the list behind the `CellAdapter`. The public methods taking a values map edit
 * those section and cell maps in place and patch `flattenedCells` to match. `applyPlans` validates
 * a section, and `processNext` then runs one apply request per contact in `contactsToApply`,
 * advancing `pointer` each time. Lists and maps survive recreation through `InstanceStateHelper`
 * under a key generated on each save.
 */
package org.vp.android.agentapp.contactmanagement.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.fragments.VPListingPickerFragment;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.contactmanagement.datamanagers.VPCMPLanSelectionFragmentDataManager;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMPlanSelectionFragment
extends Fragment
{
    final static private String _TAG = VPCMPlanSelectionFragment.class.getName();

    /**
     * Bundle key holding the generated instance key; the lists and maps themselves are stored in
     * `InstanceStateHelper` under that generated key, not in the Bundle.
     */
    final static private String INSTANCE_STATE_KEY = VPCMPlanSelectionFragment.class.getName() + "INSTANCE_STATE_KEY";

    static final private String ARG_CONTACT = "ARG_CONTACT";
    static final private String ARG_TITLE = "ARG_TITLE";

    /**
     * Set in `onAttach` only when the host implements the interface, and nulled in `onDetach`, so
     * `done` checks it before use.
     */
    private OnFragmentInteractionListener mListener;

    private View mView;
    /**
     * Comes from the arguments or from saved state, and is shown in the header only when
     * `StringHelper` accepts it.
     */
    private String title;
    private RecyclerView table;
    private View pb;
    private Contact detailContact;
    /**
     * Section maps from the response's "plans" list, each with a "CELLS" list and an optional
     * "EXPANDED" flag written as "YES"/"NO". It stays null until a fetch succeeds, and `onResume`
     * uses that null to choose between fetching and rebuilding.
     */
    private ArrayList<HashMap<String, Object>> plansSections;
    /**
     * Section currently being applied. After each successful apply in single-contact mode it is
     * replaced by the server's returned section, and it is cleared when a run ends or fails.
     */
    private HashMap<String, Object> planSelected;
    private HashMap<String, Object> responseHash;
    /**
     * Backing list of the adapter. `reloadData` clears and refills this same object instead of
     * replacing it, so an adapter already built on it keeps seeing current rows.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;
    /**
     * Queue of contacts the selected plan is applied to, walked in order by `processNext`.
     */
    private ArrayList<Contact> contactsToApply;

    /**
     * Index in `contactsToApply` of the next contact to apply; it is reset to 0 whenever a queue
     * starts.
     */
    private int pointer;
    /**
     * Header background color, parsed from config in `onAttach` and overwritten by the saved value
     * when state is restored.
     */
    private int primaryColor;

    /**
     * Cell values map waiting for a listing picker result; `selectedMLS` fills it and then drops
     * the reference.
     */
    private HashMap<String, Object> selectedValuesForListingPicker;

    public VPCMPlanSelectionFragment() {}

    /**
     * Sets no title, and `onCreate` still reads the contact from the data manager, so the contact
     * is whatever that manager holds at that moment.
     */
    public static VPCMPlanSelectionFragment newInstance()
    {
        return new VPCMPlanSelectionFragment();
    }

    public static VPCMPlanSelectionFragment newInstance(Contact contact, String theTitle)
    {
        VPCMPlanSelectionFragment fragment = new VPCMPlanSelectionFragment();
        Bundle args = new Bundle();
        // The contact travels through the shared data manager instead of the Bundle. `onCreate`
        // reads it and clears it, so this fragment must reach `onCreate` before another
        // `newInstance` call stores a different contact.
        VPCMPLanSelectionFragmentDataManager.getInstance().setContact(contact);
        args.putString(ARG_TITLE, theTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
        }
        // Read, then cleared, so a later instance does not pick up this contact. After recreation
        // the manager may be empty, and the restored `detailContact` from saved state replaces
        // this value in `onCreateView`.
        this.detailContact = VPCMPLanSelectionFragmentDataManager.getInstance().getContact();
        VPCMPLanSelectionFragmentDataManager.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Restoring before inflation puts the saved `primaryColor` and title in place before the
        // header is styled below.
        restoreSavedInstanceState(savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_vp_cm_plan_selection, container, false);

        table = mView.findViewById(R.id.table);
        pb = mView.findViewById(R.id.fragment_vp_cm_plan_selection_progress_bar);

        Button doneButton = mView.findViewById(R.id.doneButton);
        View headerContainer = mView.findViewById(R.id.headerContainer);
        TextView header = mView.findViewById(R.id.header);

        headerContainer.setBackgroundColor(this.primaryColor);
        header.setTextColor(Color.WHITE);

        if (StringHelper.isStringValid(title))
            header.setText(title);

        doneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View view)
            {
                done();
            }
        });

        return mView;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The first resume fetches. Later resumes rebuild from the in-memory sections, so cell
        // edits made by pickers show up without a new request.
        if (plansSections == null) {
            doPlansRetrieval();
        } else {
            reloadData();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fresh key is generated on each save; `restoreSavedInstanceState` deletes the stored
        // entries for a key once it has read them.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(VPCMPlanSelectionFragment.INSTANCE_STATE_KEY,instanceKey);

        if (plansSections != null)
            InstanceStateHelper.saveArrayList(instanceKey, "plansSections", plansSections);

        if (planSelected != null)
            InstanceStateHelper.saveHashMap(instanceKey, "planSelected", planSelected);

        // Primitives go straight into the Bundle, while collections go through
        // `InstanceStateHelper` keyed by `instanceKey`.
        outState.putInt("primaryColor", primaryColor);

        if (detailContact != null)
            InstanceStateHelper.saveSerializableInstanceStateItem(instanceKey, "detailContact", detailContact);

        if (responseHash != null)
            InstanceStateHelper.saveHashMap(instanceKey, "responseHash", responseHash);

        if (flattenedCells != null)
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedCells", flattenedCells);

        if (contactsToApply != null)
            InstanceStateHelper.saveSerializableInstanceStateItemArrayList(instanceKey, "contactsToApply", contactsToApply);

        outState.putInt("pointer", pointer);

        if (selectedValuesForListingPicker != null)
            InstanceStateHelper.saveHashMap(instanceKey, "selectedValuesForListingPicker", selectedValuesForListingPicker);

        if (title != null)
            outState.putString("title", title);
    }

    //Called from onCreateView with savedInstanceState as the parameter
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        // Object state is restored only when a generated key was saved, so a first creation with a
        // non-null Bundle lacking the key leaves every field as `onCreate` and `onAttach` set it.
        if (savedInstanceState != null && savedInstanceState.containsKey(VPCMPlanSelectionFragment.INSTANCE_STATE_KEY)) {
            String instanceKey = savedInstanceState.getString(VPCMPlanSelectionFragment.INSTANCE_STATE_KEY);

            plansSections = InstanceStateHelper.restoreArrayList(instanceKey, "plansSections");

            planSelected = InstanceStateHelper.restoreHashMap(instanceKey, "planSelected");

            detailContact = (Contact)InstanceStateHelper.restoreSerializableInstanceStateItem(Contact.class, instanceKey, "detailContact");

            responseHash = InstanceStateHelper.restoreHashMap(instanceKey, "responseHash");

            flattenedCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedCells");

            contactsToApply = InstanceStateHelper.restoreArrayList(instanceKey, "contactsToApply");

            selectedValuesForListingPicker = InstanceStateHelper.restoreHashMap(instanceKey, "selectedValuesForListingPicker");

            // Deleting the stored entries and removing the key means a second `onCreateView` with
            // the same Bundle skips this block instead of reading deleted data.
            InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
            savedInstanceState.remove(VPCMPlanSelectionFragment.INSTANCE_STATE_KEY);
        }

        // Overrides the color parsed in `onAttach`, which runs earlier in the lifecycle.
        if (savedInstanceState != null && savedInstanceState.containsKey("primaryColor")) {
            primaryColor = savedInstanceState.getInt("primaryColor");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("pointer")) {
            pointer = savedInstanceState.getInt("pointer");
        }

        if (savedInstanceState != null && savedInstanceState.containsKey("title")) {
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener only produces a warning; the fragment
            // still works, but `done` will not notify anyone.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            VPLog.w(_TAG, context.getClass().getName() + " doesn't implement OnFragmentInteractionListener");
        }

        String primaryColorString = VPAppManager.getInstance().getConfig().getPrimaryColor();
        // `Color.WHITE` is passed as the fallback color used with `primaryColorString`.
        this.primaryColor = ColorHelper.parseColor(primaryColorString, Color.WHITE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Notifies the host and then pops the back stack whether or not any plan was applied.
     */
    private void done()
    {
        VPLog.d(_TAG, "--- Start done ---");
        if (mListener != null) {
            mListener.didApplyPlans();
        } else {
            VPLog.w(_TAG, "mListener is null");
        }
        getFragmentManager().popBackStack();
    }

    /**
     * Sends `cd_Contact` only when a contact was given; otherwise the request carries an empty
     * argument map.
     */
    private void doPlansRetrieval()
    {
        VPLog.d(_TAG, "--- Start doPlansRetrieval ---");
        HashMap<String, Object> postArguments = new HashMap<>();
        if (detailContact != null)
            postArguments.put("cd_Contact", detailContact.getCdContact());

        VPAgentApiClient.getInstance().post(getContext(),
                "plan/listPlans",
                postArguments,
                pb,
                new VPCallback() {
                    @Override
                    public void onPostExecute(Object results) {
                        // The `isAdded` check keeps a late response from touching a detached
                        // fragment. On failure nothing is stored, so `plansSections` stays null
                        // and the next `onResume` retries the fetch.
                        if (isAdded()) {
                            HashMap<String, Object> serverResponse = (HashMap<String, Object>) results;
                            boolean isSuccessful = HashMapHelper.getBoolean(serverResponse, "IS_SUCCESSFUL");
                            if (isSuccessful) {
                                VPCMPlanSelectionFragment.this.responseHash = HashMapHelper.jsonObjectToHashMap((JSONObject) serverResponse.get("RESPONSE_JSON"));
                                // The full response is kept in `responseHash`, and its "plans"
                                // list becomes the section list that `reloadData` flattens.
                                VPCMPlanSelectionFragment.this.plansSections = HashMapHelper.getArrayList(VPCMPlanSelectionFragment.this.responseHash, "plans");
                                VPCMPlanSelectionFragment.this.reloadData();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Rebuilds `flattenedCells` from `plansSections`, which must be non-null here. A collapsed
     * section with 5 cells adds indices 0 and 1; at i == 2 the index jumps to 4, so rows 0, 1 and
     * 4 appear. A section with 3 or fewer cells is never shortened. A separator row follows every
     * section, including the last.
     */
    private void reloadData()
    {
        VPLog.d(_TAG, "--- Start reloadData ---");
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        } else {
            flattenedCells.clear();
        }

        for (HashMap<String, Object> section : plansSections) {
            ArrayList<HashMap<String, Object>> cells = HashMapHelper.getArrayList(section, "CELLS");
            for (int i = 0; i < cells.size(); i++) {
                // Collapsed sections show only the first two cells and the last one
                if (!section.containsKey("EXPANDED") || !HashMapHelper.getBoolean(section, "EXPANDED")) {
                    if (i == 2) {
                        i = cells.size() - 1;
                    }
                }
                HashMap<String, Object> cell = cells.get(i);
                flattenedCells.add(cell);
            }
            HashMap<String, Object> separator = new HashMap<>();
            // "C" is the key set as the adapter's cell type key below, so this value picks the
            // line cell type for the separator.
            separator.put("C", "VPSimpleLineCell");
            separator.put("CP", 0);
            separator.put("LC", Color.LTGRAY);
            flattenedCells.add(separator);
        }

        // The adapter is built once per view around the same `flattenedCells` object. Later
        // rebuilds only mutate that list and call `notifyDataSetChanged`.
        CellAdapter adapter = (CellAdapter) table.getAdapter();
        if (adapter == null) {
            table.setHasFixedSize(true);
            table.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new CellAdapter(this.getContext(), this, flattenedCells);
            adapter.setCellTypeKey("C");
            table.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles the section's "EXPANDED" flag and the tapped cell's flag, then inserts or removes
     * the hidden middle cells, indices 2 through size-2, right after the tapped row. With 6 cells
     * and the tapped row at position 10, expanding adds cells 2, 3 and 4 at positions 11 to 13 and
     * notifies the range (11, 3). This matches the `reloadData` order only when the tapped cell is
     * the section's cell 1.
     */
    public void expandSectionWithValues(HashMap<String, Object> values)
    {
        VPLog.d(_TAG, "--- Start expandSectionWithValues ---");
        KeyboardHelper.hide(this.getActivity());
        int section = sectionContainingValues(values);
        // Finds the tapped row by identity in the flattened list, unlike
        // `sectionContainingValues`, which matches by map equality.
        int positionToInsert = VPUtil.indexOfCellInFlattenedCellsUsingIdentity(values, flattenedCells);
        HashMap<String, Object> sectionHash = HashMapHelper.getHashMap(plansSections, section);
        // The flag is stored as the strings "YES"/"NO" and read back through
        // `HashMapHelper.getBoolean`, just as `reloadData` reads it.
        if (sectionHash.containsKey("EXPANDED") && HashMapHelper.getBoolean(sectionHash, "EXPANDED")) {
            sectionHash.put("EXPANDED", "NO");
            values.put("EXPANDED", "NO");
        } else {
            sectionHash.put("EXPANDED", "YES");
            values.put("EXPANDED", "YES");
        }
        CellAdapter adapter = (CellAdapter) table.getAdapter();
        if (adapter != null) {
            // Redraws the tapped row so it reflects its new "EXPANDED" value before rows are
            // inserted or removed below it.
            adapter.notifyItemChanged(positionToInsert);
            ArrayList<HashMap<String, Object>> cells = HashMapHelper.getArrayList(sectionHash, "CELLS");
            boolean isExpanded = HashMapHelper.getBoolean(sectionHash, "EXPANDED");
            int count;
            int i;
            if (isExpanded) {
                count = 0;
                // A section with 3 or fewer cells runs this loop zero times, so an empty range is
                // inserted or removed.
                for (i = 2; i < cells.size() - 1; i++)
                {
                    flattenedCells.add(positionToInsert + 1 + count, cells.get(i));
                    count++;
                }
                // Moves from the tapped row to the first inserted or removed row, which is the
                // start position the range notification needs.
                positionToInsert++;
                adapter.notifyItemRangeInserted(positionToInsert, count);

            } else {
                count = 0;
                for (i = 2; i < cells.size() - 1; i++)
                {
                    // Removes at the same index each time because every removal shifts the next
                    // hidden cell up into that slot.
                    flattenedCells.remove(positionToInsert + 1);
                    count++;
                }
                positionToInsert++;
                adapter.notifyItemRangeRemoved(positionToInsert, count);
            }
        } else {
            VPLog.w(_TAG, "mAdapter is null");
        }
    }

    /**
     * Linear scan using `List.contains`, which compares maps by content. If no section holds the
     * values, it returns `plansSections.size()`, one past the last valid index.
     */
    private int sectionContainingValues(HashMap<String, Object> values)
    {
        int i = 0;
        for (HashMap<String, Object> section : plansSections) {
            ArrayList<HashMap<String, Object>> cells = HashMapHelper.getArrayList(section, "CELLS");
            if (cells.contains(values)) {
                break;
            }
            i++;
        }
        return i;
    }

    /**
     * Validates the section holding the tapped cell, then applies it. With a contact given, it
     * queues that one contact. Without one, it asks the server which contacts already have the
     * plan and opens a multi-select screen.
     */
    public void applyPlans(HashMap<String, Object> values)
    {
        VPLog.d(_TAG, "--- Start applyPlans ---");

        int section = sectionContainingValues(values);

        HashMap<String, Object> sectionHash = HashMapHelper.getHashMap(plansSections, section);

        ArrayList<HashMap<String, Object>> arguments = new ArrayList<>();
        arguments.add(sectionHash);

        // Gathers the section's post arguments; the "REQUIRED" checks below are run against these
        // arguments, not against the cells.
        HashMap<String, Object> postArguments = VPUtil.grabPostBackArgumentsFromSections(arguments, null);

        boolean isValid = true;
        ArrayList<HashMap<String, Object>> sectionCells = HashMapHelper.getArrayList(sectionHash, "CELLS");

        for (HashMap<String, Object> sectionCell : sectionCells) {
            if (sectionCell.containsKey("REQUIRED")) {
                // Each "REQUIRED" map has post argument names as keys and display titles as
                // values; a key counts as missing when it is absent or holds an empty string.
                HashMap<String, Object> requiredFields = HashMapHelper.getHashMap(sectionCell, "REQUIRED");
                Set<String> keys = requiredFields.keySet();
                for (String key : keys) {
                    if (!(postArguments.containsKey(key) && HashMapHelper.getString(postArguments, key).length() != 0)) {
                        String title = HashMapHelper.getString(requiredFields, key);
                        DialogHelper.showAlert(getContext(), title + " is required before applying plan", null);
                        isValid = false;
                        // This only leaves the loop over the current cell's keys. The outer loop
                        // goes on, so each cell with a missing field can show its own alert.
                        break;
                    }
                }
            }
        }

        if (isValid) {
            this.planSelected = sectionHash;
            // The single-contact path reuses the same queue mechanism as the multi-select path,
            // with a queue of one.
            if (detailContact != null) {
                if (contactsToApply == null) {
                    contactsToApply = new ArrayList<>();
                } else {
                    contactsToApply.clear();
                }
                contactsToApply.add(detailContact);
                pointer = 0;
                processNext();
            } else {
                HashMap<String, Object> activePostArguments = new HashMap<>();
                // The plan code is read from the "cd_Plan_PLAN" argument and sent under the name
                // "cd_Plan".
                activePostArguments.put("cd_Plan", postArguments.get("cd_Plan_PLAN"));

                VPAgentApiClient.getInstance().post(getContext(),
                        "plan/contactsWithPlan",
                        activePostArguments,
                        pb,
                        "Checking Contacts",
                        new VPCallback() {
                            @Override
                            public void onPostExecute(Object results) {
                                if (isAdded()) {
                                    HashMap<String, Object> serverResponse = (HashMap<String, Object>) results;
                                    boolean isSuccessful = HashMapHelper.getBoolean(serverResponse, "IS_SUCCESSFUL");
                                    if (isSuccessful) {
                                        HashMap<String, Object> responseHash = HashMapHelper.jsonObjectToHashMap((JSONObject) serverResponse.get("RESPONSE_JSON"));

                                        Set<String> activePlanIDs;
                                        Set<String> uniquePlanIDs = new HashSet<>();

                                        // Builds a label for every ID found in either map. An ID
                                        // present in both gets "Active - ..." in red, a newline,
                                        // then "Complete - ..." in green.
                                        HashMap<String, Object> activePlans = HashMapHelper.getHashMap(responseHash, "activePlans");
                                        HashMap<String, Object> completePlans = HashMapHelper.getHashMap(responseHash, "completePlans");

                                        uniquePlanIDs.addAll(activePlans.keySet());
                                        uniquePlanIDs.addAll(completePlans.keySet());

                                        CharSequence attributedString;
                                        HashMap<String, CharSequence> planStrings = new HashMap<>();
                                        for (String uniquePlanID : uniquePlanIDs) {
                                            attributedString = null;
                                            if (activePlans.containsKey(uniquePlanID)) {
                                                String activeString = "Active - " + HashMapHelper.getString(activePlans, uniquePlanID);
                                                SpannableString attributed = new SpannableString(activeString);
                                                // The span covers the whole string, so the entire
                                                // label is colored.
                                                attributed.setSpan(new ForegroundColorSpan(Color.RED), 0, activeString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                                attributedString = attributed;
                                            }
                                            if (completePlans.containsKey(uniquePlanID)) {
                                                String completeString = "Complete - " + HashMapHelper.getString(completePlans, uniquePlanID);
                                                SpannableString attributed = new SpannableString(completeString);
                                                attributed.setSpan(new ForegroundColorSpan(Color.rgb(0, 166, 80)), 0, completeString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                                                if (attributedString != null) {
                                                    attributedString = TextUtils.concat(attributedString, "\n", attributed);
                                                } else {
                                                    attributedString = attributed;
                                                }
                                            }
                                            if (attributedString == null) {
                                                attributedString = "";
                                            }
                                            planStrings.put(uniquePlanID, attributedString);
                                        }

                                        // Contacts already on the plan are excluded unless duplicates are allowed
                                        if (postArguments.containsKey("fg_Dups") && HashMapHelper.getString(postArguments, "fg_Dups").equals("Y")) {
                                            // A null exclusion list means no contact is filtered
                                            // out.
                                            activePlanIDs = null;
                                        } else {
                                            activePlanIDs = activePlans.keySet();
                                        }

                                        // Copied into an `ArrayList` because the multi-select
                                        // factory takes a list, not the map's key set view.
                                        ArrayList<String> excudeIDs = activePlanIDs != null ? new ArrayList<>(activePlanIDs) : null;
                                        // The picker is added over this fragment on the back
                                        // stack; `selectedMultipleContacts` takes the chosen
                                        // contacts and starts the queue.
                                        VPCMPlanSelectionFragment.this.getFragmentManager()
                                                .beginTransaction()
                                                .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                                                .add(R.id.activity_main_container, VPCMContactMultiSelectFragment.newInstance(planStrings, excudeIDs), VPCMContactMultiSelectFragment.class.getName())
                                                .addToBackStack(null)
                                                .commit();
                                    } else {
                                        VPLog.e(_TAG, "error");
                                    }
                                } else {
                                    VPLog.d(_TAG, "not added");
                                }
                            }
                        }
                );
            }
        }
    }

    /**
     * Applies the plan to the contact at `pointer`. The completion callback advances `pointer` and
     * calls this method again, so requests run one after another and never overlap. Once the queue
     * is exhausted, it marks the section as applied and reports the result.
     */
    private void processNext()
    {
        VPLog.d(_TAG, "--- Start processNext ---");

        ArrayList<HashMap<String, Object>> arguments = new ArrayList<>();
        arguments.add(this.planSelected);
        // Recomputed on each call because a successful single-contact apply replaces
        // `planSelected` with the server's section. "TP_PLAN" supplies the plan name used in the
        // messages.
        HashMap<String, Object> planArguments = VPUtil.grabPostBackArgumentsFromSections(arguments, null);

        if (pointer < contactsToApply.size()) {
            Contact currentContact = contactsToApply.get(pointer);

            doApplyPlanWithContact(currentContact,
                    HashMapHelper.getString(planArguments, "TP_PLAN"),
                    "Applying to " + currentContact.getCompositeName(),
                    new VPCallback() {
                        @Override
                        public void onPostExecute(Object results)
                        {
                            pointer++;
                            processNext();
                        }
                    }
            );
        } else {
            // Must run before `planSelected` is cleared below, because it reads that section's
            // cells.
            setApplied();

            if (contactsToApply.size() > 1) {
                DialogHelper.showAlert(
                        getContext(),
                        "Applied " + HashMapHelper.getString(planArguments, "TP_PLAN") + " to " + contactsToApply.size() + " contacts.",
                        null
                );
            } else {
                // Exactly one contact is queued here, since both entry points start a queue with
                // at least one contact.
                Contact contact = contactsToApply.get(0);
                DialogHelper.showAlert(
                        getContext(),
                        "Applied " + HashMapHelper.getString(planArguments, "TP_PLAN") + " to " + contact.getCompositeName(),
                        null
                );
            }
            // Cleared so the next apply has to start again from `applyPlans`.
            planSelected = null;
        }
    }

    public void selectedMultipleContacts(ArrayList<Contact> contacts)
    {
        VPLog.d(_TAG, "--- Start selectedMultipleContacts ---");
        // A null or empty selection is ignored. Otherwise the given list itself becomes the queue,
        // without being copied.
        if (contacts != null && contacts.size() > 0) {
            this.contactsToApply = contacts;
            pointer = 0;
            processNext();
        }
    }

    /**
     * Posts the arguments of `planSelected` plus the contact's `cd_Contact`. In single-contact
     * mode a success swaps the section, in both `plansSections` and the flattened rows, for the
     * section the server returns. Only a success invokes `callback`, so a failure or a detached
     * fragment stops the `processNext` chain.
     */
    private void doApplyPlanWithContact(Contact contact, String planToApply, String title, final VPCallback callback)
    {
        VPLog.d(_TAG, "--- Start doApplyPlanWithContact ---");
        ArrayList<HashMap<String, Object>> arguments = new ArrayList<>();
        arguments.add(planSelected);
        HashMap<String, Object> postArguments = VPUtil.grabPostBackArgumentsFromSections(arguments, null);

        postArguments.put("cd_Contact", contact.getCdContact());

        VPAgentApiClient.getInstance().post(getContext(),
                "plan/applyPlan",
                postArguments,
                pb,
                planToApply,
                title,
                new VPCallback() {
                    @Override
                    public void onPostExecute(Object results) {
                        if (isAdded()) {
                            HashMap<String, Object> serverResponse = (HashMap<String, Object>) results;
                            boolean isSuccessful = HashMapHelper.getBoolean(serverResponse, "IS_SUCCESSFUL");
                            if (isSuccessful) {
                                HashMap<String, Object> responseHash = HashMapHelper.jsonObjectToHashMap((JSONObject) serverResponse.get("RESPONSE_JSON"));
                                if (VPCMPlanSelectionFragment.this.detailContact != null) {
                                    CellAdapter mAdapter = (CellAdapter) table.getAdapter();
                                    if (mAdapter != null) {
                                        // `indexOf` matches by map equality; the section found
                                        // there is the one whose rows are swapped.
                                        int sectionIndex = plansSections.indexOf(planSelected);
                                        HashMap<String, Object> section = plansSections.get(sectionIndex);

                                        ArrayList<HashMap<String, Object>> sectionCells = HashMapHelper.getArrayList(planSelected, "CELLS");
                                        int indexToRemove = 0;
                                        // A collapsed section shows only its first two cells and the last one.
                                        int rowsShown = sectionCells.size();
                                        if ((!section.containsKey("EXPANDED") || !HashMapHelper.getBoolean(section, "EXPANDED")) && rowsShown > 3) {
                                            rowsShown = 3;
                                        }

                                        // Replace the section's cells with the updated plan returned by the server
                                        for (int i = 0; i < rowsShown; i++) {
                                            HashMap<String, Object> sectionCell = sectionCells.get(i);
                                            if (i == 0) {
                                                // The start index is looked up once, from cell 0,
                                                // before any removal shifts the rows.
                                                indexToRemove = VPUtil.indexOfCellInFlattenedCellsUsingIdentity(sectionCell, flattenedCells);
                                            }
                                            flattenedCells.remove(indexToRemove);
                                        }

                                        // Removing rowsShown rows from one index treats the
                                        // section's shown cells as consecutive rows starting
                                        // at its first cell.
                                        mAdapter.notifyItemRangeRemoved(indexToRemove, rowsShown);
                                        // The server's response map becomes the section at the
                                        // same index, and `planSelected` now refers to that new
                                        // map.
                                        planSelected = responseHash;
                                        plansSections.remove(sectionIndex);
                                        plansSections.add(sectionIndex, planSelected);

                                        sectionCells = HashMapHelper.getArrayList(planSelected, "CELLS");
                                        // Every cell of the returned section is inserted, starting
                                        // where the old rows began.
                                        for (int i = 0; i < sectionCells.size(); i++) {
                                            HashMap<String, Object> sectionCell = sectionCells.get(i);
                                            flattenedCells.add(indexToRemove + i, sectionCell);
                                        }

                                        mAdapter.notifyItemRangeInserted(indexToRemove, sectionCells.size());
                                    } else {
                                        VPLog.w(_TAG, "mAdapter is null");
                                    }
                                }

                                // Called after the splice, so `processNext` and `setApplied` work
                                // on the new `planSelected`.
                                if (callback != null) {
                                    callback.onPostExecute(null);
                                }
                            } else {
                                DialogHelper.showAlert(VPCMPlanSelectionFragment.this.getContext(), "Error applying plan for " + contact.getCompositeName(), null);
                                // Resetting the queue state ends the run. Because `callback` is
                                // not invoked, `processNext` never reaches `setApplied` or the
                                // success message.
                                VPCMPlanSelectionFragment.this.contactsToApply = null;
                                VPCMPlanSelectionFragment.this.planSelected = null;
                                VPCMPlanSelectionFragment.this.pointer = 0;
                            }
                        }
                    }
                }
        );
    }

    /**
     * Puts "isApplying" = "YES" on every cell of `planSelected`, then redraws
     * `sectionCells.size()` rows starting at the flattened position of cell 0.
     */
    private void setApplied()
    {
        VPLog.d(_TAG, "--- Start setApplied ---");
        ArrayList<HashMap<String, Object>> sectionCells = HashMapHelper.getArrayList(planSelected, "CELLS");

        int position = 0;
        HashMap<String, Object> sectionCell;
        for (int i = 0; i < sectionCells.size(); i++) {
            sectionCell = sectionCells.get(i);
            sectionCell.put("isApplying", "YES");

            if (i == 0) {
                position = VPUtil.indexOfCellInFlattenedCellsUsingIdentity(sectionCell, flattenedCells);
            }
        }

        CellAdapter mAdapter = (CellAdapter) table.getAdapter();
        if (mAdapter != null) {
            mAdapter.notifyItemRangeChanged(position, sectionCells.size());
        } else {
            VPLog.w(_TAG, "mAdapter is null");
        }
    }

    /**
     * Opens a single-value picker over this fragment with the tapped cell's values map.
     */
    public void singleSelectionWithValues(HashMap<String, Object> values)
    {
        VPLog.d(_TAG, "--- Start singleSelectionWithValues ---");
        this.getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                .add(R.id.activity_main_container, VPCMPlanSingleValuePicker.newInstance(values), VPCMPlanSingleValuePicker.class.getName())
                .addToBackStack(null)
                .commit();
    }

    public void didPerformSelectionWithValues(HashMap<String, Object> values)
    {
        VPLog.d(_TAG, "--- Start didPerformSelectionWithValues ---");
        // Rebuilds all rows so edits made to the cell maps by a picker become visible.
        this.reloadData();
    }

    public void selectListingForValues(HashMap<String, Object> selectedValues)
    {
        VPLog.d(_TAG, "--- Start selectListingForValues ---");
        // Remembers which cell map the listing picker result should be written into.
        this.selectedValuesForListingPicker = selectedValues;
        this.getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                .add(R.id.activity_main_container, VPListingPickerFragment.newInstance(), VPListingPickerFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    /* VPListingPicker implementation */
    public void selectedMLS(String city, String name)
    {
        VPLog.d(_TAG, "--- Start selectedMLS ---");
        // Writes the city to "V1" and the name to "V2" of the remembered cell map. The reference
        // is then dropped, so a second result without a new `selectListingForValues` call only
        // logs a warning.
        if (selectedValuesForListingPicker != null) {
            selectedValuesForListingPicker.put("V1", city);
            selectedValuesForListingPicker.put("V2", name);
        } else {
            VPLog.w(_TAG, "selectedValuesForListingPicker is null");
        }
        selectedValuesForListingPicker = null;
        reloadData();
    }

    public void selectedListing(String listingId)
    {
        VPLog.d(_TAG, "--- Start selectedListing ---");
    }

    /**
     * Implemented by the host activity; `didApplyPlans` is called from `done` when the user
     * finishes.
     */
    public interface OnFragmentInteractionListener {
        void didApplyPlans();
    }
}
