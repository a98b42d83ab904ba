/*
 * Lets the agent create or edit an open house for a listing through a server-supplied form.
 * newInstance hands the listing and optional open-house maps to onCreate through
 * VPOHAddOpenFragmentDataManager, which is then cleared; saved state keeps them and the form
 * across recreation. Each view creation fetches the form from openHouse/fetchAddOpenForm and shows
 * its rows in a RecyclerView of inline form cells. Done posts the entered values to add or update,
 * depending on whether an open house was given, and on success tells the host activity through
 * VPOHOnFragmentInteractionListener.modalDone.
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
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.views.VPInlineFormViewCell;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.openhousemanagement.datamanagers.VPOHAddOpenFragmentDataManager;
import org.vp.android.agentapp.openhousemanagement.interfaces.VPOHOnFragmentInteractionListener;

public class VPOHAddOpenFragment extends Fragment {
    private static final String _TAG = VPOHAddOpenFragment.class.getName();
    private static final String INSTANCE_STATE_KEY  = _TAG + "INSTANCE_STATE_KEY";
    private static final String ARG_LISTING = "ARG_LISTING";
    private static final String ARG_OPEN_HOUSE = "ARG_OPEN_HOUSE";

    private HashMap<String, Object> listing;
    private HashMap<String, Object> openHouse;
    /**
     * Rows of the form as returned under the "form" key; null until fetchForm succeeds or saved
     * state restores it.
     */
    private ArrayList<HashMap<String,Object>> form;

    private VPOHOnFragmentInteractionListener mListener;

    private RecyclerView tbl;
    private View pb;

    public VPOHAddOpenFragment() {}

    public static VPOHAddOpenFragment newInstance(HashMap<String, Object> listing, HashMap<String, Object> openHouse) {
        VPOHAddOpenFragment fragment = new VPOHAddOpenFragment();
        // No argument Bundle is set; both maps travel only through the data manager, so onCreate
        // must follow this call before anything else replaces them.
        VPOHAddOpenFragmentDataManager.getInstance().setListing(listing);
        VPOHAddOpenFragmentDataManager.getInstance().setOpenHouse(openHouse);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.listing = VPOHAddOpenFragmentDataManager.getInstance().getListing();
        this.openHouse = VPOHAddOpenFragmentDataManager.getInstance().getOpenHouse();
        // Clearing after the read means a recreated fragment gets null maps here and depends on
        // restoreSavedIntanceState in onCreateView.
        VPOHAddOpenFragmentDataManager.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        restoreSavedIntanceState(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_vp_oh_add_open, container, false);

        Button cancel = view.findViewById(R.id.cancelButton);
        Button done = view.findViewById(R.id.doneButton);
        tbl = view.findViewById(R.id.tbl);
        pb = view.findViewById(R.id.fragment_vp_oh_add_open_progress_bar);

        cancel.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View view) { cancelClicked(); }});
        done.setOnClickListener(new View.OnClickListener(){
            @Override public void onClick(View view) { addClicked(); } });

        // Runs on every view creation, so a form restored from saved state is replaced once the
        // new request succeeds.
        fetchForm();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a fresh lookup key goes into the Bundle; the three collections are held by
        // InstanceStateHelper under it, and null ones are skipped.
        String key = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, key);
        if (this.listing != null) { InstanceStateHelper.saveHashMap(key, "listing", this.listing); }
        if (this.openHouse != null) { InstanceStateHelper.saveHashMap(key, "openHouse", this.openHouse); }
        if (this.form != null) { InstanceStateHelper.saveArrayList(key, "form", this.form); }
    }

    private void restoreSavedIntanceState(Bundle savedInstanceState){
        if (savedInstanceState != null && savedInstanceState.containsKey(INSTANCE_STATE_KEY)){
            String key = savedInstanceState.getString(INSTANCE_STATE_KEY);
            this.listing = InstanceStateHelper.restoreHashMap(key, "listing");
            this.openHouse = InstanceStateHelper.restoreHashMap(key, "openHouse");
            this.form = InstanceStateHelper.restoreArrayList(key, "form");
            InstanceStateHelper.deleteWithInstanceStateKey(key);
            savedInstanceState.remove(INSTANCE_STATE_KEY);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context throws, so
        // modalDone always has a target while the fragment is attached.
        if (context instanceof VPOHOnFragmentInteractionListener) {
            mListener = (VPOHOnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement VPOHOnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void cancelClicked(){
        VPLog.d(_TAG, "--- Start cancelClicked ---");
        getFragmentManager().popBackStack();
    }

    private void addClicked() {
        VPLog.d(_TAG, "--- Start addClicked ---");
        HashMap argMap = VPInlineFormViewCell.getArgMap(form);
        String url;
        // A non-null openHouse means editing, so the request goes to openHouse/updateListingOpen
        // and carries its LOH_CD_OPENHOUSE; a null one creates a new open house through
        // openHouse/addListingOpen.
        if (this.openHouse != null) {
            url = "updateListingOpen";
            argMap.put("LOH_CD_OPENHOUSE", this.openHouse.get("LOH_CD_OPENHOUSE"));
        } else {
            url = "addListingOpen";
        }
        // The listing's L_MLS_NUMBER and L_CD_MLS are sent as LOH_MLS_NUMBER and cd_MLS; for
        // example, a listing with L_MLS_NUMBER "A1" posts LOH_MLS_NUMBER "A1" whichever endpoint
        // is chosen.
        argMap.put("LOH_MLS_NUMBER", this.listing.get("L_MLS_NUMBER"));
        argMap.put("cd_MLS", this.listing.get("L_CD_MLS"));
        VPAgentApiClient.getInstance().post(getContext(), "openHouse/" + url, argMap, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object responseObject) {
                HashMap responseMap = (HashMap) responseObject;
                if (HashMapHelper.getBoolean(responseMap, "IS_SUCCESSFUL") == false) { return; }
                if (isAdded() == false) { return; }
                HashMapHelper.jsonObjectToHashMap((JSONObject) responseMap.get("RESPONSE_JSON"));
                // Reached only when the save succeeded and the fragment is still added; cancel, by
                // contrast, just pops the back stack without notifying the host.
                mListener.modalDone();
            }
        });
    }

    private void fetchForm() {
        VPLog.d(_TAG, "--- Start fetchForm ---");
        VPAgentApiClient.getInstance().get(getContext(), "openHouse/fetchAddOpenForm", pb, new VPCallback() {
            @Override
            public void onPostExecute(Object responseObject) {
                HashMap responseMap = (HashMap)responseObject;
                if (HashMapHelper.getBoolean(responseMap, "IS_SUCCESSFUL") == false){ return; }
                if (isAdded() == false) { return; }
                HashMap<String, Object> data = HashMapHelper.jsonObjectToHashMap((JSONObject)responseMap.get("RESPONSE_JSON"));
                // Replaces the form with the "form" list from the parsed response, which
                // addClicked later turns into request parameters.
                form = HashMapHelper.getArrayList(data, "form");

                reloadData();
            }
        });
    }

    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");
        // The adapter is built once per view: the first call sets a linear layout and an adapter
        // over this.form that renders every row as VPInlineFormViewCell, and later calls only
        // notify it of changes.
        CellAdapter adapter = (CellAdapter)tbl.getAdapter();
        if (adapter == null) {
            tbl.setHasFixedSize(true);
            tbl.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new CellAdapter(this.getActivity(), this, this.form);
            adapter.setExplicitCellType("VPInlineFormViewCell");
            tbl.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
