/*
 * A fragment that lets the user pick several contacts from the address book, filter them by
 * search, jump by letter, and select all or none before handing the chosen ones to the hosting
 * activity. onCreate takes the exclusion ids from the arguments and the display text from a
 * singleton data manager. onCreateView builds the controls, then either starts a fresh contact
 * refresh or restores saved state, and adds one button per index letter. When a refresh succeeds,
 * the sorted contacts are copied, excluded ones are removed, and reloadData turns each contact
 * into a map for CellAdapter. Selection lives in each Contact's selected flag, which done reads
 * before popping the back stack.
 */
package org.vp.android.agentapp.contactmanagement.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.views.VPCMBulkSelectionCellTableViewCell;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.contactmanagement.datamanagers.VPCMContactMultiSelectFragmentDataManager;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMContactMultiSelectFragment extends Fragment implements VPContactManager.OnSummaryListener {

    private static final    String                                                  _TAG                    = VPCMContactMultiSelectFragment.class.getCanonicalName();
    /**
     * Bundle key for the generated InstanceStateHelper key; the bulky lists are stored under that
     * key rather than in the Bundle itself.
     */
    private static final    String                                                  INSTANCE_STATE_KEY      = VPCMContactMultiSelectFragment.class.getName() + "INSTANCE_STATE_KEY";
    private static final    String                                                  ARG_EXCLUSIONS          = "ARG_EXCLUSIONS";
    private static final    String                                                  ARG_DISPLAY_TEXT        = "ARG_DISPLAY_TEXT";

    private                 OnFragmentInteractionListener                           mListener;
    private                 View                                                    mView;

    /**
     * Contacts shown in the table: the manager's sorted contacts minus the exclusions. done reads
     * the selection from these objects.
     */
    private                 ArrayList<Contact>                                      contacts;
    /**
     * Contact ids as strings, matched against String.valueOf(getCdContact()); null means nothing
     * is excluded.
     */
    private                 ArrayList<String>                                       exclusions;
    /**
     * Per-contact text keyed by the contact id string, placed in each cell under "I".
     */
    private                 HashMap<String, CharSequence>                           displayText;
    /**
     * One map per entry of contacts, in the same order. The adapter holds this same list instance,
     * so reloadData clears and refills it rather than replacing it.
     */
    private                 ArrayList<HashMap<String, Object>>                      flattenedCells;

    private                 VPContactManager                                        contactManager;

    // UI
    private                 RecyclerView                                            table;
    private                 SearchView                                              searchBar;
    private                 ViewGroup                                               alphaContainer;

    public interface OnFragmentInteractionListener {
        void selectedMultipleContacts(ArrayList<Contact> selectedContacts);
    }

    /**
     * displayText is not put in the Bundle. It is parked on the data-manager singleton, and the
     * next onCreate reads and clears it.
     */
    public static VPCMContactMultiSelectFragment newInstance(HashMap<String, CharSequence> displayText, ArrayList<String> exclusions) {
        VPCMContactMultiSelectFragment fragment = new VPCMContactMultiSelectFragment();

        Bundle args = new Bundle();

        VPCMContactMultiSelectFragmentDataManager.getInstance().setDisplayText(displayText);
        args.putStringArrayList(ARG_EXCLUSIONS, exclusions);

        fragment.setArguments(args);

        return fragment;
    }

    public VPCMContactMultiSelectFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            exclusions = getArguments().getStringArrayList(ARG_EXCLUSIONS);
        }
        
        // Clearing right after reading means only the first onCreate receives the values. After
        // recreation, restoreSavedInstanceState overwrites displayText from saved state when its
        // key is present.
        displayText = VPCMContactMultiSelectFragmentDataManager.getInstance().getDisplayText();
        VPCMContactMultiSelectFragmentDataManager.getInstance().clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fragment_vp_cm_contact_multi_select, container, false);

        // Views
        Button cancelButton = (Button) mView.findViewById(R.id.cancelButton);
        Button applyButton = (Button) mView.findViewById(R.id.applyButton);
        View searchContainer = mView.findViewById(R.id.searchContainer);
        searchBar = (SearchView) mView.findViewById(R.id.searchView);
        Button noneButton = (Button) mView.findViewById(R.id.noneButton);
        Button allButton = (Button) mView.findViewById(R.id.allButton);
        table = (RecyclerView) mView.findViewById(R.id.table);
        alphaContainer = (ViewGroup) mView.findViewById(R.id.alphaContainer);

        // Search view
        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the iconified state opens the collapsed search view when anywhere in
                // its container is tapped.
                searchBar.setIconified(!searchBar.isIconified()); // Expand
            }
        });
        // Each text change filters through the manager, and submit does the same after hiding the
        // keyboard. Returning true marks both events as handled.
        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                KeyboardHelper.hide(getActivity());
                contactManager.searchAddressBookOnString(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                contactManager.searchAddressBookOnString(s);
                return true;
            }
        });

        // Actions
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });

        noneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectNone();
            }
        });

        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAll();
            }
        });

        // DM
        restoreSavedInstanceState(savedInstanceState);
        // On a fresh start a new manager is created, registered as listener, and refreshed, and
        // the completion callback selects every contact. On recreation, restoreSavedInstanceState
        // has already set up the manager, so contactManager is non-null for the letter loop below.
        if (savedInstanceState == null) {
            contacts = new ArrayList<>();
            contactManager = new VPContactManager();
            contactManager.addSummaryListener(this);
            contactManager.refreshContactsWithCallback(getContext(), new VPCallback() {
                @Override
                public void onPostExecute(Object object) {
                    selectAll();
                }
            });
        }

        // Alpha container
        alphaContainer.removeAllViews();

        // Sizes are converted from dp, 15.5 tall and 20 wide, so the index column scales with
        // screen density. A single LayoutParams object is shared by all the letter buttons.
        int alphaButtonHeight = VPUtil.dpToPx(15.5f, getResources());
        int alphaButtonWidth = VPUtil.dpToPx(20, getResources());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(alphaButtonWidth, alphaButtonHeight);

        // Each letter button scrolls the table through didTapAlpha, which is given the current
        // flattenedCells and that letter.
        for (final String letter : contactManager.getLetters()) {
            Button letterButton = new Button(getContext());
            letterButton.setLayoutParams(buttonParams);
            letterButton.setPadding(10, 0, 0, 0);
            letterButton.setBackgroundColor(Color.TRANSPARENT);
            letterButton.setText(letter);
            letterButton.setGravity(Gravity.CENTER);
            letterButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
            letterButton.setTextColor(Color.BLACK);
            letterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VPUniversalActivity.didTapAlpha(table, flattenedCells, letter);
                }
            });
            alphaContainer.addView(letterButton);
        }

        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A fresh key is generated on each save. Contacts, cells and display text go to
        // InstanceStateHelper under that key, while exclusions go straight into the Bundle.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        if (contacts != null) {
            InstanceStateHelper.saveSerializableInstanceStateItemArrayList(instanceKey, "contacts", contacts);
        }

        if (exclusions != null) {
            outState.putStringArrayList("exclusions", exclusions);
        }

        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedCells", flattenedCells);
        }

        if (displayText != null) {
            InstanceStateHelper.saveHashMapStringCharSequence(instanceKey, "displayText", displayText);
        }

        // The manager writes its own state into the same Bundle, and
        // refreshContactsWithSavedInstanceState reads it back later.
        contactManager.onSaveInstanceState(outState);
    }

    /**
     * Does nothing for a fresh start. Otherwise it restores the lists, exclusions and manager
     * state, then schedules the rebuild of the table.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;

        if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
            String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
            contacts = InstanceStateHelper.restoreArrayList(instanceKey, "contacts");
            flattenedCells = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedCells");
            displayText = InstanceStateHelper.restoreHashMapCharSequence(instanceKey, "displayText");
            // The helper entries are deleted and the key is removed from the Bundle, so saved
            // lists are restored only once and do not linger in the helper.
            InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
            savedInstanceState.remove(INSTANCE_STATE_KEY);
        }

        if (savedInstanceState.containsKey("exclusions")) {
            exclusions = savedInstanceState.getStringArrayList("exclusions");
        }

        // An existing manager is reused, so only one is created and registered as listener here.
        if (contactManager == null) {
            contactManager = new VPContactManager();
            contactManager.addSummaryListener(this);
        }
        // When the refresh ends, the contact list is rebuilt from the restored contacts, which keep
        // the selection made before recreation.
        contactManager.refreshContactsWithSavedInstanceState(savedInstanceState, new VPCallback() {
            @Override
            public void onPostExecute(Object object) {
                VPCMContactMultiSelectFragment.this.successAfterSummaryRefresh();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback fails at attach time with a RuntimeException
        // rather than later, when Apply is pressed.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Leaves without calling the listener, so the host never sees the selection.
     */
    private void cancel() {
        VPLog.d(_TAG, "--- Start cancel ---");
        getFragmentManager().popBackStack();
    }

    /**
     * Collects, in list order, every contact in contacts whose flag is set and passes them to the
     * host. An empty list is still delivered, and a missing listener is only logged.
     */
    private void done() {
        VPLog.d(_TAG, "--- Start done ---");
        ArrayList<Contact> selectedContacts = new ArrayList<>();
        for (Contact contact : contacts) {
            if (contact.isSelected()) {
                selectedContacts.add(contact);
            }
        }
        if (mListener != null) {
            mListener.selectedMultipleContacts(selectedContacts);
        } else {
            VPLog.w(_TAG, "mListener is null");
        }
        getFragmentManager().popBackStack();
    }

    /**
     * Clears the query without submitting it and resets the manager's search with null. It then
     * clears the flag on every original contact, including ones hidden by a search, before
     * reloading.
     */
    private void selectNone() {
        VPLog.d(_TAG, "--- Start selectNone ---");
        VPLog.d(_TAG, "--- Start selectAll ---");
        searchBar.setQuery("", false);
        contactManager.searchAddressBookOnString(null);
        for (Contact contact : contactManager.getOriginalContacts()) {
            contact.setIsSelected(false);
        }
        reloadData();
    }

    /**
     * Same steps as selectNone, but it sets every original contact's flag. It also runs once the
     * first refresh completes, so everything starts selected.
     */
    private void selectAll() {
        VPLog.d(_TAG, "--- Start selectAll ---");
        searchBar.setQuery("", false);
        contactManager.searchAddressBookOnString(null);
        for (Contact contact : contactManager.getOriginalContacts()) {
            contact.setIsSelected(true);
        }
        reloadData();
    }

    /**
     * Removes in place. Stepping i back after a removal rechecks the slot the next element shifted
     * into. Example: ids [5,7,9] with exclusions ["7"]: at i=1, 7 is removed and i becomes 0, then
     * the loop checks 9 at i=1.
     */
    private void excludeExclusions() {
        VPLog.d(_TAG, "--- Start excludeExclusions ---");
        if (exclusions != null) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact contact = contacts.get(i);
                if (exclusions.contains(String.valueOf(contact.getCdContact()))) {
                    contacts.remove(i);
                    i--;
                }
            }
        }
    }

    @Override
    public void failureAfterSummaryRefresh() {
        VPLog.d(_TAG, "--- Start failureAfterSummaryRefresh ---");
    }

    /**
     * The order matters: exclusions are dropped before reloadData, so excluded contacts never get
     * a cell.
     */
    @Override
    public void successAfterSummaryRefresh() {
        VPLog.d(_TAG, "--- Start successAfterSummaryRefresh ---");
        contacts.clear();
        contacts.addAll(contactManager.getSortedContacts());
        excludeExclusions();
        reloadData();
    }

    @Override
    public void externalVCRefresh() {
        VPLog.d(_TAG, "--- Start externalVCRefresh ---");
    }

    /**
     * Builds one map per contact. "V" holds the name, "SHOULD_BE_IMPORTED" the selection, "I" the
     * display text and "CONTACT" the object itself, and "VA" names didSelectContact, the handler
     * on this fragment, which is passed to the adapter.
     */
    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");

        if (flattenedCells == null) {
            flattenedCells = new ArrayList<>();
        } else {
            flattenedCells.clear();
        }

        for (Contact contact : contacts) {
            HashMap<String, Object> flattenedCell = new HashMap<>();
            flattenedCell.put("V", contact.getCompositeName());
            flattenedCell.put("SHOULD_BE_IMPORTED", contact.isSelected());
            flattenedCell.put("SHOULD_ANIMATE", false);
            flattenedCell.put("I", HashMapHelper.getCharSequence(displayText, String.valueOf(contact.getCdContact())));
            flattenedCell.put("CONTACT", contact);
            flattenedCell.put("VA", "didSelectContact");
            flattenedCells.add(flattenedCell);
        }

        // On the first call it creates the layout manager and the adapter, with the cell type
        // fixed to the bulk-selection cell. Later calls only notify, because the adapter already
        // holds flattenedCells.
        CellAdapter cellAdapter = (CellAdapter) table.getAdapter();
        if (cellAdapter == null) {
            table.setHasFixedSize(true);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
            table.setLayoutManager(layoutManager);

            cellAdapter = new CellAdapter(getContext(), this, flattenedCells);
            cellAdapter.setExplicitCellType("VPCMBulkSelectionCellTableViewCell");
            table.setAdapter(cellAdapter);
        } else {
            cellAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Toggles the tapped contact's flag and updates only that cell, with animation, instead of
     * reloading the table. The cast relies on the adapter's explicit cell type set in reloadData.
     */
    public void didSelectContact(VPTableViewCell tableViewCell, HashMap<String, Object> flattenedCell) {
        VPLog.d(_TAG, "--- Start didSelectContact ---");
        KeyboardHelper.hide(getActivity());
        Contact contact = (Contact) flattenedCell.get("CONTACT");
        if (contact != null) {
            if (contact.isSelected()) {
                contact.setIsSelected(false);
            } else {
                contact.setIsSelected(true);
            }
            VPCMBulkSelectionCellTableViewCell bulkSelectionCell =
                    (VPCMBulkSelectionCellTableViewCell) tableViewCell;
            bulkSelectionCell.setContactShouldBeImported(
                    contact.isSelected(), true);
        } else {
            VPLog.d(_TAG, "contact is null");
        }
    }
}
