/*
 * Shows a list of the user's CMAs fetched from the server and lets the user pick one, create a new
 * one through VPComparablesSaveDialog, or delete one. Each onResume posts comparables/listCMAs,
 * and a successful response replaces the shared cmas list. reloadData then adds cell keys to each
 * map, including the names of this fragment's public cell methods, and hands the list and this
 * fragment to a CellAdapter. Picking a row or saving a new CMA reports its code and name through
 * OnFragmentInteractionListener.pickedCMA and pops the back stack. Per-row counts are loaded
 * lazily after a short delay and cached in the row's map.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.tasks.SleepTask;
import org.vp.android.agentapp.common.views.VPSavedSearchesCell;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMAPickerFragment extends Fragment implements VPComparablesSaveDialog.OnFragmentInteractionListener {

    /**
     * Used as the log tag and as the prefix of INSTANCE_STATE_KEY.
     */
    private static final String _TAG = VPCMAPickerFragment.class.getName();

    /**
     * Bundle key holding a generated instance key; the cmas list itself is kept by
     * InstanceStateHelper under that generated key, not in the Bundle.
     */
    private static final String INSTANCE_STATE_KEY = _TAG + "INSTANCE_STATE_KEY";

    public static final String NM_CMA = "NM_CMA";
    public static final String CD_CMA = "CD_CMA";

    /**
     * pb is the progress view passed to the create request and to the single-argument deleteCMA
     * request.
     */
    private View mView, pb;
    private RecyclerView table;
    private int headerLabelBackgroundColor;
    private int headerLabelTextColor;
    private int headerLabelFontSize;

    /**
     * Null until a list response arrives or state is restored; reloadData adds display keys to its
     * maps in place, and counts get cached into them.
     */
    private ArrayList<HashMap<String, Object>> cmas;

    /**
     * Set only when the host activity implements the interface, and cleared in onDetach, so every
     * use checks it for null.
     */
    private OnFragmentInteractionListener mListener;

    public VPCMAPickerFragment() {}

    public static VPCMAPickerFragment newInstance() {
        return new VPCMAPickerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On first creation the header styling comes from the app config, with 20 as the fallback
        // font size. On recreation the saved values are read back instead.
        if (savedInstanceState == null) {
            headerLabelBackgroundColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getHeaderLabelBackgroundColor());
            headerLabelTextColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getHeaderLabelTextColor());
            headerLabelFontSize = StringHelper.intValue(VPAppManager.getInstance().getConfig().getHeaderLabelFontSize(), 20);
        }

        // Runs before inflation so the styling fields hold their final values when the views are
        // styled below.
        restoreSavedInstanceState(savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_vp_cma_picker, container, false);

        pb = mView.findViewById(R.id.fragment_vp_cma_picker_progress_bar);
        Button cancelButton = (Button)mView.findViewById(R.id.cancelButton);
        ImageButton addButton = (ImageButton)mView.findViewById(R.id.addButton);
        table = (RecyclerView)mView.findViewById(R.id.table);

        View headerContainer = mView.findViewById(R.id.headerContainer);
        TextView headerLabel = (TextView)mView.findViewById(R.id.header);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createNewCMA();
            }
        });

        // Applied after either branch above, so fresh and restored fragments look the same.
        headerContainer.setBackgroundColor(headerLabelBackgroundColor);
        headerLabel.setTextColor(headerLabelTextColor);
        headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, headerLabelFontSize);

        cancelButton.setTextColor(headerLabelTextColor);

        addButton.setColorFilter(headerLabelTextColor);

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching here rather than in onCreateView refetches the list each time the fragment
        // resumes.
        retrieveData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A new key is generated on every save, so each saved state gets its own entry in the
        // InstanceStateHelper store.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        outState.putInt("headerLabelBackgroundColor", headerLabelBackgroundColor);
        outState.putInt("headerLabelTextColor", headerLabelTextColor);
        outState.putInt("headerLabelFontSize", headerLabelFontSize);

        // With no list yet, only the key and styling are saved.
        if (cmas != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "cmas", cmas);
        }
    }

    /**
     * Reads the list stored under the saved key, then deletes that entry and removes the key from
     * the Bundle, so the same Bundle cannot restore the list twice.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                cmas = InstanceStateHelper.restoreArrayList(instanceKey, "cmas");
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            if (savedInstanceState.containsKey("headerLabelBackgroundColor")) {
                headerLabelBackgroundColor = savedInstanceState.getInt("headerLabelBackgroundColor");
            }

            if (savedInstanceState.containsKey("headerLabelTextColor")) {
                headerLabelTextColor = savedInstanceState.getInt("headerLabelTextColor");
            }

            if (savedInstanceState.containsKey("headerLabelFontSize")) {
                headerLabelFontSize = savedInstanceState.getInt("headerLabelFontSize");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        VPLog.d(_TAG, "--- Start onAttach ---");
        super.onAttach(context);
        try {
            // A host that does not implement the listener only logs a warning; picks then go
            // nowhere.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            VPLog.w(_TAG, context.getClass().getName() + " doesn't implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        VPLog.d(_TAG, "--- Start onDetach ---");
        super.onDetach();
        mListener = null;
    }

    /**
     * Called by VPComparablesSaveDialog, which was given this fragment as its listener in
     * createNewCMA. It creates a CMA named from options' NM_SEARCH with an empty cdMLSList, and pb
     * is shown during the request.
     */
    @Override
    public void saveSearchWithOptions(final HashMap<String, Object> options) {

        VPLog.d(_TAG, "--- Start saveSearchWithOptions ---");

        KeyboardHelper.hide(getActivity());

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("name", HashMapHelper.getString(options, "NM_SEARCH"));
        params.put("cdMLSList", "");

        VPAgentApiClient.getInstance().post(getActivity(), "comparables/createCMA", params, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object data) {

                HashMap<String, Object> response = (HashMap<String, Object>)data;

                // A failed response is ignored here and nothing is reported to the listener.
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {

                    //
                    // CMA successfully created: pass CMA back to the listener and dismiss fragment
                    //

                    HashMap<String, Object> h = HashMapHelper.jsonObjectToHashMap((JSONObject)response.get("RESPONSE_JSON"));

                    if (mListener != null) {
                        // Reports the server's new cd_CMA together with the name the user entered,
                        // then pops the most recent back-stack entry.
                        mListener.pickedCMA(HashMapHelper.getString(h,"cd_CMA"), HashMapHelper.getString(options, "NM_SEARCH"));
                        getFragmentManager().popBackStack();
                    } else {
                        VPLog.w(_TAG, "mListener is null");
                    }

                }

            }
        });

    }

    private void cancel() {
        VPLog.d(_TAG, "--- Start cancel ---");
        // Used both by the cancel button and by didSelectRow.
        getFragmentManager().popBackStack();
    }

    private void createNewCMA() {
        VPLog.d(_TAG, "--- Start createNewCMA ---");

        Date date = new Date();
        // The default name is "CMA Created " followed by the current date as month/day/four-digit
        // year. The dialog receives it and passes it back as NM_SEARCH.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

        String searchName = "CMA Created " + sdf.format(date);

        VPComparablesSaveDialog comparablesSaveDialog = VPComparablesSaveDialog.newInstance(searchName);

        // Without this, the dialog's save would not reach saveSearchWithOptions.
        comparablesSaveDialog.setOnFragmentInteractionListener(this);

        // The dialog is added over the activity container, not swapped in, and it goes on the back
        // stack, so Back removes it and leaves this picker underneath.
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom,R.anim.slide_out_to_bottom,R.anim.slide_in_from_bottom,R.anim.slide_out_to_bottom)
                .add(R.id.activity_main_container, comparablesSaveDialog, VPComparablesSaveDialog.class.getName())
                .addToBackStack(null)
                .commit();

    }

    private void retrieveData() {
        VPLog.d(_TAG, "--- Start retrieveData ---");

        HashMap<String, Object> params = new HashMap<String, Object>();

        // Unlike the other requests, no progress view is passed here.
        VPAgentApiClient.getInstance().post(getActivity(), "comparables/listCMAs", params, new VPCallback() {
            @Override
            public void onPostExecute(Object data) {

                // The response can arrive after the fragment has left its activity, when the table
                // and adapter callbacks should not be touched.
                if (!isAdded()) {
                    return;
                }

                HashMap<String, Object> response = (HashMap<String, Object>)data;

                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {

                    HashMap<String, Object> h = HashMapHelper.jsonObjectToHashMap((JSONObject)response.get("RESPONSE_JSON"));

                    // Replaces the whole list, which drops any counts cached on the old maps. An
                    // unsuccessful response leaves the previous list and table unchanged.
                    cmas = HashMapHelper.getArrayList(h, "CMAS");

                    reloadData();

                }
            }
        });

    }

    private void reloadData() {

        VPLog.d(_TAG, "--- Start reloadData ---");

        // Called only after a successful list response, so cmas holds the fresh list here.
        for (int i=0; i<cmas.size(); i++){

            HashMap<String, Object> s = cmas.get(i);

            // N and S copy name and subtitle into the keys the cell shows. CC, VA and DA hold the
            // names of cmaCounts, didSelectRow and deleteCMA, and the empty SA and RA set no
            // action.
            s.put("N", HashMapHelper.getString(s, "name"));
            s.put("S", HashMapHelper.getString(s, "subtitle"));

            s.put("CC", "cmaCounts");
            s.put("VA", "didSelectRow");
            s.put("DA", "deleteCMA");
            s.put("SA", "");
            s.put("RA", "");

            // Position of the row at this reload; deleteCMA(cell, values) looks the row up in the
            // current cmas instead of using it.
            s.put("INDEX", i);

        }

        // The table view outlives each reload, so the divider is added only once. Adding it every
        // time would stack one more divider per reload.
        table.setHasFixedSize(true);
        table.setLayoutManager(new LinearLayoutManager(getContext()));
        if (table.getItemDecorationCount() == 0) {
            table.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        }

        // A new adapter is built on every reload, and this fragment is passed so the cell method
        // names above refer to it.
        final CellAdapter adapter = new CellAdapter(getActivity(), this, cmas);
        adapter.setExplicitCellType("VPSavedSearchesCell");

        table.setAdapter(adapter);
    }

    /**
     * Called as the CC method when a cell shows a row. Cached counts are drawn at once; otherwise
     * the cell is blanked and the fetch is delayed. For example, a row scrolled past within 330ms
     * never triggers a request.
     */
    public void cmaCounts(final VPTableViewCell cell, final HashMap<String, Object> values) {

        // Mark which row the cell's view now shows, so late results for an earlier row are skipped.
        if (cell.getView() != null) {
            // The tag is the row's map itself, and later checks compare it by reference (==), so
            // only the exact same map counts as the same row.
            cell.getView().setTag(R.id.table, values);
        }

        if (values.containsKey("counts")) {

            updateCountsForCMA(cell, values);

        } else {

            VPSavedSearchesCell.blankStatsCell(cell); // temporarily blank-out cell while waiting for async request to finish

            new SleepTask(330, new VPCallback() { // wait 330ms, then load counts only if the cell is still shown
                @Override
                public void onPostExecute(Object data) {
                    if (isAdded()) {
                        // Requires the view to still be attached to a parent and still tagged with
                        // this row.
                        if (cell.getView() != null && cell.getView().getParent() != null
                                && cell.getView().getTag(R.id.table) == values) {
                            updateCountsForCMA(cell, values);
                        } else {
                            VPLog.w(_TAG, "cell view is not visible, skipping updateCountsForSearch");
                        }
                    }
                }
            }).execute();

        }

    }

    /**
     * The first call for a row fetches its counts and caches them under "counts"; later calls for
     * the same map draw from that cache without a request.
     */
    private void updateCountsForCMA(final VPTableViewCell cell, final HashMap<String, Object> search) {

        if (!search.containsKey("counts")) {

            // The row's cd_CMA is appended directly as the cdCMA query parameter.
            VPAgentApiClient.getInstance().get(getActivity(), "comparables/getCountsForCMA?cdCMA=" + HashMapHelper.getString(search, "cd_CMA"), new VPCallback() {
                @Override
                public void onPostExecute(Object data) {
                    if (isAdded()) {

                        HashMap<String, Object> response = (HashMap<String, Object>)data;

                        if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {

                            HashMap<String, Object> counts = HashMapHelper.jsonObjectToHashMap((JSONObject)response.get("RESPONSE_JSON"));

                            // The result is cached before the staleness check, so a result for a
                            // rebound cell is still reused when its row is shown again.
                            search.put("counts", counts);

                            // A cell rebound to another row meanwhile is left showing its new row.
                            if (cell.getView() == null || cell.getView().getTag(R.id.table) != search) {
                                return;
                            }

                            try {
                                VPSavedSearchesCell.updateStatsCell(getActivity(), cell, counts);
                            } catch (ClassCastException e) {
                                VPLog.w(_TAG, "cell is not a VPSavedSearchesCell: " + e.toString());
                            }

                        }

                    }
                }
            });

        } else {

            VPLog.d(_TAG, "Used previously downloaded stats");
            VPSavedSearchesCell.updateStatsCell(getActivity(), cell, HashMapHelper.getHashMap(search, "counts"));

        }

    }

    /**
     * Called as the DA method from a cell. The row's searchingindicator view serves as the
     * progress view for this delete.
     */
    public void deleteCMA(final VPTableViewCell cell, final HashMap<String, Object> values) {

        VPLog.d(_TAG, "--- Start deleteCMA ---");

        View view = cell.getView().findViewById(R.id.searchingindicator);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("cdCMA", HashMapHelper.getString(values, "cd_CMA"));

        VPAgentApiClient.getInstance().post(getActivity(), "comparables/deleteCMA", params, view, new VPCallback() {
            @Override
            public void onPostExecute(Object data) {

                HashMap<String, Object> response = (HashMap<String, Object>)data;

                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {

                    // The row's position is looked up in the current cmas at response time,
                    // because earlier deletions may have shifted rows.
                    int index = VPUtil.indexOfCellInFlattenedCells(values, cmas);

                    cmas.remove(index);

                    CellAdapter adapter = (CellAdapter) table.getAdapter();
                    adapter.notifyItemRemoved(index);

                }

            }
        });

    }

    //
    // Cell Actions
    //

    public void didSelectRow(final HashMap<String, Object> values) {

        VPLog.d(_TAG, "--- Start didSelectRow ---");

        // The back stack is popped before the listener is told of the pick.
        cancel();

        if (mListener != null) {
            mListener.pickedCMA(HashMapHelper.getString(values,"cd_CMA"), HashMapHelper.getString(values, "name"));
        } else {
            VPLog.w(_TAG, "mListener is null");
        }

    }

    //
    // Cell Action
    //

    public void deleteCMA(final HashMap<String, Object> values) {

        // Single-argument variant of the delete: it uses the fragment-wide pb, skips the response
        // once the fragment is detached, and only logs when the table has no adapter.
        VPLog.d(_TAG, "--- Start deleteCMA ---");

        final HashMap<String, Object> params = new HashMap<>();
        params.put("cdCMA", HashMapHelper.getString(values, "cd_CMA"));

        VPAgentApiClient.getInstance().post(getContext(), "comparables/deleteCMA", params, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object data) {

                if (!isAdded()) {
                    return;
                }

                HashMap<String,Object> serverResponse = (HashMap<String, Object>)data;

                if (HashMapHelper.getBoolean(serverResponse, "IS_SUCCESSFUL")) {

                    HashMap<String,Object> response = HashMapHelper.jsonObjectToHashMap((JSONObject)serverResponse.get("RESPONSE_JSON"));

                    // Same position lookup as the cell variant, so the removed list entry and the
                    // notified adapter position agree.
                    int index = VPUtil.indexOfCellInFlattenedCells(values, cmas);
                    cmas.remove(index);

                    CellAdapter adapter = (CellAdapter)table.getAdapter();

                    if (adapter != null) {
                        adapter.notifyItemRemoved(index);
                    } else {
                        VPLog.w(_TAG, "mAdapter is null");
                    }


                }


            }
        });

    }

    //
    // Interface Definitions
    //

    public interface OnFragmentInteractionListener {
        /**
         * Receives the CMA code and its name. It is called both for an existing row picked from
         * the list and for a newly created CMA.
         */
        void pickedCMA(String cdCMA, String nmCMA);
    }

}
