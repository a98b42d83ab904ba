/*
 * Lets the user pick several contact groups from a custom list and a global list, add a new custom
 * group through a server call, and report the picks back to the host activity. newInstance hands
 * both lists and the shared data map over through the singleton data manager, and onCreate takes
 * them back out and clears the manager. onResume builds flattenedCells: a header, an add-group
 * cell, the custom rows, a second header, then the global rows, and gives them to CellAdapter. Row
 * taps and the add cell reach didSelectRow and addCategory through the method names stored in the
 * cells, and done writes the picks into data before popping the fragment. The lists survive
 * recreation through InstanceStateHelper under a key generated on each save.
 */
package org.vp.android.agentapp.contactmanagement.fragments;

import android.content.Context;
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
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.contactmanagement.datamanagers.VPCMCategoriesMultiSelectionFragmentDataManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMCategoriesMultiSelectionFragment extends Fragment {

    private static final String _TAG = VPCMCategoriesMultiSelectionFragment.class.getName();
    private static final String ARG_GLOBAL_CATEGORIES_LIST = "ARG_GLOBAL_CATETORIES_LIST";
    private static final String ARG_CUSTOM_CATEGORIES_LIST = "ARG_CUSTOM_CATEGORIES_LSIT";
    private static final String ARG_OPTIONAL_GLOBAL_CATEGORIES_LABEL = "ARG_OPTIONAL_GLOBAL_CATEGORIES_LABEL";
    private static final String ARG_OPTIONAL_CUSTOM_CATEGORIES_LABEL = "ARG_OPTIONAL_CUSTOM_CATEGORIES_LABEL";
    private static final String ARG_DATA = "ARG_DATA";
    /**
     * Bundle key that holds only the generated InstanceStateHelper key; the lists and the data map
     * are stored in the helper under that key, not in the Bundle.
     */
    private static final String INSTANCE_STATE_KEY = VPCMCategoriesMultiSelectionFragment.class.getName() + "INSTANCE_STATE_KEY";
    
    private View mView;
    private RecyclerView table;
    /**
     * Each map is both a source record (LIST_NAME, LIST_VALUE) and, once reloadData has added its
     * display keys, a table row, so a toggle on screen changes the same map that done reads.
     */
    private ArrayList<HashMap<String, Object>> globalCategoriesList;
    private ArrayList<HashMap<String, Object>> customCategoriesList;
    private OnFragmentInteractionListener mListener;
    private int primaryColor;
    private String optionalGlobalCategoriesLabel;
    private String optionalCustomCategoriesLabel;
    /**
     * Holds "VALUES1" (custom picks) and "VALUES2" (global picks), each a list of maps with "V"
     * and "D"; done rebuilds both lists and passes this same map to the listener.
     */
    private HashMap<String, Object> data;
    /**
     * Row order of the table; the positions given to notifyItemChanged and notifyItemInserted are
     * indexes into this list.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;
    private View progressBar;

    public VPCMCategoriesMultiSelectionFragment() {}

    public static VPCMCategoriesMultiSelectionFragment newInstance(
            ArrayList<HashMap<String, Object>> customCategoriesList,
            ArrayList<HashMap<String, Object>> globalCategoriesList,
            String optionalCustomCategoriesLabel,
            String optionalGlobalCategoriesLabel,
            HashMap<String, Object> data
    ) {
        VPCMCategoriesMultiSelectionFragment fragment = new VPCMCategoriesMultiSelectionFragment();

        Bundle args = new Bundle();
        // The lists and the data map go through the singleton manager rather than the Bundle, and
        // only the two labels go into the arguments; onCreate must read them before another
        // newInstance call overwrites the manager.
        VPCMCategoriesMultiSelectionFragmentDataManager.getInstance().setCustomCategoriesList(customCategoriesList);
        VPCMCategoriesMultiSelectionFragmentDataManager.getInstance().setGlobalCategoriesList(globalCategoriesList);
        args.putString(ARG_OPTIONAL_CUSTOM_CATEGORIES_LABEL, optionalCustomCategoriesLabel);
        args.putString(ARG_OPTIONAL_GLOBAL_CATEGORIES_LABEL, optionalGlobalCategoriesLabel);
        VPCMCategoriesMultiSelectionFragmentDataManager.getInstance().setData(data);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            optionalCustomCategoriesLabel = getArguments().getString(ARG_OPTIONAL_CUSTOM_CATEGORIES_LABEL);
            optionalGlobalCategoriesLabel = getArguments().getString(ARG_OPTIONAL_GLOBAL_CATEGORIES_LABEL);
            // The header colour comes from the app config, falling back to white if it cannot be
            // parsed; without arguments it stays 0 unless restoreSavedInstanceState sets it.
            primaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getPrimaryColor(), Color.WHITE);
        }
        customCategoriesList = VPCMCategoriesMultiSelectionFragmentDataManager.getInstance().getCustomCategoriesList();
        globalCategoriesList = VPCMCategoriesMultiSelectionFragmentDataManager.getInstance().getGlobalCategoriesList();
        data = VPCMCategoriesMultiSelectionFragmentDataManager.getInstance().getData();
        // The manager is emptied once read, so on a recreated fragment these fields come back null
        // and are then replaced by the restore in onCreateView.
        VPCMCategoriesMultiSelectionFragmentDataManager.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs after onCreate has read the manager, so on recreation the saved lists, data, rows
        // and colour overwrite whatever onCreate found.
        restoreSavedInstanceState(savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_vp_cm_categories_multi_selection, container, false);

        Button cancelButton = mView.findViewById(R.id.cancelButton);
        Button doneButton = mView.findViewById(R.id.doneButton);
        table = mView.findViewById(R.id.table);
        View headerContainer = mView.findViewById(R.id.headerContainer);
        progressBar = mView.findViewById(R.id.vp_cm_categories_multi_selection_fragment_progress_bar);

        headerContainer.setBackgroundColor(primaryColor);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows are rebuilt on every resume; maps that already carry "C" keep their SELECTED flag,
        // so toggles made before a pause survive instead of being recomputed from data.
        reloadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fresh key is generated on each save; the Bundle gets only this key and the scalar
        // values, while the lists and map go to InstanceStateHelper.
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);
        if (customCategoriesList != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "customCategoriesList", customCategoriesList);
        }
        if (globalCategoriesList != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "globalCategoriesList", globalCategoriesList);
        }
        if (optionalCustomCategoriesLabel != null) {
            outState.putString("optionalCustomCategoriesLabel", optionalCustomCategoriesLabel);
        }
        if (optionalGlobalCategoriesLabel != null) {
            outState.putString("optionalGlobalCategoriesLabel", optionalGlobalCategoriesLabel);
        }
        if (data != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "data", data);
        }
        outState.putInt("primaryColor", primaryColor);
        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedCells", flattenedCells);
        }
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                customCategoriesList = InstanceStateHelper.restoreArrayList(instanceStateKey, "customCategoriesList");
                globalCategoriesList = InstanceStateHelper.restoreArrayList(instanceStateKey, "globalCategoriesList");
                data = InstanceStateHelper.restoreHashMap(instanceStateKey, "data");
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "flattenedCells");
                // The helper entries and the key are dropped after one restore, so the same saved
                // state is not read twice.
                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
            if (savedInstanceState.containsKey("optionalCustomCategoriesLabel")) {
                optionalCustomCategoriesLabel = savedInstanceState.getString("optionalCustomCategoriesLabel");
            }
            if (savedInstanceState.containsKey("optionalGlobalCategoriesLabel")) {
                optionalGlobalCategoriesLabel = savedInstanceState.getString("optionalGlobalCategoriesLabel");
            }
            if (savedInstanceState.containsKey("primaryColor")) {
                primaryColor = savedInstanceState.getInt("primaryColor");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // The host activity must implement the listener; any other host makes the attach fail.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void didUpdateCategories(HashMap<String, Object> cell);
    }

    private void cancel() {
        VPLog.d(_TAG, "--- Start cancel ---");
        KeyboardHelper.hide(getActivity());
        // Leaves data untouched and does not call the listener, so toggles made on screen are not
        // reported.
        getFragmentManager().popBackStack();
    }

    private void done() {
        VPLog.d(_TAG, "--- Start done ---");

        if (data.containsKey("VALUES1")) {
            VPLog.d(_TAG, "data contains VALUES1");
        } else {
            VPLog.d(_TAG, "data does not contain VALUES1");
        }

        if (data.containsKey("VALUES2")) {
            VPLog.d(_TAG, "data contains VALUES2");
        } else {
            VPLog.d(_TAG, "data does not contain VALUES2");
        }

        ArrayList<HashMap<String, Object>> VALUES2 = HashMapHelper.getArrayList(data, "VALUES2");
        ArrayList<HashMap<String, Object>> VALUES1 = HashMapHelper.getArrayList(data, "VALUES1");

        // Both lists are emptied and refilled from the SELECTED flags, so the result holds only
        // the rows selected now, not entries from earlier.
        VALUES2.clear();
        VALUES1.clear();

        // Global picks go to VALUES2 as V = LIST_NAME and D = LIST_VALUE, the same V that
        // reloadData compares against LIST_NAME; for example, a selected row with LIST_NAME "12"
        // and LIST_VALUE "Buyers" becomes {V:"12", D:"Buyers"} and opens as selected next time.
        for (HashMap<String, Object> cell: globalCategoriesList) {
            if (HashMapHelper.getBoolean(cell, "SELECTED")) {
                HashMap<String, Object> selectedCategory = new HashMap<>();
                selectedCategory.put("V", HashMapHelper.getString(cell, "LIST_NAME"));
                selectedCategory.put("D", HashMapHelper.getString(cell, "LIST_VALUE"));
                VALUES2.add(selectedCategory);
            }
        }

        for (HashMap<String, Object> cell: customCategoriesList) {
            if (HashMapHelper.getBoolean(cell, "SELECTED")) {
                HashMap<String, Object> selectedCategory = new HashMap<>();
                selectedCategory.put("V", HashMapHelper.getString(cell, "LIST_NAME"));
                selectedCategory.put("D", HashMapHelper.getString(cell, "LIST_VALUE"));
                VALUES1.add(selectedCategory);
            }
        }

        // The listener gets the whole data map before the fragment removes itself from the back
        // stack.
        mListener.didUpdateCategories(data);

        getFragmentManager().popBackStack();
    }

    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");
        // The list is cleared rather than replaced, so the object handed to CellAdapter on the
        // first pass is the one refilled here before notifyDataSetChanged. With 2 custom and 3
        // global groups the rows are: 0 header, 1 add cell, 2–3 custom, 4 header, 5–7 global, 8
        // rows in all.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        }else {
            flattenedCells.clear();
        }

        ArrayList<HashMap<String, Object>> values;

        HashMap<String, Object> cell0 = new HashMap<>();
        cell0.put("C", "VPSimpleItemTableViewCell");
        cell0.put("V", "Custom Groups");
        cell0.put("TC", primaryColor);
        cell0.put("TS", 20);
        flattenedCells.add(cell0);

        HashMap<String, Object> addCustomCategoryCell = new HashMap<>();
        addCustomCategoryCell.put("C", "VPCMAddCategoryCell");
        addCustomCategoryCell.put("ABA", "addCategory");
        addCustomCategoryCell.put("PH", "New Custom Group");
        // The add cell's "V" starts empty; addCategory reads it as the name the user typed.
        addCustomCategoryCell.put("V", "");
        flattenedCells.add(addCustomCategoryCell);

        values = HashMapHelper.getArrayList(data, "VALUES1");
        for (HashMap<String, Object> cell: customCategoriesList) {
            // Only rows not yet given a "C" are set up here; for them SELECTED starts false and
            // turns true when some VALUES1 entry's "V" equals the row's LIST_NAME, with the first
            // match ending the search.
            if (!cell.containsKey("C")) {
                cell.put("C", "VPSelectableSimpleItemTableViewCell");
                cell.put("V", HashMapHelper.getString(cell, "LIST_VALUE"));
                cell.put("TC", Color.BLACK);
                cell.put("VA", "didSelectRow");
                cell.put("SELECTED", false);
                for (HashMap<String, Object> v: values) {
                    if (HashMapHelper.getString(v, "V").equals(HashMapHelper.getString(cell, "LIST_NAME"))) {
                        cell.put("SELECTED", true);
                        break;
                    }
                }
            }
            flattenedCells.add(cell);
        }

        HashMap<String, Object> cell1 = new HashMap<>();
        cell1.put("C", "VPSimpleItemTableViewCell");
        cell1.put("V","Global Groups");
        cell1.put("TC",primaryColor);
        cell1.put("TS",20);
        flattenedCells.add(cell1);

        // Same setup for the global rows, matched against VALUES2 instead of VALUES1.
        values = HashMapHelper.getArrayList(data, "VALUES2");
        for (HashMap<String, Object> cell: globalCategoriesList) {
            if (!cell.containsKey("C")) {
                cell.put("C", "VPSelectableSimpleItemTableViewCell");
                cell.put("V", HashMapHelper.getString(cell, "LIST_VALUE"));
                cell.put("TC", Color.BLACK);
                cell.put("VA", "didSelectRow");
                cell.put("SELECTED", false);
                for (HashMap<String, Object> v: values) {
                    if (HashMapHelper.getString(v, "V").equals(HashMapHelper.getString(cell, "LIST_NAME"))) {
                        cell.put("SELECTED", true);
                        break;
                    }
                }
            }
            flattenedCells.add(cell);
        }

        // The layout manager is set on every reload, but the adapter is created only once and only
        // told to refresh afterwards.
        table.setHasFixedSize(true);
        table.setLayoutManager(new LinearLayoutManager(getContext()));
        CellAdapter adapter = (CellAdapter) table.getAdapter();
        if (adapter == null) {
            adapter = new CellAdapter(getActivity(), this, flattenedCells);
            table.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

    }

    // Invoked by name through the cell's "VA" action
    @SuppressWarnings("unused")
    public void didSelectRow(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start didSelectRow ---");
        boolean selected = HashMapHelper.getBoolean(cell,"SELECTED");
        // The position is looked up before the flag flips so only that row is redrawn; the flipped
        // flag lives in the shared map that done later reads.
        int position = VPUtil.indexOfCellInFlattenedCells(cell, flattenedCells);
        cell.put("SELECTED", !selected);
        CellAdapter adapter = (CellAdapter) table.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }else {
            VPLog.w(_TAG, "mAdapter is null");
        }
    }

    // Invoked by name through the add cell's "ABA" action
    @SuppressWarnings("unused")
    public void addCategory(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start addCategory ---");
        KeyboardHelper.hide(getActivity());
        final String category = HashMapHelper.getString(cell, "V");
        // An absent value, one StringHelper rejects, or a single space shows an alert instead of
        // calling the server.
        if (cell.containsKey("V") && StringHelper.isStringValid(category) && !category.equals(" ")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("category", category);
            // Posts the name as "category"; progressBar is passed to the client for the duration
            // of the request.
            VPAgentApiClient.getInstance().post(getActivity(), "contact/addContactCategory", params, progressBar, new VPCallback() {
                @Override
                public void onPostExecute(Object object) {
                    HashMap<String, Object> response = (HashMap<String, Object>) object;
                    if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL") ) {
                        JSONObject jsonObject = (JSONObject) response.get("RESPONSE_JSON");
                        HashMapHelper.jsonObjectToHashMap(jsonObject);

                        HashMap<String, Object> customCategory = new HashMap<>();
                        // The new group uses the add cell's text at response time as both
                        // LIST_VALUE and LIST_NAME, already has "C" so reloadData keeps it as is,
                        // and starts selected; it goes to the front of the custom list.
                        customCategory.put("LIST_VALUE", HashMapHelper.getString(cell, "V"));
                        customCategory.put("LIST_NAME", HashMapHelper.getString(cell, "V"));
                        customCategory.put("C", "VPSelectableSimpleItemTableViewCell");
                        customCategory.put("V", HashMapHelper.getString(cell, "V"));
                        customCategory.put("TC", Color.BLACK);
                        customCategory.put("VA", "didSelectRow");
                        customCategory.put("SELECTED", true);
                        customCategoriesList.add(0, customCategory);

                        // Clears the typed text so the add cell shows an empty field once redrawn.
                        cell.put("V","");

                        int position = VPUtil.indexOfCellInFlattenedCells(cell, flattenedCells);
                        // Inserting right after the add cell matches putting the group at index 0
                        // of the custom list; with the add cell at 1, the new row lands at 2, as a
                        // fresh reloadData would place it.
                        flattenedCells.add(position + 1, customCategory);

                        CellAdapter adapter = (CellAdapter) table.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemInserted(position + 1);
                            // The add cell sits before the inserted row, so its index is
                            // unchanged; it is redrawn to show the cleared text.
                            position = VPUtil.indexOfCellInFlattenedCells(cell, flattenedCells);
                            adapter.notifyItemChanged(position);
                        }else {
                            VPLog.w(_TAG, "mAdapter is null");
                        }
                    }else {
                        // On failure no row is added and the typed text stays in the add cell.
                        DialogHelper.showAlert(getActivity(), "There was an issue adding the custom group.", null);
                    }
                }
            });
        }else {
            DialogHelper.showAlert(getActivity(), "Please enter group before adding.", null);
        }
    }

}
