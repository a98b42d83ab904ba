/*
 * Shows the device address book as a list of selectable contacts and hands the chosen ones, with
 * any picked categories attached, to a background import. onCreateView wires the buttons and gets
 * the local contact manager from the host's contact manager, either at once or after the saved
 * state has been restored. Summary and duplicate-check callbacks then rebuild the row maps in
 * flattenedCells and the header count. Date buttons narrow the address book search using three
 * limits worked out from the age of the newest contact, and row taps toggle each Contact's
 * selection. Categories are fetched once and chosen in an overlaid fragment through the shared
 * categoryValues map, while the larger collections survive recreation through InstanceStateHelper
 * under a generated key kept in the Bundle.
 */
package org.vp.android.agentapp.contactmanagement.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.views.VPCMBulkSelectionCellTableViewCell;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.contactmanagement.helpers.BulkContactImportWorkerUtils;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.helpers.VPLocalContactManager;
import org.vp.android.agentapp.contactmanagement.models.BulkContactImportViewModel;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Lets the user select local address book contacts and import them in bulk.
 */
public class VPCMBulkImportFragment extends Fragment
        implements VPLocalContactManager.OnSummaryListener {

    private static final String _TAG = "org.vp.android.agentapp.contactmanagement.fragments.VPCMBulkImportFragment";

    /**
     * Bundle key for the generated reference key. The reference key, not the collections
     * themselves, is what goes into the Bundle; the helper holds the data under that reference.
     */
    private static final String INSTANCE_STATE_KEY = VPCMBulkImportFragment.class.getName() + "INSTANCE_STATE_KEY";

    /**
     * Number of seconds in one day.
     */
    private static final int oneday = 86400;

    /**
     * The mView
     */
    private View mView;

    /**
     * The label Imported.
     */
    private TextView importedLabel;

    /**
     * The table for contact details
     */
    private RecyclerView table;

    /**
     * The button to filter import data to show only the contacts newer than the first limit
     */
    private Button dateButton1;

    /**
     * The button to filter import data to show only the contacts newer than the second limit
     */
    private Button dateButton2;

    /**
     * The button to filter import data to show only the contacts newer than the third limit
     */
    private Button dateButton3;

    /**
     * The button to filter the import data to show all contacts
     */
    private Button dateButton4;

    /**
     * The progress bar.
     */
    private View pb;

    /**
     * The color to be used as the background of the label
     */
    private int headerLabelBackgroundColor;

    /**
     * The color to be used as the text color of the label
     */
    private int headerLabelTextColor;

    /**
     * The font size of the text to be displayed in the header label
     */
    private int headerLabelFontSize;

    /**
     * Limit date for the newest time range
     */
    private Date date1limit;

    /**
     * Limit date for the middle time range
     */
    private Date date2limit;

    /**
     * Limit date for the oldest time range
     */
    private Date date3limit;

    /**
     * Detail maps of the selected contacts, rebuilt from scratch on each importContacts call and
     * passed to the view model.
     */
    private List<HashMap<String, Object>> contactsToUpdate;

    /**
     * Response map from the contact lists request. It stays null until a successful fetch, so
     * selectCategories uses null to decide whether to fetch or to reuse the cached map.
     */
    private HashMap<String, Object> detailLists;

    /**
     * Selected categories, held under "VALUES1" and "VALUES2". The same map object is handed to
     * the category selection fragment and read later by importContacts.
     */
    private HashMap<String, Object> categoryValues;

    /**
     * Assigned only in onCreateView, either directly on a fresh start or in the restore callback.
     * Every filter, header and import method reads it.
     */
    private VPLocalContactManager localContactsManager;

    private VPContactManager contactManager;

    /**
     * Obtained through ViewModelProvider(this), so its scope is tied to this fragment.
     */
    private BulkContactImportViewModel mViewModel;

    /**
     * One row map per sorted contact, backing the table adapter. It is kept across recreation
     * through InstanceStateHelper.
     */
    private ArrayList<HashMap<String, Object>> flattenedCells;

    private OnFragmentInteractionListener mListener;

    private static final int CONTACT_IMPORT_NETWORK_FAILURE = 10;

    public VPCMBulkImportFragment() {
    }

    public static VPCMBulkImportFragment newInstance() {

        return new VPCMBulkImportFragment();
    }

    // region >     LIFECYCLE MANAGEMENT
    // ---------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // We sometimes need the savedInstanceState to adjust the layout, so we need to reload them first if we have them.
        if (savedInstanceState == null) {
            // Config values are parsed with fallbacks: transparent background, black text and a
            // font size of 17 dip when a value is missing or cannot be parsed.
            headerLabelBackgroundColor = ColorHelper.parseColor(VPAppManager.getInstance()
                    .getConfig()
                    .getHeaderLabelBackgroundColor(), Color.TRANSPARENT);
            headerLabelTextColor = ColorHelper.parseColor(VPAppManager.getInstance()
                    .getConfig()
                    .getHeaderLabelTextColor(), Color.BLACK);
            headerLabelFontSize = StringHelper.intValue(VPAppManager.getInstance()
                    .getConfig()
                    .getHeaderLabelFontSize(), 17);
        } else {
            // Restored before any view is styled, because the header colors and font size below
            // come from these fields.
            restoreSavedInstanceState(savedInstanceState);
        }

        // The view model is created here so that importContacts can pass the work to it.
        mViewModel = new ViewModelProvider(this).get(BulkContactImportViewModel.class);

        mView = inflater.inflate(R.layout.fragment_vp_cm_bulk_import, container, false);

        // Keep the screen on so the device does not go to sleep during the import.

        mView.setKeepScreenOn(true);

        // Plain findViewById lookups. Every id must exist in fragment_vp_cm_bulk_import, or the
        // casts and the later setter calls fail.
        View header = mView.findViewById(R.id.headerContainer);
        Button cancelButton = (Button) mView.findViewById(R.id.cancelButton);
        importedLabel = (TextView) mView.findViewById(R.id.importedLabel);
        Button categoryButton = (Button) mView.findViewById(R.id.categoriesButton);
        Button importButton = (Button) mView.findViewById(R.id.importButton);
        dateButton1 = (Button) mView.findViewById(R.id.dateButton1);
        dateButton2 = (Button) mView.findViewById(R.id.dateButton2);
        dateButton3 = (Button) mView.findViewById(R.id.dateButton3);
        dateButton4 = (Button) mView.findViewById(R.id.dateButton4);
        table = (RecyclerView) mView.findViewById(R.id.table);
        pb = mView.findViewById(R.id.fragment_vp_cm_buil_import_progress_bar);

        // Header styling uses the values just read from config or restored from the Bundle.
        header.setBackgroundColor(headerLabelBackgroundColor);
        importedLabel.setTextColor(headerLabelTextColor);
        importedLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, headerLabelFontSize);

        dateButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterByDate1();
            }
        });

        dateButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterByDate2();
            }
        });

        dateButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterByDate3();
            }
        });

        dateButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterByDate4();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelImport();
            }
        });

        categoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCategories();
            }
        });

        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importContacts();
            }
        });


        // onAttach throws unless the host implements the listener, so mListener is set by now. The
        // manager it returns replaces any manager given earlier through setContactManager.
        if (mListener != null) {
            this.contactManager = mListener.getContactManager();
        }

        // A fresh start talks to the address book right away. A recreated fragment first lets the
        // contact manager rebuild its own state from the same Bundle written in
        // onSaveInstanceState.
        if (savedInstanceState == null) {

            // Register for on summary updated event
            localContactsManager = contactManager.getLocalContactManager();
            // The access check is given the activity; a permission answer comes back through
            // onRequestPermissionsResult, which forwards it to this same manager.
            localContactsManager.checkAddressBookAccess(getActivity(), pb);

            // Search the address book without a filter
            localContactsManager.searchAddressBookOnString(null);
            // Registering as OnSummaryListener lets the manager report back through
            // successAfterSummaryRefresh or failureAfterSummaryRefresh.
            localContactsManager.addSummaryListener(this);

            // The limits and button labels are set here on a fresh start, and again in the
            // restore callback below once the contacts are back.
            setupInitialDate();

        } else {

            // This call is asynchronous. localContactsManager stays unassigned until the callback
            // runs.
            contactManager.refreshContactsWithSavedInstanceState(savedInstanceState, new VPCallback() {

                @Override
                public void onPostExecute(Object resultData) {
                    localContactsManager = contactManager.getLocalContactManager();

                    // Search the address book without a filter
                    localContactsManager.searchAddressBookOnString(null);
                    localContactsManager.addSummaryListener(VPCMBulkImportFragment.this);

                    // setupInitialDate recomputes the three limits from the current time,
                    // replacing any limits restored from the Bundle. It also marks dateButton4 as
                    // selected.
                    setupInitialDate();

                    // Called directly here rather than waiting for the listener, so the duplicate
                    // check, header and table are rebuilt from the restored contacts.
                    successAfterSummaryRefresh();
                }
            });
        }

        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Return to the user's orientation preference.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A fresh reference key is made on every save, so each save keeps its own collections in
        // the helper.
        final String instanceStateReferenceKey = InstanceStateHelper.generateInstanceKey();

        // The production of the reference key also needs to be stored in the save instance state map
        outState.putString(INSTANCE_STATE_KEY, instanceStateReferenceKey);

        outState.putInt("headerLabelBackgroundColor", headerLabelBackgroundColor);
        outState.putInt("headerLabelTextColor", headerLabelTextColor);
        outState.putInt("headerLabelFontSize", headerLabelFontSize);

        // Dates are stored as epoch milliseconds and only when set. restoreSavedInstanceState
        // reads them back only when present, so a null limit stays null.
        if (date1limit != null) {
            outState.putLong("date1limit", date1limit.getTime());
        }

        if (date2limit != null) {
            outState.putLong("date2limit", date2limit.getTime());
        }

        if (date3limit != null) {
            outState.putLong("date3limit", date3limit.getTime());
        }

        // The lists are saved only when they exist. A null list is simply not restored and keeps
        // its null starting value.
        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceStateReferenceKey,
                    "flattenedCells",
                    flattenedCells);
        }

        if (detailLists != null) {
            InstanceStateHelper.saveHashMap(instanceStateReferenceKey, "detailLists", detailLists);
        }

        if (categoryValues != null) {
            InstanceStateHelper.saveHashMap(instanceStateReferenceKey, "categoryValues", categoryValues);
        }

        // The contact manager writes its own state into the same Bundle.
        // refreshContactsWithSavedInstanceState reads it back in onCreateView.
        contactManager.onSaveInstanceState(outState);
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {

        if (savedInstanceState != null) {

            // This is a potentially very large set of data, so it is saved/restored using its own specialized approach.
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {

                final String instanceStateReferenceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

                // Each collection is read under the same reference key that onSaveInstanceState
                // wrote.
                flattenedCells = InstanceStateHelper.restoreArrayList(instanceStateReferenceKey, "flattenedCells");
                detailLists = InstanceStateHelper.restoreHashMap(instanceStateReferenceKey, "detailLists");
                categoryValues = InstanceStateHelper.restoreHashMap(instanceStateReferenceKey, "categoryValues");

                // The helper's entries are deleted once read. The key is also taken out of the
                // Bundle, so a later restore from the same Bundle does not look for entries that
                // are gone.
                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateReferenceKey);

                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            // Each value is guarded by containsKey, so a missing key leaves the field at its
            // default instead of writing 0 into it.
            if (savedInstanceState.containsKey("headerLabelBackgroundColor")) {
                headerLabelBackgroundColor = savedInstanceState.getInt("headerLabelBackgroundColor");
            }

            if (savedInstanceState.containsKey("headerLabelTextColor")) {
                headerLabelTextColor = savedInstanceState.getInt("headerLabelTextColor");
            }

            if (savedInstanceState.containsKey("headerLabelFontSize")) {
                headerLabelFontSize = savedInstanceState.getInt("headerLabelFontSize");
            }

            if (savedInstanceState.containsKey("date1limit")) {
                date1limit = new Date(savedInstanceState.getLong("date1limit"));
            }

            if (savedInstanceState.containsKey("date2limit")) {
                date2limit = new Date(savedInstanceState.getLong("date2limit"));
            }

            if (savedInstanceState.containsKey("date3limit")) {
                date3limit = new Date(savedInstanceState.getLong("date3limit"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        // Request code of the contacts permission request
        if (requestCode == VPLocalContactManager.PERMISSIONS_REQUEST_READ_CONTACTS) {

            // This will wake up the local contact manager
            localContactsManager.onRequestPermissionsResult(getContext(),
                    pb,
                    permissions,
                    grantResults);

        }
    }

    /**
     * Interaction with the main activity
     * -------------------------------------
     */
    @Override
    public void onAttach(Context context) {
        // The host activity must implement OnFragmentInteractionListener. Any other host gets a
        // RuntimeException during attach.
        super.onAttach(context);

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
        // The listener is cleared on detach so the activity is not referenced after it.
        mListener = null;
    }

    /**
     * Sets the contact manager on the fragment.
     *
     * @param contactManager {@link VPContactManager}
     */
    public void setContactManager(VPContactManager contactManager) {
        // onCreateView overwrites this value with the listener's manager, so it only lasts until
        // the view is created.
        this.contactManager = contactManager;
    }

    // ------

    /**
     * Filters by newest group of imported contacts
     */
    private void filterByDate1() {

        VPLog.d(_TAG, "--- Start filterByDate1 ---");

        // Passes date1limit to the address book search. updateHeader then recounts from
        // getContacts.
        localContactsManager.searchAddressBookOnDateAfter(date1limit);
        setButtonSelected(dateButton1);
        updateHeader();
    }

    /**
     * Filters by middle group of imported contacts
     */
    private void filterByDate2() {

        VPLog.d(_TAG, "--- Start filterByDate2 ---");

        localContactsManager.searchAddressBookOnDateAfter(date2limit);
        setButtonSelected(dateButton2);
        updateHeader();
    }

    /**
     * Filters by oldest group of imported contacts
     */
    private void filterByDate3() {

        VPLog.d(_TAG, "--- Start filterByDate3 ---");

        localContactsManager.searchAddressBookOnDateAfter(date3limit);
        setButtonSelected(dateButton3);
        updateHeader();
    }

    /**
     * Shows all imported contacts
     */
    private void filterByDate4() {

        VPLog.d(_TAG, "--- Start filterByDate4 ---");

        // null is passed in place of a limit, matching the unfiltered search made in onCreateView.
        localContactsManager.searchAddressBookOnDateAfter(null);
        setButtonSelected(dateButton4);
        updateHeader();
    }

    private void cancelImport() {

        VPLog.d(_TAG, "--- Start cancelImport ---");

        // Leave the import screen
        getFragmentManager().popBackStack();
    }

    private void selectCategories() {

        VPLog.d(_TAG, "--- Start selectCategories ---");

        // Gets the category labels and values
        if (detailLists == null) {
            // The first call fetches the lists from the server. Later calls reuse the cached
            // detailLists and open the selection screen at once.
            populateLists();
        } else {
            selectCategoriesInternal();
        }
    }

    /**
     * Submits request for the list of categories and labels
     */
    private void populateLists() {

        VPLog.d(_TAG, "--- Start populateLists ---");

        // Asynchronous GET on "contact/contactLists". The callback may run after the user has left
        // this screen.
        VPAgentApiClient.getInstance().get(getContext(),
                "contact/contactLists",
                new VPCallback() {
                    @Override
                    public void onPostExecute(Object resultData) {

                        // Drops the response if the fragment is no longer added or visible. This
                        // avoids a dialog with a stale context and a transaction on a detached
                        // fragment manager.
                        if (!(isAdded() && isVisible())) {
                            return;
                        }

                        HashMap<String, Object> responseMap = (HashMap<String, Object>) resultData;

                        // When IS_SUCCESSFUL is false, no branch runs: nothing is cached and no
                        // screen or message appears.
                        if (HashMapHelper.getBoolean(responseMap, "IS_SUCCESSFUL")) {

                            JSONObject jsonResult = (JSONObject) responseMap.get("RESPONSE_JSON");
                            HashMap<String, Object> map = HashMapHelper.jsonObjectToHashMap(jsonResult);

                            int errorCode = HashMapHelper.getInt(map, "E");
                            // Error code 310 shows the server's "M" text in an alert and leaves
                            // detailLists null, so the next tap tries the fetch again.
                            if (map.containsKey("E") && errorCode == 310) {
                                String message = HashMapHelper.getString(map, "M");

                                DialogHelper.showAlert(getContext(),
                                        "Error Getting Lists",
                                        message,
                                        "OK",
                                        null,
                                        null,
                                        null);

                            } else {
                                // Caching the map here is what lets later taps skip the network
                                // request.
                                detailLists = map;

                                selectCategoriesInternal();
                            }
                        }
                    }
                });
    }

    /**
     * Show the category selection screen
     */
    private void selectCategoriesInternal() {

        VPLog.d(_TAG, "--- Start selectCategoriesInternal ---");

        // On first use, empty lists are created under "VALUES1" and "VALUES2". Selections must end
        // up in this same map to reach importContacts.
        if (categoryValues == null) {

            categoryValues = new HashMap<String, Object>();

            ArrayList<HashMap<String, Object>> globalContactTypes = new ArrayList<HashMap<String, Object>>();
            categoryValues.put("VALUES1", globalContactTypes);

            ArrayList<HashMap<String, Object>> customContactTypes = new ArrayList<HashMap<String, Object>>();
            categoryValues.put("VALUES2", customContactTypes);
        }

        // Show selected categories overlaying *import* page
        Fragment categoryFragment = VPCMCategoriesMultiSelectionFragment.newInstance(HashMapHelper.getArrayList(detailLists, "LIST_CM_CATEGORY_USER"),
                HashMapHelper.getArrayList(detailLists, "LIST_CM_CATEGORY_GLOBAL"),
                HashMapHelper.getString(detailLists, "CUSTOM_CATEGORY_LABEL"),
                HashMapHelper.getString(detailLists, "GLOBAL_CATEGORY_LABEL"),
                categoryValues);

        // The selection fragment is added on top of this one, not in place of it, and pushed to
        // the back stack. The import screen keeps its state underneath, and Back removes the
        // overlay.
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom,
                        R.anim.slide_up_from_bottom,
                        R.anim.slide_down_to_bottom)
                .add(R.id.activity_main_container,
                        categoryFragment,
                        VPCMCategoriesMultiSelectionFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    private void importContacts() {

        VPLog.d(_TAG, "--- Start importContacts ---");

        // A new list on each call, so a second import never includes contacts from an earlier one.
        contactsToUpdate = new ArrayList<>();

        // Store the entire details list for later use
        final HashMap<String, Object> detailList = this.localContactsManager.getFullContactDetails();

        // Collect the details of the selected contacts
        for (Contact contact : localContactsManager.getContacts()) {
            // Only contacts marked through didSelectRow are imported; all others are skipped.
            if (!contact.isSelected()) {
                continue;
            }

            // Find the details in the details list
            HashMap<String, Object> contactDetails = HashMapHelper.getHashMap(detailList, contact.getInternalID());

            // Add the details to the update list
            contactsToUpdate.add(contactDetails);

            // Now update the details with the selected user and global contact types
            if (categoryValues != null
                    && categoryValues.containsKey("VALUES1")
                    && HashMapHelper.getArrayList(categoryValues, "VALUES1").size() > 0) {

                ArrayList<HashMap<String, Object>> contactTypesArray = new ArrayList<HashMap<String, Object>>();

                ArrayList<HashMap<String, Object>> selectedGlobalValues = HashMapHelper.getArrayList(categoryValues, "VALUES1");

                // Setup the user type/category
                for (HashMap<String, Object> map : selectedGlobalValues) {
                    // Each selected category becomes a two-entry map: its "D" value goes to
                    // CCT_DS_CONTACTTYPE and its "V" value to CCT_TP_CONTACTTYPE.
                    HashMap<String, Object> item1 = new HashMap<String, Object>();

                    item1.put("CCT_DS_CONTACTTYPE", HashMapHelper.getString(map, "D"));
                    item1.put("CCT_TP_CONTACTTYPE", HashMapHelper.getString(map, "V"));

                    contactTypesArray.add(item1);
                }

                contactDetails.put("CM_CATEGORY_USER", contactTypesArray);
            }

            if (categoryValues != null
                    && categoryValues.containsKey("VALUES2")
                    && HashMapHelper.getArrayList(categoryValues, "VALUES2").size() > 0) {

                // Same mapping as above for "VALUES2", stored under "CM_CATEGORY_GLOBAL". A new
                // list is built for each contact, so the contacts share no list objects.
                ArrayList<HashMap<String, Object>> contactTypesArray = new ArrayList<HashMap<String, Object>>();

                ArrayList<HashMap<String, Object>> selectedCustomValues = HashMapHelper.getArrayList(categoryValues, "VALUES2");

                // Setup the global type/category
                for (HashMap<String, Object> map : selectedCustomValues) {
                    HashMap<String, Object> item1 = new HashMap<String, Object>();

                    item1.put("CCT_DS_CONTACTTYPE", HashMapHelper.getString(map, "D"));
                    item1.put("CCT_TP_CONTACTTYPE", HashMapHelper.getString(map, "V"));

                    contactTypesArray.add(item1);
                }

                contactDetails.put("CM_CATEGORY_GLOBAL", contactTypesArray);
            }

        }

        // Show the progress bar.
        pb.setVisibility(View.VISIBLE);

        // Hand the import over to the background worker and show its progress notification
        UUID workerId = UUID.randomUUID();
        // A random UUID identifies this import run to the view model. With nothing selected, the
        // list is empty and the notification reads "Importing 0 contacts."
        mViewModel.importContacts(workerId, contactsToUpdate);
        BulkContactImportWorkerUtils.makeStatusNotificationWithProgress(getContext(), "Importing " + contactsToUpdate.size() + " contacts.", contactsToUpdate.size());

        // commitAllowingStateLoss lets the removal go through even after the fragment's state has
        // been saved, where a plain commit would throw an IllegalStateException.
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(0, R.anim.slide_out_to_bottom)
                .remove(this)
                .commitAllowingStateLoss();
    }

    // endregion > LIFECYCLE MANAGEMENT -----*/

    // region > SYNCHRONIZATION EVENT HANDLERS
    // ---------------------------------------
    /**
     * Local contact manager failed to refresh its summary.
     */
    @Override
    public void failureAfterSummaryRefresh() {

        // Only logs. The screen keeps whatever it showed before.
        VPLog.d(_TAG, "--- Start failureAfterSummaryRefresh ---");

    }

    /**
     * Local contact manager finished refreshing its summary.  Runs the duplicate check, then updates the screen.
     */
    @Override
    public void successAfterSummaryRefresh() {

        VPLog.d(_TAG, "--- Start successAfterSummaryRefresh ---");

        // The header and rows are rebuilt only after refreshDupeCheck calls back, so each row's
        // DUPLICATE value is read after the check has run.
        localContactsManager.refreshDupeCheck(pb, new VPCallback() {
            @Override
            public void onPostExecute(Object resultData) {

                // Refresh the summary label
                updateHeader();

                // Reindexes and reloads the data
                reloadData();

            }
        });
    }

    private void reloadData() {

        // The existing list is cleared in place rather than replaced, so it stays the same object
        // that was first handed to the CellAdapter.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<HashMap<String, Object>>();
        } else {
            flattenedCells.clear();
        }

        // When the manager has no sorted contacts, the table and list are left as they are, apart
        // from the clear above.
        if (localContactsManager.getSortedContacts() == null) {
            VPLog.w(_TAG, "local contact manager sorted contacts is null");
        } else {

            HashMap<String, Object> callData = null;

            for (Contact contact : localContactsManager.getSortedContacts()) {

                callData = new HashMap<String, Object>();
                // Every row names VPCMBulkSelectionCellTableViewCell, the cell type that
                // didSelectRow casts callingCell to.
                callData.put("C", "VPCMBulkSelectionCellTableViewCell");
                callData.put("V", contact.getCompositeName());
                callData.put("SHOULD_BE_IMPORTED", contact.isSelected());
                callData.put("SHOULD_ANIMATE", "NO");
                callData.put("DUPLICATE", contact.isPossibleDuplicate());
                callData.put("CONTACT", contact);

                // Method invoked when the row is selected
                callData.put("VA", "didSelectRow");

                flattenedCells.add(callData);
            }

            // The adapter and layout manager are set up only on the first load; later loads just
            // call notifyDataSetChanged on the same list.
            CellAdapter cellAdapter = (CellAdapter) table.getAdapter();

            if (cellAdapter == null) {
                table.setHasFixedSize(true);
                table.setLayoutManager(new LinearLayoutManager(getContext()));

                cellAdapter = new CellAdapter(getContext(), VPCMBulkImportFragment.this, flattenedCells);
                table.setAdapter(cellAdapter);

            } else {
                cellAdapter.notifyDataSetChanged();
            }

        }

    }

    // Sets the initial dates for the 3 date filter buttons
    private void setupInitialDate() {

        VPLog.d(_TAG, "--- Start setupInitialDate ---");

        Date currentDate = new Date();
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // Days since the newest contact, truncated. A contact 200 days old gives 200*86400000 ms /
        // 1000 / 86400 = 200, which fails > 365 but passes > 180, so the limits become 12, 36 and
        // 60 months back. An age of 365.9 days truncates to 365 and also lands in the > 180
        // branch.
        int dateRange = (int) ((currentDate.getTime() - localContactsManager.newestDate().getTime()) / 1000L / oneday);

        // The older the newest contact, the wider the ranges. Each branch sets three limits, each
        // further back than the one before, and labels the buttons to match.
        if (dateRange > 365) {

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -12);
            date1limit = calendar.getTime();

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -60);
            date2limit = calendar.getTime();

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -120);
            date3limit = calendar.getTime();

            dateButton1.setText("1 Year");
            dateButton2.setText("5 Years");
            dateButton3.setText("10 Years");

        } else if (dateRange > 180) {

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -12);
            date1limit = calendar.getTime();

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -36);
            date2limit = calendar.getTime();

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -60);
            date3limit = calendar.getTime();

            dateButton1.setText("1 Year");
            dateButton2.setText("3 Years");
            dateButton3.setText("5 Years");

        } else if (dateRange > 90) {

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -6);
            date1limit = calendar.getTime();

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -12);
            date2limit = calendar.getTime();

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -36);
            date3limit = calendar.getTime();

            dateButton1.setText("6 Months");
            dateButton2.setText("1 Year");
            dateButton3.setText("3 Years");

        } else if (dateRange > 30) {

            calendar.setTime(currentDate);
            // DAY_OF_YEAR with -90 steps back exactly 90 days; Calendar.add carries across a year
            // boundary.
            calendar.add(Calendar.DAY_OF_YEAR, -90);
            date1limit = calendar.getTime();

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -6);
            date2limit = calendar.getTime();

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -12);
            date3limit = calendar.getTime();

            dateButton1.setText("90 Days");
            dateButton2.setText("6 Months");
            dateButton3.setText("1 Year");

        } else {

            calendar.setTime(currentDate);
            calendar.add(Calendar.DAY_OF_YEAR, -30);
            date1limit = calendar.getTime();

            calendar.setTime(currentDate);
            calendar.add(Calendar.DAY_OF_YEAR, -90);
            date2limit = calendar.getTime();

            calendar.setTime(currentDate);
            calendar.add(Calendar.MONTH, -6);
            date3limit = calendar.getTime();

            dateButton1.setText("30 Days");
            dateButton2.setText("90 Days");
            dateButton3.setText("6 Months");
        }

        // The starting state matches the unfiltered search made in onCreateView, so the
        // all-contacts button is shown as selected.
        setButtonSelected(dateButton4);

    }

    private void setButtonSelected(Button dateButton) {

        // The blue applied to every button as its unselected color.
        int textColorDate = Color.rgb(26, 153, 252);

        // All four buttons are reset first, so only the button passed in ends up marked.
        dateButton1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        dateButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        dateButton3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        dateButton4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        dateButton1.setTextColor(textColorDate);
        dateButton2.setTextColor(textColorDate);
        dateButton3.setTextColor(textColorDate);
        dateButton4.setTextColor(textColorDate);

        // The selected button is shown in light gray against the blue of the others.
        dateButton.setTextColor(Color.LTGRAY);

    }

    /**
     * Updates the header with the selected contact count we are trying to import
     */
    private void updateHeader() {

        int totalNamesToImport = 0;
        int selectedNamesToImport = 0;

        // Gets the count of contacts originally in the array and how many are selected
        if (localContactsManager.getContacts() != null) {

            // The count uses getContacts rather than getSortedContacts. With 3 of 10 contacts
            // selected, the label reads "+3/10"; if getContacts is null, it reads "+0/0".
            totalNamesToImport = localContactsManager.getContacts().size();

            for (Contact contact : localContactsManager.getContacts()) {

                if (contact.isSelected()) {
                    selectedNamesToImport++;
                }

            }

        }

        importedLabel.setText("+" + selectedNamesToImport + "/" + totalNamesToImport);
        // The text color is reapplied on every update along with the count.
        importedLabel.setTextColor(headerLabelTextColor);

    }
    // endregion > SYNCHRONIZATION EVENT HANDLERS -------------------------
    /*-----*/

    // region > ON CELL TOUCH EVENTS
    // -----------------------------
    /**
     * Handles check/uncheck of a table row
     */
    public void didSelectRow(VPTableViewCell callingCell, HashMap<String, Object> callParameters) {

        VPLog.d(_TAG, "--- Start didSelectRow ---");

        // The Contact object stored by reloadData under "CONTACT" in this row's map.
        Contact contact = (Contact) callParameters.get("CONTACT");

        if (contact != null) {

            if (contact.isSelected()) {

                contact.setIsSelected(false);

            } else {

                // Warn the user when a matching contact already exists
                if (contactManager.hasExistingContact(contact.getFirstName(),
                        contact.getLastName(),
                        contact.getCompany())) {

                    DialogHelper.showAlert(getContext(),
                            "Adding potential duplicate.",
                            null);
                }

                contact.setIsSelected(true);
            }

            // Update the table row
            callParameters.put("SHOULD_BE_IMPORTED", contact.isSelected());
            ((VPCMBulkSelectionCellTableViewCell) callingCell).setContactShouldBeImported(contact.isSelected(),
                    true);

            // The header count is refreshed after each toggle.
            updateHeader();

        } else {

            VPLog.d(_TAG, "contact is null");

        }
    }

    // endregion > ON CELL TOUCH EVENTS -----------------

    /**
     * Fragment communication to the hosting activity.
     */
    public interface OnFragmentInteractionListener {

        /**
         * Supplies the contact manager that onCreateView reads.
         */
        VPContactManager getContactManager();

    }

}
