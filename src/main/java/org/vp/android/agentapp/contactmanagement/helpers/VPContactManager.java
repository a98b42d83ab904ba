/*
 * Keeps an in-memory copy of the agent's contact list from the server and drives the add, select
 * and lookup flows built on it. refreshContactsWithEndPoint fills originalContacts, groups
 * contacts by category, copies everything into contacts and rebuilds sortedContacts.
 * searchAddressBookOnString narrows contacts from originalContacts and rebuilds sortedContacts the
 * same way. The add flows show choice dialogs, go through VPLocalContactManager for contact
 * permissions and hand off to listeners set by the add*Listener methods. State is saved in two
 * parts: small string lists and flags go in a nested Bundle, and the contact lists and pending
 * contact go through InstanceStateHelper under a generated key.
 */
package org.vp.android.agentapp.contactmanagement.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.WorkManager;

import com.orm.query.Condition;
import com.orm.query.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.models.BulkImportContact;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMBulkImportFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPAgentAppConstants;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Each instance owns one VPLocalContactManager, which the constructor links back to it. Contact
 * lists are exposed to callers as live references through the getters.
 */
public class VPContactManager {

    /**
     * Key of the nested Bundle holding the simple fields in the outer saved state.
     * refreshContactsWithSavedInstanceState does nothing at all unless this key is present.
     */
    public static final String kVPContactManagerBundle = "kVPContactManagerBundle";

    /**
     * Value that newContact stores under FULLCONTACTINFO_STATUS in every blank contact map.
     */
    public static final String FULLCONTACT_STATUS_CAN_REQUEST = "1";

    private static final String _TAG = VPContactManager.class.getName();

    /**
     * Outer-Bundle key holding the InstanceStateHelper key for one save. It is prefixed with the
     * class name so it is distinct from the keys other classes put in the same Bundle.
     */
    private static final String INSTANCE_STATE_KEY = VPContactManager.class.getName() + "INSTANCE_STATE_KEY";

    /**
     * Section headings used by sortElementsForTableView, in display order: "#" first, then A to Z.
     * The list is set in the constructor and can be replaced on restore.
     */
    private ArrayList<String> letters;

    /**
     * originalContacts is the full last-fetched list, contacts is the working subset (everything,
     * or the search matches), and sortedContacts is contacts regrouped by first letter. Refresh
     * and search clear and refill these lists in place, so a reference taken from a getter sees
     * later changes. Restoring saved state assigns new list objects instead.
     */
    private ArrayList<Contact> sortedContacts;
    private ArrayList<Contact> originalContacts;
    private ArrayList<Contact> contacts;

    /**
     * When true, a refresh puts the signed-in user's own record at the head of originalContacts,
     * with its composite name wrapped as "Me ( ... )".
     */
    private boolean includeUserContact;

    /**
     * Maps each category name to the contacts that carry it. A successful refresh replaces it
     * wholesale, and categories is its key set sorted case-insensitively. Both stay null until the
     * first successful refresh or a restore assigns them.
     */
    private HashMap<String, ArrayList<Contact>> categoriesContacts;
    private ArrayList<String> categories;

    /**
     * True when the current flow started in selectOrAddContact, false when it started in
     * addContact or addSingleContact. addContactFromBook and the duplicate dialog read it to
     * choose between opening a server-built detail popup and calling addListener.addNewContact.
     */
    private boolean selectOrAddContactWithListener;
    /**
     * Device contact picked in addContactFromBook. It is held here so the duplicate dialog's "Add
     * Anyway" button can still reach it after isPotentialDuplicate has returned.
     */
    private HashMap<String, Object> contactToInsert;

    private OnAddListener addListener;
    private OnSummaryListener summaryListener;
    private OnSelectListener selectListener;
    private OnBulkImportListener bulkImportListener;

    /**
     * Created in the constructor. Save and restore pass the outer Bundle to it, so its state sits
     * beside the nested bundle rather than inside it.
     */
    private VPLocalContactManager localContactManager;

    // ---------------------------- InstanceStateHelper and Handlers ---------------------------

    public void onSaveInstanceState(Bundle outState) {
        // A fresh key is made on each save. Only this key, the string lists and the flags are
        // written to the Bundle itself; the contact lists and the pending map go to
        // InstanceStateHelper under the key.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        Bundle bundle = new Bundle();

        // Null fields are skipped. On restore the bundle fields are read only when their key
        // exists, so a skipped field keeps its current in-memory value.
        if (letters != null) {
            bundle.putStringArrayList("letters", letters);
        }
        if (contacts != null) {
            InstanceStateHelper.saveSerializableInstanceStateItemArrayList(instanceKey, "contacts", contacts);
        }
        if (sortedContacts != null) {
            InstanceStateHelper.saveSerializableInstanceStateItemArrayList(instanceKey, "sortedContacts", sortedContacts);
        }
        if (originalContacts != null) {
            InstanceStateHelper.saveSerializableInstanceStateItemArrayList(instanceKey, "originalContacts", originalContacts);
        }
        bundle.putBoolean("includeUserContact", includeUserContact);
        if (categoriesContacts != null) {
            InstanceStateHelper.saveSerializableInstanceStateItemHashMapStringArrayListContact(instanceKey, "categoriesContacts", categoriesContacts);
        }
        if (categories != null) {
            bundle.putStringArrayList("categories", categories);
        }
        bundle.putBoolean("selectOrAddContactWithListener", selectOrAddContactWithListener);

        if (contactToInsert != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "contactToInsert", contactToInsert);
        }

