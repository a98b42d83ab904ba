/*
 * Shows an editable note for one open-house attendee and saves it to the server. newInstance puts
 * the attendee map in VPOHAddNoteFragmentDataManager and the event id in the arguments; onCreate
 * takes the map and clears the manager, so newInstance must run before onCreate and each
 * handed-off map is consumed once. onSaveInstanceState and restoreSavedInstanceState carry the map
 * and ids across recreation, when the manager is empty. Save posts the text to
 * openHouse/addAttendeeNote, and on success writes it back into the attendee map and pops the back
 * stack.
 */
package org.vp.android.agentapp.openhousemanagement.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.openhousemanagement.datamanagers.VPOHAddNoteFragmentDataManager;

public class VPOHAddNoteFragment extends Fragment {
    private static final String _TAG = VPOHAddNoteFragment.class.getName();
    /**
     * Bundle key for the one-off lookup key under which InstanceStateHelper holds the attendee
     * map; the map itself is not placed in the Bundle.
     */
    private static final String INSTANCE_STATE_KEY  = _TAG + "INSTANCE_STATE_KEY";
    private static final String ARG_ATTENDEE = "ARG_ATTENDEE";
    private static final String ARG_CD_OPEN_HOUSE_EVENT_ID = "ARG_CD_OPEN_HOUSE_EVENT_ID";

    private HashMap<String, Object> attendee;
    /**
     * Event id from the arguments or saved state; sent with the note as
     * OpenHouseAttendee.cd_OpenHouseEvent.
     */
    private String cd_OpenHouseEventID;
    private String cd_Contact;

    private EditText tv;
    private View pb;

    public VPOHAddNoteFragment() {
    }

    public static VPOHAddNoteFragment newInstance(HashMap<String, Object> attendee, String cd_OpenHouseEventID) {
        VPOHAddNoteFragment fragment = new VPOHAddNoteFragment();
        Bundle args = new Bundle();
        // The attendee goes to the shared data manager rather than the Bundle; only the event id
        // below is a real argument.
        VPOHAddNoteFragmentDataManager.getInstance().setAttendee(attendee);
        args.putString(ARG_CD_OPEN_HOUSE_EVENT_ID, cd_OpenHouseEventID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.attendee = VPOHAddNoteFragmentDataManager.getInstance().getAttendee();
        if (getArguments() != null) {
            this.cd_Contact = HashMapHelper.getString(this.attendee, "OHA_CD_CONTACT");
            this.cd_OpenHouseEventID = getArguments().getString(ARG_CD_OPEN_HOUSE_EVENT_ID);
         }
        // Clearing right after reading means a recreated fragment finds null here and must rely on
        // restoreSavedInstanceState in onCreateView.
        VPOHAddNoteFragmentDataManager.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restore runs before the views are filled, so the text field is seeded from the saved
        // attendee's OHA_DS_NOTES rather than from the null the manager gives after recreation.
        restoreSavedInstanceState(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_vp_oh_add_note, container, false);

        Button backButton = view.findViewById(R.id.backButton);
        TextView title = view.findViewById(R.id.title);
        Button saveButton = view.findViewById(R.id.saveButton);
        tv = view.findViewById(R.id.tv);
        pb = view.findViewById(R.id.fragment_vp_oh_add_note_progress_bar);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardHelper.hide(getActivity());
                getFragmentManager().popBackStack();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                done();
            }
        });

        String notes = HashMapHelper.getString(this.attendee, "OHA_DS_NOTES");
        tv.setText(notes);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each save gets a fresh key; only that key goes into outState, while the map is parked in
        // InstanceStateHelper under it.
        String key = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, key);
        if (this.attendee != null) {
            InstanceStateHelper.saveHashMap(key, "attendee", this.attendee);
        }
        if (this.cd_OpenHouseEventID != null) {
            outState.putString("cd_OpenHouseEventID", this.cd_OpenHouseEventID);
        }
        if (this.cd_Contact != null) {
            outState.putString("cd_Contact", this.cd_Contact);
        }
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState){
        if (savedInstanceState != null && savedInstanceState.containsKey(INSTANCE_STATE_KEY)){
            String key = savedInstanceState.getString(INSTANCE_STATE_KEY);
            this.attendee = InstanceStateHelper.restoreHashMap(key, "attendee");
            // Deleting the stored entry and removing the key stop the same saved data from being
            // restored a second time.
            InstanceStateHelper.deleteWithInstanceStateKey(key);
            savedInstanceState.remove(INSTANCE_STATE_KEY);
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("cd_OpenHouseEventID")){
            this.cd_OpenHouseEventID = savedInstanceState.getString("cd_OpenHouseEventID");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("cd_Contact")){
            this.cd_Contact = savedInstanceState.getString("cd_Contact");
        }
    }

    private void done(){
        VPLog.d(_TAG, "--- Start done ---");
        KeyboardHelper.hide(getActivity());
        updateNote();
    }

    private void updateNote(){
        VPLog.d(_TAG, "--- Start updateNote ---");
        HashMap<String, Object> params = new HashMap<>();
        params.put("cd_Contact", this.cd_Contact);
        params.put("OpenHouseAttendee.cd_OpenHouseEvent", this.cd_OpenHouseEventID);
        params.put("OHA_DS_NOTES", tv.getText().toString());
        VPAgentApiClient.getInstance().post(getContext(), "openHouse/addAttendeeNote", params,  new VPCallback() {
            @Override public void onPostExecute(Object responseObject) {
                HashMap responseMap = (HashMap) responseObject;
                // On failure it returns early, leaving the map unchanged and the screen open; the
                // isAdded check keeps the callback from touching the view or fragment manager
                // after the fragment has left its activity.
                if (HashMapHelper.getBoolean(responseMap, "IS_SUCCESSFUL") == false){ return; }
                if (isAdded() == false) { return; }
                HashMapHelper.jsonObjectToHashMap((JSONObject) responseMap.get("RESPONSE_JSON"));
                // Writes the saved text into the attendee map this fragment holds, which is the
                // map handed to newInstance unless it was restored from saved state, so a caller
                // holding that map sees the new note.
                attendee.put("OHA_DS_NOTES", tv.getText().toString());
                getFragmentManager().popBackStack();
            }
        });
    }
}
