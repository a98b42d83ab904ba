/*
 * Shows a list of standard labels followed by an "Add Custom Label" row, marks the entry that
 * matches the current value, and reports the chosen label back to the host activity. The label
 * list and the data map travel from newInstance to onCreate through
 * VPCMLabelPickerFragmentDataManager, which onCreate empties after reading. The three key and
 * title strings travel in the arguments bundle. reloadData turns standardList into cell maps on
 * every resume. The row handlers write the choice into data under keyForValue and keyForDisplay,
 * call the listener and pop the back stack. On recreation the collections are restored from
 * InstanceStateHelper, keyed by a string kept in the saved bundle.
 */
package org.vp.android.agentapp.contactmanagement.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.contactmanagement.datamanagers.VPCMLabelPickerFragmentDataManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMLabelPickerFragment extends Fragment {
    private static final String _TAG = VPCMLabelPickerFragment.class.getName();
    /**
     * Bundle key that holds the per-save InstanceStateHelper key; the class-name prefix gives it a
     * value distinct from the same-named constant in other classes.
     */
    private static final String INSTANCE_STATE_KEY = VPCMLabelPickerFragment.class.getName() + "INSTANCE_STATE_KEY";

    private static final String ARG_STANDARD_LIST = "ARG_STANDARD_LIST";
    private static final String ARG_KEY_FOR_VALUE = "ARG_KEY_FOR_VALUE";
    private static final String ARG_KEY_FOR_DISPLAY = "ARG_KEY_FOR_DISPLAY";
    private static final String ARG_TITLE_FOR_TABLE = "ARG_TITLE_FOR_TABLE";
    private static final String ARG_DATA = "ARG_DATA";

    /**
     * Each entry carries LIST_NAME, which is compared with data's value and written under
     * keyForValue, and LIST_VALUE, which is shown and written under keyForDisplay; onCreate may
     * insert a custom entry at index 0.
     */
    private ArrayList<HashMap<String, Object>> standardList;
    /**
     * The record being edited; the chosen label is written into this same map, which is then
     * handed to the listener.
     */
    private HashMap<String, Object> data;
    private String keyForValue;
    private String keyForDisplay;
    private String titleForTable;
    /**
     * Header background colour, resolved from the app config in onCreate and carried in the saved
     * bundle.
     */
    private int primaryColor;

    /**
     * One cell map per standardList entry, then the add-row cell last; rebuilt by reloadData.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;

    private OnFragmentInteractionListener mListener;
    private View mView;
    private RecyclerView table;

    /**
     * Implemented by the hosting activity; it receives the updated data map after a standard or
     * custom label is chosen, and cancel never calls it.
     */
    public interface OnFragmentInteractionListener {
        void didSelectLabel(HashMap<String, Object> data);
    }

    /**
     * The list and map go into the singleton data manager rather than the Bundle, so onCreate must
     * read them before another newInstance call overwrites them; only the strings go into the
     * arguments.
     */
    public static VPCMLabelPickerFragment newInstance(ArrayList<HashMap<String, Object>> standardList, String keyForValue, String keyForDisplay, String titleForTable, HashMap<String, Object> data) {
        VPCMLabelPickerFragment fragment = new VPCMLabelPickerFragment();
        Bundle args = new Bundle();
        VPCMLabelPickerFragmentDataManager.getInstance().setStandardList(standardList);
        args.putString(ARG_KEY_FOR_VALUE, keyForValue);
        args.putString(ARG_KEY_FOR_DISPLAY, keyForDisplay);
        args.putString(ARG_TITLE_FOR_TABLE, titleForTable);
        VPCMLabelPickerFragmentDataManager.getInstance().setData(data);
        fragment.setArguments(args);
        return fragment;
    }

    public VPCMLabelPickerFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyForValue = getArguments().getString(ARG_KEY_FOR_VALUE);
            keyForDisplay = getArguments().getString(ARG_KEY_FOR_DISPLAY);
            titleForTable = getArguments().getString(ARG_TITLE_FOR_TABLE);
            // 0xFFFFFFFF is passed as the fallback colour; this line runs only when arguments
            // exist, otherwise primaryColor stays 0 unless it is restored.
            primaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getPrimaryColor(), 0xFFFFFFFF);
        }

        // A fresh start takes the list and map from the data manager and then clears it, so the
        // hand-off is consumed once; a recreation restores them from InstanceStateHelper instead.
        if (savedInstanceState == null) {
            standardList = VPCMLabelPickerFragmentDataManager.getInstance().getStandardList();
            data = VPCMLabelPickerFragmentDataManager.getInstance().getData();
            VPCMLabelPickerFragmentDataManager.getInstance().clear();
        } else {
            restoreSavedInstanceState(savedInstanceState);
        }

        // Scans for a LIST_NAME equal to data's current value. Example: list Home, Work with
        // current value Gym becomes Gym, Home, Work, and Gym is then the row marked selected.
        boolean isStandard = false;
        for (HashMap<String, Object> standardHashMap : standardList) {
            if (HashMapHelper.getString(standardHashMap, "LIST_NAME").equals(HashMapHelper.getString(data, keyForValue))) {
                isStandard = true;
            }
        }
        // After recreation the restored standardList already contains the entry inserted here, so
        // the scan finds it and no second copy is added.
        if (!isStandard) {
            // Add to the top of the standard list if not found in the standard list
            HashMap<String, Object> customHashMap = new HashMap<>();
            customHashMap.put("LIST_NAME", HashMapHelper.getString(data, keyForValue));
            customHashMap.put("LIST_VALUE", HashMapHelper.getString(data, keyForValue));
            standardList.add(0, customHashMap);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // onCreate has already restored the helper-held collections and removed INSTANCE_STATE_KEY
        // from the bundle, so if the same bundle arrives here, this call only re-reads the plain
        // strings and colour.
        restoreSavedInstanceState(savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_vp_cm_label_picker, container, false);

        Button cancelButton = (Button) mView.findViewById(R.id.cancelButton);
        table = (RecyclerView) mView.findViewById(R.id.table);

        View headerContainer = mView.findViewById(R.id.headerContainer);
        headerContainer.setBackgroundColor(primaryColor);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cells and adapter are rebuilt on every resume, so the selection mark follows the current
        // data value.
        reloadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A fresh key is made on each save. Collections are stored in InstanceStateHelper under it
        // and only the key goes into the bundle, while the strings and colour go into the bundle
        // directly.
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

        if (standardList != null)
            InstanceStateHelper.saveArrayList(instanceStateKey, "standardList", standardList);
        if (keyForValue != null)
            outState.putString("keyForValue", keyForValue);
        if (keyForDisplay != null)
            outState.putString("keyForDisplay", keyForDisplay);
        if (titleForTable != null)
            outState.putString("titleForTable", titleForTable);
        if (data != null)
            InstanceStateHelper.saveHashMap(instanceStateKey, "data", data);

        outState.putInt("primaryColor", primaryColor);

        if (flattenedCells != null)
            InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedCells", flattenedCells);
    }

    /**
     * Reads the helper-held collections once, then deletes them from the helper and removes the
     * key from the bundle, so a later call with the same bundle restores only the plain values;
     * fields whose keys are absent keep their current values.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore the lists and data kept in InstanceStateHelper
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                standardList = InstanceStateHelper.restoreArrayList(instanceStateKey, "standardList");
                data = InstanceStateHelper.restoreHashMap(instanceStateKey, "data");
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "flattenedCells");

                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
            if (savedInstanceState.containsKey("keyForValue")) {
                keyForValue = savedInstanceState.getString("keyForValue");
            }
            if (savedInstanceState.containsKey("keyForDisplay")) {
                keyForDisplay = savedInstanceState.getString("keyForDisplay");
            }
            if (savedInstanceState.containsKey("titleForTable")) {
                titleForTable = savedInstanceState.getString("titleForTable");
            }
            if (savedInstanceState.containsKey("primaryColor")) {
                primaryColor = savedInstanceState.getInt("primaryColor");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context fails with
        // a RuntimeException.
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
        mListener = null;
    }

    /**
     * Pops the back stack without calling the listener, so data is not reported back.
     */
    private void cancel() {
        VPLog.d(_TAG, "--- Start cancel ---");
        KeyboardHelper.hide(getActivity());
        getFragmentManager().popBackStack();
    }

    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");

        // The list object is reused and emptied rather than replaced, so repeated resumes do not
        // pile up cells.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        } else {
            flattenedCells.clear();
        }

        for (HashMap<String, Object> standardHashMap : standardList) {
            HashMap<String, Object> cellHashMap = new HashMap<>();
            // C names the cell type, V is the shown text (taken from LIST_VALUE here), and VA
            // holds the name of the tap handler, which matches the public method didSelectRow
            // below.
            cellHashMap.put("C", "VPSelectableSimpleItemTableViewCell");
            cellHashMap.put("V", HashMapHelper.getString(standardHashMap, "LIST_VALUE"));
            cellHashMap.put("VA", "didSelectRow");
            // Selection compares by LIST_NAME, the same field didSelectRow writes under
            // keyForValue, so the label picked earlier is the one marked.
            if (HashMapHelper.getString(data, keyForValue).equals(HashMapHelper.getString(standardHashMap, "LIST_NAME"))) {
                cellHashMap.put("SELECTED", true);
            } else {
                cellHashMap.put("SELECTED", false);
            }
            cellHashMap.put("LIST_NAME", HashMapHelper.getString(standardHashMap, "LIST_NAME"));
            cellHashMap.put("LIST_VALUE", HashMapHelper.getString(standardHashMap, "LIST_VALUE"));
            flattenedCells.add(cellHashMap);
        }

        // Always appended after every label row; EA holds the name of the public method
        // didSelectAddRow.
        HashMap<String, Object> addRowHashMap = new HashMap<>();
        addRowHashMap.put("C", "VPCMAddRowCell");
        addRowHashMap.put("L", "Add Custom Label");
        addRowHashMap.put("EA", "didSelectAddRow");
        flattenedCells.add(addRowHashMap);

        table.setHasFixedSize(true);
        table.setLayoutManager(new LinearLayoutManager(getContext()));
        // reloadData runs on every resume, so the divider is added only when none exists;
        // otherwise each call would stack another one.
        if (table.getItemDecorationCount() == 0) {
            table.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        }

        // A new adapter is built on each reload over the refilled list.
        CellAdapter adapter = new CellAdapter(getActivity(), this, flattenedCells);
        table.setAdapter(adapter);
    }

    /**
     * Writes the row's LIST_NAME under keyForValue and its LIST_VALUE under keyForDisplay in the
     * data map, hands that same map to the listener, then pops this fragment.
     */
    public void didSelectRow(HashMap<String, Object> cellHashMap) {
        VPLog.d(_TAG, "--- Start didSelectRow ---");

        String listName = HashMapHelper.getString(cellHashMap, "LIST_NAME");
        String listValue = HashMapHelper.getString(cellHashMap, "LIST_VALUE");

        data.put(keyForValue, listName);
        data.put(keyForDisplay, listValue);
        mListener.didSelectLabel(data);
        getFragmentManager().popBackStack();
    }

    /**
     * Asks for free text in a dialog. On OK the same text is stored as both value and display
     * text, the same way onCreate builds its custom entry.
     */
    public void didSelectAddRow(HashMap<String, Object> cellHashMap) {
        VPLog.d(_TAG, "--- Start didSelectAddRow ---");

        final EditText labelEditText = new EditText(getContext());

        DialogHelper.showAlert(getActivity(), labelEditText, "Label",
                "Add Custom Label",
                "OK", null,
                "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button acts; any other button leaves the picker open
                        // and data untouched.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            HashMap<String, Object> customLabelHashMap = new HashMap<>();
                            customLabelHashMap.put("LIST_NAME", labelEditText.getText().toString());
                            customLabelHashMap.put("LIST_VALUE", labelEditText.getText().toString());
                            flattenedCells.add(customLabelHashMap);
                            data.put(keyForValue, labelEditText.getText().toString());
                            data.put(keyForDisplay, labelEditText.getText().toString());
                            mListener.didSelectLabel(data);
                            getFragmentManager().popBackStack();
                        }
                    }
                }
        );
    }
}
