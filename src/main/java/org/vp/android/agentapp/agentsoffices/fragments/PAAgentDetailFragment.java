/*
 * Shows the details of one agent as a list of server-supplied cell templates, and runs the actions
 * those cells trigger. On view creation it fetches the agent record and turns its templates into
 * the rows of a RecyclerView, with the agent's name as the title. The public methods that take a
 * cell template are the actions a cell can name. They read the loaded agent data and then dial,
 * text, email, share, open web pages, push listing or detail fragments, or write a phone contact.
 * Loaded data is kept across recreation through InstanceStateHelper, keyed by a value stored in
 * the Bundle. Adding a contact first asks for the contacts permission, then downloads the photo
 * off the main thread before the insert is applied.
 */
package org.vp.android.agentapp.agentsoffices.fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.agentsoffices.activities.SwitchUserActivity;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.fragments.VPGenericTableViewFragment;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.ProgressBarHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.utls.CommonUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PAAgentDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PAAgentDetailFragment extends Fragment {
    /**
     * Log tag for every message in this fragment. The nested photo task has its own tag.
     */
    private static final String _TAG = PAAgentDetailFragment.class.getName();

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     * Both places must use this same value, or the granted result is ignored.
     */
    private static final int REQUEST_CODE_ASK_WRITE_CONTACTS = 10;



    /**
     * Bundle key under which the generated instance key is stored. The class name prefix keeps it
     * apart from keys used by other fragments in the same Bundle.
     */
    private static final String INSTANCE_STATE_KEY = PAAgentDetailFragment.class.getName() + "INSTANCE_STATE_KEY";
    /**
     * Theme colour for the title bar. It is set in onAttach and may then be replaced by the saved
     * value when the view is recreated.
     */
    private int primaryColor;
    /**
     * Set after the fetches start in onCreateView, and saved and restored with the instance state.
     */
    private boolean cellsLoaded;
    /**
     * Progress view handed to the API client and to the photo task, so they can show and hide a
     * spinner while they work.
     */
    private View pb;


    // the fragment initialization parameters
    private static final String ARG_CD_AGENT = "ARG_CD_AGENT";


    // Data structures - backing store.
    private String cd_Agent;
    /**
     * Agent list from the loadActiveAgents response. It is saved and restored with the rest of the
     * backing store.
     */
    private ArrayList<HashMap<String, Object>> agents;
    /**
     * The AGENT object of the detail response. Its CELLS list holds the row templates, DATA holds
     * the agent fields and SHARE holds the share menu entries. Most action methods read DATA from
     * here, so they need a successful fetch first.
     */
    private HashMap<String, Object> agentCells;
    /**
     * Rows actually shown, rebuilt from agentCells.CELLS by reloadData. The list is refilled in
     * place rather than replaced.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;

    /**
     * Set by the four listing actions just before pushing the listings fragment. It picks "Y" or
     * null as that fragment's first argument.
     */
    private boolean nonHost;


    // Views
    private RecyclerView agentTable;

    /**
     * Template of the cell that asked to add a contact. It is kept in a field so that it is still
     * available after the asynchronous permission request returns, and it is saved with the
     * instance state.
     */
    private HashMap<String, Object> addToMyContactsAgent;

    /**
     * Title bar: it gets the theme colour as background, and the agent's name once the detail
     * fetch succeeds.
     */
    private TextView navBar;

    /**
     * Set once the promo link row has replaced a contact cell in reloadData. While it is true,
     * later reloads add contact cells unchanged. It is not part of the saved state.
     */
    Boolean addedAgentUrl = false;

    
	/**
     * Use this factory method to create a new instance of
     * this fragment.
     *
	 * @return A new instance of fragment PAAgentDetailFragment.
     */
    public static PAAgentDetailFragment newInstance() {
        // Without arguments cd_Agent stays null. The detail request then goes out with no query
        // parameter, and the toolbar is hidden.
        return new PAAgentDetailFragment();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @param cd_Agent cd_Agent.
     * @return A new instance of fragment PAAgentDetailFragment.
     */
    public static PAAgentDetailFragment newInstance(String cd_Agent) {
        // The agent code goes into the arguments Bundle, so the fragment manager can restore it
        // when it recreates the fragment. onCreate reads it back.
        PAAgentDetailFragment fragment = new PAAgentDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CD_AGENT, cd_Agent);
        fragment.setArguments(args);
        return fragment;
    }

    public PAAgentDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments (the no-argument factory), cd_Agent keeps its current value, which is
        // null on a fresh instance.
        if (getArguments() != null) {
            cd_Agent = getArguments().getString(ARG_CD_AGENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // State is restored before the views are built, so cd_Agent, primaryColor and the saved
        // lists are already in place when the fetches and the toolbar check below read them.
        restoreSavedInstanceState(savedInstanceState);
        ViewGroup toolbar = null;
        View toolbarAccent = null;

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_pa_agent_detail, container, false);

        // The RecyclerView is looked up before the fetches start, because the detail callback
        // calls reloadData, which configures it.
        agentTable = rootView.findViewById(R.id.agentTable);

        navBar = rootView.findViewById(R.id.navBar);

        // progress bar
        pb = rootView.findViewById(R.id.fragment_pa_agent_detail_progress_bar);

        // set the background
        navBar.setBackgroundColor(this.primaryColor);

        // Both requests are asynchronous and are sent on every view creation, including after a
        // restore. Only the detail response rebuilds the rows; the other one only fills the agents
        // field.
        loadActiveAgents();
        // Must run after pb and navBar are assigned: the request is given pb, and its callback
        // writes the title into navBar.
        fetchNonPreferredAgentDetail();
        cellsLoaded = true;


        // nav bar buttons
        toolbar = rootView.findViewById(R.id.fragment_pa_agent_detail_toolbar);
        toolbarAccent = rootView.findViewById(R.id.fragment_pa_agent_detail_toolbar_accent);
        // The toolbar is shown only when an agent code was given. The host activity must then be a
        // VPUniversalActivity, because it is cast to one to supply the toolbar items for this
        // class.
        if (StringHelper.isStringValid(cd_Agent)) {
            toolbar.setVisibility(View.VISIBLE);
            toolbarAccent.setVisibility(View.VISIBLE);
            VPAppManager.getInstance().doGlobalConfiguration(toolbarAccent);
            ((VPUniversalActivity) getActivity()).setToolbarItems(((VPUniversalActivity) getActivity()).getToolbarItemsForActivity(PAAgentDetailFragment.class.getName(), getActivity()), toolbar);
        }
        else
        {
            // Without a valid agent code, both the toolbar and its accent view are removed from
            // the layout.
            toolbar.setVisibility(View.GONE);
            toolbarAccent.setVisibility(View.GONE);
        }

        return rootView;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // gather our instance data - backing store
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        // Only the generated key goes into the Bundle. The lists and maps are stored by
        // InstanceStateHelper under that key, so large agent data never enters the Bundle itself.
        outState.putString(INSTANCE_STATE_KEY, instanceKey);
        outState.putInt("primaryColor", primaryColor);
        outState.putBoolean("cellsLoaded", cellsLoaded);
        if (cd_Agent != null) {
            outState.putString("cd_Agent", cd_Agent);
        }
        // Each structure is stored only when it is non-null. On restore, any that were never saved
        // come back as whatever restoreArrayList or restoreHashMap returns for a missing name.
        if (agents != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "agents", agents);
        }
        if (agentCells != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "agentCells", agentCells);
        }
        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedCells", flattenedCells);
        }
        if (addToMyContactsAgent != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "addToMyContactsAgent", addToMyContactsAgent);
        }
        outState.putBoolean("nonHost", nonHost);
    }


    /**
     * Restores what onSaveInstanceState wrote. Nothing happens on a first creation, when the
     * Bundle is null. Plain values are read only when their key is present, so a missing key keeps
     * the field's current value.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        // restore the instance data
        if (savedInstanceState != null) {
            // restore the back store
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                // The same key written at save time locates the stored structures. All four are
                // read under it before it is deleted below.
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                agents = InstanceStateHelper.restoreArrayList(instanceKey, "agents");
                agentCells = InstanceStateHelper.restoreHashMap(instanceKey, "agentCells");
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedCells");
                addToMyContactsAgent = InstanceStateHelper.restoreHashMap(instanceKey, "addToMyContactsAgent");
                // The stored entries are removed after one restore. The key is also removed from
                // the Bundle, so a second call with the same Bundle does not try to read data that
                // no longer exists.
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                // cleanup
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
            // This replaces the colour that onAttach computed with the one saved before
            // recreation.
            if (savedInstanceState.containsKey("primaryColor")) {
                primaryColor = savedInstanceState.getInt("primaryColor");
            }
            if (savedInstanceState.containsKey("cellsLoaded")) {
                cellsLoaded = savedInstanceState.getBoolean("cellsLoaded");
            }
            if (savedInstanceState.containsKey("cd_Agent")) {
                cd_Agent = savedInstanceState.getString("cd_Agent");
            }
            if (savedInstanceState.containsKey("nonHost")) {
                nonHost = savedInstanceState.getBoolean("nonHost");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // onAttach runs before onCreateView, so the colour is ready when the title bar is painted.
        // Color.WHITE is passed to ColorHelper.parseColor as the default.
        super.onAttach(context);

        // configuration - the theme color
        primaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getPrimaryColor(), Color.WHITE);
    }

    //--------------------------------------------------------------------------------------------
    // Networking Loading - cells
    //-------------------------------------------------------------------------------------------


    private void loadActiveAgents() {
        // Requests the active agent list. The callback only stores it in the agents field; nothing
        // on screen changes.
        VPLog.d(_TAG, "--- Start loadActiveAgents ---");
        // This overload of get is not given the progress view, so no spinner is tied to this
        // request.
        VPAgentApiClient.getInstance().get(getContext(), "directory/loadActiveAgents", new VPCallback() {
            @Override
            public void onPostExecute(Object o) {
                // The response can arrive after the fragment has been detached. Skipping the work
                // then avoids touching a fragment that is no longer attached.
                if (isAdded()) {
                    // The response is a map: IS_SUCCESSFUL carries the outcome and RESPONSE_JSON
                    // the body as a JSONObject, which is converted into nested maps before it is
                    // read.
                    HashMap<String, Object> responseObj = (HashMap<String, Object>) o;
                    boolean success = HashMapHelper.getBoolean(responseObj, "IS_SUCCESSFUL");
                    if (success) {
                        HashMap<String, Object> responseDict = HashMapHelper.jsonObjectToHashMap((JSONObject) responseObj.get("RESPONSE_JSON"));
                        agents = HashMapHelper.getArrayList(responseDict, "agents");

                    }
                }
            }
        });
    }

    private void fetchNonPreferredAgentDetail() {
        // Fetches the agent record, builds the rows and sets the title. It runs on every view
        // creation.
        VPLog.d(_TAG, "--- Start fetchNonPreferredAgentDetail ---");
        // Earlier requests on the detail path are cancelled first, so a response from an older
        // fetch does not arrive after the current one.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("directory/fetchAgentDetail");
        // The agent code is appended only when it is present. For example, a code of "A1" gives
        // "directory/fetchAgentDetail?cd_Agent=A1", and null gives the bare path.
        String path = "directory/fetchAgentDetail" + ((cd_Agent != null) ? "?cd_Agent=" + cd_Agent : "");
        // The progress view is passed here, so a spinner can show while the detail request runs.
        VPAgentApiClient.getInstance().get(getContext(), path, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object o) {
                // The callback calls reloadData, which calls requireContext and would throw if the
                // fragment were detached. This guard prevents that.
                if (isAdded()) {
                    HashMap<String, Object> responseObj = (HashMap<String, Object>) o;
                    boolean success = HashMapHelper.getBoolean(responseObj, "IS_SUCCESSFUL");
                    if (success) {
                        HashMap<String, Object> responseDict = HashMapHelper.jsonObjectToHashMap((JSONObject) responseObj.get("RESPONSE_JSON"));
                        // agentCells must be set before reloadData, which reads its CELLS and DATA
                        // entries.
                        agentCells = HashMapHelper.getHashMap(responseDict, "AGENT");
                        // Rows are built before the title is set. A failure while reading the
                        // title therefore comes after the list is already showing.
                        reloadData();
                        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
                        String agentTitle = HashMapHelper.getString(details, "A_FULLNAME");
                        // A blank full name falls back to first and last name joined by a space.
                        // For example, A_FULLNAME of "  " with SESS_U_FIRSTNAME "FIRST" and
                        // SESS_U_LASTNAME "LAST" gives the title "FIRST LAST".
                        if (agentTitle.trim().isEmpty()) {
                            agentTitle = HashMapHelper.getString(details, "SESS_U_FIRSTNAME") + " " + HashMapHelper.getString(details, "SESS_U_LASTNAME");
                        }
                        // If the request fails, the title keeps its previous text and the rows
                        // stay as they were.
                        navBar.setText(agentTitle);
                    }
                }
            }
        });
    }


    //--------------------------------------------------------------------------------------------
    // Table data - cells
    //-------------------------------------------------------------------------------------------

    private void reloadData() {
        // Rebuilds flattenedCells from agentCells.CELLS, then binds the list to the RecyclerView.
        // It is called from the detail callback, after agentCells is set.
        VPLog.d(_TAG, "--- Start reloadData ---");

        // The list is created once and cleared on later calls, so the list object handed to the
        // adapter on first creation is the same one refilled each time.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<HashMap<String, Object>>();
        } else {
            flattenedCells.clear();
        }

        // The templates come back in server order, and rows appear in that same order.
        ArrayList<HashMap<String, Object>> templates = HashMapHelper.getArrayList(agentCells, "CELLS");


        // Each template takes exactly one path: replaced by the promo link row, added unchanged,
        // or merged with the agent data and added.
        for (HashMap<String, Object> template : templates) {
            // replace the first contact cell with the promo link cell; header and social cells get the agent data
            if (HashMapHelper.getString(template, "N").equals("AgentDetailContactCell") && !addedAgentUrl && Objects.equals(requireContext().getResources().getString(R.string._SITE), "PRUDHI")) {
                    // When the replacement applies, only this new row is added; the original
                    // contact template is not added at all. The condition needs the name to be
                    // AgentDetailContactCell, the flag to be unset, and the _SITE string resource
                    // to equal the site code in the condition.
                    HashMap<String, Object> linkTemplate = new HashMap<String, Object>();
                    linkTemplate.put("H", "42");
                    // The link uses the agent code the fragment was created with. When there is
                    // none, it uses A_CD_AGENT from the loaded DATA.
                    String agent = cd_Agent != null ? cd_Agent:HashMapHelper.getHashMap(agentCells, "DATA").get("A_CD_AGENT").toString();
                    linkTemplate.put("V", "https://agents.example/vp/jsps/COMMON/PREF_AGENT_PROMO.jsp?SITE=PRUDHI&cd_Agent=" + agent);
                    // The "VA" value names shareAgentPromoLink below, and that method reads the
                    // URL back from "V".
                    linkTemplate.put("VA", "shareAgentPromoLink:");
                    linkTemplate.put("I", "standard-share.png");
                    linkTemplate.put("N", "AgentDetailContactCell");
                    this.flattenedCells.add(linkTemplate);
                    // This flag keeps the replacement to the first contact cell. Any later contact
                    // cells fall through to the next branch and are added unchanged.
                    addedAgentUrl = true;
                }
             else if(!HashMapHelper.getString(template, "N").equals("AgentDetailHeaderCell") && !HashMapHelper.getString(template, "N").equals("AgentDetailSocialCell")) {
                // Every template that is neither a header cell nor a social cell is added as the
                // server sent it.
                flattenedCells.add(template);
            }
            else{
                // Header and social cells are given all agent DATA fields by merging them into the
                // template map itself. The template object stored inside agentCells is changed in
                // place, and any DATA key with the same name overwrites the template's value.
                template.putAll(HashMapHelper.getHashMap(agentCells, "DATA"));
                flattenedCells.add(template);
            }
        }

        // the tableView exists now set its basic parameters

        // one section
        agentTable.setHasFixedSize(true);
        // A new layout manager is set on every reload, including when an existing adapter is
        // reused.
        agentTable.setLayoutManager(new LinearLayoutManager(getContext()));

        // Reuse, or create new adapter ...
        CellAdapter adapter = (CellAdapter) agentTable.getAdapter();
        // The first reload creates the adapter over flattenedCells and passes this fragment to it.
        // Later reloads only signal that the same list changed.
        if (adapter == null) {
            adapter = new CellAdapter(getActivity(), this, flattenedCells);
            agentTable.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    //--------------------------------------------------------------------------------------------
    // Cell template callbacks
    //-------------------------------------------------------------------------------------------

    public void shareAgentPromoLink(HashMap<String, Object> template){
        // The URL is the "V" entry that reloadData put into the promo link template.
        String url = template.get("V").toString();
        // The lambda runs when no app can handle the share. It shows an alert and returns
        // Unit.INSTANCE, as the Kotlin function type it implements requires.
        CommonUtils.INSTANCE.openShareIntent(requireContext(), "Share Agent", url, () -> {
            DialogHelper.showAlert(requireContext(), "No Application found to send email", (dialog, i) -> dialog.dismiss());
            return Unit.INSTANCE;
        });
    }
    public void switchUser(HashMap<String, Object> template) {
        // Call our activity that runs the spinner up
        Intent switchUser = new Intent(getContext(), SwitchUserActivity.class);
        // Opens SwitchUserActivity. The template argument is not used.
        startActivity(switchUser);
    }


    /**
     * Shows the labels from agentCells.SHARE in a list dialog, and opens a share chooser for the
     * link of the entry the user picks.
     */
    public void shareTapped(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start shareTapped ---");
        // SHARE is captured by the click listener below, so the index of the tapped row looks up
        // the entry in this same list.
        ArrayList<HashMap<String, Object>> SHARE = HashMapHelper.getArrayList(agentCells, "SHARE");

        // list (strings) for list 1
        ArrayList<Object> strings1 = new ArrayList<Object>();

        // Labels are added in the order of SHARE, so row index i matches SHARE.get(i). For
        // example, tapping the second row passes 1 and shares the LINK of the second entry. An
        // empty SHARE gives a dialog with only Cancel.
        for (HashMap<String, Object> shareDic : SHARE) {
            strings1.add(HashMapHelper.getString(shareDic, "MENU"));
        }

        ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<Object>(
                getContext(),
                android.R.layout.simple_list_item_1,
                strings1);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                HashMap<String, Object> share = SHARE.get(whichButton);
                ShareHelper.createShareChooser(getContext(), HashMapHelper.getString(share, "LINK"), HashMapHelper.getString(share, "MENU"));
            }
        };
        // The adapter rows act as the choices, and "Cancel" is the only button label passed.
        DialogHelper.showAlert(getContext(), arrayAdapter, "Share", null, null, "Cancel", listener, null);
    }

    /**
     * Starts adding the cell's agent to the phone's contacts. The template is stored first; then
     * either the contact is written at once, or the permission flow starts and
     * onRequestPermissionsResult writes it once the permission is granted.
     */
    public void addToMyContacts(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start addToMyContacts ---");
        // This must be stored before any permission request, because the permission result arrives
        // later in a separate callback with no template argument.
        addToMyContactsAgent = template;
        final DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Used as the OK action of the explanation dialog, so the system prompt follows
                // the explanation. Cancel does nothing, and the contact is not added.
                requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS}, REQUEST_CODE_ASK_WRITE_CONTACTS);
            }
        };

        // check permission
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CONTACTS);
        // With the permission already granted, the contact is written at once and no dialog is
        // shown.
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is true after the user has once denied the
            // request. In that case an explanation is shown first, and its OK button makes the
            // request. Otherwise the request is made directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_CONTACTS)) {
                new AlertDialog.Builder(getContext())
                        .setMessage("You must allow this app access to your contacts in order to add this agent")
                        .setPositiveButton("OK", onClickListener)
                        .setNegativeButton("Cancel", null)
                        .create()
                        .show();
            } else {
                // Calling the fragment's own requestPermissions sends the answer to this
                // fragment's onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_CONTACTS}, REQUEST_CODE_ASK_WRITE_CONTACTS);
            }
        } else {
            // This is the only call path that does not need a permission result first.
            addContactToAddressBook();
        }

    }

    /**
     * Receives the answer to the contacts request. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_WRITE_CONTACTS:
                // An empty result array, which can happen if the request is interrupted, counts as
                // not granted. Only the first result is checked, because only one permission was
                // asked for.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addContactToAddressBook();
                }
                break;
        }
    }

    /**
     * Writes the stored agent as a new raw contact. The photo is downloaded first; once it
     * arrives, the callback builds and applies one batch of inserts. If there is no stored agent,
     * it only logs.
     */
    private void addContactToAddressBook() {
        VPLog.d(_TAG, "--- Start addContactToAddressBook ---");
        // The field can be null if this is called without a prior addToMyContacts, for example
        // after a recreation that restored nothing.
        if (addToMyContactsAgent != null) {
            String photo = HashMapHelper.getString(addToMyContactsAgent, "PHOTO");
            // An AsyncTask instance can only be executed once, so a new task is created for each
            // add.
            new AgentPhotoDownloadTask(getContext(), photo, pb, new VPCallback() {
                @Override
                public void onPostExecute(Object object) {
                    // The download can finish after the fragment has left, and getActivity would
                    // then be null for the insert below.
                    if (!isAdded()) {
                        return;
                    }
                    // A failed download yields null. The contact is then saved without a photo.
                    Bitmap bitmap = null;
                    if (object != null) {
                        bitmap = (Bitmap) object;
                    }
                    // The name is first and last name joined by a space, and it is stored as the
                    // display name.
                    String textContact = HashMapHelper.getString(addToMyContactsAgent, "A_FIRSTNAME") + " " + HashMapHelper.getString(addToMyContactsAgent, "A_LASTNAME");
                    String textEmail = HashMapHelper.getString(addToMyContactsAgent, "A_EMAIL");
                    String textPhone = HashMapHelper.getString(addToMyContactsAgent, "A_PRIMARYPHONE");
                    String textAddress = HashMapHelper.getString(addToMyContactsAgent, "O_ADDRESS_01");
                    String textCity = HashMapHelper.getString(addToMyContactsAgent, "O_CITY");
                    String textState = HashMapHelper.getString(addToMyContactsAgent, "O_CD_STATE");
                    String textZip = HashMapHelper.getString(addToMyContactsAgent, "O_ZIPCODE");
                    // All inserts go into one list and are applied with a single applyBatch call.
                    ArrayList<ContentProviderOperation> opsInn = new ArrayList<>();
                    // The raw contact insert is the first operation, so its index is 0. Each data
                    // row refers back to that index to get the id the batch generates for the new
                    // raw contact.
                    int rawId = opsInn.size();
                    // The raw contact is created with no account type and no account name.
                    opsInn.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                            .build());
                    // contact name
                    VPLog.d(_TAG, "DISPLAY_NAME: " + textContact);
                    // Every data row must carry a MIMETYPE, which tells the provider which kind of
                    // data the row holds.
                    opsInn.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, textContact)
                            .build());
                    // contact photo, as a PNG Photo data row referencing the raw contact above
                    if (bitmap != null) {
                        // The bitmap is turned into PNG bytes, which are what the Photo row
                        // stores.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value has no effect here.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100 /*hint for quality*/, stream);
                        byte[] imageInByte = stream.toByteArray();
                        VPLog.d(_TAG, "photo byte count: " + imageInByte.length);

                        // Like every other data row, the photo row uses the back reference to the
                        // raw contact created at index 0.
                        opsInn.add(ContentProviderOperation.newInsert(
                                ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(
                                        ContactsContract.Data.RAW_CONTACT_ID, rawId)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, imageInByte)
                                .withValue(ContactsContract.Data.MIMETYPE,
                                        ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                                .build());
                    }

                    // Email, phone and address rows are added only when their main value passes
                    // isStringValid, so no empty rows are inserted.
                    if (StringHelper.isStringValid(textEmail)) {
                        VPLog.d(_TAG, "EMAIL: " + textEmail);
                        opsInn.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.Email.DATA, textEmail)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                                .build());
                    }

                    // Unlike the dial action, the phone number is stored exactly as received,
                    // without filtering out any characters.
                    if (StringHelper.isStringValid(textPhone)) {
                        VPLog.d(_TAG, "NUMBER: " + textPhone);
                        opsInn.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, textPhone)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
                                .build());
                    }

                    // Only the street is checked. City, state and zip go in as read, even when
                    // they are empty.
                    if (StringHelper.isStringValid(textAddress)) {
                        VPLog.d(_TAG, "StructuredPostal: " + textAddress + " " + textCity + " " + textState + " " + textZip);
                        opsInn.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, rawId)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.STREET, textAddress)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.CITY, textCity)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.REGION, textState)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, textZip)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK)
                                .build());
                    }

                    // insert the contact
                    try {
                        // The batch runs only after all rows are built. If it throws, the error
                        // handler below shows the message instead of the success alert.
                        getActivity().getContentResolver().applyBatch(ContactsContract.AUTHORITY, opsInn);

                        // The success message uses the same first and last name fields as the
                        // display name.
                        DialogHelper.showAlert(getContext(), HashMapHelper.getString(addToMyContactsAgent, "A_FIRSTNAME") + " " + HashMapHelper.getString(addToMyContactsAgent, "A_LASTNAME") + " has been added to your address book.", null);
                    } catch (RemoteException | OperationApplicationException e) {
                        // Both checked exceptions of applyBatch are handled the same way: the
                        // error is logged and shown in an alert.
                        VPLog.e(_TAG, "Error adding to address book: " + e.toString());
                        DialogHelper.showAlert(getContext(), "Contact not saved: " + e.toString(), null);
                    }
                }
            }).execute();
        } else {
            VPLog.w(_TAG, "addToMyContactsAgent is null");
        }
    }


    /*
     * Photo AsyncTask
     */
    private static class AgentPhotoDownloadTask extends AsyncTask<Void, Void, Bitmap> {
        /**
         * Downloads the agent photo off the main thread with Picasso and passes the bitmap, or
         * null, to a callback on the main thread. The progress view is shown for the duration.
         */
        private static final String _TAG = AgentPhotoDownloadTask.class.getName();

        /**
         * Stored only by the constructor; the task's methods never read it.
         */
        private Context ctx;
        private String photo;
        private View pb;

        private VPCallback callback;


        /**
         * The photo value is used as given for Picasso.load.
         */
        public AgentPhotoDownloadTask(Context ctx, String photo, View pb, VPCallback callback) {
            this.ctx = ctx;
            this.photo = photo;
            this.pb = pb;
            this.callback = callback;
        }

        /**
         * Runs on the main thread before the download, so it is safe to show the progress view
         * here.
         */
        @Override
        public void onPreExecute() {
            // show spinner
            ProgressBarHelper.showSpinner(pb);
        }

        /**
         * Picasso's blocking get must not run on the main thread, which is why the download
         * happens in doInBackground.
         */
        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = null;
            // A failed download and an unusable photo value both end up returning null instead of
            // crashing the task.
            try {
                // get the bitmap
                bitmap = Picasso.get().load(photo).get();
            } catch (IOException | IllegalArgumentException e) {
                // full stop
                VPLog.w(_TAG, "Could not download agent photo: " + e.toString());
            }
            // Null whenever the download did not succeed, and the caller treats null as having no
            // photo.
            return bitmap;
        }

        /**
         * Runs on the main thread. The spinner is hidden before the callback runs, whether or not
         * a bitmap was loaded.
         */
        @Override
        public void onPostExecute(Bitmap bitmap) {
            // done - hide spinner
            ProgressBarHelper.hide(pb);
            // pass along
            if (callback != null) {
                // The bitmap, or null, is passed to the callback.
                callback.onPostExecute(bitmap);
            }
        }
    }


    /**
     * Offers Call or Text Message for the agent's primary phone in a list dialog, titled with the
     * agent's full name.
     */
    public void callOrText(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start callOrText ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        ArrayList<String> items = new ArrayList<String>();
        // The order the items are added fixes the indexes used in the listener: 0 is Call and 1 is
        // Text Message.
        items.add("Call");
        items.add("Text Message");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getContext(),
                android.R.layout.simple_list_item_1,
                items);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // Any other index, which the two-item list cannot produce, does nothing.
                switch (whichButton) {
                    case 0:
                        phoneClicked();
                        break;
                    case 1:
                        txtClicked();
                        break;
                }
            }
        };
        // If A_FULLNAME is empty, the title is just "Contact ".
        DialogHelper.showAlert(getContext(), adapter, "Contact " + HashMapHelper.getString(details, "A_FULLNAME"), null, null, "Cancel", listener, null);
    }


    /**
     * Opens the dialer with the agent's primary phone filled in. ACTION_DIAL does not place the
     * call itself and needs no call permission.
     */
    private void phoneClicked() {
        VPLog.d(_TAG, "--- Start phoneClicked ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        String phone = HashMapHelper.getString(details, "A_PRIMARYPHONE");
        // Keeps only digits, '-', '+', '(' and ')'. For example, "(555) 010-2000 ext 7" becomes
        // "(555)010-20007".
        phone = phone.replaceAll("[^0-9-+()]", "");
        // Dialling fails on devices without a dialer app. The catch below turns that failure into
        // an alert.
        Intent dIntent = new Intent(Intent.ACTION_DIAL);
        dIntent.setData(Uri.parse("tel:" + phone));
        try {
            startActivity(dIntent);
        } catch (Exception e) {
            VPLog.d(_TAG, "Could not call: " + e.toString());
            DialogHelper.showAlert(getContext(), "Device cannot make calls.", null);
        }
    }

    /**
     * Hands the unfiltered primary phone to ShareHelper.sendSMS as the recipient. The other
     * arguments are null.
     */
    private void txtClicked() {
        VPLog.d(_TAG, "--- Start txtClicked ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        // Launch SMS interface.
        String phone = HashMapHelper.getString(details, "A_PRIMARYPHONE");
        ShareHelper.sendSMS(getContext(), null, phone, null);
    }

    /**
     * Opens an email chooser addressed to the agent's A_EMAIL from the loaded DATA. The template
     * argument is not used.
     */
    public void emailProc(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start emailProc ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        String email = HashMapHelper.getString(details, "A_EMAIL");
        ShareHelper.createEmailChooser(getContext(), new String[]{email}, null, null);
    }

    /**
     * The four listing actions differ only in the nonHost value and the sold flag they pass.
     * nonHost must be set before pushPAListingsFragment, because that method reads it.
     */
    public void myListings(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start myListings ---");
        // Resetting the flag here keeps a value left over from an earlier non-host tap from
        // changing this request.
        nonHost = false;
        pushPAListingsFragment(template, false);
    }

    public void mySoldListings(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start mySoldListings ---");
        nonHost = false;
        pushPAListingsFragment(template, true);
    }

    /**
     * Like myListings, but sets nonHost, so the listings fragment gets "Y" as its first argument.
     */
    public void myListingsNonHost(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start myListingsNonHost ---");
        nonHost = true;
        pushPAListingsFragment(template, false);
    }

    public void mySoldListingsNonHost(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start mySoldListingsNonHost ---");
        nonHost = true;
        pushPAListingsFragment(template, true);
    }


    /**
     * Pushes a PAListingsFragment for the agent in DATA. nonHost selects "Y" or null as its first
     * argument, and sold picks sold or current listings.
     */
    private void pushPAListingsFragment(HashMap<String, Object> template, boolean sold) {
        VPLog.d(_TAG, "--- Start pushPAListingsFragment ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        // push the listings fragment
        PAListingsFragment frag = PAListingsFragment.newInstance((nonHost) ? "Y" : null, sold, 3);
        // The fetch is started on the new fragment before the transaction adds it, using
        // A_CD_AGENT from the loaded DATA.
        frag.fetchAgentListings(HashMapHelper.getString(details, "A_CD_AGENT"));
        // Using add rather than replace keeps this fragment underneath. addToBackStack lets Back
        // remove the listings and return here. The four animations are enter, exit, popEnter and
        // popExit, so the listings slide in from the right and slide back out to the right.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, 0, 0, R.anim.slide_out_to_right)
                .add(R.id.activity_main_container, frag, PAListingsFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Pushes a generic table fragment that loads the About Me cells from the given endpoint for
     * this agent.
     */
    public void myAboutMe(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start myAboutMe ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");

        HashMap<String, Object> params = new HashMap<String, Object>();
        // The agent code comes from the loaded DATA, not from cd_Agent, so this also works when
        // the fragment was created without one.
        params.put("cd_Agent", HashMapHelper.getString(details, "A_CD_AGENT"));
        // Same add-and-back-stack pattern as the listings push, so Back returns to this fragment.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, 0, 0, R.anim.slide_out_to_right)
                .add(R.id.activity_main_container,
                        VPGenericTableViewFragment.newInstance("directory/fetchAgentAboutMeCells",
                                params,
                                "About Me"), VPGenericTableViewFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Same as myAboutMe, but with the testimonials endpoint and the title "Testimonials".
     */
    public void myTestimonials(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start myTestimonials ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("cd_Agent", HashMapHelper.getString(details, "A_CD_AGENT"));

        // The fragment is tagged with the generic fragment's class name, the same tag myAboutMe
        // uses.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_right, 0, 0, R.anim.slide_out_to_right)
                .add(R.id.activity_main_container,
                        VPGenericTableViewFragment.newInstance("directory/fetchAgentTestimonialsCells",
                                params,
                                "Testimonials"), VPGenericTableViewFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Opens the agent's A_WWWSITE in a browser chooser.
     */
    public void visitWebsite(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start visitWebsite ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        String address = HashMapHelper.getString(details, "A_WWWSITE");
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        // view the web site address in a web view
        ShareHelper.createBrowserChooser(getContext(), address);
    }

    /**
     * Same scheme handling as visitWebsite, applied to A_FACEBOOKURL.
     */
    public void facebookClicked(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start facebookClicked ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        String address = HashMapHelper.getString(details, "A_FACEBOOKURL");
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        // view the web site address in a web view
        ShareHelper.createBrowserChooser(getContext(), address);
    }

    /**
     * Same scheme handling as visitWebsite, applied to A_TWITTERURL.
     */
    public void twitterClicked(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start twitterClicked ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        String address = HashMapHelper.getString(details, "A_TWITTERURL");
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        // view the web site address in a web view
        ShareHelper.createBrowserChooser(getContext(), address);
    }

    /**
     * Same scheme handling as visitWebsite, applied to A_LINKEDINURL.
     */
    public void linkedinClicked(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start linkedinClicked ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        String address = HashMapHelper.getString(details, "A_LINKEDINURL");
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        // view the web site address in a web view
        ShareHelper.createBrowserChooser(getContext(), address);
    }

    /**
     * Same scheme handling as visitWebsite, applied to A_PINTERESTURL.
     */
    public void pinterestClicked(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start pinterestClicked ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        String address = HashMapHelper.getString(details, "A_PINTERESTURL");
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        // view the web site address in a web view
        ShareHelper.createBrowserChooser(getContext(), address);
    }

    /**
     * Same scheme handling as visitWebsite, applied to the AA_V31C field of DATA.
     */
    public void tiktokClicked(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start tiktokClicked ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        // The address is read from the field named AA_V31C, not from a field with tiktok in its
        // name.
        String address = HashMapHelper.getString(details, "AA_V31C");
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        // view the web site address in a web view
        ShareHelper.createBrowserChooser(getContext(), address);
    }

    /**
     * Same scheme handling as visitWebsite, applied to AA_INSTAGRAM.
     */
    public void instaClicked(HashMap<String, Object> template) {
        VPLog.d(_TAG, "--- Start instaClicked ---");
        HashMap<String, Object> details = HashMapHelper.getHashMap(agentCells, "DATA");
        String address = HashMapHelper.getString(details, "AA_INSTAGRAM");
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        // view the web site address in a web view
        ShareHelper.createBrowserChooser(getContext(), address);
    }
}
