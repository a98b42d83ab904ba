/*
 * Shows a form for naming a saved listing search, connecting it to a contact and choosing email,
 * alert, CC and BCC options, then hands the chosen values to the host activity. Each form row is a
 * small descriptor map kept in optionsDictionary under a row key. reloadData copies those maps, in
 * the order given by sections, into flattenedCells, which a CellAdapter renders. Contact picking,
 * adding and address-book import run through VPContactManager and picker callbacks that land back
 * in this fragment; these edit the descriptor maps and call reloadData. When editing, the existing
 * search is passed through a singleton data manager rather than the arguments Bundle, and the
 * larger state survives recreation through InstanceStateHelper under a generated key.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.listeners.VPPeoplePickerListener;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.datamanagers.VPSavedSearchFragmentDataManager;
import org.vp.android.agentapp.listingsearch.models.VPSavedSearch;

/**
 * Implements the contact manager, contact picker, label picker, people picker and detail popup
 * callbacks, so every contact flow started from this form reports back to this fragment.
 */
public class VPSavedSearchFragment extends Fragment implements VPContactManager.OnSummaryListener,
                                                               VPContactManager.OnAddListener,
                                                               VPContactManager.OnSelectListener,
                                                               VPCMContactPickerFragment.OnFragmentInteractionListener,
                                                               VPCMLabelPickerFragment.OnFragmentInteractionListener,
                                                               VPPeoplePickerListener,
                                                               VPCMDetailPopupFragment.OnFragmentInteractionListener {

    /**
     * Log tag used by every VPLog call in this class.
     */
    private static final String _TAG = VPSavedSearchFragment.class.getName();
    /**
     * Argument keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_SUGGESTED_SEARCH_NAME = "ARG_SUGGESTED_SEARCH_NAME";
    private static final String ARG_MAX_RESULTS = "ARG_MAX_RESULTS";
    private static final String ARG_RESULTS = "ARG_RESULTS";
    private static final String ARG_EXISTING_SEARCH = "ARG_EXISTING_SEARCH";

    /**
     * Set in onAttach only when the host context implements the interface; while it is null,
     * doneSaving logs and saves nothing.
     */
    private OnFragmentInteractionListener mListener;

    private String suggestedSearchName;
    private VPSavedSearch existingSearch;
    /**
     * When results is greater than maxResults, onResume and selectedContact force both toggles to
     * NO and clear CC and BCC, whatever they held before.
     */
    private int maxResults;
    private int results;

    private View mView;
    private RecyclerView table;
    /**
     * Maps a row key such as SEARCH_NAME or CC to its descriptor map: "C" is the cell type, "L"
     * the label, "V" the current value, "KTA" input type flags, and "ID" the chosen contact code.
     */
    private HashMap<String, Object> optionsDictionary;
    private VPContactManager contactManager;
    /**
     * Ordered row keys; reloadData walks this list, so its order is the display order of the rows.
     */
    private ArrayList<String> sections;
    /**
     * Holds the same descriptor maps taken from optionsDictionary, in sections order; the adapter
     * is built on this list once, so the list is cleared and refilled rather than replaced.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;
    /**
     * Progress view handed to the contact manager while a contact is built from the address book.
     */
    private View pb;
    /**
     * The address-book import started in didSelectPerson; onPause cancels it if it has not
     * finished.
     */
    private AsyncTask contactBuilderTask;

    //Constants
    private static final String INSTANCE_STATE_KEY = VPSavedSearchFragment.class.getName() + "INSTANCE_STATE_KEY";

    public VPSavedSearchFragment() {
    }

    /**
     * Builds the fragment for a new search; no existing search is set, so onCreate leaves
     * existingSearch null unless the data manager still holds one.
     */
    public static VPSavedSearchFragment newInstance(String suggestedSearchName, int maxResults, int results)        {
        VPSavedSearchFragment fragment = new VPSavedSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SUGGESTED_SEARCH_NAME, suggestedSearchName);
        args.putInt(ARG_MAX_RESULTS, maxResults);
        args.putInt(ARG_RESULTS, results);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment for editing. The search goes into the singleton data manager, not into
     * the Bundle. onCreate reads it and clears it, so this fragment must reach onCreate before
     * another newInstance call replaces it.
     */
    public static VPSavedSearchFragment newInstance(String suggestedSearchName, int maxResults, int results, VPSavedSearch existingSearch) {
        VPSavedSearchFragment fragment = new VPSavedSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SUGGESTED_SEARCH_NAME, suggestedSearchName);
        args.putInt(ARG_MAX_RESULTS, maxResults);
        args.putInt(ARG_RESULTS, results);
        VPSavedSearchFragmentDataManager.getInstance().setExistingSearch(existingSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments the three fields keep their defaults of null and 0.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            suggestedSearchName = getArguments().getString(ARG_SUGGESTED_SEARCH_NAME);
            maxResults = getArguments().getInt(ARG_MAX_RESULTS);
            results = getArguments().getInt(ARG_RESULTS);
        }
        // Clearing after the read stops a fragment created later from editing the same search by
        // mistake.
        if (VPSavedSearchFragmentDataManager.getInstance().getExistingSearch() != null) {
            existingSearch = VPSavedSearchFragmentDataManager.getInstance().getExistingSearch();
            VPSavedSearchFragmentDataManager.getInstance().clear();
        }
    }

    /**
     * Restores saved fields before the layout is inflated; onResume then builds new rows only when
     * optionsDictionary is still null, so restored edits are kept.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        restoreSavedInstanceState(savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_vp_saved_search, container, false);
        TextView headerTextView = (TextView)mView.findViewById(R.id.header);
        Button cancelButton = (Button)mView.findViewById(R.id.cancelButton);
        Button doneButton = (Button)mView.findViewById(R.id.doneButton);
        table = (RecyclerView)mView.findViewById(R.id.table);
        pb = mView.findViewById(R.id.fragment_vp_saved_search_progress_bar);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelSave();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doneSaving();
            }
        });
        return mView;
    }

    /**
     * Builds the row descriptors only on the first resume. Later resumes reuse the current values,
     * refresh contacts and rebuild the displayed list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (optionsDictionary == null) {
            optionsDictionary = new HashMap<>();
            sections = new ArrayList<>();
            // An existing search fills every row from its stored values and sets "ID" at once, so
            // doneSaving accepts it without picking a contact again.
            if (existingSearch != null) {
                HashMap<String,Object> temp = new HashMap<>();
                temp.put("C","VPListingPopupLabelValueCell");
                temp.put("L","Name this Search");
                temp.put("V",existingSearch.getNmSearch());
                temp.put("KTA", InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
                optionsDictionary.put("SEARCH_NAME", temp);
                temp = new HashMap<>();
                temp.put("C","VPSelectOrAddCell");
                temp.put("L", "Connect to");
                temp.put("V", existingSearch.getContactName());
                temp.put("A", "contactSelect");
                temp.put("BA", "addContactAction");
                temp.put("ID", String.valueOf(existingSearch.getCdContact()));
                optionsDictionary.put("CONTACT_ID", temp);
                temp = new HashMap<>();
                temp.put("C","VPToggleCell");
                temp.put("L","Email Listing Changes to Contact");
                // Boolean flags become the strings "YES" and "NO"; these strings are later sent as
                // FG_EMAILS and FG_ALERTS.
                temp.put("V",existingSearch.getFgEmail()? "YES": "NO");
                temp.put("TA", "contactSearchUpdateEmailsToggle");
                optionsDictionary.put("EMAIL_CONTACT", temp);
                temp = new HashMap<>();
                temp.put("C","VPToggleCell");
                temp.put("L","Send Notification Alerts to me");
                temp.put("V", existingSearch.getFgNotifications()? "YES": "NO");
                temp.put("TA", "userNotificationAlertsToggle");
                optionsDictionary.put("ALERTS", temp);
                temp = new HashMap<>();
                temp.put("C","VPListingPopupLabelValueCell");
                temp.put("L","cc");
                temp.put("V",existingSearch.getCC());
                temp.put("KTA", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                optionsDictionary.put("CC",temp);
                temp = new HashMap<>();
                temp.put("C","VPListingPopupLabelValueCell");
                temp.put("L","bcc");
                temp.put("V",existingSearch.getBCC());
                temp.put("KTA", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                optionsDictionary.put("BCC",temp);
            } else {
                VPAppManager.getInstance().getUserContactRecord();
                HashMap<String,Object> temp = new HashMap<>();
                temp.put("C","VPListingPopupLabelValueCell");
                temp.put("L","Name this Search");
                temp.put("V",suggestedSearchName);
                temp.put("KTA", InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
                optionsDictionary.put("SEARCH_NAME", temp);
                temp = new HashMap<>();
                temp.put("C","VPSelectOrAddCell");
                temp.put("L", "Connect to");
                temp.put("V", "Pick your contact");
                temp.put("A", "contactSelect");
                temp.put("BA", "addContactAction");
                optionsDictionary.put("CONTACT_ID", temp);
                temp = new HashMap<>();
                temp.put("C","VPToggleCell");
                temp.put("L","Email Listing Changes to Contact");
                temp.put("V","YES");
                temp.put("TA", "contactSearchUpdateEmailsToggle");
                optionsDictionary.put("EMAIL_CONTACT", temp);
                temp = new HashMap<>();
                temp.put("C","VPToggleCell");
                temp.put("L","Send Notification Alerts to me");
                temp.put("V","YES");
                temp.put("TA", "userNotificationAlertsToggle");
                optionsDictionary.put("ALERTS", temp);
                temp = new HashMap<>();
                temp.put("C","VPListingPopupLabelValueCell");
                temp.put("L","CC");
                temp.put("V","");
                temp.put("KTA", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                optionsDictionary.put("CC",temp);
                temp = new HashMap<>();
                temp.put("C","VPListingPopupLabelValueCell");
                temp.put("L","BCC");
                temp.put("V","");
                temp.put("KTA", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                optionsDictionary.put("BCC",temp);
            }
            // For example, results 750 and maxResults 500 sets both toggles to NO and empties CC
            // and BCC, even for an existing search that had them on.
            if (results > maxResults) {
                HashMap<String,Object> temp = HashMapHelper.getHashMap(optionsDictionary, "EMAIL_CONTACT");
                temp.put("V","NO");
                temp = HashMapHelper.getHashMap(optionsDictionary, "ALERTS");
                temp.put("V","NO");
                temp = HashMapHelper.getHashMap(optionsDictionary, "CC");
                temp.put("V","");
                temp = HashMapHelper.getHashMap(optionsDictionary, "BCC");
                temp.put("V","");
            }
            // The two header rows use the simple item cell with the background and text colours
            // set here; they are display rows and carry no value that doneSaving reads.
            HashMap<String,Object> temp = new HashMap<>();
            temp.put("C", "VPSimpleItemTableViewCell");
            temp.put("V", "NAME & ASSIGN SEARCH");
            temp.put("BG", getResources().getColor(R.color.medium_gray));
            temp.put("TC", getResources().getColor(R.color.dark_gray));
            optionsDictionary.put("SECTION1", temp);
            temp = new HashMap<>();
            temp.put("C", "VPSimpleItemTableViewCell");
            temp.put("V", "NOTIFICATIONS");
            temp.put("BG", getResources().getColor(R.color.medium_gray));
            temp.put("TC", getResources().getColor(R.color.dark_gray));
            optionsDictionary.put("SECTION2", temp);
            // Eight rows: header, name, contact, header, email toggle, alerts toggle, CC, BCC.
            sections.add("SECTION1");
            sections.add("SEARCH_NAME");
            sections.add("CONTACT_ID");
            sections.add("SECTION2");
            sections.add("EMAIL_CONTACT");
            sections.add("ALERTS");
            sections.add("CC");
            sections.add("BCC");
        }
        // Created once per fragment instance and registered for add and summary events; the select
        // listener is added only when contactSelect runs.
        if (contactManager == null)   {
            contactManager = new VPContactManager();
            contactManager.addAddListener(this);
            contactManager.addSummaryListener(this);
        }
        // Contacts are refreshed on every resume, and the row list is rebuilt right after.
        contactManager.refreshContacts(getActivity());
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops an unfinished address-book import so it does not keep running while the fragment
        // is paused.
        cancelContactBuilderTaskIfRunning();
    }

    /**
     * Small values go into the Bundle directly. The maps and the existing search are stored
     * through InstanceStateHelper under a new key, and only that key goes into the Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);
        if (suggestedSearchName != null) {
            outState.putString("suggestedSearchName", suggestedSearchName);
        }
        outState.putInt("maxResults", maxResults);
        outState.putInt("results", results);
        if (optionsDictionary != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "optionsDictionary", optionsDictionary);
        }
        if (existingSearch != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(instanceKey, "existingSearch", existingSearch);
        }
        if (sections != null) {
            outState.putStringArrayList("sections", sections);
        }
        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedCells", flattenedCells);
        }
    }

    /**
     * Reads back what onSaveInstanceState wrote. The helper entries are deleted, and the key is
     * removed from the Bundle, so the same Bundle is not read twice for deleted entries.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                optionsDictionary = InstanceStateHelper.restoreHashMap(instanceKey, "optionsDictionary");
                existingSearch = (VPSavedSearch) InstanceStateHelper.restoreSerializableInstanceStateItem(VPSavedSearch.class, instanceKey, "existingSearch");
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedCells");
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
            // Each plain value is read only when present, so a missing key keeps whatever onCreate
            // set from the arguments.
            if (savedInstanceState.containsKey("suggestedSearchName")) {
                suggestedSearchName = savedInstanceState.getString("suggestedSearchName");
            }
            if (savedInstanceState.containsKey("maxResults")) {
                maxResults = savedInstanceState.getInt("maxResults");
            }
            if (savedInstanceState.containsKey("results")) {
                results = savedInstanceState.getInt("results");
            }
            if (savedInstanceState.containsKey("sections")) {
                sections = savedInstanceState.getStringArrayList("sections");
            }
        }
    }

    /**
     * A host that does not implement OnFragmentInteractionListener only causes a warning; the
     * fragment still works, but Done cannot save.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            VPLog.w(_TAG,context.getClass().getName() + " doesn't implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference here means a Done press after detach finds mListener null.
        mListener = null;
    }

    /**
     * Label picks belong to the contact detail popup, so the pick is forwarded to it. The popup is
     * found by the class-name tag that addNewContact uses when it adds the popup.
     */
    @Override
    public void didSelectLabel(HashMap<String, Object> label) {
        VPLog.d(_TAG, "--- Start didSelectLabel ---");
        VPCMDetailPopupFragment vpcmDetailPopupFragment = (VPCMDetailPopupFragment) getFragmentManager().findFragmentByTag(VPCMDetailPopupFragment.class.getName());
        if (vpcmDetailPopupFragment != null) {
            vpcmDetailPopupFragment.didSelectLabel(label);
        } else {
            VPLog.w(_TAG,"vpcmDetailPopupFragment is null");
        }
    }

    /**
     * Leaves without calling the listener, so nothing entered here is saved.
     */
    private void cancelSave() {
        VPLog.d(_TAG,"--- Start cancelSave ---");
        getFragmentManager().popBackStack();
    }

    /**
     * Saves only when a host listener exists and the contact row has an "ID". It sends name,
     * contact code, CC, BCC and the two flag strings, adds CD_SEARCHID when editing, then pops the
     * back stack.
     */
    private void doneSaving() {
        VPLog.d(_TAG,"--- Start doneSaving ---");
        KeyboardHelper.hide(getActivity());
        if (mListener != null) {
            HashMapHelper.getHashMap(optionsDictionary, "NOTIFICATIONS");
            HashMap<String,Object> searchNameMap = HashMapHelper.getHashMap(optionsDictionary, "SEARCH_NAME");
            HashMap<String,Object> connectToMap = HashMapHelper.getHashMap(optionsDictionary, "CONTACT_ID");
            HashMap<String,Object> emailContactMap = HashMapHelper.getHashMap(optionsDictionary, "EMAIL_CONTACT");
            HashMap<String,Object> sendNotificationAlertsToMeMap = HashMapHelper.getHashMap(optionsDictionary, "ALERTS");
            HashMap<String,Object> bccMap = HashMapHelper.getHashMap(optionsDictionary, "BCC");
            HashMap<String,Object> ccMap = HashMapHelper.getHashMap(optionsDictionary, "CC");
            // The contact row has "ID" only for an existing search or after selectedContact ran;
            // otherwise the user gets an alert and stays on the form.
            if (connectToMap.containsKey("ID")) {
                String connectToCd = HashMapHelper.getString(connectToMap,"ID");
                String enteredSearchName = HashMapHelper.getString(searchNameMap,"V");
                String enteredEmail = HashMapHelper.getString(emailContactMap,"V");
                String enteredAlerts = HashMapHelper.getString(sendNotificationAlertsToMeMap,"V");
                String enteredCC = HashMapHelper.getString(ccMap,"V");
                String enteredBCC = HashMapHelper.getString(bccMap,"V");
                HashMap<String,Object> tempHashMap = new HashMap<>();
                if (existingSearch!=null) {
                    // CD_SEARCHID is added only here, so the receiver can tell an update of a
                    // stored search from a new one by this key.
                    tempHashMap.put("CD_SEARCHID",String.valueOf(existingSearch.getCdSearchID()));
                    tempHashMap.put("NM_SEARCH", enteredSearchName);
                    tempHashMap.put("CD_CONTACT", connectToCd);
                    tempHashMap.put("BCC", enteredBCC);
                    tempHashMap.put("CC", enteredCC);
                    tempHashMap.put("FG_EMAILS", enteredEmail);
                    tempHashMap.put("FG_ALERTS", enteredAlerts);
                    mListener.saveSearchWithOptions(tempHashMap);
                } else {
                    tempHashMap.put("NM_SEARCH",enteredSearchName);
                    tempHashMap.put("CD_CONTACT",connectToCd);
                    tempHashMap.put("BCC", enteredBCC);
                    tempHashMap.put("CC", enteredCC);
                    tempHashMap.put("FG_EMAILS", enteredEmail);
                    tempHashMap.put("FG_ALERTS", enteredAlerts);
                    mListener.saveSearchWithOptions(tempHashMap);
                }
                // The fragment is popped only after the listener has received the values.
                getFragmentManager().popBackStack();
            } else {
                DialogHelper.showAlert(getActivity(),"Please connect a contact before saving",null);
            }
        } else {
            VPLog.d(_TAG,"mListener is null");
        }
    }

    /**
     * Summary refresh results need no action in this form; only a log line is written.
     */
    @Override
    public void failureAfterSummaryRefresh() {
        VPLog.d(_TAG,"--- Start failureAfterSummaryRefresh ---");
    }

    @Override
    public void successAfterSummaryRefresh() {
        VPLog.d(_TAG,"--- Start successAfterSummaryRefresh ---");
    }

    /**
     * Refills flattenedCells from sections and optionsDictionary. The adapter is created once on
     * that list, and later calls only notify it, since it still holds the same list object.
     */
    private void reloadData() {
        VPLog.d(_TAG,"--- Start reloadData ---");
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        } else {
            flattenedCells.clear();
        }
        for (String sectionKey : sections) {
            HashMap<String,Object> tempDic = HashMapHelper.getHashMap(optionsDictionary, sectionKey);
            // When editing, the contact row is marked with setDisabledAction, so the contact
            // cannot be changed for a stored search.
            if (HashMapHelper.getString(tempDic, "C").equals("VPSelectOrAddCell") && existingSearch != null) {
                tempDic.put("setDisabledAction", true);
            }
            flattenedCells.add(tempDic);
        }
        table.setHasFixedSize(true);
        // A new LinearLayoutManager is set on every reload, replacing the previous one.
        table.setLayoutManager(new LinearLayoutManager(getContext()));
        CellAdapter adapter = (CellAdapter) table.getAdapter();
        if (adapter == null) {
            adapter = new CellAdapter(getActivity(), this, flattenedCells);
            table.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the keyboard before opening the select-or-add flow. The chosen contact arrives through
     * selectContact, which needs the select listener registered here.
     */
    public void contactSelect(HashMap<String,Object> map) {
        VPLog.d(_TAG,"--- Start contactSelect ---");
        KeyboardHelper.hide(getActivity());
        contactManager.addSelectListener(this);
        contactManager.selectOrAddContact(getActivity(), getFragmentManager());
    }

    @Override
    public void selectedContact(Contact contact) {
        VPLog.d(_TAG,"--- Start selectedContact ---");
        HashMap<String,Object> notificationsMap = HashMapHelper.getHashMap(optionsDictionary, "NOTIFICATIONS");
        HashMap<String,Object> connectToMap = HashMapHelper.getHashMap(optionsDictionary, "CONTACT_ID");
        HashMap<String,Object> emailContactMap = HashMapHelper.getHashMap(optionsDictionary, "EMAIL_CONTACT");
        HashMap<String,Object> sendNotificationAlertsMap = HashMapHelper.getHashMap(optionsDictionary, "ALERTS");
        HashMap<String,Object> bccMap = HashMapHelper.getHashMap(optionsDictionary, "BCC");
        HashMap<String,Object> ccMap = HashMapHelper.getHashMap(optionsDictionary, "CC");
        // Set Contact ID
        connectToMap.put("ID", contact.getCdContact());
        connectToMap.put("V", contact.getCompositeName());
        // Clear CC and BCC values
        bccMap.put("V","");
        ccMap.put("V", "");
        if (contact.getUserContactRecord()) {
            notificationsMap.put("DISABLED","NO");
            notificationsMap.put("V","NO");
            emailContactMap.put("L","Email Listing Changes to Me");
            emailContactMap.put("V","NO");
            sendNotificationAlertsMap.put("V","NO");
        } else {
            emailContactMap.put("L","Email Listing Changes to Contact");
            if (contact.getEmail() != null && contact.getEmail().length() > 3) {
                bccMap.put("V", VPAppManager.getInstance().getUserContactRecord().getEmail());
                notificationsMap.put("DISABLED", "NO");
                notificationsMap.put("V", "YES");
                emailContactMap.put("V", "YES");
                sendNotificationAlertsMap.put("V", "YES");
            } else {
                notificationsMap.put("V", "NO");
                notificationsMap.put("DISABLED", "YES");
                emailContactMap.put("V","NO");
                sendNotificationAlertsMap.put("V", "NO");
            }
        }
        // The result-count limit is applied last, so it overrides any YES set above.
        if (results > maxResults) {
            emailContactMap.put("V", "NO");
            sendNotificationAlertsMap.put("V", "NO");
            ccMap.put("V","");
            bccMap.put("V", "");
        }
        reloadData();
    }

    /**
     * Selection from the contact manager takes the same path as a direct pick.
     */
    @Override
    public void selectContact(Contact contact) {
        VPLog.d(_TAG,"--- Start selectContact ---");
        selectedContact(contact);
    }

    /**
     * Posts the given context values as one JSON string. On success, the returned contact opens in
     * VPCMDetailPopupFragment, tagged with its class name so didSelectLabel can find it; on
     * failure an alert is shown.
     */
    @Override
    public void addNewContact(HashMap<String, Object> context) {
        VPLog.d(_TAG,"--- Start addNewContact ---");
        JSONObject jsonObject = new JSONObject(context);
        HashMap<String,Object> map = new HashMap<>();
        map.put("context",jsonObject.toString());
        VPAgentApiClient.getInstance().post(getActivity(), "contact/contactDetailFromContextValues", map, new VPCallback() {
            @Override
            public void onPostExecute(Object result) {
                // The callback may arrive after the fragment has left its activity; returning
                // early avoids using the fragment manager and activity then.
                if (!isAdded()) {
                    return;
                }
                HashMap resultMap = (HashMap) result;
                if (HashMapHelper.getBoolean(resultMap, "IS_SUCCESSFUL")) {
                    JSONObject contactJson = (JSONObject) resultMap.get("RESPONSE_JSON");
                    HashMap<String,Object> contactDictionary = HashMapHelper.jsonObjectToHashMap(contactJson);
                    // commitAllowingStateLoss lets the popup be shown even if the activity state
                    // was already saved when the response arrived.
                    getFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                            .replace(R.id.activity_main_container, VPCMDetailPopupFragment.newInstance(contactDictionary), VPCMDetailPopupFragment.class.getName())
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                } else {
                    DialogHelper.showAlert(getActivity(), "Add Contact failed.", null);
                }
            }
        });
    }

    @Override
    public void showPeoplePickerFragment()    {
        VPLog.d(_TAG,"--- Start showPeoplePickerFragment ---");
        // The cast requires the host activity to be a VPUniversalActivity.
        VPUniversalActivity activity = (VPUniversalActivity) getActivity();
        activity.showPeoplePickerFragment();
    }

    @Override
    public void didSelectPerson(String peopleLookupID)    {
        // The returned task is kept so onPause can cancel it.
        contactBuilderTask = contactManager.addContactFromBook(getActivity(), getFragmentManager(), peopleLookupID, pb);
    }

    private void cancelContactBuilderTaskIfRunning()    {
        VPLog.d(_TAG,"--- Start cancelContactBuilderTaskIfRunning ---");
        if (contactBuilderTask != null) {
            if (contactBuilderTask.getStatus() != AsyncTask.Status.FINISHED) {
                // Passing true also interrupts the task if it is currently running.
                contactBuilderTask.cancel(true);
            }
        }
    }

    @Override
    public void externalVCRefresh() {
        // We are not interested in this in this class
    }

    /**
     * A newly created contact is treated exactly like a picked one, so it fills the contact row at
     * once.
     */
    @Override
    public void addedContact(Contact contact) {
        VPLog.d(_TAG,"--- Start addedContact ---");
        selectContact(contact);
    }

    /**
     * The host implements this to receive the map built by doneSaving and to perform the save
     * itself.
     */
    public interface OnFragmentInteractionListener {
        void saveSearchWithOptions(HashMap<String,Object> map);
    }
}
