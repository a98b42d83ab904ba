/*
 * Shows the survey setup for one open-house event as a list of rows in a RecyclerView. newInstance
 * stages the listing and open house in a shared data manager; onCreate takes them back and clears
 * it. onCreateView restores saved state and then always fetches the event from the server. A
 * successful response takes the first event, collects its non-empty question fields into
 * questions, and rebuilds flattenedCells, the row descriptions a CellAdapter renders. The
 * add/adjust row carries the name of didSelectRow, which pushes VPOHSurveyQuestionsFragment on
 * top; Cancel and Done both hand control back through modalDone.
 */
package org.vp.android.agentapp.openhousemanagement.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.openhousemanagement.datamanagers.VPOHConfigureEventFragmentDataManager;
import org.vp.android.agentapp.openhousemanagement.interfaces.VPOHOnFragmentInteractionListener;

public class VPOHConfigureEventFragment extends Fragment {
    private static final String _TAG = VPOHConfigureEventFragment.class.getName();

    private static final String ARG_LISTING = "ARG_LISTING";
    private static final String ARG_OPEN_HOUSE = "ARG_OPEN_HOUSE";
    /**
     * Prefixed with the class name so this entry cannot clash with keys other classes put into the
     * same Bundle.
     */
    private static final String INSTANCE_STATE_KEY = VPOHConfigureEventFragment.class.getName() + "INSTANCE_STATE_KEY";

