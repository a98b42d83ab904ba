/*
 * Shows one open house attendee's survey answers as a list of question and answer rows. The
 * attendee map reaches the fragment through a shared data manager singleton, and the event ID
 * reaches it through the argument Bundle. When the view is created, the fragment fetches the event
 * from the API. It pairs each question label set on the event with the attendee's matching
 * response, turns each pair into a cell map and binds the cells to a CellAdapter. On recreation,
 * strings and string lists are kept in the Bundle, while the larger maps go to InstanceStateHelper
 * under a generated key.
 */
package org.vp.android.agentapp.openhousemanagement.fragments;

import android.content.Context;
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
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.openhousemanagement.datamanagers.VPOHShowAttendeeAnswersFragmentDataManager;

public class VPOHShowAttendeeAnswersFragment extends Fragment {
    private static final String _TAG = VPOHShowAttendeeAnswersFragment.class.getName();
    /**
     * Bundle key that stores the generated InstanceStateHelper key; the class name prefix keeps it
     * apart from the plain keys saved beside it.
     */
    private static final String INSTANCE_STATE_KEY = VPOHShowAttendeeAnswersFragment.class.getName() + "INSTANCE_STATE_KEY";
    private static final String ARG_ATTENDEE = "ARG_ATTENDEE";
    private static final String ARG_CD_OPEN_HOUSE_EVENT_ID = "ARG_CD_OPEN_HOUSE_EVENT_ID";
    private RecyclerView tbl;
    private View pb;
    private HashMap<String, Object> attendee;
    private String cd_OpenHouseEventID;
    /**
     * Parallel lists: answers.get(i) is the response to questions.get(i), and reloadData reads
     * both by the same index, so they must always grow together.
     */
    private ArrayList<String> questions;
    private ArrayList<String> answers;
    private HashMap<String, Object> openHouseEvent;
    /**
     * List handed to CellAdapter; reloadData refills this same list in place so an existing
     * adapter keeps seeing current rows.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;

    public VPOHShowAttendeeAnswersFragment() {}

    /**
     * The attendee is not put in the Bundle but parked in the data manager singleton, so this
     * instance's onCreate must run before another newInstance call replaces it.
     */
    public static VPOHShowAttendeeAnswersFragment newInstance(HashMap<String, Object> attendee, String cd_OpenHouseEventID) {
        VPOHShowAttendeeAnswersFragment fragment = new VPOHShowAttendeeAnswersFragment();
        Bundle args = new Bundle();
        VPOHShowAttendeeAnswersFragmentDataManager.getInstance().setAttendee(attendee);
        args.putString(ARG_CD_OPEN_HOUSE_EVENT_ID, cd_OpenHouseEventID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.cd_OpenHouseEventID = getArguments().getString(ARG_CD_OPEN_HOUSE_EVENT_ID);
        }
        // Taking the attendee and then clearing the shared slot leaves no stale attendee for the
        // next fragment created this way.
        this.attendee = VPOHShowAttendeeAnswersFragmentDataManager.getInstance().getAttendee();
        VPOHShowAttendeeAnswersFragmentDataManager.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        restoreSavedInstanceState(savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_vp_oh_show_attendee_answers, container, false);
        Button backButton = (Button) v.findViewById(R.id.backButton);
        // The table gets its layout manager and adapter only in reloadData, after the event has
        // been fetched.
        this.tbl = (RecyclerView) v.findViewById(R.id.tbl);
        // Progress view passed to the API client with each request.
        this.pb = v.findViewById(R.id.fragment_vp_oh_show_attendee_answers_progress_bar);
        // Attach Click Handler(s)
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneClicked();
            }
        });
        // Fetch Data
        fetchOpenHouseEvent();
        // Return view
        return v;
    }

    /**
     * Null fields are skipped, so restoreSavedInstanceState finds no key for them and leaves those
     * fields as they were.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        // Save references
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);
        // Save data
        if (this.attendee != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "attendee", this.attendee);
        }
        if (this.cd_OpenHouseEventID != null) {
            outState.putString("cd_OpenHouseEventID", this.cd_OpenHouseEventID);
        }
        if (questions != null) {
            outState.putStringArrayList("questions", questions);
        }
        if (answers != null) {
            outState.putStringArrayList("answers", answers);
        }
        if (this.openHouseEvent != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "openHouseEvent", this.openHouseEvent);
        }
        if (this.flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedCells", this.flattenedCells);
        }
    }

    /**
     * Runs from onCreateView, after onAttach and onCreate, so restored values replace the empty
     * lists made in onAttach and the attendee taken from the data manager. When the helper key is
     * present, attendee, openHouseEvent and flattenedCells get whatever the helper returns for it.
     * The helper entries and the Bundle key are then removed so the same data is not read twice.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore any saved references and data
            String instanceStateKey;
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                this.attendee = InstanceStateHelper.restoreHashMap(instanceStateKey, "attendee");
                this.openHouseEvent = InstanceStateHelper.restoreHashMap(instanceStateKey, "openHouseEvent");
                this.flattenedCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "flattenedCells");
                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
            if (savedInstanceState.containsKey("cd_OpenHouseEventID")) {
                this.cd_OpenHouseEventID = savedInstanceState.getString("cd_OpenHouseEventID");
            }
            if (savedInstanceState.containsKey("questions")) {
                this.questions = savedInstanceState.getStringArrayList("questions");
            }
            if (savedInstanceState.containsKey("answers")) {
                this.answers = savedInstanceState.getStringArrayList("answers");
            }
        }
    }

    /**
     * Gives questions and answers fresh empty lists so mapQuestionsFromEvent can clear and add to
     * them without null checks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.questions = new ArrayList<>();
        this.answers = new ArrayList<>();
    }

    /**
     * Removes this screen by popping the top back stack entry.
     */
    private void doneClicked() {
        VPLog.d(_TAG, "--- Start doneClicked ---");
        this.getFragmentManager().popBackStack();
    }

    /**
     * Any request still running on the same path is cancelled first, so only the latest fetch
     * delivers a response. A failed response, or one that arrives after the fragment is detached,
     * changes nothing.
     */
    private void fetchOpenHouseEvent() {
        VPLog.d(_TAG, "--- Start fetchOpenHouseEvent ---");
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("openHouse/fetchOpenHouseEventByKey");
        HashMap<String, Object> params = new HashMap<>();
        params.put("OHE_CD_OPENHOUSEEVENT", this.cd_OpenHouseEventID);
        VPAgentApiClient.getInstance().post(this.getContext(), "openHouse/fetchOpenHouseEventByKey", params, this.pb, new VPCallback() {
            @Override
            public void onPostExecute(Object object) {
                HashMap<String, Object> response = (HashMap<String, Object>) object;
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")){
                    if (isAdded()) {
                        // Handle response
                        HashMap<String, Object> responseJson = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                        ArrayList<HashMap<String, Object>> events = HashMapHelper.getArrayList(responseJson, "events");
                        // With no event returned, an alert is shown and the table is left
                        // untouched.
                        if (events.size() == 0) {
                            DialogHelper.showAlert(getContext(), "Could not find or create Open House Event", null);
                        }
                        else {
                            // Only the first returned event is used, even if the list holds more.
                            openHouseEvent = events.get(0);
                            mapQuestionsFromEvent();
                            reloadData();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds up to 21 rows: three fixed contact rows, then event slots OHE_Q0 to OHE_Q11 and
     * OHE_QC0 to OHE_QC5. A slot becomes a row only if its label passes
     * StringHelper.isStringValid. Its answer is read from the attendee under OHA_Q{i}_RESPONSE or
     * OHA_QC{i}_RESPONSE. For example, if only OHE_Q0, OHE_Q3 and OHE_QC1 are set, you get six
     * rows: First Name, Last Name, Email, then those three labels with the OHA_Q0, OHA_Q3 and
     * OHA_QC1 responses.
     */
    private void mapQuestionsFromEvent() {
        VPLog.d(_TAG, "--- Start mapQuestionsFromEvent ---");
        this.questions.clear();
        this.answers.clear();
        this.questions.add("First Name");
        // An answer is added for every question, even when the attendee lacks that key, so both
        // lists stay the same length.
        this.answers.add(HashMapHelper.getString(this.attendee, "CC_FIRSTNAME"));
        this.questions.add("Last Name");
        this.answers.add(HashMapHelper.getString(this.attendee, "CC_LASTNAME"));
        this.questions.add("Email");
        this.answers.add(HashMapHelper.getString(this.attendee, "CE_EMAIL"));
        // Normal Questions
        for (int i = 0; i < 12; i++) {
            if (StringHelper.isStringValid(HashMapHelper.getString(this.openHouseEvent, "OHE_Q" + i))) {
                this.questions.add(HashMapHelper.getString(this.openHouseEvent, "OHE_Q" + i));
                this.answers.add(HashMapHelper.getString(this.attendee, "OHA_Q" + i + "_RESPONSE"));
            }
        }
        // QC Questions
        for (int i = 0; i < 6; i++) {
            if (StringHelper.isStringValid(HashMapHelper.getString(this.openHouseEvent, "OHE_QC" + i))) {
                this.questions.add(HashMapHelper.getString(this.openHouseEvent, "OHE_QC" + i));
                this.answers.add(HashMapHelper.getString(this.attendee, "OHA_QC" + i + "_RESPONSE"));
            }
        }
    }

    /**
     * Each pair is stored under the NAME and EMAIL keys that the attendee list screen also uses
     * with the VPOHAttendeeCell type. The question shows where a name would and the answer where
     * an email would.
     */
    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");
        // The list is cleared rather than replaced so an adapter made on an earlier call still
        // holds the same list object.
        if (this.flattenedCells == null) {
            this.flattenedCells = new ArrayList<>();
        }
        else {
            this.flattenedCells.clear();
        }
        HashMap<String, Object> aCellDataSource;
        for (int i = 0; i < this.questions.size(); i++) {
            String question = this.questions.get(i);
            String answer = this.answers.get(i);
            aCellDataSource = new HashMap<>();
            aCellDataSource.put("NAME", question);
            aCellDataSource.put("EMAIL", answer);
            // Every row gets the configured accent color, parsed to a color value.
            aCellDataSource.put("IMG_TINT_COLOR", ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor()));
            this.flattenedCells.add(aCellDataSource);
        }
        // Reconnect Adapter
        CellAdapter cellAdapter = (CellAdapter) this.tbl.getAdapter();
        // The first call sets up the RecyclerView and adapter; later calls only notify it. This
        // keeps addItemDecoration from stacking another divider on each reload.
        if (cellAdapter == null) {
            this.tbl.setHasFixedSize(true);
            this.tbl.setLayoutManager(new LinearLayoutManager(this.getContext()));
            this.tbl.addItemDecoration(new SimpleDividerItemDecoration(this.getContext()));
            cellAdapter = new CellAdapter(this.getActivity(), this, flattenedCells);
            cellAdapter.setExplicitCellType("VPOHAttendeeCell");
            this.tbl.setAdapter(cellAdapter);
        }
        else {
            cellAdapter.notifyDataSetChanged();
        }
    }

}
