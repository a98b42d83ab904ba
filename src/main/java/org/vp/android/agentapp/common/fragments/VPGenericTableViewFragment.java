/*
 * Fetches a table of cells from the server by posting a named process with a parameter map, then
 * lists them in a RecyclerView under a colored header. newInstance puts the process name and
 * header text into the arguments. The parameter map is set on the instance and also parked in a
 * shared data manager; onCreate falls back to the manager when the field is unset, then clears it.
 * onCreateView restores saved state, inflates the layout, starts fetchCells and builds the
 * toolbar. The fetch callback stores the TABLE map and calls reloadData. Maps are saved through
 * InstanceStateHelper under a generated key, and only that key goes into the Bundle.
 */
package org.vp.android.agentapp.common.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.datamanagers.VPGenericTableViewFragmentDataManager;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link VPGenericTableViewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class VPGenericTableViewFragment extends Fragment {
    //Control
    private static final String _TAG = VPGenericTableViewFragment.class.getName();
    /**
     * Bundle key holding the generated id under which InstanceStateHelper keeps this instance's
     * maps.
     */
    private static final String INSTANCE_STATE_KEY = VPGenericTableViewFragment.class.getName() + "INSTANCE_STATE_KEY";

    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_CELL_PROCESS = "cellProcess";
    private static final String ARG_PARAMETERS = "parameters";
    private static final String ARG_HEADER_TEXT = "ARG_HEADER_TEXT";

    //Process Info
    private String cellProcess;
    /**
     * Sent as the request parameters; it never goes into the arguments bundle, so it comes from
     * newInstance or from the data manager.
     */
    private HashMap<String, Object> parameters;
    private String headerText;

    //Server Data
    private HashMap<String, Object> tableCells;

    //Views
    private View mView;
    private RecyclerView table;
    /**
     * Progress view from the layout, passed to the API client's post call.
     */
    private View pb;

    /**
     * Only cellProcess and headerText go into the Bundle. The parameters map is kept on the new
     * fragment and also handed to the data manager singleton.
     */
    public static VPGenericTableViewFragment newInstance(
        String cellProcess, HashMap<String, Object> parameters, String headerText) {
        VPGenericTableViewFragment fragment = new VPGenericTableViewFragment();
        Bundle args = new Bundle();

        args.putString(ARG_CELL_PROCESS, cellProcess);
        // The singleton holds one map, so the fragment keeps its own reference as well.
        fragment.parameters = parameters;
        // Parking the map in the singleton lets onCreate recover it on an instance whose field was
        // never set.
        VPGenericTableViewFragmentDataManager.getInstance().setParameters(parameters);
        args.putString(ARG_HEADER_TEXT, headerText);

        fragment.setArguments(args);
        return fragment;
    }

    public VPGenericTableViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cellProcess = getArguments().getString(ARG_CELL_PROCESS);
            // Reads the singleton only when newInstance did not set the field on this same
            // instance.
            if (parameters == null) {
                parameters = VPGenericTableViewFragmentDataManager.getInstance().getParameters();
            }
            // Runs whether or not the field was already set, so the manager is cleared on every
            // creation that has arguments.
            VPGenericTableViewFragmentDataManager.getInstance().clear();

            headerText = getArguments().getString(ARG_HEADER_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        restoreSavedInstanceState(savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_vp_generic_table_view, container, false);

        TextView header = (TextView) mView.findViewById(R.id.header);
        table = (RecyclerView) mView.findViewById(R.id.table);
        pb = mView.findViewById(R.id.fragment_progress_bar);

        // Fills the header with the accent color from the app config.
        header.setBackgroundColor(ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor()));
        header.setText(headerText);

        // Fetches on every view creation, even when tableCells was just restored from saved state.
        fetchCells();

        // The casts that follow assume the host is a VPUniversalActivity; any other activity
        // causes a ClassCastException.
        VPAppManager.getInstance().doGlobalConfiguration(mView.findViewById(R.id.vp_toolbar_accent));

        ((VPUniversalActivity)getActivity()).setToolbarItems(
          ((VPUniversalActivity)getActivity()).getToolbarItemsForActivity(VPGenericTableViewFragment.class.getName(),
                                                                          getActivity()),
          (ViewGroup) mView.findViewById(R.id.vp_toolbar));

        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A fresh key is made on each save, so each saved state points to its own stored maps.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        // The keys "cellProcess" and "headerText" must match those read in
        // restoreSavedInstanceState.
        if (cellProcess != null) {
            outState.putString("cellProcess", cellProcess);
        }

        if (parameters != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "parameters", parameters);
        }

        if (tableCells != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "tableCells", tableCells);
        }

        if (headerText != null) {
            outState.putString("headerText", headerText);
        }
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                parameters = InstanceStateHelper.restoreHashMap(instanceKey, "parameters");
                // Both maps are read under the one key; a restored tableCells is replaced when the
                // new fetch succeeds.
                tableCells = InstanceStateHelper.restoreHashMap(instanceKey, "tableCells");

                //Delete (clean up) the instance data
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                // The stored data is deleted and the key removed from the bundle, so each saved
                // key is read only once.
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
            if (savedInstanceState.containsKey("cellProcess")) {
                cellProcess = savedInstanceState.getString("cellProcess");
            }
            if (savedInstanceState.containsKey("headerText")) {
                headerText = savedInstanceState.getString("headerText");
            }
        }
    }

    /**
     * Posts cellProcess with parameters. When IS_SUCCESSFUL is true, it converts RESPONSE_JSON to
     * a map, takes its TABLE entry as tableCells and reloads. Otherwise nothing changes, and
     * whatever table is already shown stays.
     */
    private void fetchCells() {
        VPLog.d(_TAG, "--- Start fetchCells ---");

        VPAgentApiClient.getInstance().post(getActivity(), cellProcess, parameters, pb, null, new VPCallback() {
            @Override
            public void onPostExecute(Object mapOrArrayList) {
                // Assumes the result is a HashMap; any other type causes a ClassCastException
                // here.
                HashMap map = (HashMap) mapOrArrayList;

                if (HashMapHelper.getBoolean(map, "IS_SUCCESSFUL")) {
                    HashMap<String, Object> responseMap = HashMapHelper.jsonObjectToHashMap((JSONObject) map.get("RESPONSE_JSON"));
                    tableCells = HashMapHelper.getHashMap(responseMap, "TABLE");
                    reloadData();
                }
            }
        });
    }

    /**
     * On the first call, creates a CellAdapter from the CELLS list in tableCells. On later calls,
     * only notifyDataSetChanged is called on the existing adapter.
     */
    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");
        table.setHasFixedSize(true);

        // A new layout manager is set on every reload, not only the first.
        table.setLayoutManager(new LinearLayoutManager(getActivity()));
        CellAdapter adapter = (CellAdapter) table.getAdapter();
        if (adapter == null) {
            //Creating the mAdapter of datasource
            CellAdapter cellAdapter = new CellAdapter(this.getActivity(), this, HashMapHelper.getArrayList(tableCells, "CELLS"));

            //Adding the mAdapter to recyclerview
            table.setAdapter(cellAdapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
