/*
 * Lets the user pick one entry from a list fetched from the server and filter it by a
 * case-insensitive prefix of its name. The chosen name and value are written back into the
 * caller's map, which is returned to the host activity. The map arrives through
 * VPCMPlanSingleValuePickerDataManager; its L entry gives the title and its LL entry is passed to
 * VPAgentApiClient.get. The full fetched list is kept in valuesArray, and valuesActiveArray holds
 * the filtered subset that reloadData turns into cell maps. onAttach creates both lists before the
 * fetch callback or a search fills them. On recreation the lists are restored from
 * InstanceStateHelper and no new fetch is made.
 */
package org.vp.android.agentapp.contactmanagement.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.contactmanagement.datamanagers.VPCMPlanSingleValuePickerDataManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMPlanSingleValuePicker extends Fragment {
    private static final String _TAG = VPCMPlanSingleValuePicker.class.getName();
    private static final String INSTANCE_STATE_KEY = VPCMPlanSingleValuePicker.class.getName() + "INSTANCE_STATE_KEY";

    private static final String ARG_VALUES_MAP = "ARG_VALUES_MAP";

    /**
     * Caller's map: L supplies the title and LL the fetch argument, and didSelectRow writes D and
     * V into it.
     */
    private HashMap<String, Object> valuesMap;
    /**
     * Complete fetched list; each entry is read for LIST_NAME and LIST_VALUE.
     */
    private ArrayList<HashMap<String, Object>> valuesArray;
    /**
     * Subset currently shown; the fetch callback and textDidChange clear and refill this same
     * object.
     */
    private ArrayList<HashMap<String, Object>> valuesActiveArray;

    private ArrayList<HashMap<String, Object>> flattenedCells;

    private OnFragmentInteractionListener mListener;
    private View mView;
    private RecyclerView table;
    private View pb;
    private SearchView searchBar;
    private TextView title;

    public interface OnFragmentInteractionListener {
        void didPerformSelectionWithValues(HashMap<String, Object> valuesMap);
    }

    /**
     * Nothing goes into an arguments bundle; the map waits in the singleton data manager until
     * onCreate takes it.
     */
    public static VPCMPlanSingleValuePicker newInstance(HashMap<String, Object> valuesMap) {
        VPCMPlanSingleValuePicker fragment = new VPCMPlanSingleValuePicker();
        VPCMPlanSingleValuePickerDataManager.getInstance().setValuesMap(valuesMap);
        return fragment;
    }

    public VPCMPlanSingleValuePicker() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The data manager is read and cleared on every create, including recreation, where the
        // restore in onCreateView then replaces valuesMap with the saved copy.
        valuesMap = VPCMPlanSingleValuePickerDataManager.getInstance().getValuesMap();
        VPCMPlanSingleValuePickerDataManager.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before any code below reads valuesMap or valuesActiveArray.
        restoreSavedInstanceState(savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_vp_cm_plan_single_value_picker, container, false);

        Button cancelButton = (Button) mView.findViewById(R.id.cancelButton);
        table = (RecyclerView) mView.findViewById(R.id.table);

        View searchContainer = mView.findViewById(R.id.searchContainer);
        pb = mView.findViewById(R.id.fragment_vp_cm_plan_single_value_picker_progress_bar);
        searchBar = (SearchView) mView.findViewById(R.id.searchView);
        title = (TextView) mView.findViewById(R.id.title);

        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere in the container opens or collapses the search field.
                searchBar.setIconified(!searchBar.isIconified());
            }
        });

        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit also hides the keyboard; both submit and each keystroke re-filter the
                // list.
                KeyboardHelper.hide(getActivity());
                textDidChange(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                textDidChange(s);
                return true;
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });

        if (valuesMap.containsKey("L")) {
            title.setText(HashMapHelper.getString(valuesMap, "L"));
        }

        // Only a fresh start fetches; after recreation the restored lists are shown directly,
        // provided valuesActiveArray was restored.
        if (savedInstanceState == null) {
            VPAgentApiClient.getInstance().get(getContext(), HashMapHelper.getString(valuesMap, "LL"), pb, new VPCallback() {
                @Override
                public void onPostExecute(Object saveInstanceStateObj) {
                    // The response may arrive after the fragment has left its activity, in which
                    // case it is ignored.
                    if (isAdded()) {
                        HashMap<String, Object> genericResponseHashMap = (HashMap<String, Object>) saveInstanceStateObj;

                        if (HashMapHelper.getBoolean(genericResponseHashMap, "IS_SUCCESSFUL")) {
                            // RESPONSE_JSON is converted to a map, and its list entry becomes the
                            // full list; that list is then copied into the shown list, so the
                            // initial view shows everything.
                            HashMap<String, Object> hashMap = HashMapHelper.jsonObjectToHashMap((JSONObject) genericResponseHashMap.get("RESPONSE_JSON"));
                            valuesArray = HashMapHelper.getArrayList(hashMap, "list");
                            valuesActiveArray.clear();
                            valuesActiveArray.addAll(valuesArray);
                            reloadData();
                        } else {
                            // On failure an alert is shown, and dismissing it leaves the picker.
                            DialogHelper.showAlert(getContext(), "Issue retrieving list", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getFragmentManager().popBackStack();
                                }
                            });
                        }
                    }
                }
            });
        } else if (valuesActiveArray != null) {
            reloadData();
        }

        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // All four collections go to InstanceStateHelper under a fresh key; the bundle carries
        // only that key.
        super.onSaveInstanceState(outState);

        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

        if (valuesMap != null)
            InstanceStateHelper.saveHashMap(instanceStateKey, "valuesMap", valuesMap);
        if (valuesArray != null)
            InstanceStateHelper.saveArrayList(instanceStateKey, "valuesArray", valuesArray);
        if (valuesActiveArray != null)
            InstanceStateHelper.saveArrayList(instanceStateKey, "valuesActiveArray", valuesActiveArray);
        if (flattenedCells != null)
            InstanceStateHelper.saveArrayList(instanceStateKey, "flattenedCells", flattenedCells);
    }

    /**
     * Reads the saved collections once, then deletes them from the helper and drops the key from
     * the bundle, so they are not restored twice.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore the values and cells kept in InstanceStateHelper
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                valuesMap = InstanceStateHelper.restoreHashMap(instanceStateKey, "valuesMap");
                valuesArray = InstanceStateHelper.restoreArrayList(instanceStateKey, "valuesArray");
                valuesActiveArray = InstanceStateHelper.restoreArrayList(instanceStateKey, "valuesActiveArray");
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceStateKey, "flattenedCells");

                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // Created here, before onCreateView, so the fetch callback and textDidChange can clear and
        // fill them; a restore later replaces them with the saved lists.
        valuesActiveArray = new ArrayList<HashMap<String, Object>>();
        valuesArray = new ArrayList<HashMap<String, Object>>();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void cancel() {
        VPLog.d(_TAG, "--- Start cancel ---");
        getFragmentManager().popBackStack();
    }

    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");

        // The list is cleared in place, so after the first build the list given to the adapter is
        // the same object refilled here before notifyDataSetChanged.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        } else {
            flattenedCells.clear();
        }

        for (HashMap<String, Object> valueHashMap : valuesActiveArray) {
            HashMap<String, Object> cellHashMap = new HashMap<>();
            cellHashMap.put("C", "VPSimpleItemTableViewCell");
            // Here the visible text V is LIST_NAME, unlike the label picker; LIST_VALUE is kept in
            // the cell for didSelectRow.
            cellHashMap.put("V", HashMapHelper.getString(valueHashMap, "LIST_NAME"));
            cellHashMap.put("VA", "didSelectRow");
            cellHashMap.put("LIST_VALUE", HashMapHelper.getString(valueHashMap, "LIST_VALUE"));
            cellHashMap.put("LIST_NAME", HashMapHelper.getString(valueHashMap, "LIST_NAME"));
            flattenedCells.add(cellHashMap);
        }

        CellAdapter adapter = (CellAdapter) table.getAdapter();
        // Layout manager and divider are set up only when the table has no adapter yet, which is
        // once per created view.
        if (adapter == null) {
            table.setHasFixedSize(true);
            table.setLayoutManager(new LinearLayoutManager(getContext()));
            table.addItemDecoration(new SimpleDividerItemDecoration(getContext()));

            adapter = new CellAdapter(getContext(), this, flattenedCells);
            table.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * D receives LIST_NAME and V receives LIST_VALUE; the fragment pops even when no listener is
     * attached.
     */
    public void didSelectRow(HashMap<String, Object> cellHashMap) {
        VPLog.d(_TAG, "--- Start didSelectRow ---");
        KeyboardHelper.hide(getActivity());
        valuesMap.put("D", HashMapHelper.getString(cellHashMap, "LIST_NAME"));
        valuesMap.put("V", HashMapHelper.getString(cellHashMap, "LIST_VALUE"));
        if (mListener != null) {
            mListener.didPerformSelectionWithValues(valuesMap);
        } else {
            VPLog.w(_TAG, "mListener is null");
        }
        getFragmentManager().popBackStack();
    }

    private void textDidChange(String search) {
        // A null or empty query restores the full list.
        if (search == null || search.equals("")) {
            valuesActiveArray.clear();
            valuesActiveArray.addAll(valuesArray);
            reloadData();
            return;
        }

        valuesActiveArray.clear();

        // Case-insensitive prefix match on the literal search text
        for (HashMap<String, Object> entityHashMap : valuesArray) {
            // Example: the query ab gives the pattern ^(?i:\Qab\E.*), which matches Abacus and ABC
            // but not Cab; quoting keeps a query such as a.b from treating the dot as a wildcard.
            if (HashMapHelper.getString(entityHashMap, "LIST_NAME").matches("^(?i:" + Pattern.quote(search) + ".*)")) {
                valuesActiveArray.add(entityHashMap);
            }
        }
        reloadData();
    }
}
