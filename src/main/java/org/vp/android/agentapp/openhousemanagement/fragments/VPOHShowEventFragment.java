/*
 * Lists the attendees of one open house event and offers actions for each attendee. The listing
 * and open house maps pass through a data manager singleton, and the event ID passes through the
 * argument Bundle. When the view is created, the fragment fetches the attendees, adds display keys
 * to each attendee map and binds the list to a CellAdapter. Each row map carries "didSelectRow"
 * under "VA", the name of the public method that shows a menu. From that menu the user can open a
 * notes screen, open the answers screen, or post an inactivate request. Both child screens are
 * added over this one in the activity container with back stack entries, so popping returns here.
 */
package org.vp.android.agentapp.openhousemanagement.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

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
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.openhousemanagement.datamanagers.VPOHShowEventFragmentDataManager;

public class VPOHShowEventFragment extends Fragment {
    private static final String _TAG = VPOHShowEventFragment.class.getName();
    private static final String INSTANCE_STATE_KEY = VPOHShowEventFragment.class.getName() + "INSTANCE_STATE_KEY";
    private static final String ARG_LISTING = "ARG_LISTING";
    private static final String ARG_OPEN_HOUSE = "ARG_OPEN_HOUSE";
    private static final String ARG_CD_OPEN_HOUSE_EVENT_ID = "ARG_CD_OPEN_HOUSE_EVENT_ID";
    /**
     * Static formats shared by all instances; onResume creates each one only once, when it is
     * still null.
     */
    private static SimpleDateFormat dtFormatDateOnly;
    private static SimpleDateFormat dtFormatTimeOnly;
    private static SimpleDateFormat dtFormatDefault;
    private static SimpleDateFormat dtFormat;
    private HashMap<String, Object> listing;
    private HashMap<String, Object> openHouse;
    private RecyclerView tbl;
    private View pb;
    private String cd_OpenHouseEventID;
    /**
     * Server list of attendee maps; reloadData writes display keys into these maps and hands the
     * same list to CellAdapter.
     */
    private ArrayList<HashMap<String, Object>> attendees;

    /**
     * Like the answers screen, the maps are parked in the data manager rather than the Bundle, so
     * onCreate must run before another newInstance call replaces them.
     */
    public static VPOHShowEventFragment newInstance(HashMap<String, Object> listing, HashMap<String, Object> openHouse, String cd_OpenHouseEventID) {
        VPOHShowEventFragment fragment = new VPOHShowEventFragment();
        Bundle args = new Bundle();
        VPOHShowEventFragmentDataManager.getInstance().setListing(listing);
        VPOHShowEventFragmentDataManager.getInstance().setOpenHouse(openHouse);
        args.putString(ARG_CD_OPEN_HOUSE_EVENT_ID, cd_OpenHouseEventID);
        fragment.setArguments(args);
        return fragment;
    }

