/*
 * Shows a searchable, sortable list of address-book contacts, hands the contact the user taps to
 * the host activity, and then pops itself off the back stack. Arguments from newInstance decide
 * whether contacts without a usable email get their own text color and whether the user's own card
 * is requested. onResume asks a VPContactManager to refresh. Its success callback wires up search
 * and fills the table through buildFlattenedCells and reloadData, while its failure callback only
 * hides the spinner. The manager's contact list is the shared state: search passes queries to it,
 * sort reorders it in place, and every rebuild makes one cell per contact in the same order, so a
 * tapped cell's index maps back to its contact.
 */
package org.vp.android.agentapp.contactmanagement.fragments;

import android.content.Context;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.ProgressBarHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMContactPickerFragment extends Fragment implements VPContactManager.OnSummaryListener {
    /**
     * Log tag passed to every VPLog call in this class.
     */
    private static final String    _TAG = VPCMContactPickerFragment.class.getCanonicalName();
    /**
     * Bundle key under which onSaveInstanceState stores the generated InstanceStateHelper key.
     * Prefixing it with the class name keeps it apart from keys written by other classes into the
     * same Bundle.
     */
    private static final String    INSTANCE_STATE_KEY = VPCMContactPickerFragment.class.getName() + "INSTANCE_STATE_KEY";

    /**
     * Value stored under "TC" in a cell when highlighting is on and the contact's email is missing
     * or too short.
     */
    private static final int CNT_NO_EMAIL_ADDRESS_COLOR = 0xffff0000;
    /**
     * Value stored under "TC" in a cell when highlighting is on and the contact has an email
     * longer than three characters.
     */
    private static final int CNT_HAS_EMAIL_ADDRESS_COLOR = 0xff000000;

    private static final String ARG_HIGHLIGHT_NO_EMAIL = "ARG_HIGHLIGHT_NO_EMAIL";
    private static final String ARG_INCLUDE_USER_CONTACT = "ARG_INCLUDE_USER_CONTACT";

    /**
     * The label's text doubles as the sort state. sort() reads it to choose the next direction and
     * to order the contacts.
     */
    private TextView sort;
    /**
     * One map per contact, in the manager's list order. The same list object is cleared and
     * refilled on each rebuild, so the list given to the adapter at creation is the one later
     * refreshed.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;
    /**
     * Null when the host does not implement the interface or after onDetach. In that case
     * didSelectRow only logs.
     */
    private OnFragmentInteractionListener mListener;
    private boolean highlightNoEmail;       // contact items with no email addresses will be highlighted
    private boolean includeUserContact;     // include the user's own contact card
    /**
     * Created once, in the first onResume, and reused for every later refresh.
     */
    private VPContactManager contactManager;
    /**
     * Stays false until the first successful refresh. The search listeners check it so that
     * queries typed before any contacts load are not sent to the manager.
     */
    private boolean contactManagerHasBeenInit;

    /**
     * Assigned on a successful refresh and saved across recreation. Cell building reads the
     * manager's list instead of this field.
     */
    private ArrayList<Contact> sortedContacts;
    private RecyclerView table;
    private View mView;
    private SearchView searchView;
    private View pb;

    /* Use this factory method to create a new instance of this fragment */
    public static VPCMContactPickerFragment newInstance(boolean highlightNoEmail, boolean includeUserContact) {
        VPCMContactPickerFragment fragment = new VPCMContactPickerFragment();
        // Options travel as fragment arguments so the framework can restore them when it recreates
        // the fragment. onCreate reads them back.
        Bundle args = new Bundle();
        args.putBoolean(ARG_HIGHLIGHT_NO_EMAIL, highlightNoEmail);
        args.putBoolean(ARG_INCLUDE_USER_CONTACT, includeUserContact);
        fragment.setArguments(args);
        return fragment;
    }

    /* Required empty public constructor */
    public VPCMContactPickerFragment() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, both flags keep their default of false.
        if (getArguments() != null) {
            highlightNoEmail = getArguments().getBoolean(ARG_HIGHLIGHT_NO_EMAIL);
            includeUserContact = getArguments().getBoolean(ARG_INCLUDE_USER_CONTACT);
        }
    }

    /**
     Inflate the view for the fragment based on layout XML. Initialize any
     services or variables you may need
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs after onCreate has read the arguments, so saved boolean values override the
        // argument values on recreation.
        restoreSavedInstanceState(savedInstanceState);

        mView = inflater.inflate(R.layout.fragment_vp_cm_contact_picker, container, false);
        searchView = (SearchView) mView.findViewById(R.id.searchView);
        table = (RecyclerView) mView.findViewById(R.id.table);
        View searchContainer = mView.findViewById(R.id.searchContainer);
        Button cancelButton = (Button) mView.findViewById(R.id.cancelButton);
        sort = (TextView) mView.findViewById(R.id.sort);
        pb = mView.findViewById(R.id.fragment_vp_cm_contact_picker_progress_bar);

        // tapping the search container toggles the search view's iconified state
        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View view) {
                searchView.setIconified(!searchView.isIconified());
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                cancel();
            }
        });

        sort.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sort();
            }
        });

        return mView;
    }

    /**
     called when the view becomes visible
     */
    @Override public void onResume() {
        super.onResume();

        // The spinner stays visible until a success or failure callback from the manager hides it.
        ProgressBarHelper.showSpinner(pb);
        // init the contact manager only once, but every time after refresh the data
        if (null == contactManager) {
            // The include-user-contact option is applied only here, at creation. Later resumes
            // refresh with the setting the manager already holds.
            contactManager = new VPContactManager();
            contactManager.addSummaryListener(this);
            contactManager.setIncludeUserContact(includeUserContact);
            contactManager.refreshContacts(getActivity());
        } else {
            contactManager.refreshContacts(getActivity());
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A fresh key is made on each save. The lists are stored by InstanceStateHelper under that
        // key, and only the key goes into the Bundle.
        String savedInstanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, savedInstanceKey);

        // The flags go into the Bundle directly, under plain keys that restoreSavedInstanceState
        // reads back.
        outState.putBoolean("highlightNoEmail", highlightNoEmail);
        outState.putBoolean("includeUserContact", includeUserContact);

        if (sortedContacts != null) {
            InstanceStateHelper.saveSerializableInstanceStateItemArrayList(savedInstanceKey, "sortedContacts", sortedContacts);
        }
        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(savedInstanceKey, "flattenedCells", flattenedCells);
        }
    }

    /**
     helper method. Call in onCreateView so that savedInstanceState is always handled.
     In this method we cannot make any background calls and must only retrieve what was saved
     by the previous instance.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {

        // if Bundle exists, use it and we do not need to make a background call
        if (savedInstanceState != null) {

            // Restore value of members from saved state
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {

                // This reads back the lists saved under the key that onSaveInstanceState
                // generated.
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                sortedContacts = InstanceStateHelper.restoreSerializableInstanceStateItemArrayList(Contact.class, instanceKey, "sortedContacts");
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedCells");

                // delete the stored instance items and the key in the Bundle
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            if (savedInstanceState.containsKey("highlightNoEmail")) {
                highlightNoEmail = savedInstanceState.getBoolean("highlightNoEmail");
            }

            if (savedInstanceState.containsKey("includeUserContact")) {
                includeUserContact = savedInstanceState.getBoolean("includeUserContact");
            }
        }
    }

    /**
     called when the contact refresh failed
     */
    @Override public void failureAfterSummaryRefresh() {
        VPLog.d(_TAG, "--- Start failureAfterSummaryRefresh ---");
        // The list is left as it was. Only the spinner is dismissed.
        ProgressBarHelper.hide(pb);
    }

    /**
     implementing class needs to refresh its table data view
     */
    @Override public void successAfterSummaryRefresh() {
        VPLog.d(_TAG, "--- Start successAfterSummaryRefresh ---");
        ProgressBarHelper.hide(pb);

        /* add setOnQueryTextListener only once */
        if (!contactManagerHasBeenInit) {
            // Both the submit and change handlers pass the query to the manager and rebuild the
            // cells. Only submit hides the keyboard.
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override public boolean onQueryTextSubmit(String query) {
                    KeyboardHelper.hide(getActivity());

                    // guard. is technically possible for the below to be called
                    // before addressBook has been initialized
                    if (contactManagerHasBeenInit) {
                        contactManager.searchAddressBookOnString(query);
                        reloadData();
                    }
                    return true;
                }

                @Override public boolean onQueryTextChange(String query) {
                    // guard. is technically possible for the below to be called
                    // before addressBook has been initialized
                    if (contactManagerHasBeenInit) {
                        contactManager.searchAddressBookOnString(query);
                        reloadData();
                    }
                    return true;
                }
            });
        }

        // it is possible that the user has entered search text in the search view
        // before the contactManager refresh has become available
        if (!contactManagerHasBeenInit && searchView.getQuery().length() > 0) {
            contactManagerHasBeenInit = true;
            searchView.setQuery(searchView.getQuery(), true);
        } else {
            contactManagerHasBeenInit = true;
            // A null list from the manager becomes an empty one. For an empty result the "No
            // Matches" alert is shown, but the table is still reloaded so it clears.
            sortedContacts = contactManager.getContacts();
            if (sortedContacts == null) {
                sortedContacts = new ArrayList<>();
            }
            if (sortedContacts.size() == 0) {
                DialogHelper.showAlert(getActivity(), "No Matches", null);
            }

            reloadData();
        }
    }

    /**
     * This callback from the manager's listener interface is left empty here.
     */
    @Override public void externalVCRefresh() {
        // not used for this screen
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the cast fails, a warning is logged and mListener stays null, so taps later have
            // no effect beyond a log line.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            VPLog.w(_TAG, context.getClass().getName() + " doesn't implement OnFragmentInteractionListener");
        }
    }

    @Override public void onDetach() {
        super.onDetach();
        // The host is dropped on detach so no selection reaches a detached activity.
        mListener = null;
    }

    private void cancel() {
        VPLog.d(_TAG, "--- Start cancel ---");
        // The keyboard is hidden before the pop so it does not stay open over the previous screen.
        KeyboardHelper.hide(getActivity());
        getFragmentManager().popBackStack();
    }

    /* generate the flattened cells and then rebuild the table */
    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");

        // make cells
        buildFlattenedCells();

        // performance improvement
        table.setHasFixedSize(true);
        // layout manager is responsible for measuring and positioning views
        table.setLayoutManager(new LinearLayoutManager(getContext()));
        // add a line divider
        if (table.getItemDecorationCount() == 0) table.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        // The first reload creates the adapter over flattenedCells. Later reloads rely on that
        // same list having been refilled and only signal a data change.
        CellAdapter adapter = (CellAdapter) table.getAdapter();
        if (adapter == null) {
            adapter = new CellAdapter(getActivity(), this, flattenedCells);
            table.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     didSelectRow is used by the CellAdapter class
     */
    public void didSelectRow(HashMap<String, Object> cell) {
        // The adapter reaches this through cells whose "VA" entry holds the string "didSelectRow",
        // which matches this method's name.
        VPLog.d(_TAG, "--- Start didSelectRow ---");

        try {
            // The cell's position in flattenedCells is used as an index into the manager's
            // contacts. This works because buildFlattenedCells adds exactly one cell per contact,
            // in order.
            int index = VPUtil.indexOfCellInFlattenedCells(cell, flattenedCells);
            ArrayList<Contact> contacts = contactManager.getContacts();
            if (null != contacts) {
                if (index < contacts.size()) {
                    Contact contact = contacts.get(index);
                    if (null != mListener) {
                        mListener.selectContact(contact);
                        KeyboardHelper.hide(getActivity());
                        // After a successful selection the listener gets the contact, the keyboard
                        // is hidden, and the picker closes itself.
                        getFragmentManager().popBackStack();
                    } else {
                        VPLog.w(_TAG, "mListener is null");
                    }
                } else {
                    VPLog.w(_TAG, "index is out of bounds");
                }
            } else {
                VPLog.w(_TAG, "contacts is null");
            }
        } catch (Exception e) {
            VPLog.w(_TAG, "Error: " + e.toString());
        }
    }

    /*
	 ************************************************************************************
	 UI Cell Loaders
	 ************************************************************************************
	 */

    /* sort the results */
    private void sort() {
        VPLog.d(_TAG, "--- Start sort ---");

        // The label is toggled first. "up-down" or "down" becomes "up", and anything else becomes
        // "down".
        if (sort.getText().toString().equals(getString(R.string.sort_up_down)) || sort.getText().toString().equals(getString(R.string.sort_down))) {
            sort.setText(getString(R.string.sort_up));
        } else {
            sort.setText(getString(R.string.sort_down));
        }
        Collections.sort(contactManager.getContacts(), new Comparator<Contact>() {
            @Override public int compare(final Contact lhs, final Contact rhs) {
                // The comparator reads the label as just toggled. "down" sorts names A to Z, and
                // "up" sorts Z to A. For example, a tap when the label shows "down" sets it to
                // "up", so the sort runs descending. Names are lowercased first, so the comparison
                // ignores case.
                if (sort.getText().toString().equals(getString(R.string.sort_up_down)) || sort.getText().toString().equals(getString(R.string.sort_down))) {
                    return lhs.getSortName().toLowerCase().compareTo(rhs.getSortName().toLowerCase());
                } else {
                    return rhs.getSortName().toLowerCase().compareTo(lhs.getSortName().toLowerCase());
                }
            }
        });

        // move the user's own contact to the start or the end of the list
        for (int i = 0; i < contactManager.getContacts().size(); i++) {
            Contact contact = contactManager.getContacts().get(i);
            if (contact.getCompositeName().startsWith("Me ( ")) {
                contactManager.getContacts().remove(i);
                if (sort.getText().toString().equals(getString(R.string.sort_up_down)) || sort.getText().toString().equals(getString(R.string.sort_down))) {
                    contactManager.getContacts().add(0, contact);
                } else {
                    contactManager.getContacts().add(contact);
                }
                break;
            }
        }

        // good time to reload sorted data to the table
        CellAdapter adapter = (CellAdapter) table.getAdapter();
        // If the table has never been loaded, the list is still reordered, but no cells are
        // rebuilt until the next reload.
        if (adapter == null) {
            VPLog.w(_TAG, "mAdapter is null");
        } else {
            buildFlattenedCells();
            adapter.notifyDataSetChanged();
        }
    }

    /* create the flattened cells array list */
    private void buildFlattenedCells() {
        VPLog.d(_TAG, "--- Start buildFlattenedCells ---");

        // The existing list is cleared rather than replaced, keeping the object the adapter was
        // created with.
        if (null == flattenedCells) {
            flattenedCells = new ArrayList<>();
        } else {
            flattenedCells.clear();
        }

        // A null list from the manager is treated as empty, so the table shows no rows.
        ArrayList<Contact> sortedContacts = contactManager.getContacts() != null ? contactManager.getContacts() : new ArrayList<Contact>();
        for (Contact contact : sortedContacts) {
            HashMap<String, Object> cell = new HashMap<>();

            String badge = "";
            // The displayed value is the composite name, a space, then the badge. A contact with
            // an account reads "Name  (has account)", with two spaces, and one without ends in a
            // single trailing space.
            if (contact.getHasVOWAccount() == true) {
                badge = " (has account)";
            }

            cell.put("C", "VPSimpleItemTableViewCell");
            cell.put("V", contact.getCompositeName() + " " + badge);
            cell.put("VA", "didSelectRow");
            if (highlightNoEmail) {
                // An email counts as present only when it is longer than three characters. For
                // example, "a@bc" (4 characters) gets the has-email value, while "a@b" (3
                // characters) gets the no-email value.
                if (contact.getEmail() != null && contact.getEmail().length() > 3) {
                    cell.put("TC", CNT_HAS_EMAIL_ADDRESS_COLOR);
                } else {
                    cell.put("TC", CNT_NO_EMAIL_ADDRESS_COLOR);
                }
            }

            flattenedCells.add(cell);
        }
    }

    /*
	 ************************************************************************************
	 Misc
	 ************************************************************************************
	 */

    public interface OnFragmentInteractionListener {
        /**
         * The host activity implements this to receive the contact chosen in didSelectRow.
         */
        void selectContact(Contact contact);
    }
}
