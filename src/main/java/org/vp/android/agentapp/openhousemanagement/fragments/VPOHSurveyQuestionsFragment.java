/*
 * Shows a multi-select list of standard and custom survey questions for one open house event and
 * posts the chosen set back to the server. Questions load from openHouse/fetchQuestions into
 * siteQuestions and userQuestions. reloadData flattens them, with section headers, into
 * flattenedCells, which feeds a multi-select CellAdapter. The Done button maps the selected
 * positions into numbered OHE_Q and OHE_QC fields and posts them to openHouse/addQuestionsToEvent.
 * Row actions arrive through the public methods whose names are stored in the cells' VA and B1A
 * keys, and deleting or adding a custom question refetches the list.
 */
package org.vp.android.agentapp.openhousemanagement.fragments;

import android.content.Context;
import android.os.Bundle;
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
import java.util.TreeSet;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.openhousemanagement.datamanagers.VPOHSurveyQuestionsFragmentDataManager;
import org.vp.android.agentapp.openhousemanagement.interfaces.VPOHOnFragmentInteractionListener;

public class VPOHSurveyQuestionsFragment extends Fragment {
    private static final String _TAG = VPOHSurveyQuestionsFragment.class.getName();

    private static final String ARG_QUESTIONS = "ARG_QUESTIONS";
    private static final String ARG_OPEN_HOUSE_EVENT = "ARG_OPEN_HOUSE_EVENT";
    /**
     * Caps the user question rows shown: the "+Add custom question" row is appended only while
     * fewer than this many exist.
     */
    private static final int _MAX_USER_QUESTIONS = 5;