    public VPOHShowEventFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.cd_OpenHouseEventID = getArguments().getString(ARG_CD_OPEN_HOUSE_EVENT_ID);
        }
        // Both maps are read before clear() empties the shared slots.
        this.listing = VPOHShowEventFragmentDataManager.getInstance().getListing();
        this.openHouse = VPOHShowEventFragmentDataManager.getInstance().getOpenHouse();
        VPOHShowEventFragmentDataManager.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        restoreSavedInstanceState(savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_vp_oh_show_event, container, false);
        TextView titleLabel = (TextView) v.findViewById(R.id.title);
        Button doneButton = (Button) v.findViewById(R.id.doneButton);
        this.tbl = (RecyclerView) v.findViewById(R.id.tbl);
        // Progress view passed to the API client for the attendee fetch and the inactivate
        // request.
        this.pb = v.findViewById(R.id.fragment_vp_oh_show_event_progress_bar);
        // Attach Click Handler(s)
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        // Configure/Initialize The UI
        titleLabel.setText("Attendees");
        // Fetch Data
        fetchOpenHouseEventAttendees();
        // Return view
        return v;
    }

    /**
     * Maps and the attendee list go to InstanceStateHelper under a fresh key, with only that key
     * and the event ID stored in the Bundle; null fields are skipped.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        // Save references
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);
        // Save data
        if (this.listing != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "listing", this.listing);
        }
        if (this.openHouse != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "openHouse", this.openHouse);
        }
        if (this.cd_OpenHouseEventID != null) {
            outState.putString("cd_OpenHouseEventID", this.cd_OpenHouseEventID);
        }
        if (this.attendees != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "attendees", this.attendees);
        }
    }

    /**
     * Runs in onCreateView before the fetch, so restored attendees are replaced when a successful
     * fetch follows. After reading, the helper entries are deleted and the Bundle key removed so
     * they are not read twice.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restore any saved references and data
            String instanceStateKey;
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                this.listing = InstanceStateHelper.restoreHashMap(instanceStateKey, "listing");
                this.openHouse = InstanceStateHelper.restoreHashMap(instanceStateKey, "openHouse");
                this.attendees = InstanceStateHelper.restoreArrayList(instanceStateKey, "attendees");
                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
            if (savedInstanceState.containsKey("cd_OpenHouseEventID")) {
                this.cd_OpenHouseEventID = savedInstanceState.getString("cd_OpenHouseEventID");
            }
        }
    }

    /**
     * Because the formats are static, the null checks mean they are built once per process rather
     * than on every resume. Locale.US fixes their month and AM/PM text.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dtFormatDefault == null) {
            dtFormatDefault = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
        }
        if (dtFormat == null) {
            dtFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
        }
        if (dtFormatDateOnly == null) {
            dtFormatDateOnly = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        }
        if (dtFormatTimeOnly == null) {
            dtFormatTimeOnly = new SimpleDateFormat("h:mm a", Locale.US);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Adds nothing beyond the superclass attach.
        super.onAttach(context);
    }

    /**
     * Pops the top back stack entry, leaving this list.
     */
    private void done() {
        VPLog.d(_TAG, "--- Start done ---");
        this.getFragmentManager().popBackStack();
    }

    /**
     * A successful response received while the fragment is still added replaces attendees with the
     * server list and rebuilds the table. A failed response leaves the current list and table as
     * they are.
     */
    private void fetchOpenHouseEventAttendees() {
        VPLog.d(_TAG, "--- Start fetchOpenHouseEventAttendees ---");
        // Cancel pending requests
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("/openHouse/fetchOpenHouseEventAttendees");
        HashMap<String, Object> params = new HashMap<>();
        params.put("OHA_CD_OPENHOUSEEVENT", this.cd_OpenHouseEventID);
        VPAgentApiClient.getInstance().post(this.getContext(), "openHouse/fetchOpenHouseEventAttendees", params, this.pb, new VPCallback() {
            @Override
            public void onPostExecute(Object object) {
                HashMap<String, Object> response = (HashMap<String, Object>) object;
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")){
                    // Handle response
                    if (isAdded()) {
                        HashMap<String, Object> responseJson = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                        attendees = HashMapHelper.getArrayList(responseJson, "attendees");
                        reloadData();
                    }
                }
            }
        });
    }

    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");
        // Display keys are written straight into the server maps. For example, CC_FIRSTNAME "A"
        // and CC_LASTNAME "B" give NAME "A B". Running this again overwrites the same keys instead
        // of adding new ones.
        for (HashMap<String, Object> anAttendee : attendees) {
            anAttendee.put("NAME", HashMapHelper.getString(anAttendee, "CC_FIRSTNAME") + " " + HashMapHelper.getString(anAttendee, "CC_LASTNAME"));
            anAttendee.put("EMAIL", HashMapHelper.getString(anAttendee, "CE_EMAIL"));
            anAttendee.put("IMG_TINT_COLOR", ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor()));
            // Names the public method below that handles a tap on this row.
            anAttendee.put("VA", "didSelectRow");
        }
        // Reconnect Adapter
        CellAdapter cellAdapter = (CellAdapter) this.tbl.getAdapter();
        // Only the first call configures the table and creates the adapter around the current
        // attendees list; later calls only notify it.
        if (cellAdapter == null) {
            this.tbl.setHasFixedSize(true);
            this.tbl.setLayoutManager(new LinearLayoutManager(this.getContext()));
            this.tbl.addItemDecoration(new SimpleDividerItemDecoration(this.getContext()));
            cellAdapter = new CellAdapter(this.getActivity(), this, this.attendees);
            cellAdapter.setExplicitCellType("VPOHAttendeeCell");
            this.tbl.setAdapter(cellAdapter);
        }
        else {
            cellAdapter.notifyDataSetChanged();
        }
    }

    /**
     * values is the tapped row's attendee map and is final so the menu listener can pass it on.
     * itemIndex follows the order of items, so reordering that list requires the same change to
     * the switch cases.
     */
    public void didSelectRow(final HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start didSelectRow ---");
        ArrayList<String> items = new ArrayList<>();
        items.add("View/Edit Notes");
        items.add("View Survey");
        items.add("Mark As Inactive");
        // A list dialog titled "Attendee Options" with a Cancel button; the listener receives the
        // chosen item's position.
        DialogHelper.showAlert(this.getContext(), new ArrayAdapter<>(this.getContext(), android.R.layout.simple_list_item_1, items), "Attendee Options", null, null, "Cancel", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int itemIndex) {
                switch (itemIndex) {
                    // Opens the notes screen for this attendee and event, sliding it in from the
                    // bottom over this fragment with a back stack entry.
                    case 0:
                        // Add Note
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                                .add(R.id.activity_main_container, VPOHAddNoteFragment.newInstance(values, cd_OpenHouseEventID), VPOHAddNoteFragment.class.getName())
                                .addToBackStack(null)
                                .commit();
                        break;
                    // Opens the answers screen; its newInstance parks values in that screen's data
                    // manager before it is shown.
                    case 1:
                        // View Survey
                        getFragmentManager().beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                                .add(R.id.activity_main_container, VPOHShowAttendeeAnswersFragment.newInstance(values, cd_OpenHouseEventID), VPOHShowAttendeeAnswersFragment.class.getName())
                                .addToBackStack(null)
                                .commit();
                        break;
                    case 2:
                        // Mark As Inactive
                        markAsInactive(values);
                        break;
                }
            }
        }, null);
    }

    /**
     * Sends the attendee's OHA_CD_CONTACT value as cd_Contact after cancelling any request on the
     * same path. On success, while the fragment is still added, it shows the server's message. It
     * does not refetch attendees or change the local list.
     */
    private void markAsInactive(HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start markAsInactive ---");
        // Cancel pending requests
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("openHouse/inactivateAttendee");
        // Call API
        HashMap<String, Object> params = new HashMap<>();
        params.put("cd_Contact", HashMapHelper.getString(values, "OHA_CD_CONTACT"));
        VPAgentApiClient.getInstance().post(this.getContext(), "openHouse/inactivateAttendee", params, this.pb, new VPCallback() {
            @Override
            public void onPostExecute(Object object) {
                HashMap<String, Object> response = (HashMap<String, Object>) object;
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")){
                    // Handle response
                    if (isAdded()) {
                        HashMap<String, Object> responseJson = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                        DialogHelper.showAlert(getContext(), HashMapHelper.getString(responseJson, "message"), null);
                    }
                }
            }
        });
    }

}