        // The local manager writes into outState directly, not into the nested bundle, and restore
        // reads it from the same place.
        localContactManager.onSaveInstanceState(outState);

        // The nested bundle is attached last. Its presence is the first thing restore checks.
        outState.putBundle(kVPContactManagerBundle, bundle);
    }

    /**
     * Restores what onSaveInstanceState wrote, in two stages: helper-stored lists keyed by
     * INSTANCE_STATE_KEY first, then the nested bundle's simple fields, then the local manager. If
     * the nested bundle is missing, the method returns early and the callback is never called.
     */
    public void refreshContactsWithSavedInstanceState(Bundle savedInstanceState, final VPCallback callback) {
        if (savedInstanceState == null || !savedInstanceState.containsKey(kVPContactManagerBundle)) {
            return;
        }

        // The helper-stored state is read only once. Its entries are deleted and the key removed
        // from the Bundle, so a second call with the same Bundle skips this block and keeps the
        // lists already in memory.
        if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
            String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

            // Each field takes whatever the helper returns for its name, including names that were
            // skipped on save because the field was null.
            contacts = InstanceStateHelper.restoreSerializableInstanceStateItemArrayList(Contact.class, instanceKey, "contacts");

            sortedContacts = InstanceStateHelper.restoreSerializableInstanceStateItemArrayList(Contact.class, instanceKey, "sortedContacts");

            originalContacts = InstanceStateHelper.restoreSerializableInstanceStateItemArrayList(Contact.class, instanceKey, "originalContacts");

            categoriesContacts = InstanceStateHelper.restoreSerializableInstanceStateItemHashMapStringArrayListContact(instanceKey, "categoriesContacts");

            contactToInsert = InstanceStateHelper.restoreHashMap(instanceKey, "contactToInsert");

            InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);

            savedInstanceState.remove(INSTANCE_STATE_KEY);
        }

        Bundle bundle = savedInstanceState.getBundle(kVPContactManagerBundle);

        if (bundle.containsKey("letters")) {
            letters = bundle.getStringArrayList("letters");
        }
        if (bundle.containsKey("includeUserContact")) {
            includeUserContact = bundle.getBoolean("includeUserContact");
        }
        if (bundle.containsKey("categories")) {
            categories = bundle.getStringArrayList("categories");
        }
        if (bundle.containsKey("selectOrAddContactWithListener")) {
            selectOrAddContactWithListener = bundle.getBoolean("selectOrAddContactWithListener");
        }

        // Reads from the outer Bundle, matching where localContactManager.onSaveInstanceState
        // wrote.
        localContactManager.restoreSavedInstanceState(savedInstanceState);

        // The callback receives null; it only signals that the restore has finished.
        if (callback != null) {
            callback.onPostExecute(null);
        }
    }

    // ---------------------------- Listener Interfaces ---------------------------


    public interface OnAddListener {
        /**
         * showPeoplePickerFragment is called from the device-import choices after the permission
         * step. addNewContact receives either a blank map from newContact or a device contact map.
         */
        void showPeoplePickerFragment();
        void addNewContact(HashMap<String, Object> contactToInsert);
    }

    /**
     * successAfterSummaryRefresh fires after a refresh or search has rebuilt the lists.
     * failureAfterSummaryRefresh fires when the request fails or the server returns a positive E
     * code.
     */
    public interface OnSummaryListener {
        void externalVCRefresh();
        void failureAfterSummaryRefresh();
        void successAfterSummaryRefresh();
    }

    /**
     * selectOrAddContact shows nothing unless one of these is registered.
     */
    public interface OnSelectListener {
        void selectedContact(Contact contact);
    }

    /**
     * Receives a new VPCMBulkImportFragment to show, and only when no queued bulk import rows
     * exist.
     */
    public interface OnBulkImportListener {
        void presentBulkImportFragment(VPCMBulkImportFragment bulkImportFragment);
    }

    // ---------------------------- Summary ---------------------------

    public VPContactManager() {
        // The back-reference lets the local manager reach this instance.
        localContactManager = new VPLocalContactManager();
        localContactManager.setMsContactManager(this);

        // "#" at index 0 collects every sort name that does not start with an ASCII letter.
        letters = new ArrayList<>(Arrays.asList("#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));

        // The lists start empty rather than null, so save, search and sorting work before the
        // first refresh.
        contacts = new ArrayList<>();
        sortedContacts = new ArrayList<>();
        originalContacts = new ArrayList<>();
    }

    /**
     * Builds a new blank contact map on each call: text fields as empty strings, list fields as
     * new empty ArrayLists, and the status set to FULLCONTACT_STATUS_CAN_REQUEST. No map is shared
     * between calls, so callers may fill in the one they get.
     */
    public static HashMap<String, Object> newContact() {
        HashMap<String, Object> contactCreateCallCenterHashMap = new HashMap<>();
        contactCreateCallCenterHashMap.put("FULLCONTACTINFO_STATUS", FULLCONTACT_STATUS_CAN_REQUEST);
        contactCreateCallCenterHashMap.put("CC_FIRSTNAME", "");
        contactCreateCallCenterHashMap.put("CC_LASTNAME", "");
        contactCreateCallCenterHashMap.put("CC_BUS_NAME", "");
        contactCreateCallCenterHashMap.put("CC_FG_DAVSYNC", "");
        contactCreateCallCenterHashMap.put("CC_FG_ACTIVE", "");
        contactCreateCallCenterHashMap.put("CC_PASSWORD", "");

        contactCreateCallCenterHashMap.put("CC_D2T", "");

        contactCreateCallCenterHashMap.put("CM_ADDRESS_VIEW", new ArrayList<>());
        contactCreateCallCenterHashMap.put("CM_EMAIL_VIEW", new ArrayList<>());
        contactCreateCallCenterHashMap.put("CM_CATEGORY_GLOBAL", new ArrayList<>());
        contactCreateCallCenterHashMap.put("CM_CATEGORY_USER", new ArrayList<>());
        contactCreateCallCenterHashMap.put("CM_PHONE_MAP", new ArrayList<>());
        return contactCreateCallCenterHashMap;
    }

    /**
     * Same as refreshContactsWithCallback with no callback. The outcome is reported only through
     * summaryListener.
     */
    public void refreshContacts(final Context context) {
        VPLog.d(_TAG, "--- Start refreshContacts ---");

        refreshContactsWithCallback(context, null);
    }

    /**
     * Uses the default contact list endpoint with no progress view.
     */
    public void refreshContactsWithCallback(final Context context, final VPCallback callback) {
        VPLog.d(_TAG, "--- Start refreshContactsWithCallback ---");

        refreshContactsWithEndPoint(context, "contact/contactList", null, callback);
    }

    /**
     * GETs the endpoint and rebuilds all lists in the response callback. A failed request calls
     * failureAfterSummaryRefresh. A positive E code shows an alert and also reports failure,
     * leaving the existing lists untouched. Anything else rebuilds the lists, then notifies
     * summaryListener and finally the callback. The callback runs only on that full-success path.
     */
    public void refreshContactsWithEndPoint(final Context context, String endPoint, View baseView, final VPCallback callback) {
        VPLog.d(_TAG, "--- Start refreshContactsWithEndPoint ---");

        VPAgentApiClient.getInstance().get(context, endPoint, baseView, new VPCallback() {
            @Override
            public void onPostExecute(Object result) {
                // The API client's result is a map carrying IS_SUCCESSFUL and, on success, the
                // parsed RESPONSE_JSON.
                HashMap<String, Object> resultHashMap = (HashMap<String, Object>) result;
                boolean isSuccessful = HashMapHelper.getBoolean(resultHashMap, "IS_SUCCESSFUL");
                if (isSuccessful) {
                    JSONObject responseJSON = (JSONObject) resultHashMap.get("RESPONSE_JSON");

                    HashMap<String, Object> resultStatus = HashMapHelper.jsonObjectToHashMap(responseJSON);

                    // Both conditions must hold for the error path: an E entry exists and reads as
                    // a positive number. E = 0 or no E continues to the rebuild. The alert shows
                    // the E value itself as its message text.
                    int ec = HashMapHelper.getInt(resultStatus, "E");
                    if (resultStatus.containsKey("E") && ec > 0) {
                        DialogHelper.showAlert(context, "Contact Lookup Error", HashMapHelper.getString(resultStatus, "E"), "OK", null, null, null);

                        if (summaryListener != null) {
                            summaryListener.failureAfterSummaryRefresh();
                        }
                        else {
                            VPLog.w(_TAG, "summaryListener is null");
                        }
                    }
                    else {
                        // Cleared in place only after a good response, so failures keep the
                        // previously loaded contacts.
                        originalContacts.clear();
                        if (includeUserContact) {
                            // The user's record is added first, so it leads originalContacts and
                            // then contacts.
                            Contact userContact = VPAppManager.getInstance().getUserContactRecord();
                            userContact.setCompositeName("Me ( " + userContact.getCompositeName() + " )");

                            originalContacts.add(userContact);
                        }

                        ArrayList<HashMap<String, Object>> contactList = (ArrayList<HashMap<String, Object>>) HashMapHelper.getArrayList(resultStatus, "CONTACTS");
                        HashMap<String, ArrayList<Contact>> partitionCategories = new HashMap<String, ArrayList<Contact>>();

                        // Each contact goes into originalContacts once and into every category it
                        // lists. For example, categories ["Buyer", "Lead"] puts it in both
                        // buckets. A contact with no categories is in no bucket but is still in
                        // originalContacts.
                        for (HashMap<String, Object> contactDetail: contactList) {
                            Contact contact = Contact.initWithSummaryDetailsMap(contactDetail);
                            for (String category : contact.getCategories()) {
                                if (!partitionCategories.containsKey(category)) {
                                    partitionCategories.put(category, new ArrayList<Contact>());
                                }

                                ((ArrayList<Contact>) HashMapHelper.getArrayList(partitionCategories, category)).add(contact);
                            }

                            originalContacts.add(contact);
                        }
                        // The new map replaces the old one, so categories no longer returned by
                        // the server disappear.
                        categoriesContacts = partitionCategories;

                        // The sort ignores case, so "buyer", "Agent", "Lead" becomes "Agent",
                        // "buyer", "Lead".
                        categories = new ArrayList<>(categoriesContacts.keySet());
                        Collections.sort(categories, new Comparator<String>() {
                            @Override
                            public int compare(String o1, String o2) {
                                return o1.compareToIgnoreCase(o2);
                            }
                        });

                        // Resets contacts to the full list, which drops any active search filter
                        // after a refresh.
                        contacts.clear();
                        contacts.addAll(originalContacts);

                        // Must run after contacts is refilled, because sorting reads contacts.
                        sortElementsForTableView();

                        if (summaryListener != null) {
                            summaryListener.successAfterSummaryRefresh();
                        }
                        else {
                            VPLog.w(_TAG, "summaryListener is null");
                        }

                        if (callback != null) {
                            callback.onPostExecute(null);
                        }
                        else {
                            VPLog.w(_TAG, "callback is null");
                        }
                    }
                }
                else if (summaryListener != null) {
                    summaryListener.failureAfterSummaryRefresh();
                }
                else {
                    VPLog.w(_TAG, "summaryListener is null");
                }
            }
        });
    }

    public void addAddListener(OnAddListener listener) {
        this.addListener = listener;
    }

    public void addSummaryListener(OnSummaryListener summaryListener) {
        this.summaryListener = summaryListener;
    }

    public void addSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setIncludeUserContact(boolean includeUserContact) {
        this.includeUserContact = includeUserContact;
    }

    /**
     * Rebuilds sortedContacts from contacts with one pass over all contacts per letter, 27 passes
     * in all. Within a letter, contacts keep their order in contacts and are not alphabetized. For
     * example, sort names "bob", "12 Main", "alice" become "12 Main" (#), "alice", "bob".
     */
    private void sortElementsForTableView() {
        VPLog.d(_TAG, "--- Start sortElementsForTableView ---");

        sortedContacts.clear();

        for (Integer i = 0; i < letters.size(); i++) {

            ArrayList<Contact> contactsForLetter = new ArrayList<>();
            for (Integer j = 0; j < contacts.size(); j++) {
                Contact c = contacts.get(j);

                // True only for a non-empty sort name whose first character, upper-cased, is ASCII
                // A to Z. Empty names, digits, punctuation and accented letters fall under "#".
                boolean containsAlpha = !(c.getSortName().length() == 0) && Character.toUpperCase(c.getSortName().charAt(0)) >= 'A' && Character.toUpperCase(c.getSortName().charAt(0)) <= 'Z';

                // On the "#" pass only non-alpha names are taken. On letter passes the name's
                // upper-cased form must start with that letter.
                if (i == letters.indexOf("#") && !containsAlpha) {
                    contactsForLetter.add(contacts.get(j));
                }
                else if (c.getSortName().toUpperCase().startsWith(letters.get(i))) {
                    contactsForLetter.add(contacts.get(j));
                }
            }

            sortedContacts.addAll(contactsForLetter);
        }
    }

    /**
     * Shows a three-item chooser. The click index is the position in items: 0 is device import, 1
     * is a blank new contact, 2 is bulk import.
     */
    public void addContact(final Context context, final OnBulkImportListener bulkImportListener) {
        VPLog.d(_TAG, "--- Start addContact ---");

        // Marks this as a plain add flow, so addContactFromBook hands a picked device contact to
        // addListener.addNewContact.
        selectOrAddContactWithListener = false;

        final ArrayList<String> items = new ArrayList<>();
        items.add("From Device");
        items.add("New Contact");
        items.add("Bulk Add/Update");

        // The switch cases are tied to the order of items. Reordering the list requires changing
        // the cases too.
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, items);
        DialogHelper.showAlert(context, adapter, "Add Contact", null, null, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0: {
                        // context is cast to Activity, so this choice requires an Activity
                        // context. The picker opens once the permission helper invokes the
                        // callback.
                        VPLocalContactManager.checkContactPermissions(
                                (Activity)context,
                                null,
                                new VPCallback() {
                                    public void onPostExecute(Object object) {
                                        if (addListener != null) {
                                            addListener.showPeoplePickerFragment();
                                        }
                                        else {
                                            VPLog.w(_TAG, "addListener is null");
                                        }
                                    }
                                }
                        );
                        break;
                    }
                    case 1: {
                        if (addListener != null) {
                            addListener.addNewContact(newContact());
                        }
                        else {
                            VPLog.w(_TAG, "addListener is null");
                        }
                        break;
                    }
                    case 2: {
                        // This branch also passes the bulk-import permission request code, which
                        // the other device branch does not.
                        VPLocalContactManager.checkContactPermissions(
                                (Activity)context,
                                VPLocalContactManager.PERMISSIONS_REQUEST_READ_CONTACTS_FOR_BULK_IMPORT,
                                null,
                                new VPCallback() {
                                    @Override
                                    public void onPostExecute(Object object) {
                                        // Uses the listener passed to addContact, not a field.
                                        presentBulkImportFragmentWithListener(context, bulkImportListener);
                                    }
                                }
                        );

                        break;
                    }
                }
            }
        }, null);
    }

    /**
     * Opens the bulk import fragment only when the local ORM table has no BulkImportContact row
     * with queued status. Otherwise it shows an alert whose "Cancel Import" button cancels the
     * unique work named "BULK_CONTACT_IMPORT_WORK_NAME". With a null listener it only logs.
     */
    public void presentBulkImportFragmentWithListener(final Context context, OnBulkImportListener listener) {
        if (listener != null) {
            // The query runs synchronously on the calling thread.
            List bulkImports = Select.from(BulkImportContact.class).where(Condition.prop("import_status").eq(BulkImportContact.IMPORT_STATUS_QUEUED)).list();
            if (bulkImports.size() == 0) {
                // BulkImport can be run
                listener.presentBulkImportFragment(VPCMBulkImportFragment.newInstance());
            } else {
                DialogHelper.showAlert(context,
                        "Import Still Running",
                        "There are contacts currently being imported. Please wait or cancel the currently running import.",
                        context.getResources().getString(android.R.string.ok),
                        null,
                        "Cancel Import",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the negative button ("Cancel Import") acts. OK just closes
                                // the alert, and the fragment is not opened after cancelling
                                // either.
                                if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    // Cancel this work
                                    WorkManager.getInstance(context).cancelUniqueWork("BULK_CONTACT_IMPORT_WORK_NAME");
                                }
                            }
                        }
                );
            }
        } else {
            VPLog.w(_TAG, "bulkImportListener is null");
        }
    }

    /**
     * Same as addContact without the bulk option. The base view is passed to the permission check.
     */
    public void addSingleContact(final Context context, final View baseView) {
        VPLog.d(_TAG, "--- Start addSingleContact ---");

        selectOrAddContactWithListener = false;

        final ArrayList<String> items = new ArrayList<>();
        items.add("From Device");
        items.add("New Contact");

        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, items);
        DialogHelper.showAlert(context, adapter, "Add Contact", null, null, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0: {
                        VPLocalContactManager.checkContactPermissions(
                                (Activity)context,
                                baseView,
                                new VPCallback() {
                                    public void onPostExecute(Object object) {
                                        if (addListener != null) {
                                            addListener.showPeoplePickerFragment();
                                        }
                                        else {
                                            VPLog.w(_TAG, "addListener is null");
                                        }
                                    }
                                }
                        );
                        break;
                    }
                    case 1: {
                        if (addListener != null) {
                            addListener.addNewContact(newContact());
                        }
                        else {
                            VPLog.w(_TAG, "addListener is null");
                        }
                        break;
                    }
                }
            }
        }, null);
    }

    public VPLocalContactManager getLocalContactManager() {
        return localContactManager;
    }

    /**
     * Entry point for linking a contact. It needs selectListener to be set first; otherwise it
     * only logs.
     */
    public void selectOrAddContact(final Context context, final FragmentManager fragmentManager) {
        VPLog.d(_TAG, "--- Start selectOrAddContact ---");

        if (selectListener != null) {
            // Makes addContactFromBook and the duplicate dialog open a server-built detail popup
            // instead of calling addListener.
            selectOrAddContactWithListener = true;

            final ArrayList<String> items = new ArrayList<>();

            // "Import from Device" is listed only when the local manager reports access. Because
            // the list length varies, the click handler dispatches by item text, not by index.
            if (localContactManager.getContactAccessGranted()) {
                items.add("Import from Device");
            }
            items.add("Add New");
            items.add("Select Existing");

            ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, items);

            DialogHelper.showAlert(context, adapter, "Connect Contact", null, null, "Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String item = items.get(i);
                    if (item.equals("Import from Device")) {
                        int vpERPReadContactsStatus =
                                ContextCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.READ_CONTACTS
                                );

                        int vpERPWriteContactsStatus =
                                ContextCompat.checkSelfPermission(
                                        context,
                                        Manifest.permission.WRITE_CONTACTS
                                );

                        // Both READ and WRITE contact permissions are rechecked at click time. If
                        // either is missing, the user is told to enable them in settings.
                        if (
                                vpERPReadContactsStatus == PackageManager.PERMISSION_GRANTED &&
                                        vpERPWriteContactsStatus == PackageManager.PERMISSION_GRANTED
                        ) {
                            if (addListener != null) {
                                addListener.showPeoplePickerFragment();
                            }
                            else {
                                VPLog.w(_TAG, "addListener is null");
                            }
                        }
                        else {
                            DialogHelper.showAlert(context, "You need to allow access to Contacts in your device settings.", null);
                        }
                    }
                    else if (item.equals("Add New")) {
                        // Posts a blank newContact map, serialized to JSON, as the "context"
                        // field. The response map becomes the content of a
                        // VPCMDetailPopupFragment.
                        JSONObject jsonObject = new JSONObject(newContact());

                        HashMap stringObjectHashMap = new HashMap<>();
                        stringObjectHashMap.put("context", jsonObject.toString());

                        String target = "contact/contactDetailFromContextValues";

                        VPAgentApiClient.getInstance().post(context, target, stringObjectHashMap, new VPCallback() {
                            @Override
                            public void onPostExecute(Object result) {
                                HashMap<String, Object> resultHashMap = (HashMap<String, Object>) result;
                                boolean isSuccessful = HashMapHelper.getBoolean(resultHashMap, "IS_SUCCESSFUL");
                                if (isSuccessful) {
                                    JSONObject responseJSON = (JSONObject) resultHashMap.get("RESPONSE_JSON");
                                    HashMap<String, Object> resultValue = HashMapHelper.jsonObjectToHashMap(responseJSON);
                                    VPCMDetailPopupFragment fragment = VPCMDetailPopupFragment.newInstance(resultValue);

                                    FragmentTransaction ft = fragmentManager.beginTransaction();
                                    ft.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                                    // add places the popup over the current content, and the
                                    // back-stack entry lets Back remove it.
                                    ft.add(R.id.activity_main_container, fragment, VPCMDetailPopupFragment.class.getName()).addToBackStack(null).commit();
                                }
                                else {
                                    DialogHelper.showAlert(context, "Add Contact failed.", null);
                                }
                            }
                        });
                    }
                    else if (item.equals("Select Existing")) {
                        VPCMContactPickerFragment vpcmContactPickerFragment = VPCMContactPickerFragment.newInstance(true, true);

                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                        // Added over the current content with a back-stack entry, like the
                        // new-contact popup.
                        ft.add(R.id.activity_main_container, vpcmContactPickerFragment, VPCMContactPickerFragment.class.getName()).addToBackStack(null).commit();
                    }
                }
            }, null);
        }
        else {
            VPLog.w(_TAG, "selectListener is null");
        }
    }

    /**
     * Builds a contact map from one device record id on a background task and returns that task.
     * The callback routes the first result: a potential duplicate goes to the duplicate dialog,
     * the select flow opens a server detail popup, and the add flow calls
     * addListener.addNewContact.
     */
    public AsyncTask addContactFromBook(final Context context, final FragmentManager fragmentManager, String recordID, View progressView) {
        VPLog.d(_TAG, "--- Start addContactFromBook ---");

        return VPLocalContactManager.buildContactsFromContentResolverIds(context, new String[] {recordID}, progressView, new VPCallback() {
            @Override
            public void onPostExecute(Object object) {
                ArrayList<Object> group = (ArrayList<Object>) object;
                // An empty result does nothing; no listener or dialog is triggered.
                if (group.size() > 0) {
                    HashMap<String, Object> contact = (HashMap<String, Object>) group.get(0);
                    // Stored before the duplicate check, because the duplicate dialog's "Add
                    // Anyway" reads it later.
                    contactToInsert = contact;

                    String firstname = HashMapHelper.getString(contact, "CC_FIRSTNAME");
                    String lastname = HashMapHelper.getString(contact, "CC_LASTNAME");
                    String company = HashMapHelper.getString(contact, "CC_BUS_NAME");

                    // When this returns true, the dialog is already showing and the rest happens
                    // in its click handler. Only a non-duplicate continues here.
                    if (!isPotentialDuplicate(context, fragmentManager, firstname, lastname, company)) {
                        if (selectOrAddContactWithListener) {
                            JSONObject jsonObject = new JSONObject(contact);

                            final HashMap stringObjectHashMap = new HashMap<>();
                            stringObjectHashMap.put("context", jsonObject.toString());

                            VPAgentApiClient.getInstance().post(context, "contact/contactDetailFromContextValues", stringObjectHashMap, new VPCallback() {
                                @Override
                                public void onPostExecute(Object result) {
                                    HashMap<String, Object> resultHashMap = (HashMap<String, Object>) result;
                                    boolean isSuccessful = HashMapHelper.getBoolean(resultHashMap, "IS_SUCCESSFUL");
                                    if (isSuccessful) {
                                        JSONObject responseJSON = (JSONObject) resultHashMap.get("RESPONSE_JSON");
                                        HashMap<String, Object> resultValue = HashMapHelper.jsonObjectToHashMap(responseJSON);
                                        VPCMDetailPopupFragment fragment = VPCMDetailPopupFragment.newInstance(resultValue);

                                        FragmentTransaction ft = fragmentManager.beginTransaction();
                                        ft.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                                        // replace, unlike the add used in selectOrAddContact,
                                        // removes the current fragment in the container until Back
                                        // is pressed.
                                        ft.replace(R.id.activity_main_container, fragment, VPCMDetailPopupFragment.class.getName()).addToBackStack(null).commit();
                                    }
                                    else {
                                        DialogHelper.showAlert(context, "Add Contact failed.", null);
                                    }
                                }
                            });
                        }
                        else {
                            if (addListener != null) {
                                addListener.addNewContact(contactToInsert);
                            }
                            else {
                                VPLog.w(_TAG, "addListener is null");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns at once whether a matching contact exists. When one does, it also shows a dialog
     * whose "Add Anyway" routes contactToInsert the same way addContactFromBook would. "Don't Add"
     * does nothing.
     */
    private boolean isPotentialDuplicate(final Context context, final FragmentManager fragmentManager, String firstName, String lastName, String company) {
        VPLog.d(_TAG, "--- Start isPotentialDuplicate ---");

        boolean potentialDuplicate;
        if (!hasExistingContact(firstName, lastName, company)) {
            potentialDuplicate = false;
        }
        else {
            potentialDuplicate = true;

            String status = "Contact exists with that name.";
            DialogHelper.showAlert(context, "Possible Duplicate", status, "Add Anyway", null, "Don't Add", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button acts.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (selectOrAddContactWithListener) {
                            JSONObject jsonObject = new JSONObject(contactToInsert);

                            final HashMap stringObjectHashMap = new HashMap<>();
                            stringObjectHashMap.put("context", jsonObject.toString());

                            VPAgentApiClient.getInstance().post(context, "contact/contactDetailFromContextValues", stringObjectHashMap, new VPCallback() {
                                @Override
                                public void onPostExecute(Object result) {
                                    HashMap<String, Object> resultHashMap = (HashMap<String, Object>) result;
                                    boolean isSuccessful = HashMapHelper.getBoolean(resultHashMap, "IS_SUCCESSFUL");
                                    if (isSuccessful) {
                                        JSONObject responseJSON = (JSONObject) resultHashMap.get("RESPONSE_JSON");
                                        HashMap<String, Object> resultValue = HashMapHelper.jsonObjectToHashMap(responseJSON);
                                        VPCMDetailPopupFragment fragment = VPCMDetailPopupFragment.newInstance(resultValue);

                                        FragmentTransaction ft = fragmentManager.beginTransaction();
                                        ft.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                                        ft.replace(R.id.activity_main_container, fragment, VPCMDetailPopupFragment.class.getName()).addToBackStack(null).commit();
                                    }
                                    else {
                                        DialogHelper.showAlert(context, "Add Contact failed.", null);
                                    }
                                }
                            });
                        }
                        else {
                            if (addListener != null) {
                                addListener.addNewContact(contactToInsert);
                            }
                            else {
                                VPLog.w(_TAG, "addListener is null");
                            }
                        }
                    }
                }
            });
        }
        return potentialDuplicate;
    }

    /**
     * Returns true at the first contact in originalContacts matching all three values, ignoring
     * case. Matching against originalContacts means an active search does not hide duplicates, and
     * the user's own record counts when included. The arguments must be non-null. A "" company
     * matches a contact's "" but not a null company; for example ("ann", "Lee", "") matches Ann /
     * LEE / "".
     */
    public boolean hasExistingContact(String firstName, String lastName, String company) {
        boolean hasExistingContact = false;

        ArrayList<Contact> summary = originalContacts;
        for (Contact contact : summary) {
            if (
                    firstName.equalsIgnoreCase(contact.getFirstName()) &&
                    lastName.equalsIgnoreCase(contact.getLastName()) &&
                    company.equalsIgnoreCase(contact.getCompany())
            ) {
                hasExistingContact = true;
                break;
            }
        }

        return hasExistingContact;
    }

    public OnSummaryListener getSummaryListener() {
        return summaryListener;
    }

    /**
     * Returns the live list, which later refreshes and searches change in place.
     */
    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public ArrayList<Contact> getSortedContacts() {
        return sortedContacts;
    }

    public ArrayList<Contact> getOriginalContacts() {
        return originalContacts;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    /**
     * Returns null for a category no contact carries. The map itself is null until a successful
     * refresh or a restore assigns it.
     */
    public ArrayList<Contact> getCategoriesContacts(String category) {
        return categoriesContacts.get(category);
    }

    public ArrayList<String> getLetters() {
        return letters;
    }

    /**
     * Filters contacts from originalContacts by prefix and regroups them. A null or empty string
     * restores the full list. Either way it ends with successAfterSummaryRefresh.
     */
    public void searchAddressBookOnString(String searchString) {
        VPLog.d(_TAG, "--- Start searchAddressBookOnString ---");

        if (searchString == null || searchString.equals("")) {
            contacts.clear();

            contacts.addAll(originalContacts);

            sortElementsForTableView();

            if (summaryListener != null) {
                summaryListener.successAfterSummaryRefresh();
            }
            else {
                VPLog.w(_TAG, "summaryListener is null");
            }
        }
        else {
            searchString = searchString.toLowerCase();

            // Search text is matched literally as a case-insensitive prefix
            String quotedSearch = Pattern.quote(searchString);

            contacts.clear();

            for (Contact contact: originalContacts) {
                // A contact matches when its first name, last name or company begins with the
                // text. For example, "mc" matches last name "McCoy" or company "McCoy Realty", but
                // "jo" does not match a first name "Mary Jo". Null fields are skipped.
                if (
                        (contact.getFirstName() != null && Pattern.matches("^(?i:" + quotedSearch + ".*)", contact.getFirstName())) ||
                        (contact.getLastName() != null && Pattern.matches("^(?i:" + quotedSearch + ".*)", contact.getLastName())) ||
                        (contact.getCompany() != null && Pattern.matches("^(?i:" + quotedSearch + ".*)", contact.getCompany()))
                ) {
                    contacts.add(contact);
                }
            }

            // Matches keep their originalContacts order before being regrouped by letter.
            sortElementsForTableView();

            if (summaryListener != null) {
                summaryListener.successAfterSummaryRefresh();
            }
            else {
                VPLog.w(_TAG, "summaryListener is null");
            }
        }
    }

    /**
     * Delegates with no loading text.
     */
    public void fetchContact(Context context, Contact contact, View baseView, VPCallback callback) {
        fetchContact(context, contact, baseView, null, callback);
    }

    /**
     * GETs the contact detail for the contact's cdContact and passes the parsed map to the
     * callback. A failed request calls nothing.
     */
    public void fetchContact(final Context context, Contact contact, View baseView, String loadingText, final VPCallback callback) {
        VPLog.d(_TAG, "--- Start fetchContact ---");

        String target = "contact/contactDetailWithCellDefinition?cd_Contact=" + contact.getCdContact();
        VPAgentApiClient.getInstance().get(context, target, baseView, loadingText, new VPCallback() {
            @Override
            public void onPostExecute(Object result) {
                HashMap<String, Object> resultHashMap = (HashMap<String, Object>) result;
                boolean isSuccessful = HashMapHelper.getBoolean(resultHashMap, "IS_SUCCESSFUL");
                if (isSuccessful) {
                    JSONObject responseJSON = (JSONObject) resultHashMap.get("RESPONSE_JSON");
                    HashMap<String, Object> resultValue = HashMapHelper.jsonObjectToHashMap(responseJSON);
                    int ec = HashMapHelper.getInt(resultValue, "E");
                    // The callback runs unless E equals kVPErrorLookingUpMainStreetContact. Any
                    // other E value still reaches the callback, which must inspect it itself. The
                    // matching error instead shows the M message and skips the callback.
                    if (!resultValue.containsKey("E") || ec != VPAgentAppConstants.kVPErrorLookingUpMainStreetContact) {
                        if (callback != null) {
                            callback.onPostExecute(resultValue);
                        }
                    }
                    else {
                        DialogHelper.showAlert(context, "Contact Lookup Error", HashMapHelper.getString(resultValue, "M"), "OK", null, null);
                    }
                }
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to start the
     * call. The number is appended unchanged after "tel:".
     */
    public void callOrTextContact(Context context, String phoneNumberString) {
        VPLog.d(_TAG, "--- Start callOrTextContact ---");

        String formattedPhoneString = "tel:" + phoneNumberString;

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(formattedPhoneString));
        context.startActivity(intent);
    }

}
