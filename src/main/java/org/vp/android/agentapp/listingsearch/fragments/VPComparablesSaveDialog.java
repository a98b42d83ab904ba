/*
 * Shows a small form for naming a comparables (CMA) search and optionally linking a contact, then
 * hands the result to a listener and closes itself. onAttach builds the row specs, onCreate puts
 * the suggested name into them, onResume turns them into a RecyclerView list through CellAdapter,
 * and the contact callbacks update the CONTACT_ID row. save() reads both rows back and passes an
 * options map to the listener. The row data survives recreation through InstanceStateHelper, keyed
 * by a generated instance key, while the simple values go straight into the Bundle.
 */
package org.vp.android.agentapp.listingsearch.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.listeners.VPPeoplePickerListener;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Implements several contact-management callback interfaces so that the contact picker, label
 * picker and detail popup can report back to this fragment.
 */
public class VPComparablesSaveDialog extends Fragment
        implements VPContactManager.OnAddListener, VPContactManager.OnSummaryListener, VPContactManager.OnSelectListener,
                   VPCMDetailPopupFragment.OnFragmentInteractionListener, VPCMContactPickerFragment.OnFragmentInteractionListener,
                   VPCMLabelPickerFragment.OnFragmentInteractionListener, VPPeoplePickerListener {
    private static final String _TAG = "org.vp.android.agentapp.listingsearch.fragments.VPComparablesSaveDialog";

    /**
     * Bundle key under which the generated InstanceStateHelper key is stored;
     * restoreSavedInstanceState treats its presence as the signal that helper-held state exists.
     */
    private static final String INSTANCE_STATE_KEY = VPComparablesSaveDialog.class.getName() + "INSTANCE_STATE_KEY";
    private static final String ARG_SUGGESTED_NAME = "ARG_SUGGESTED_NAME";

    /**
     * Set from the host context in onAttach, or through setOnFragmentInteractionListener, and
     * cleared in onDetach; save() skips the callback while it is null.
     */
    private OnFragmentInteractionListener mListener;

    private String suggestedName;
    /**
     * optionsDictionary maps a row key such as SEARCH_NAME to a row spec whose C value matches a
     * key in cells; the spec maps are edited in place when a contact is chosen.
     */
    private HashMap<String, Object> optionsDictionary, cells;
    /**
     * Rebuilt on every reloadData and given to CellAdapter as the list's backing data.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;
    /**
     * Row keys in display order; reloadData looks each one up in optionsDictionary.
     */
    private ArrayList<String> section1;
    private int headerLabelTextColor;

    private View mView;
    private RecyclerView table;
    private View pb;
    /**
     * Created lazily on the first onResume and kept across later resumes so its listeners are
     * registered only once.
     */
    private VPContactManager contactManager;
    private Contact selectedContact;
    /**
     * Holds the address-book import started in didSelectPerson so that onPause can cancel it.
     */
    private AsyncTask contactBuilderTask;

    /**
     * The host implements this to receive the finished name and contact options from save().
     */
    public interface OnFragmentInteractionListener {
        void saveSearchWithOptions(HashMap<String, Object> opt);
    }

    public VPComparablesSaveDialog() {
        // Required empty public constructor
    }


    // factory method for creating fragment with arguments
    public static VPComparablesSaveDialog newInstance(String suggestedName) {
        VPComparablesSaveDialog fragment = new VPComparablesSaveDialog();
        Bundle args = new Bundle();
        args.putString(ARG_SUGGESTED_NAME, suggestedName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already run at this point and built SEARCH_NAME while suggestedName was
        // still null, so the name has to be written into that spec here.
        if (getArguments() != null) {
            suggestedName = getArguments().getString(ARG_SUGGESTED_NAME);
            HashMapHelper.getHashMap(optionsDictionary, "SEARCH_NAME").put("V", suggestedName);
        }
    }

    /**
     * Restores saved state before inflating, so the header colour and row data come from the
     * previous instance when one exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        restoreSavedInstanceState(savedInstanceState);
        mView = inflater.inflate(R.layout.fragment_vp_comparables_save_dialog, container, false);
        Button cancelButton = mView.findViewById(R.id.cancelButton);
        Button doneButton = mView.findViewById(R.id.doneButton);
        table = mView.findViewById(R.id.table);
        TextView header = mView.findViewById(R.id.header);
        pb = mView.findViewById(R.id.fragment_vp_comparables_save_dialog_progress_bar);

        // The colour comes from onAttach or from the restored Bundle; onAttach parses the app
        // config and falls back to black.
        header.setTextColor(headerLabelTextColor);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the add and summary listeners are registered here; the select listener is added
        // later, in contactSelect.
        if (contactManager == null) {
            contactManager = new VPContactManager();
            contactManager.addAddListener(this);
            contactManager.addSummaryListener(this);
        }
        // Contacts are refreshed on every resume, and the list is then rebuilt from the current
        // optionsDictionary.
        contactManager.refreshContacts(getActivity());
        reloadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops an address-book import that is still pending or running, so it does not keep
        // working while the fragment is paused.
        cancelContactBuilderTaskIfRunning();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fresh key on each save groups this instance's maps in InstanceStateHelper; only the
        // key string travels in the Bundle.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);
        if (suggestedName != null) {
            outState.putString("suggestedName", suggestedName);
        }
        if (optionsDictionary != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "optionsDictionary", optionsDictionary);
        }
        if (cells != null) {
            // cells is written both to the Bundle and to the helper, but restore reads it only
            // from the helper.
            outState.putSerializable("cells", cells);
            InstanceStateHelper.saveHashMap(instanceKey, "cells", cells);
        }
        if (section1 != null) {
            outState.putStringArrayList("section1", section1);
        }
        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedCells", flattenedCells);
        }
        outState.putInt("headerLabelTextColor", headerLabelTextColor);
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        // The helper entries are deleted after reading and the key is removed from the Bundle, so
        // the same Bundle cannot restore them a second time.
        if (savedInstanceState != null && savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
            String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
            optionsDictionary = InstanceStateHelper.restoreHashMap(instanceKey, "optionsDictionary");
            cells = InstanceStateHelper.restoreHashMap(instanceKey, "cells");
            flattenedCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedCells");
            InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
            savedInstanceState.remove(INSTANCE_STATE_KEY);
        }
        // Each plain value is restored only when its key is present, so fields set earlier in
        // onAttach keep their values when the Bundle lacks them.
        if (savedInstanceState != null && savedInstanceState.containsKey("suggestedName")) {
            suggestedName = savedInstanceState.getString("suggestedName");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("section1")) {
            section1 = savedInstanceState.getStringArrayList("section1");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("headerLabelTextColor")) {
            headerLabelTextColor = savedInstanceState.getInt("headerLabelTextColor");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, the cast throws before anything is
        // assigned, so a listener already set through setOnFragmentInteractionListener stays in
        // place.
        try {
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            VPLog.w(_TAG, context.getClass().getName() + " doesn't implement OnFragmentInteractionListener");
        }
        // Every attach rebuilds the default rows; onCreateView then overwrites them with saved
        // state when that state is available.
        optionsDictionary = new HashMap<>();

        HashMap<String, Object> searchNameOpts = new HashMap<>();
        searchNameOpts.put("C", "VPListingPopupLabelValueCell");
        searchNameOpts.put("L", "Name this CMA");
        // suggestedName is normally still null here; onCreate fills in V afterwards.
        searchNameOpts.put("V", suggestedName);
        optionsDictionary.put("SEARCH_NAME", searchNameOpts);

        HashMap<String, Object> contactIdOpts = new HashMap<>();
        contactIdOpts.put("C", "VPSelectOrAddCell");
        contactIdOpts.put("L", "Connect to");
        contactIdOpts.put("V", "Pick Your Contact");
        // The A value is the name of the contactSelect method below; BA names a second action, and
        // ID starts empty until a contact is chosen.
        contactIdOpts.put("A", "contactSelect");
        contactIdOpts.put("BA", "addContactAction");
        contactIdOpts.put("ID", "");
        optionsDictionary.put("CONTACT_ID", contactIdOpts);

        cells = new HashMap<>();
        cells.put("VPListingPopupLabelValueCell", "VPListingPopupLabelValueCell");
        cells.put("VPSelectOrAddCell", "VPSelectOrAddCell");

        section1 = new ArrayList<>();
        section1.add("SEARCH_NAME");
        section1.add("CONTACT_ID");

        // Parsed once per attach, falling back to black when the configured value cannot be
        // parsed.
        headerLabelTextColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getHeaderLabelTextColor(), Color.BLACK);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener keeps a detached host from receiving callbacks.
        mListener = null;
    }

    @Override
    public void addNewContact(HashMap<String, Object> opt) {
        VPLog.d(_TAG, "--- Start addNewContact ---");
    }

    @Override
    public void showPeoplePickerFragment() {
        VPLog.d(_TAG, "--- Start showPeoplePickerFragment ---");
        ((VPUniversalActivity) getActivity()).showPeoplePickerFragment();
    }

    @Override
    public void selectedContact(Contact newContact) {
        VPLog.d(_TAG, "--- Start selectedContact ---");
        // Writes the contact code into ID and the display name into V of the CONTACT_ID row;
        // save() later reads ID as CD_CONTACT. The list is not rebuilt here, so the row shows the
        // new name on the next reloadData, for example in onResume.
        HashMap contactIdOpts = HashMapHelper.getHashMap(optionsDictionary, "CONTACT_ID");
        contactIdOpts.put("ID", newContact.getCdContact());
        contactIdOpts.put("V", newContact.getCompositeName());
        selectedContact = newContact;
    }

    @Override
    public void didSelectPerson(String luContactIn) {
        // Starts an import of the picked address-book entry and shows the pb progress view while
        // it runs; the result comes back through addedContact.
        contactBuilderTask = contactManager.addContactFromBook(getActivity(), getFragmentManager(), luContactIn, pb);
    }

    @Override
    public void addedContact(Contact contact) {
        VPLog.d(_TAG, "--- Start addedContact ---");
        // A newly added contact is treated exactly like a selected one.
        selectedContact(contact);
    }

    @Override
    public void selectContact(Contact contact) {
        VPLog.d(_TAG, "--- Start selectContact ---");
        // Same row update as selectedContact, followed by a rebuild so the list shows the chosen
        // contact at once.
        HashMap contactIdOpts = HashMapHelper.getHashMap(optionsDictionary, "CONTACT_ID");
        contactIdOpts.put("ID", contact.getCdContact());
        contactIdOpts.put("V", contact.getCompositeName());
        selectedContact = contact;
        reloadData();
    }

    @Override
    public void didSelectLabel(HashMap<String, Object> opt) {
        VPLog.d(_TAG, "--- Start didSelectLabel ---");
        // Forwards the label choice to the detail popup, which is found by its class-name tag in
        // the fragment manager; if that popup is not there, the choice is only logged.
        VPCMDetailPopupFragment vpcmDetailPopupFragment = (VPCMDetailPopupFragment) getFragmentManager().findFragmentByTag(VPCMDetailPopupFragment.class.getName());
        if (vpcmDetailPopupFragment != null) {
            vpcmDetailPopupFragment.didSelectLabel(opt);
        } else {
            VPLog.w(_TAG, "vpcmDetailPopupFragment is null");
        }
    }

    private void cancel() {
        VPLog.d(_TAG, "--- Start cancel ---");
        // Closes the dialog without notifying the listener.
        getFragmentManager().popBackStack();
    }

    private void save() {
        VPLog.d(_TAG, "--- Start save ---");
        KeyboardHelper.hide(getActivity());
        // The values are read back from the row specs, because the list cells and the contact
        // callbacks write into these maps.
        HashMap contactIdOptions = HashMapHelper.getHashMap(optionsDictionary, "CONTACT_ID");
        HashMap nmSearchOptions = HashMapHelper.getHashMap(optionsDictionary, "SEARCH_NAME");

        String cdContact = HashMapHelper.getString(contactIdOptions, "ID");
        String nmSearch = HashMapHelper.getString(nmSearchOptions, "V");

        HashMap<String, Object> opt = new HashMap<>();

        if (mListener != null) {
            // With a contact chosen, the map also carries the Contact object and a second copy of
            // the code under cdContact; without one, CD_CONTACT holds the row's ID value, which
            // starts as an empty string.
            if (selectedContact != null) {
                opt.put("NM_SEARCH", nmSearch);
                opt.put("CD_CONTACT", cdContact);
                opt.put("contact", selectedContact);
                opt.put("cdContact", cdContact);
            } else {
                opt.put("NM_SEARCH", nmSearch);
                opt.put("CD_CONTACT", cdContact);
            }
            mListener.saveSearchWithOptions(opt);
        } else {
            VPLog.w(_TAG, "mListener is null");
        }

        // The dialog pops itself whether or not a listener received the options.
        getFragmentManager().popBackStack();
    }

    // ******************** BEGIN ******************** methods that help populate a recyclerview

    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");
        // The existing list is reused and cleared, so the adapter's backing data is the same list
        // instance across rebuilds.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        } else {
            flattenedCells.clear();
        }
        // A fixed title row always comes first. With the default section1 of SEARCH_NAME and
        // CONTACT_ID, the list holds three rows: the title, the name row and the contact row.
        HashMap<String, Object> titleCell = new HashMap<>();
        titleCell.put("C", "VPSimpleItemTableViewCell");
        titleCell.put("V", "NAME & ASSIGN COMPARABLES");
        titleCell.put("TC", ColorHelper.parseColor("#686868", Color.BLACK));
        titleCell.put("BG", getResources().getColor(R.color.medium_gray));
        flattenedCells.add(titleCell);
        for (String section : section1) {
            HashMap dict = HashMapHelper.getHashMap(optionsDictionary, section);
            flattenedCells.add(dict);
        }
        // A new layout manager and adapter are installed on every rebuild, which replaces any
        // earlier adapter.
        table.setHasFixedSize(true);
        table.setLayoutManager(new LinearLayoutManager(getContext()));
        CellAdapter adapter = new CellAdapter(getActivity(), this, flattenedCells);
        table.setAdapter(adapter);
    }

    @SuppressWarnings("unused") //Invoked via reflection
    // ******************** END ******************** methods that help populate a recyclerview

    public void contactSelect(HashMap<String, Object> opt) {
        // Hides the keyboard that the name row may have opened, then opens the contact chooser;
        // the chosen contact returns through selectContact.
        VPLog.d(_TAG, "--- Start contactSelect ---");
        KeyboardHelper.hide(getActivity());
        contactManager.addSelectListener(this);
        contactManager.selectOrAddContact(getActivity(), getFragmentManager());
    }

    /**
     * The summary and refresh callbacks are required by the listener interfaces and do nothing
     * here.
     */
    @Override
    public void successAfterSummaryRefresh() {

    }

    @Override
    public void failureAfterSummaryRefresh() {

    }

    @Override
    public void externalVCRefresh() {

    }

    private void cancelContactBuilderTaskIfRunning() {
        VPLog.d(_TAG, "--- Start cancelContactBuilderTaskIfRunning ---");
        // cancel(true) allows the running import to be interrupted; a task that has already
        // finished is left alone.
        if (contactBuilderTask != null && contactBuilderTask.getStatus() != AsyncTask.Status.FINISHED) {
            contactBuilderTask.cancel(true);
        }
    }

    /**
     * Lets the caller supply the listener directly, for example when the host context does not
     * implement the interface.
     */
    public void setOnFragmentInteractionListener(OnFragmentInteractionListener listener) {
        mListener = listener;
    }

}
