/*
 * Shows a dialog where the user picks a saved keyword or types one for a single search criterion,
 * then writes the choice back to that criterion. newInstance hands the criteria item over through
 * the shared data manager singleton, and onCreate takes it back and clears the manager, so
 * newInstance has to run before the fragment is created. onCreateDialog restores any saved state
 * and then builds the view. buildView loads the keywords for the criterion's field from local
 * storage, or first fetches them from the "list/keywords" endpoint when none are stored, and
 * reloadData turns each keyword into a cell map for CellAdapter. Selecting a row or pressing done
 * updates the item's current value and the keyword's frequency and date, sends the
 * kVPKeywordSelected local broadcast and dismisses the dialog.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.VPCriteriaMenuItem;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.models.KeywordText;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.datamanagers.VPLSKeywordFieldFragmentDataManager;

public class VPLSKeywordFieldFragment extends DialogFragment {
    private final static String _TAG = VPLSKeywordFieldFragment.class.getName();
    /**
     * Bundle key that holds only the generated key; the member data itself is kept by
     * InstanceStateHelper under that generated key.
     */
    private static final String INSTANCE_STATE_KEY = VPLSKeywordFieldFragment.class.getName() + "INSTANCE_STATE_KEY";
    private static final String ARG_VP_CRITERIA_MENU_ITEM = "ARG_VP_CRITERIA_MENU_ITEM";


    /**
     * Source of the title, the starting text and the keyword field; didSelectRow and done write
     * the chosen value back into it.
     */
    private VPCriteriaMenuItem criteriaMenuItem;

    private ArrayList<KeywordText> keywordLibrary;
    /**
     * One map per keyword row, rebuilt by reloadData; the adapter and didDeleteKeyword work on
     * this same list object.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;

    private EditText keywordSearchField;
    private RecyclerView cellList;

    private CellAdapter mAdapter;

    public VPLSKeywordFieldFragment() {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment VPLSKeywordFieldFragment.
     */
    public static VPLSKeywordFieldFragment newInstance(VPCriteriaMenuItem itemToEdit) {
        VPLSKeywordFieldFragment fragment = new VPLSKeywordFieldFragment();
        // The item goes into the singleton, not the fragment's arguments, so this instance's
        // onCreate must read it before any other newInstance call replaces it.
        VPLSKeywordFieldFragmentDataManager.getInstance().setCriteriaMenuItem(itemToEdit);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        VPLog.d(_TAG, "--- Start onCreate ---");
        super.onCreate(savedInstanceState);
        // Read the item, then clear the manager so the singleton does not keep it after it has
        // been handed over.
        criteriaMenuItem = VPLSKeywordFieldFragmentDataManager.getInstance().getCriteriaMenuItem();
        VPLSKeywordFieldFragmentDataManager.getInstance().clear();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        VPLog.d(_TAG, "--- Start onCreateDialog ---");

        // Restoring comes before buildView because buildView reads criteriaMenuItem and
        // keywordLibrary. On recreation the restored item replaces the one read in onCreate.
        restorSavedInstanceState(savedInstanceState);

        return new AlertDialog.Builder(getContext())
                .setView(buildView())
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each save makes a new key, and only members that are not null are stored under it.
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

        if (criteriaMenuItem != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(instanceStateKey, "criteriaMenuItem",
                    criteriaMenuItem);
        }

        if (keywordLibrary != null) {
            InstanceStateHelper.saveSerializableInstanceStateItemArrayList(instanceStateKey, "keywordLibrary",
                    keywordLibrary);
        }

        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedCells", flattenedCells);
        }
    }

    /**
     * Restore the instance state data that was saved in onSaveInstanceState.
     *
     * @param savedInstanceState - the bundle to restore instance state data from
     */
    private void restorSavedInstanceState(Bundle savedInstanceState) {
        // Populate private members from savedInstanceState
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

                criteriaMenuItem = (VPCriteriaMenuItem)
                        InstanceStateHelper.restoreSerializableInstanceStateItem(VPCriteriaMenuItem.class,
                                instanceStateKey, "criteriaMenuItem");
                keywordLibrary = InstanceStateHelper.restoreSerializableInstanceStateItemArrayList
                        (KeywordText.class, instanceStateKey, "keywordLibrary");
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceStateKey,
                        "flattenedCells");

                // clean up the stored instance state
                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);

                // The stored data is deleted and the key is removed, so passing the same bundle
                // again restores nothing a second time.
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
        }
    }

    private View buildView() {
        VPLog.d(_TAG, "--- Start buildView ---");

        // Inflated with no parent because the view is handed to the AlertDialog rather than
        // attached to a container.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_vp_ls_keyword_field, null);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        keywordSearchField = (EditText) contentView.findViewById(R.id.keywordSearchField);
        cellList = (RecyclerView) contentView.findViewById(R.id.cellList);
        TextView doneButton = (TextView) contentView.findViewById(R.id.done_button);
        TextView cancelButton = (TextView) contentView.findViewById(R.id.cancel_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });

        // criteriaMenuItem must be non-null here, whether it came from onCreate or from restored
        // state.
        title.setText(criteriaMenuItem.getDisplay());

        if (StringHelper.isStringValid(criteriaMenuItem.getCurrentValue())) {
            keywordSearchField.setText(criteriaMenuItem.getCurrentValue());
        }
        keywordLibrary = VPAppManager.getInstance().getKeywordsWithField(criteriaMenuItem.getField());
        // An empty local library triggers a server fetch; otherwise the cells are built at once
        // from the stored keywords.
        if (keywordLibrary.size() == 0) {
            HashMap<String, Object> paramsDict;
            paramsDict = new HashMap<>();
            paramsDict.put("field", criteriaMenuItem.getField());
            VPAgentApiClient.getInstance().post(getActivity(), "list/keywords", paramsDict, new VPCallback() {
                @Override
                public void onPostExecute(Object result) {
                    // The reply can arrive after the dialog is gone, so the result is handled only
                    // while the fragment is still added.
                    if (isAdded()) {
                        HashMap<String, Object> resultDetails = (HashMap<String, Object>) result;

                        if (HashMapHelper.getBoolean(resultDetails, "IS_SUCCESSFUL")) {
                            ArrayList<String> incomingKeywords = HashMapHelper.getArrayList(HashMapHelper.jsonObjectToHashMap(
                                    (JSONObject) resultDetails.get("RESPONSE_JSON")), "keywords");

                            // Each saved keyword gets a time 10 ms later than the one before, so
                            // the dates rise in response order and no two are equal. For example,
                            // with now = T, the first keyword gets T+10 and the second T+20.
                            Date lastDate = new Date();

                            for (String keyword : incomingKeywords) {
                                lastDate.setTime(lastDate.getTime() + 10);
                                // Server keywords are stored in lower case with frequency 1.
                                new KeywordText(keyword.toLowerCase(), criteriaMenuItem.getField(),
                                        lastDate.getTime(), 1).save();
                            }

                            // The library is read back from storage rather than taken from the
                            // response, so each KeywordText carries its stored id for the cells.
                            keywordLibrary = VPAppManager.getInstance().getKeywordsWithField(criteriaMenuItem.getField());
                            reloadData();
                        } else {
                            DialogHelper.showAlert(getActivity(), "There was an issue retrieving the keyword library", null);
                        }
                    }
                }
            });
        } else {
            reloadData();
        }

        return contentView;
    }

    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");
        // The existing list is cleared rather than replaced, so any adapter already holding it
        // sees the same object.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        } else {
            flattenedCells.clear();
        }

        if (keywordLibrary != null) {
            for (KeywordText keyword : keywordLibrary) {
                HashMap<String, Object> keywordHashMap;
                keywordHashMap = new HashMap<>();
                keywordHashMap.put("N", "VPSimpleSwipeItemTableViewCell");
                keywordHashMap.put("V", keyword.getText());
                // VA and B1A hold the names of this fragment's tap and Delete handlers, and
                // KEYWORD_ID lets those handlers load the stored row.
                keywordHashMap.put("VA", "didSelectRow");
                keywordHashMap.put("B1T", "Delete");
                keywordHashMap.put("B1A", "didDeleteKeyword");
                keywordHashMap.put("KEYWORD_ID", keyword.getId());
                flattenedCells.add(keywordHashMap);
            }
        } else {
            VPLog.w(_TAG, "keywordLibrary is null");
        }

        cellList.setHasFixedSize(true);
        cellList.setLayoutManager(new LinearLayoutManager(getActivity()));
        cellList.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // A new adapter is built over flattenedCells on every reload, with this fragment passed in
        // alongside the list.
        mAdapter = new CellAdapter(getActivity(), this, flattenedCells);
        cellList.setAdapter(mAdapter);
    }

    public void didSelectRow(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start didSelectRow ---");
        for (HashMap<String, Object> keywordCell : flattenedCells) {
            // equals compares the map contents, so this matches the cell whose values equal the
            // tapped one, not only the same object.
            if (keywordCell.equals(cell)) {
                KeywordText selectedKeyword = KeywordText.findById(KeywordText.class, HashMapHelper.getLong(cell, "KEYWORD_ID"));
                // A selection records the use: it stamps the current time and raises the frequency
                // by one before saving.
                selectedKeyword.setLastUpdated(new Date());
                selectedKeyword.setFrequency(selectedKeyword.getFrequency() + 1);
                selectedKeyword.save();
                criteriaMenuItem.setCurrentValue(selectedKeyword.getText());
                // The broadcast carries no extras; receivers can only learn the new value through
                // the shared criteria item.
                Intent intent = new Intent(getString(R.string.kVPKeywordSelected));
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                dismiss();

            }
        }
    }

    public void didDeleteKeyword(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start didDeleteKeyword ---");
        KeywordText selectedKeyword = KeywordText.findById(KeywordText.class, HashMapHelper.getLong(cell, "KEYWORD_ID"));
        // The row is taken out of the list only when the store reports a deletion, which keeps the
        // list in step with storage.
        if (selectedKeyword.delete()) {
            for (int i = 0; i < flattenedCells.size(); i++) {
                if (flattenedCells.get(i).equals(cell)) {
                    flattenedCells.remove(i);
                    // Removing by index and then notifying that index keeps the adapter's
                    // positions matched to flattenedCells.
                    mAdapter.notifyItemRemoved(i);
                }
            }
        } else {
            VPLog.w(_TAG, "no rows deleted");
        }
    }

    private void done() {
        VPLog.d(_TAG, "--- Start done ---");
        // The typed text becomes the current value even when it is empty; only text that passes
        // isStringValid is recorded as a keyword.
        criteriaMenuItem.setCurrentValue(keywordSearchField.getText().toString());
        if (StringHelper.isStringValid(keywordSearchField.getText().toString())) {
            KeywordText updatedKeyword = VPAppManager.getInstance().getKeywordByName(keywordSearchField.getText().toString(), criteriaMenuItem.getField());
            // If a keyword with this text already exists for the field, its frequency goes up by
            // one and its date is set to now. Otherwise a new keyword is saved with frequency 1.
            // Typed text is saved as entered, unlike server keywords, which are lower-cased.
            if (updatedKeyword != null) {
                updatedKeyword.setFrequency(updatedKeyword.getFrequency() + 1);
                updatedKeyword.setLastUpdated(new Date());
                updatedKeyword.save();
            } else {
                new KeywordText(keywordSearchField.getText().toString(), criteriaMenuItem.getField(), new Date().getTime(), 1).save();
            }
        }
        criteriaMenuItem.setCurrentValue(keywordSearchField.getText().toString());
        Intent intent = new Intent(getString(R.string.kVPKeywordSelected));
        // Uses the same broadcast as a row selection, so receivers handle typed and picked values
        // the same way.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        dismiss();
    }
}