    private HashMap<String, Object> listing;
    private HashMap<String, Object> openHouse;
    /**
     * Holds the first event from the last successful fetch. Its OHE_Q and OHE_QC fields feed
     * questions, and didSelectRow passes it on.
     */
    private HashMap<String, Object> openHouseEvent;
    private ArrayList<String> questions;
    /**
     * Each entry describes one row, with "C" naming the cell type. The adapter keeps this same
     * list instance, so reloadData clears and refills it rather than replacing it.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;

    private RecyclerView tbl;
    private View pb;

    private VPOHOnFragmentInteractionListener mListener;

    /**
     * The two maps are staged in the singleton data manager, not the arguments Bundle. onCreate
     * reads them back out.
     */
    public static VPOHConfigureEventFragment newInstance(HashMap<String, Object> listing, HashMap<String, Object> openHouse) {
        VPOHConfigureEventFragment fragment = new VPOHConfigureEventFragment();

        VPOHConfigureEventFragmentDataManager.getInstance().setListing(listing);
        VPOHConfigureEventFragmentDataManager.getInstance().setOpenHouse(openHouse);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listing = VPOHConfigureEventFragmentDataManager.getInstance().getListing();
        openHouse = VPOHConfigureEventFragmentDataManager.getInstance().getOpenHouse();

        // The manager is emptied once this fragment has copied its references. After recreation,
        // restoreSavedInstanceState in onCreateView replaces these values with the saved ones.
        VPOHConfigureEventFragmentDataManager.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restore saved instance state before building the views.
        this.restoreSavedInstanceState(savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_vp_oh_configure_event, container, false);

        Button cancelButton = rootView.findViewById(R.id.cancelButton);
        Button doneButton = rootView.findViewById(R.id.doneButton);
        tbl = rootView.findViewById(R.id.tbl);

        pb = rootView.findViewById(R.id.fragment_vp_oh_configure_event_progress_bar);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VPOHConfigureEventFragment.this.cancelClicked();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VPOHConfigureEventFragment.this.doneClicked();
            }
        });

        // Runs on every view creation, including after a restore. Its response rebuilds questions
        // and the rows from the server copy.
        this.fetchOpenHouseEvent();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Generate instance state key.
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

        // Save local instance members.
        if (listing != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "listing", listing);
        }
        if (openHouse != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "openHouse", openHouse);
        }
        if (openHouseEvent != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "openHouseEvent", openHouseEvent);
        }
        if (questions != null) {
            outState.putStringArrayList("questions", questions);
        }
        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedCells", flattenedCells);
        }
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Every helper entry under the key is read, then deleted along with the key itself. A
            // later pass over the same Bundle therefore finds no key and does not read deleted
            // entries.
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                // Restore local instance members.
                listing = InstanceStateHelper.restoreHashMap(instanceStateKey, "listing");
                openHouse = InstanceStateHelper.restoreHashMap(instanceStateKey, "openHouse");
                openHouseEvent = InstanceStateHelper.restoreHashMap(instanceStateKey, "openHouseEvent");
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "flattenedCells");

                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            // onAttach has already set questions to an empty list, so this only replaces it when a
            // saved list exists.
            if (savedInstanceState.containsKey("questions")) {
                questions = savedInstanceState.getStringArrayList("questions");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VPOHOnFragmentInteractionListener) {
            mListener = (VPOHOnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement VPOHOnFragmentInteractionListener");
        }

        // Starts each attach with an empty list, so mapQuestionsFromEvent can call clear without a
        // null check.
        questions = new ArrayList<>();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void cancelClicked() {
        VPLog.w(_TAG, "--- Start cancelClicked");
        // Cancel and Done behave the same here, and neither posts anything. The host decides how
        // to close the modal.
        mListener.modalDone();
    }

    private void doneClicked() {
        VPLog.w(_TAG, "--- Start doneClicked");
        mListener.modalDone();
    }

    public void fetchOpenHouseEvent() {
        VPLog.w(_TAG, "--- Start fetchOpenHouseEvent");

        // Drops any fetch still in flight for this path, so only the latest response rebuilds the
        // rows.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("openHouse/fetchOpenHouseEvent");
        HashMap<String, Object> postParams = new HashMap<String, Object>();
        // The listing's L_CD_MLS and the open house's LOH_CD_OPENHOUSE together pick the event to
        // load.
        postParams.put("OHE_CD_MLS", HashMapHelper.getString(listing, "L_CD_MLS"));
        postParams.put("OHE_CD_OPENHOUSE", HashMapHelper.getString(openHouse, "LOH_CD_OPENHOUSE"));

        VPAgentApiClient.getInstance().post(getContext(), "openHouse/fetchOpenHouseEvent", postParams, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object obj) {
                HashMap<String, Object> map = (HashMap<String, Object>) obj;
                if (HashMapHelper.getBoolean(map, "IS_SUCCESSFUL") && isAdded()) {
                    JSONObject jsonObject = (JSONObject) map.get("RESPONSE_JSON");
                    HashMap<String, Object> responseHashMap = HashMapHelper.jsonObjectToHashMap(jsonObject);

                    ArrayList<?> events = HashMapHelper.getArrayList(responseHashMap, "events");
                    // With no events, the user sees an alert. When they dismiss it, the fragment
                    // removes itself with the slide-down animation.
                    if (events.size() == 0) {
                        DialogHelper.showAlert(getContext(), "Could not find or create Open House Event.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getFragmentManager().beginTransaction()
                                        .setCustomAnimations(R.anim.do_nothing, R.anim.slide_down_to_bottom)
                                        .remove(VPOHConfigureEventFragment.this)
                                        .commit();
                            }
                        });
                    } else {
                        // Only the first event is used, even when the response holds several.
                        openHouseEvent = (HashMap<String, Object>) events.get(0);
                        mapQuestionsFromEvent();
                        reloadData();
                    }
                }
            }
        });
    }

    /**
     * Reads base fields OHE_Q1 to OHE_Q11 and then custom fields OHE_QC1 to OHE_QC5, in order,
     * skipping invalid ones so the gaps close. For example, if only OHE_Q1, OHE_Q3 and OHE_QC2 are
     * set, questions becomes those three values in that order.
     */
    private void mapQuestionsFromEvent() {
        VPLog.w(_TAG, "--- Start mapQuestionsFromEvent");
        this.questions.clear();
        // Map the base questions from the event.
        for (int i = 1; i < 12; i++) {
            if (StringHelper.isStringValid(HashMapHelper.getString(openHouseEvent, "OHE_Q" + i))) {
                this.questions.add(HashMapHelper.getString(openHouseEvent, "OHE_Q" + i));
            }
        }

        // Map any possible custom questions.
        for (int i = 1; i < 6; i++) {
            if (StringHelper.isStringValid(HashMapHelper.getString(openHouseEvent, "OHE_QC" + i))) {
                this.questions.add(HashMapHelper.getString(openHouseEvent, "OHE_QC" + i));
            }
        }
    }

    /**
     * Rows are the three fixed contact fields, then one row per question, then the add/adjust row,
     * then a line break. For example, two questions give counts 1 to 5 and seven rows in all.
     */
    private void reloadData() {
        VPLog.w(_TAG, "--- Start reloadData");

        if (this.flattenedCells == null) {
            this.flattenedCells = new ArrayList<>();
        } else {
            this.flattenedCells.clear();
        }

        // One counter runs across both loops, so event questions are numbered on from 4 after the
        // three fixed rows.
        int itemCount = 1;

        String[] extraQuestions = {"First Name", "Last Name", "Email"};

        for (int i = 1; i <= 3; i++) {
            HashMap<String, Object> cellInfo = new HashMap<>();
            cellInfo.put("C", "VPOHRequiredSurveyItemCell");
            cellInfo.put("ITEM_COUNT", itemCount);

            cellInfo.put("QUESTION", extraQuestions[i - 1]);

            this.flattenedCells.add(cellInfo);
            itemCount++;
        }

        // Build the main questions.
        if (questions != null) {
            for (String question : questions) {
                HashMap<String, Object> cellInfo = new HashMap<>();
                cellInfo.put("C", "VPOHRequiredSurveyItemCell");
                cellInfo.put("ITEM_COUNT", itemCount);

                cellInfo.put("QUESTION", question);
                // Set only on event question rows; the three contact rows leave STAR_HIDDEN unset.
                cellInfo.put("STAR_HIDDEN", "YES");

                this.flattenedCells.add(cellInfo);
                itemCount++;
            }
        }

        // Add the row that opens the survey questions editor.
        HashMap<String, Object> cellInfo = new HashMap<>();
        cellInfo.put("C", "VPSimpleItemTableViewCell");
        cellInfo.put("V", "+Add/Adjust Survey Questions");
        cellInfo.put("TC", Color.GREEN);
        // Only this row carries a VA entry, set to the name of the didSelectRow method below.
        cellInfo.put("VA", "didSelectRow");
        this.flattenedCells.add(cellInfo);

        // Build the line break cell.
        HashMap<String, Object> lineBreakCell = new HashMap<>();
        lineBreakCell.put("C", "VPLineBreakCell");
        lineBreakCell.put("LC", Color.parseColor("#aaaaaa"));
        // The 10 is in dp and is converted to pixels for the current screen density here.
        lineBreakCell.put("CPL", VPUtil.dpToPx(10, getResources()));

        this.flattenedCells.add(lineBreakCell);

        // The adapter is built once with this fragment and the shared row list. Later reloads only
        // notify it, because the list it holds was refilled in place.
        CellAdapter adapter = (CellAdapter) this.tbl.getAdapter();
        if (adapter == null) {
            this.tbl.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            this.tbl.setLayoutManager(layoutManager);
            adapter = new CellAdapter(getActivity(), this, this.flattenedCells);
            this.tbl.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // Table Events.
    public void didSelectRow(HashMap<String, Object> cellInfo) {
        VPLog.w(_TAG, "--- Start didSelectRow");
        // Adds the editor over the activity container and puts it on the back stack, so Back
        // returns here. It receives the current event and the live questions list; the tapped
        // row's cellInfo is not used.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, 0, 0, R.anim.slide_out_to_right)
                .add(R.id.activity_main_container, VPOHSurveyQuestionsFragment.newInstance(openHouseEvent, this.questions), VPOHSurveyQuestionsFragment.class.getName())
                .addToBackStack(null).commit();
    }
}