    private RecyclerView tbl;
    /**
     * Filled in onCreate from the data manager singleton or restored from saved state; only its
     * OHE_CD_OPENHOUSEEVENT value is read here, when posting.
     */
    private HashMap<String, Object> openHouseEvent;
    private boolean addingQuestion;
    private VPOHOnFragmentInteractionListener mListener;
    /**
     * Reset to empty in onAttach, then replaced by restored state or by each successful fetch; its
     * maps are the same objects placed in flattenedCells.
     */
    private ArrayList<HashMap<String, Object>> userQuestions;
    private ArrayList<HashMap<String, Object>> siteQuestions;
    private int questionIndex;
    /**
     * Question texts already chosen for the event; reloadData preselects rows whose OHSQ_QUESTION
     * matches one of these when the adapter is first built.
     */
    private ArrayList<String> questions;
    private View pb;
    /**
     * Rows in display order, which is the position space used by the adapter's selection set and
     * by mapQuestions.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;

    public VPOHSurveyQuestionsFragment() {
        // Required empty public constructor
    }

    /**
     * The event is parked in the singleton data manager rather than the Bundle, so onCreate must
     * run for this instance before another newInstance call overwrites it; only the question texts
     * go into the arguments.
     */
    public static VPOHSurveyQuestionsFragment newInstance(HashMap<String, Object> openHouseEvent,
                                                          ArrayList<String> questions) {
        VPOHSurveyQuestionsFragment fragment = new VPOHSurveyQuestionsFragment();
        Bundle args = new Bundle();
        // The open house event is handed over through the data manager instead of the bundle
        VPOHSurveyQuestionsFragmentDataManager.getInstance().setOpenHouseEvent(openHouseEvent);
        args.putStringArrayList(ARG_QUESTIONS, questions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questions = getArguments().getStringArrayList(ARG_QUESTIONS);
        }
        // Reads then clears the shared slot, so the event reaches exactly one fragment; a later
        // re-creation gets it from saved state instead.
        openHouseEvent = VPOHSurveyQuestionsFragmentDataManager.getInstance().getOpenHouseEvent();
        VPOHSurveyQuestionsFragmentDataManager.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs after onAttach has reset the lists, so restored values override that reset;
        // fetchQuestions below still replaces them once the request succeeds.
        restoreSavedInstanceState(savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_vp_oh_survey_questions, container, false);
        Button backButton = (Button) v.findViewById(R.id.backButton);
        Button doneButton = (Button) v.findViewById(R.id.doneButton);
        TextView tv = (TextView) v.findViewById(R.id.title);
        tbl = (RecyclerView) v.findViewById(R.id.tbl);
        pb = v.findViewById(R.id.fragment_vp_oh_survey_questions_progress_bar);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addQuestionsToEvent();
            }
        });

        // Title text is set in code rather than taken from the layout.
        tv.setText("Available Questions");

        // Every view creation issues a fresh fetch, so the list is rebuilt from the server even
        // after a restore.
        fetchQuestions();

        return v;
    }

    /**
     * Bundle key holding the generated key under which the larger maps and lists are kept by
     * InstanceStateHelper instead of in the Bundle itself.
     */
    private static final String INSTANCE_STATE_KEY = VPOHSurveyQuestionsFragment.class.getName() +
             "INSTANCE_STATE_KEY";
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A new key per save keeps each saved state's maps separate; restoreSavedInstanceState
        // deletes them after reading so they are not kept around.
        String isk = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, isk);

        if (openHouseEvent != null) {
            InstanceStateHelper.saveHashMap(isk, "openHouseEvent", openHouseEvent);
        }
        if (questions != null) {
            outState.putStringArrayList("questions", questions);
        }

        // Plain values and the string list go straight into the Bundle; only the HashMap-based
        // data goes through InstanceStateHelper.
        outState.putBoolean("addingQuestion", addingQuestion);

        if (userQuestions != null) {
            InstanceStateHelper.saveArrayList(isk, "userQuestions", userQuestions);
        }
        if (siteQuestions != null) {
            InstanceStateHelper.saveArrayList(isk, "siteQuestions", siteQuestions);
        }

        outState.putInt("questionIndex", questionIndex);

        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(isk, "flattenedCells", flattenedCells);
        }
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
            String isk = savedInstanceState.getString(INSTANCE_STATE_KEY);

            // These restores are only attempted when the generated key exists, and the stored
            // entries are deleted right after so a second restore of the same Bundle finds
            // nothing.
            openHouseEvent = InstanceStateHelper.restoreHashMap(isk, "openHouseEvent");
            userQuestions = InstanceStateHelper.restoreArrayList(isk, "userQuestions");
            siteQuestions = InstanceStateHelper.restoreArrayList(isk, "siteQuestions");
            flattenedCells = InstanceStateHelper.restoreArrayList(isk, "flattenedCells");

            InstanceStateHelper.deleteWithInstanceStateKey(isk);
            // Removing the key makes a repeated call with this Bundle skip the helper lookups.
            savedInstanceState.remove(INSTANCE_STATE_KEY);
        }

        if (savedInstanceState.containsKey("questions")) {
            questions = savedInstanceState.getStringArrayList("questions");
        }
        if (savedInstanceState.containsKey("addingQuestion")) {
            addingQuestion = savedInstanceState.getBoolean("addingQuestion");
        }
        if (savedInstanceState.containsKey("questionIndex")) {
            questionIndex = savedInstanceState.getInt("questionIndex");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; it is needed later for modalDone once
        // questions are saved.
        if (context instanceof VPOHOnFragmentInteractionListener) {
            mListener = (VPOHOnFragmentInteractionListener) context;
            addingQuestion = false;
            // Starting with empty lists lets reloadData and mapQuestions iterate before any fetch
            // has returned.
            userQuestions = new ArrayList<>();
            siteQuestions = new ArrayList<>();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement VPOHOnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void fetchQuestions() {
        VPLog.d(_TAG, "--- Start fetchQuestions ---");

        // Cancels any request still running on this path so an older response cannot arrive after
        // a newer one and overwrite the lists.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("openHouse/fetchQuestions");
        VPAgentApiClient.getInstance().get(
                this.getContext(), "openHouse/fetchQuestions", pb, new VPCallback() {
                    @Override
                    public void onPostExecute(Object result) {
                        HashMap<String, Object> resultHM = (HashMap<String, Object>)result;
                        // Failed requests leave the current lists and rows untouched; the detached
                        // check follows because reloadData needs resources and the RecyclerView.
                        if (!HashMapHelper.getBoolean(resultHM, "IS_SUCCESSFUL")) {
                            return;
                        }
                        if (!isAdded()) {
                            return;
                        }

                        JSONObject response = (JSONObject) resultHM.get("RESPONSE_JSON");

                        HashMap<String, Object> hm = HashMapHelper.jsonObjectToHashMap(response);
                        userQuestions = HashMapHelper.getArrayList(hm, "userQuestions");
                        siteQuestions = HashMapHelper.getArrayList(hm, "siteQuestions");

                        // Rebuilds the rows from the new lists; the adapter's selection from its
                        // first build is kept since reloadData only notifies an existing adapter.
                        reloadData();
                    }
                }
        );
    }

    private void addQuestionsToEvent() {
        VPLog.d(_TAG, "--- Start addQuestionsToEvent ---");

        // With no adapter there are no rows yet, so nothing can be selected and nothing is posted.
        CellAdapter adapter = (CellAdapter) tbl.getAdapter();
        if (adapter == null) {
            VPLog.w(_TAG, "mAdapter is null");
            return;
        }

        HashMap<String, Object> postData = new HashMap<String, Object>();
        TreeSet<Integer> positions = adapter.getMultipleSelectionPositions();
        // A false result means a limit was exceeded and an alert was shown, so the post is
        // skipped.
        if (!mapQuestions(postData, positions)) {
            return;
        }
        postData.put("OHE_CD_OPENHOUSEEVENT", HashMapHelper.getString(openHouseEvent,
                "OHE_CD_OPENHOUSEEVENT"));

        VPAgentApiClient.getInstance().post(
                this.getContext(), "openHouse/addQuestionsToEvent", postData, pb,
                new VPCallback() {
                    @Override
                    public void onPostExecute(Object result) {
                        HashMap<String, Object> resultHM = (HashMap<String, Object>)result;
                        if (!HashMapHelper.getBoolean(resultHM, "IS_SUCCESSFUL")) {
                            return;
                        }
                        if (!isAdded()) {
                            return;
                        }

                        JSONObject response = (JSONObject) resultHM.get("RESPONSE_JSON");
                        HashMap<String, Object> hm =
                                HashMapHelper.jsonObjectToHashMap(response);
                        // On success the host is told the modal is finished; a failed post leaves
                        // the screen open with its selection unchanged.
                        mListener.modalDone();
                    }
                }
        );
    }

    // returns true if the selected questions were mapped without errors
    private boolean mapQuestions(HashMap<String, Object> postData, TreeSet<Integer> positions) {
        // Every slot key is put first so slots that are not selected still appear in the post as
        // empty strings.
        for (int i = 0; i < 12; i++) {
            postData.put("OHE_Q" + i, "");
        }
        for (int i = 0; i < 6; i++) {
            postData.put("OHE_QC" + i, "");
        }

        int numStandardQuestionsLoaded = 0;
        int numCustomQuestionsLoaded = 0;

        // The TreeSet yields positions in ascending order, so custom questions are numbered top to
        // bottom as shown; header and add rows are in neither list and are skipped.
        for (Integer i : positions) {
            HashMap<String, Object> item = this.flattenedCells.get(i);
            // contains compares map contents, and these maps are the very objects reloadData put
            // in flattenedCells, so each selected question row matches its own list.
            if (this.siteQuestions.contains(item)) {
                numStandardQuestionsLoaded++;
                int questionPosition = HashMapHelper.getInt(item, "OHSQ_CD_QUESTIONPOS");
                postData.put("OHE_Q" + questionPosition,
                        HashMapHelper.getString(item, "OHSQ_QUESTION"));
                postData.put("OHE_Q" + questionPosition + "_TYPE",
                        HashMapHelper.getString(item, "OHSQ_TP_QUESTION"));
            }
            if (this.userQuestions.contains(item)) {
                numCustomQuestionsLoaded++;
                // Custom numbering starts at 1 because the counter is incremented before use.
                postData.put("OHE_QC" + numCustomQuestionsLoaded,
                        HashMapHelper.getString(item, "OHSQ_QUESTION"));
                postData.put("OHE_QC" + numCustomQuestionsLoaded + "_TYPE",
                        HashMapHelper.getString(item, "OHSQ_TP_QUESTION"));
            }
        }

        // Limits are checked only after mapping, so a rejected postData is partly filled but then
        // dropped by the caller.
        if (numStandardQuestionsLoaded > 10) {
            DialogHelper.showAlert(this.getContext(), "Only 10 standard questions are allowed.",
                    null);
            return false;
        }
        if (numCustomQuestionsLoaded > 5) {
            DialogHelper.showAlert(this.getContext(), "Only 5 custom questions are allowed.",
                    null);
            return false;
        }

        VPLog.d(_TAG, "postData: " + postData);

        return true;
    }

    /**
     * Example layout for 3 site and 2 user questions: 0 header, 1 to 3 site rows, 4 header, 5 and
     * 6 user rows, 7 add row, for 8 rows in total.
     */
    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");

        // Reusing the same list keeps the adapter, which was built with this list, showing the new
        // rows after notifyDataSetChanged.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<HashMap<String,Object>>();
        } else {
            flattenedCells.clear();
        }

        int minHeaderHeight = VPUtil.dpToPx(20, getResources());

        HashMap<String, Object> siteQuestionsHeader = new HashMap<String, Object>();
        siteQuestionsHeader.put("C", "VPSimpleItemTableViewCell");
        siteQuestionsHeader.put("V", "STANDARD QUESTIONS");
        siteQuestionsHeader.put("BG", getResources().getColor(R.color.light_gray));
        siteQuestionsHeader.put("TC", ColorHelper.parseColor("#555555"));
        siteQuestionsHeader.put("CPT", minHeaderHeight);

        flattenedCells.add(siteQuestionsHeader);
        // Display keys are written into the question maps themselves, so the lists and the rows
        // share objects; C picks the cell type, V the text, and VA names the fragment method for a
        // row tap.
        for (HashMap<String, Object> item : this.siteQuestions) {
            item.put("C", "VPSimpleItemTableViewCell");
            item.put("V", HashMapHelper.getString(item, "OHSQ_QUESTION"));
            item.put("VA", "didSelectQuestionRow");
            item.put("SINGLE_LINE", false);

            flattenedCells.add(item);
        }

        HashMap<String, Object> customQuestionsHeader = new HashMap<String, Object>();
        customQuestionsHeader.put("C", "VPSimpleItemTableViewCell");
        customQuestionsHeader.put("V", "CUSTOM QUESTIONS");
        customQuestionsHeader.put("BG", getResources().getColor(R.color.light_gray));
        customQuestionsHeader.put("TC", ColorHelper.parseColor("#555555"));
        customQuestionsHeader.put("CPT", minHeaderHeight);

        flattenedCells.add(customQuestionsHeader);
        int i = 0;
        while (i < this.userQuestions.size()) {
            HashMap<String, Object> item = this.userQuestions.get(i);
            // User question rows use the swipe cell, whose B1T button label and B1A method name
            // point at deleteUserQuestion.
            item.put("C", "VPSimpleSwipeItemTableViewCell");
            item.put("V", HashMapHelper.getString(item, "OHSQ_QUESTION"));
            item.put("VA", "didSelectQuestionRow");
            item.put("B1T", "Delete");
            item.put("B1A", "deleteUserQuestion");
            item.put("SINGLE_LINE", false);

            flattenedCells.add(item);

            i++;
        }
        // i now equals the number of user questions, so the add row only appears below the limit;
        // with 5 questions it is left out.
        if (i < _MAX_USER_QUESTIONS) {
            HashMap<String, Object> item = new HashMap<String, Object>();
            item.put("C", "VPSimpleItemTableViewCell");
            item.put("V", "+Add custom question");
            item.put("VA", "didSelectAddCustomQuestionRow");

            flattenedCells.add(item);
        }

        CellAdapter adapter = (CellAdapter) tbl.getAdapter();
        // The adapter, layout manager and divider are set up once; adding the decoration again on
        // each reload would stack more dividers.
        if (adapter == null) {
            tbl.setHasFixedSize(true);
            tbl.setLayoutManager(new LinearLayoutManager(this.getContext()));
            tbl.addItemDecoration(new SimpleDividerItemDecoration(this.getContext()));
            adapter = new CellAdapter(this.getActivity(), this, this.flattenedCells);
            adapter.setAllowsMultipleSelection(true);
            // setup selected items
            int n = this.flattenedCells.size();
            // Preselection from questions happens only here, so rows that appear in later reloads
            // are not matched against it.
            for(int k = 0; k < n; k++) {
                HashMap<String, Object> question = this.flattenedCells.get(k);
                if (questionSelected(HashMapHelper.getString(question, "OHSQ_QUESTION"))) {
                    adapter.selectMultipleSelectionItemPosition(k);
                }
            }
            tbl.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Exact, case-sensitive text match against the already chosen question texts; a linear scan
     * per row.
     */
    private boolean questionSelected(String questionOHSQ_QUESTION) {
        for(String s : this.questions) {
            if (s.equals(questionOHSQ_QUESTION)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the question's id; on success the list is fetched again rather than the row being
     * removed locally, so the rows follow the server.
     */
    public void deleteUserQuestion(HashMap<String, Object> item) {
        VPLog.d(_TAG, "--- Start deleteUserQuestion ---");
        HashMap<String, Object> postData = new HashMap<String, Object>();
        postData.put("OHSQ_CD_OPENHOUSESURVEYQ", HashMapHelper.getString(item,
                "OHSQ_CD_OPENHOUSESURVEYQ"));
        VPAgentApiClient.getInstance().post(
                this.getContext(), "openHouse/deleteUserQuestion", postData, pb, new VPCallback() {
                    @Override
                    public void onPostExecute(Object result) {
                        HashMap<String, Object> resultHM = (HashMap<String, Object>)result;
                        if (!HashMapHelper.getBoolean(resultHM, "IS_SUCCESSFUL")) {
                            return;
                        }
                        if (!isAdded()) {
                            return;
                        }

                        JSONObject response = (JSONObject) resultHM.get("RESPONSE_JSON");
                        HashMap<String, Object> hm =
                                HashMapHelper.jsonObjectToHashMap(response);
                        fetchQuestions();
                    }
                }
        );
    }

    public void didSelectQuestionRow(HashMap<String, Object> item) {
        VPLog.d(_TAG, "--- didSelectQuestionRow ---");

        CellAdapter adapter = (CellAdapter) tbl.getAdapter();
        if (adapter == null) {
            VPLog.w(_TAG, "mAdapter is null");
            return;
        }

        // Looks the row up by object identity, which works because flattenedCells holds the same
        // map instances the adapter was given.
        int position = VPUtil.indexOfCellInFlattenedCellsUsingIdentity(item, this.flattenedCells);
        adapter.selectMultipleSelectionItemPosition(position);
        // Redraws only that row so its selected state shows without rebuilding the list.
        adapter.notifyItemChanged(position);
    }

    /**
     * Opens the add screen on top of this one with add rather than replace, so this fragment and
     * its selection stay in place and Back returns here.
     */
    public void didSelectAddCustomQuestionRow(HashMap<String, Object> item) {
        VPLog.d(_TAG, "--- Start didSelectAddCustomQuestionRow ---");

        addingQuestion = true;
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, 0,
                        0, R.anim.slide_out_to_right)
                .add(R.id.activity_main_container,
                        VPOHAddQuestionFragment.newInstance(userQuestions.size()),
                        VPOHAddQuestionFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Refetches so the new custom question appears as a row; reloadData keeps the existing adapter
     * and its selection.
     */
    public void didAddQuestion() {
        VPLog.d(_TAG, "--- Start didAddQuestion ---");
        fetchQuestions();
    }
}
