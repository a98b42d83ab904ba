/*
 * Loads the device address book through the Android contacts provider into Contact objects plus
 * one detail map per contact, keeps a filtered and letter-ordered view of them for display, and
 * carries that state across instance-state saves. Once READ_CONTACTS is granted, either at once or
 * through onRequestPermissionsResult, RefreshContactsTask reads every contact on a background
 * thread, building each detail map with buildContactMapFromLocalId. Its callback replaces
 * originalContacts, copies it into contacts and regroups contacts into sortedContacts. The search
 * methods rebuild contacts from originalContacts and re-sort it, and the summary listener is told
 * after each change. refreshDupeCheck flags the sorted contacts against a VPContactManager, and
 * buildContactsFromContentResolverIds builds detail maps for a given id list without touching the
 * manager's lists.
 */
package org.vp.android.agentapp.contactmanagement.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.ProgressBarHelper;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Instance methods read and replace the list fields below on the caller's thread. The background
 * tasks are static nested classes that get their inputs through constructors and hold no reference
 * to the manager, so results come back only through their callbacks.
 */
public class VPLocalContactManager {
    private static final String _TAG = VPLocalContactManager.class.getName();

    /**
     * Request codes passed to ActivityCompat.requestPermissions. The Activity receives the same
     * code with the result and can use it to tell a plain load (101) from a bulk import (102),
     * which callers pass through the four-argument overload.
     */
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 101;
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS_FOR_BULK_IMPORT = 102;

    /**
     * Key of the nested bundle written by onSaveInstanceState. Without it,
     * restoreSavedInstanceState restores nothing and only re-sorts the current lists.
     */
    public static final String kVPLocalContactManagerBundle = "kVPLocalContactManagerBundle";
    /**
     * Key for the generated registry key string. It is prefixed with the class name so it does not
     * clash with other entries in the same outer bundle.
     */
    private static final String INSTANCE_STATE_KEY = VPLocalContactManager.class.getName() + "INSTANCE_STATE_KEY";

    /**
     * Written as FULLCONTACTINFO_STATUS into every map that buildContactMapFromLocalId returns.
     */
    private static final String FULLCONTACT_STATUS_CAN_REQUEST= "1";

    /**
     * Implemented by the screen that shows the lists. This class calls successAfterSummaryRefresh
     * after a load completes, after each search and after a restore.
     */
    public interface OnSummaryListener {
        public void successAfterSummaryRefresh();
        public void failureAfterSummaryRefresh();
    }

    /**
     * Read only by refreshDupeCheck, so it must be set through setMsContactManager before that
     * call; otherwise the background task has no manager to query.
     */
    private VPContactManager msContactManager;

    /**
     * Index headings in display order. "#" collects sort names that do not start with A-Z. This
     * list can be replaced from the saved bundle, so sortElementsForTableView depends on the
     * restored list also containing "#".
     */
    private ArrayList<String> letters = new ArrayList<>(Arrays.asList("#", "A",
            "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));
    /**
     * The currently presented subset of originalContacts, kept in originalContacts order. The
     * search methods clear and refill this same list object.
     */
    private ArrayList<Contact> contacts = new ArrayList<>();
    /**
     * contacts regrouped by index letter. sortElementsForTableView refills it in place; only a
     * restore replaces the object.
     */
    private ArrayList<Contact> sortedContacts = new ArrayList<>();
    /**
     * The full result of the last load. The filters read from it but never change it, so clearing
     * a search can always bring back every contact.
     */
    private ArrayList<Contact> originalContacts = new ArrayList<>();
    /**
     * Detail maps keyed by provider contact id, the same id that each Contact receives as its
     * internal ID. It stays null until the first load or restore.
     */
    private HashMap<String, Object> fullcontactDetails;
    private OnSummaryListener summaryListener;
    /**
     * Set true when permission is found or granted and false on denial. It is also saved in, and
     * restored from, the instance bundle.
     */
    private boolean contactAccessGranted;

    /**
     * The running load and dupe-check tasks are kept so that starting a new one can cancel the
     * previous one first.
     */
    private AsyncTask refreshContactsTask;
    private AsyncTask refreshDupeCheckTask;

    /************************************
     * Permission Request Code
     ************************************/
    public void checkAddressBookAccess(final Activity activity, final View progressView) {
        // Contacts load immediately only when permission is already held. If a request dialog is
        // shown instead, loading starts later from onRequestPermissionsResult, which the hosting
        // Activity has to forward to this instance.
        VPLog.d(_TAG, "--- Start checkAddressBookAccess ---");
        checkContactPermissions(activity, progressView, new VPCallback() {
            @Override
            public void onPostExecute(Object result) {
                accessGrantedForAddressBook(activity, progressView);
            }
        });
    }

    /**
     * Overload that uses PERMISSIONS_REQUEST_READ_CONTACTS as the request code.
     */
    public static void checkContactPermissions(final Activity activity, final View progressView, final VPCallback uiCallback){
        checkContactPermissions(activity, PERMISSIONS_REQUEST_READ_CONTACTS, progressView, uiCallback);
    }
    /**
     * If permission is already granted, uiCallback runs synchronously on the caller's thread with
     * a null result. Otherwise the system request is started and uiCallback is not called on that
     * path; the outcome reaches the Activity later with requestCode.
     */
    public static void checkContactPermissions(final Activity activity, int requestCode, final View progressView, final VPCallback uiCallback){
        VPLog.d(_TAG, "--- Start checkContactPermissions ---");

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    Manifest.permission.READ_CONTACTS)) {
                // Both branches make the same request, so the rationale check does not change what
                // happens here.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        requestCode);

                // callback returns in onRequestPermissonsResult below
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_CONTACTS},
                        requestCode);

                // callback returns in onRequestPermissonsResult below
            }
        } else {
            // permission was already granted.
            if (uiCallback != null){
                uiCallback.onPostExecute(null);
            }
        }
    }

    /**
     * Only grantResults[0] is checked, because the request names a single permission. An empty
     * array, which arrives when the request is interrupted, counts as a denial. A denial does not
     * clear lists that were already loaded.
     */
    public void onRequestPermissionsResult(Context ctx, View progressView, String[] permissions, int[] grantResults){
        VPLog.d(_TAG, "--- Start onRequestPermissionsResult ---");
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            // permission was granted, yay!
            accessGrantedForAddressBook(ctx, progressView);
        } else {
            // permission denied, boo!
            contactAccessGranted = false;
        }
    }

    /**
     * Shared by the already-granted path and the permission-result path. Each call starts a fresh
     * load.
     */
    private void accessGrantedForAddressBook(final Context ctx, final View progressView){
        this.contactAccessGranted = true;
        updateUnifiedContactView(ctx, progressView);
    }

    public boolean getContactAccessGranted(){
        return contactAccessGranted;
    }

    /**
     * originalContacts and fullcontactDetails are cleared at once. contacts and sortedContacts
     * keep showing the old entries until the new load's callback replaces them.
     */
    private void updateUnifiedContactView(final Context ctx, final View progressView){

        // clear pre-existing data arrays
        if (originalContacts != null){
            originalContacts.clear();
        }
        if (fullcontactDetails != null){
            fullcontactDetails.clear();
        }

        // An AsyncTask that is cancelled does not run onPostExecute, so cancelling the earlier
        // load means only the newest load's callback writes the lists.
        if (refreshContactsTask != null &&
                refreshContactsTask.getStatus() != AsyncTask.Status.FINISHED){
            refreshContactsTask.cancel(true);
        }
        refreshContactsTask = new RefreshContactsTask(ctx, progressView,
                new VPCallback(){
                    @Override
                    public void onPostExecute(Object result) {
                        // This is the map built in RefreshContactsTask.onPostExecute, with
                        // CONTACTS and FULL_CONTACT_DETAILS keys. It runs on the UI thread.
                        Map<String, Object> dataMap = (HashMap)result;

                        // originalContacts becomes the task's own list object. contacts, by
                        // contrast, is refilled in place, so references already obtained from
                        // getContacts keep seeing the new data.
                        originalContacts = (ArrayList<Contact>) dataMap.get(RefreshContactsTask.CONTACTS);
                        fullcontactDetails = (HashMap<String, Object>) dataMap.get(RefreshContactsTask.FULL_CONTACT_DETAILS);
                        contacts.clear();
                        contacts.addAll(originalContacts);

                        sortElementsForTableView();

                        if (summaryListener != null) {
                            summaryListener.successAfterSummaryRefresh();
                        } else {
                            VPLog.d(_TAG, "summaryListener is null");
                        }
                    }
                });
        // doInBackground ignores its parameters, so an empty array is passed.
        refreshContactsTask.execute(new Void[0]);
    }

    /************************************
     * Instance State Helpers
     ************************************/
    public void onSaveInstanceState(Bundle S){
        // first let's create a unique set of instance keys
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        // A fresh key is generated for every save, so an earlier save's registry entries are not
        // overwritten. The key is stored in the outer bundle so that the restore can find them.
        S.putString(INSTANCE_STATE_KEY, instanceKey);

        // Only small values go into this nested bundle. The contact lists and the details map are
        // stored in the registry under instanceKey.
        Bundle localBundle = new Bundle();

        // save big things using this task so that it can be detached
        if (originalContacts != null)
            InstanceStateHelper.saveSerializableInstanceStateItemArrayList(instanceKey,
                    "originalContacts", originalContacts);

        if (this.contacts != null)
            InstanceStateHelper.saveSerializableInstanceStateItemArrayList(instanceKey,
                    "contacts", this.contacts);

        if (this.sortedContacts != null)
            InstanceStateHelper.saveSerializableInstanceStateItemArrayList(instanceKey,
                    "sortedContacts", this.sortedContacts);

        // save small things directly in the bundle
        if (this.letters != null)
            localBundle.putStringArrayList("letters", this.letters);

        // Saved so that a restored manager does not have to ask for permission again before
        // showing its state.
        localBundle.putBoolean("contactAccessGranted", this.contactAccessGranted);

        if (fullcontactDetails != null)
            InstanceStateHelper.saveHashMap(instanceKey, "fullcontactDetails", this.fullcontactDetails);

        // The presence of this nested bundle is what restoreSavedInstanceState tests for before
        // reading anything.
        S.putBundle(kVPLocalContactManagerBundle, localBundle);
    }


    /**
     * Restores only when the nested bundle is present, and reads the registry lists only when the
     * key is present too. The lists are replaced by new objects, so lists obtained earlier from
     * getContacts or getSortedContacts are no longer the ones filled afterwards. The method always
     * re-sorts and notifies the listener, even for a null bundle.
     */
    public void restoreSavedInstanceState(Bundle S){
        if (S != null && S.containsKey(kVPLocalContactManagerBundle)){

            // check if there is a unique instance state key
            if (S.containsKey(INSTANCE_STATE_KEY)){
                // After the lists are read, the registry entries are deleted and the key is
                // removed from S. Restoring the same bundle a second time therefore skips the
                // registry and keeps the lists read on the first pass.
                String instanceKey = S.getString(INSTANCE_STATE_KEY);
                originalContacts = InstanceStateHelper.restoreSerializableInstanceStateItemArrayList(Contact.class, instanceKey,
                                "originalContacts");
                contacts = InstanceStateHelper.restoreSerializableInstanceStateItemArrayList(Contact.class, instanceKey,
                                "contacts");
                sortedContacts = InstanceStateHelper.restoreSerializableInstanceStateItemArrayList(Contact.class,
                                instanceKey, "sortedContacts");
                fullcontactDetails = InstanceStateHelper.restoreHashMap(instanceKey,
                                "fullcontactDetails");

                // delete the rest of the saved objects from instance state registry
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);

                // remove reference to this object
                S.remove(INSTANCE_STATE_KEY);
            }

            // do bundle-dependent deserialization here
            Bundle localBundle = S.getBundle(kVPLocalContactManagerBundle);

            // letters is replaced only if it was saved; otherwise the default A-Z list with "#"
            // stays.
            if (localBundle.containsKey("letters")){
                letters = localBundle.getStringArrayList("letters");
            }

            if (localBundle.containsKey("contactAccessGranted")) {
                contactAccessGranted = localBundle.getBoolean("contactAccessGranted");
            }
        }

        // Refills the restored sortedContacts in place from the restored contacts and letters, so
        // the two stay consistent.
        sortElementsForTableView();

        if (summaryListener != null) {
            summaryListener.successAfterSummaryRefresh();
        } else {
            VPLog.d(_TAG, "summaryListener is null");
        }
    }

    /************************************
     * Getters & Setters
     ************************************/
    public void setMsContactManager(VPContactManager msContactManager) {
        this.msContactManager = msContactManager;
    }


    /**
     * Returns the epoch when there are no contacts. Otherwise it starts from the first contact's
     * date and moves to any later non-null date. For dates 5, null and 9 in list order, the result
     * is 9.
     */
    public Date newestDate(){
        Date date = new Date(0); // epoch
        if (originalContacts != null && originalContacts.size() > 0) {
            date = originalContacts.get(0).getDateCreated(); // starting value is first value
            for (Contact c : originalContacts) {
                if (c.getDateCreated() != null && c.getDateCreated().after(date)) {
                    date = c.getDateCreated();
                }
            }
        }
        return date;
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void addSummaryListener(OnSummaryListener simpleSummaryListener){
        this.summaryListener = simpleSummaryListener;
    }


    /**
     * Returns the live list, not a copy, so later searches and loads change what the caller holds.
     */
    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    /**
     * Also the live list. sortElementsForTableView refills it in place.
     */
    public ArrayList<Contact> getSortedContacts() {
        return sortedContacts;
    }

    /**
     * Null before the first load, and emptied in place when a new load starts.
     */
    public HashMap<String, Object> getFullContactDetails() {
        return fullcontactDetails;
    }

    /************************************
     * Filtering Helper Methods
     ************************************/
    public void searchAddressBookOnDateAfter(Date date) {
        // A non-null date keeps only contacts created strictly after it; Date.after excludes an
        // equal time. A null date restores every contact. Either way, the order from
        // originalContacts is kept, the result is re-sorted and the listener is notified. Example:
        // creation times 3, 7 and 10 with a cutoff of 7 keep only the contact at 10.
        VPLog.d(_TAG, "--- Start searchAddressBookOnString ---");

        if (date != null){
            //Clear presented contacts
            contacts.clear();

            //add filtered contacts
            for (Contact c:originalContacts) {
                if (c.getDateCreated().after(date)) {
                    contacts.add(c);
                }
            }

            sortElementsForTableView();

            if (summaryListener != null){
                summaryListener.successAfterSummaryRefresh();
            } else {
                VPLog.w(_TAG, "summaryListener is null");
            }
        } else {
            //Clear presented contacts
            contacts.clear();
            //add filtered contacts
            contacts.addAll(originalContacts);
            sortElementsForTableView();

            if (summaryListener != null){
                summaryListener.successAfterSummaryRefresh();
            } else {
                VPLog.w(_TAG, "summaryListener is null");
            }
        }
    }


    public void searchAddressBookOnString(String searchString) {
        // Keeps contacts whose first name, last name or company starts with the search text,
        // ignoring case. "mi" matches "Mike" or a company named "Miller" but not "Smith", because
        // the match is anchored at the start. A null or empty string restores every contact.
        VPLog.d(_TAG, "--- Start searchAddressBookOnString ---");

        if (searchString != null && !searchString.equals("")){
            // quoted so that the search text is matched literally
            searchString = Pattern.quote(searchString.toLowerCase());

            //Clear presented contacts
            contacts.clear();

            //add filtered contacts
            for (Contact c:originalContacts) {
                // The pattern is ^(?i: quoted-text .*). String.matches must match the whole
                // string, so the trailing .* lets any rest follow the prefix. The quoting makes
                // characters such as "." or "(" in the input match only themselves.
                if (c.getFirstName().matches("^(?i:" + searchString + ".*)") ||
                    c.getLastName().matches("^(?i:" +searchString + ".*)") ||
                    c.getCompany().matches("^(?i:" +searchString + ".*)")
                ) {
                    contacts.add(c);
                }
            }

            sortElementsForTableView();

            if (summaryListener != null){
                summaryListener.successAfterSummaryRefresh();
            } else {
                VPLog.w(_TAG, "summaryListener is null");
            }
        } else {
            //Clear presented contacts
            contacts.clear();

            //add filtered contacts
            contacts.addAll(originalContacts);

            sortElementsForTableView();

            if (summaryListener != null){
                summaryListener.successAfterSummaryRefresh();
            } else {
                VPLog.w(_TAG, "summaryListener is null");
            }
        }
    }

    /**
     * Orders the presented contacts by the first letter of their sort name,
     * following the order of the index letters.
     */
    private void sortElementsForTableView() {
        VPLog.d(_TAG, "--- Start sortElementsForTableView ---");

        // for every letter the whole contact list is iterated
        sortedContacts.clear();

        // One pass per letter in index order, and each pass scans every contact, so the work is
        // letters times contacts. Within a letter, contacts keep their order from contacts.
        // Example: sort names "bob", "3M", "Alice", "" give "3M", "" under #, then "Alice", then
        // "bob".
        for (int i = 0; i < letters.size(); i++) {
            ArrayList<Contact> tempContacts = new ArrayList<>();

            for (int j = 0; j < contacts.size(); j++) {

                Contact currentContact = contacts.get(j);
                // Only an A-Z first character, in either case, counts as a letter. An empty sort
                // name is never a letter, and the length test keeps charAt(0) from being reached
                // on an empty string.
                boolean sortNameIsLetter = currentContact.getSortName().length() != 0 &&
                        Character.toUpperCase(currentContact.getSortName().charAt(0)) >= 'A' &&
                        Character.toUpperCase(currentContact.getSortName().charAt(0)) <= 'Z';

                // The "#" pass takes everything that is not an A-Z start. Each letter pass
                // compares the upper-cased sort name against that letter, so "alice" falls under
                // "A".
                if (i == letters.indexOf("#") && !sortNameIsLetter) {
                    // sort names not starting with A-Z go under '#'
                    tempContacts.add(contacts.get(j));

                } else if (currentContact.getSortName().toUpperCase()
                        .startsWith(letters.get(i))) {

                    tempContacts.add(contacts.get(j));
                }
            }
            // sortedContacts is cleared and refilled in place, so the list returned by
            // getSortedContacts() stays the same object across sorts.
            sortedContacts.addAll(tempContacts);
        }
    }


    /**
     * A dupe check that is still running is cancelled before a new one starts. The callback
     * receives null on the UI thread once every contact has been checked.
     */
    public void refreshDupeCheck(final View progressView, final VPCallback callback){
        if (refreshDupeCheckTask != null &&
                refreshDupeCheckTask.getStatus() != AsyncTask.Status.FINISHED){
            refreshDupeCheckTask.cancel(true);
        }
        // The dupe check runs over a copy of sortedContacts, the current filtered and sorted view
        // rather than originalContacts, and it edits those Contact objects in place.
        refreshDupeCheckTask = new RefreshDupeCheckTask(new ArrayList<>(sortedContacts), msContactManager, progressView, callback).execute();
    }

    /**
     * Asks the contact manager, on a background thread, whether each contact already exists, and
     * records the answer on the Contact objects themselves. A spinner is shown before the loop,
     * updated with a message per contact and hidden at the end.
     */
    private static class RefreshDupeCheckTask extends AsyncTask<Void, String, Void>{

        private View pb;
        private VPCallback callback;
        private VPContactManager msContactManager;
        private ArrayList<Contact> originalContacts;

        public RefreshDupeCheckTask(ArrayList<Contact> unifiedContacts, VPContactManager contactManager, final View progressBar, final VPCallback uiCallback){
            originalContacts = unifiedContacts;
            callback = uiCallback;
            pb = progressBar;
            msContactManager = contactManager;
        }

        @Override
        public void onPreExecute(){
            ProgressBarHelper.showSpinner(pb);
        }

        @Override
        public void onProgressUpdate(String... messages){
            // Each publishProgress call in this task passes exactly one message.
            ProgressBarHelper.showSpinnerWithMessage(pb, messages[0]);
        }

        @Override
        protected Void doInBackground(Void... variables){
            // The counter is incremented before the cancellation check, so the messages count from
            // 1: with 40 contacts the first reads "Verifying 1/40".
            int duplicateCounter = 0;
            for (Contact contact: originalContacts){
                duplicateCounter++;
                // After cancellation, the contacts that were not reached keep whatever flags they
                // had before.
                if (isCancelled()){
                    break;
                } else{
                    // dupe check
                    publishProgress("Verifying " + duplicateCounter + "/" + originalContacts.size());
                    // The answer for first name, last name and company sets both the duplicate
                    // flag and, through the line below, the default selection.
                    contact.setIsPossibleDuplicate(msContactManager.hasExistingContact(
                            contact.getFirstName(),
                            contact.getLastName(),
                            contact.getCompany()
                        )
                    );

                    // select all non-duplicates by default
                    contact.setIsSelected(!contact.isPossibleDuplicate());
                }

            }

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs only if the task was not cancelled. At that point every contact in the copied
            // list carries fresh flags for the callback to read.
            ProgressBarHelper.hide(this.pb);

            if (this.callback != null){
                this.callback.onPostExecute(null);
            }
        }
    }

    /**
     * Reads every contact row from the provider on a background thread and builds a Contact plus a
     * full detail map for each. The results go to the callback in one map under the two keys
     * below.
     */
    private static class RefreshContactsTask extends AsyncTask<Void, String, Void> {
        private static final String _TAG = VPLocalContactManager.RefreshContactsTask.class.getName();

        /**
         * Keys of the result map that the updateUnifiedContactView callback reads.
         */
        public static final String CONTACTS = "CONTACTS";
        public static final String FULL_CONTACT_DETAILS = "FULL_CONTACT_DETAILS";

        private Context ctx;
        private VPCallback callback;
        private View pb;

        /**
         * Filled on the background thread and handed over only in onPostExecute. They are new for
         * each task, so a cancelled task's partial lists never reach the manager.
         */
        ArrayList<Contact> localContacts;
        HashMap<String, Object> fullContactDetails;

        public RefreshContactsTask(Context context, final View progressBar, final VPCallback uiCallback) {
            ctx = context;
            callback = uiCallback;
            pb = progressBar;
            localContacts = new ArrayList<Contact>();
            fullContactDetails = new HashMap<String, Object>();
        }

        @Override
        public void onPreExecute(){
            ProgressBarHelper.showSpinnerWithMessage(pb, "Retrieving Contacts From Device");
        }

        @Override
        public void onProgressUpdate(String... messages){
            ProgressBarHelper.showSpinnerWithMessage(pb, messages[0]);
        }

        @Override
        protected Void doInBackground(Void... variables) {
            // With no projection, selection or sort order, the query returns every contact row
            // with all columns, in the provider's default order.
            Cursor cur = ctx.getContentResolver().query(
                    ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

            // A null or empty cursor leaves both containers empty. The callback still receives the
            // map with an empty list and an empty map.
            if (cur != null && cur.getCount() > 0) {
                int progressCounter = 0;

                while (cur.moveToNext()) {

                    progressCounter++;

                    // Cancellation is checked once per row. A cancelled task's partial results are
                    // dropped, because onPostExecute does not run after cancel.
                    if (isCancelled()){
                        VPLog.d(_TAG, "RefreshContactsTask cancelled");
                        cur.moveToLast();
                        break;
                    }

                    // full contact import
                    String rawId = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                    // This value is passed on as lastContacted and stored under LOCAL_DATE_CREATED
                    // in the detail map.
                    long lastTimeContacted = cur.getLong(cur.getColumnIndex(ContactsContract.Contacts.LAST_TIME_CONTACTED));

                    // Each call runs several blocking provider queries, plus a geocoder lookup per
                    // address, for this one contact.
                    HashMap<String, Object> detailedContactMap = buildContactMapFromLocalId(ctx, rawId, lastTimeContacted);

                    fullContactDetails.put(rawId, detailedContactMap);

                    // create contact for table view from the full details
                    Contact c = Contact.initWithFullDetailsMap(detailedContactMap);

                    // The internal ID is the provider contact id, the same key used in
                    // fullContactDetails. That shared key links each Contact to its detail map.
                    c.setInternalID(rawId);
                    localContacts.add(c);


                    // The counter is 1-based: with 250 rows the first message is "Loaded 1/250".
                    publishProgress("Loaded " + progressCounter + "/" + cur.getCount());
                }
            }
            // The cursor is closed whether or not it had rows, and also after a cancellation
            // break.
            if (cur != null) {
                cur.close();
            }

            return null;
        } // doInBackground

        @Override
        public void onPostExecute(Void result) {
            // The spinner is hidden before the callback runs, so the callback can show its own UI.
            ProgressBarHelper.hide(this.pb);

            if (callback != null){
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put(CONTACTS, this.localContacts);
                resultMap.put(FULL_CONTACT_DETAILS, this.fullContactDetails);
                callback.onPostExecute(resultMap);
            }
        }
    }



    /**
     * Static Helper Methods
     **/

    /**
     * Builds contact detail maps in the background from a list of local contact *ids*.
     * <p/>
     * This task includes retrieving both names and address information from information.
     *
     * @param ctx the context that the task is operating under
     */
    public static AsyncTask buildContactsFromContentResolverIds(final Context ctx, String[] ids,
                                                                final View progressView,
                                                                final VPCallback callback) {
        // Returns the started task so the caller can cancel it. Ids are processed in array order,
        // and the result list holds one map per id in that order, each built with lastContacted 0.
        return new BuildMSContactsFromContentResolverTask(callback, ctx, progressView)
                .execute(ids);
    }

    /**
     * There is no onPreExecute, so the spinner first appears with the first progress message.
     */
    private static class BuildMSContactsFromContentResolverTask
            extends AsyncTask<String, String, ArrayList<HashMap<String, Object>>> {


        private static final String _TAG = BuildMSContactsFromContentResolverTask.class.getName();

        private Context ctx;
        private VPCallback callback;
        private View pb;

        public BuildMSContactsFromContentResolverTask(final VPCallback uiCallback,
                                                      final Context context,
                                                      final View progressBar) {
            callback = uiCallback;
            ctx = context;
            pb = progressBar;
        }

        @Override
        public void onProgressUpdate(String... messages){
            ProgressBarHelper.showSpinnerWithMessage(pb, messages[0]);
        }

        @Override
        protected ArrayList<HashMap<String, Object>> doInBackground(String... ids) {
            ArrayList<HashMap<String, Object>> outgoingData = new ArrayList<HashMap<String, Object>>();

            // add progress tracking.
            for (int i = 0; i < ids.length; i++){
                // The progress index is 0-based: three ids give "Building Contacts 0/3", "1/3",
                // "2/3". If the task is cancelled part way, the result holds maps only for the ids
                // handled before that point.
                if (!isCancelled()){
                    publishProgress("Building Contacts " + i + "/" + ids.length);

                    String id = ids[i];
                    HashMap<String, Object> dataMap = buildContactMapFromLocalId(ctx, id);

                    // add it to the stored set
                    outgoingData.add(dataMap);

                } else{
                    // if task is cancelled, return the data "as-is"
                    return outgoingData;
                }
            }

            return outgoingData;
        }

        @Override
        public void onPostExecute(ArrayList<HashMap<String, Object>> result) {
            // Only reached when the task was not cancelled; the callback then receives the full
            // list.
            ProgressBarHelper.hide(pb);

            if (callback != null){
                callback.onPostExecute(result);
            }
        }
    }

    /**
     * Used for id lists, where no last-contacted time is known, so 0 is stored.
     */
    private static HashMap<String, Object> buildContactMapFromLocalId(final Context ctx, final String id){
        return buildContactMapFromLocalId(ctx, id, 0L);
    }
    /**
     * Builds one contact's map: phones, emails, addresses, the first note, names, a fixed category
     * and fixed flags. Every query and geocoder call here blocks, so both callers invoke it from
     * doInBackground. Each list section is empty when its cursor is null or has no rows.
     */
    private static HashMap<String, Object> buildContactMapFromLocalId(final Context ctx,
                                                                      final String id,
                                                                      final long lastContacted){
        ContentResolver cr = ctx.getContentResolver();

        // initialize all datastructures
        HashMap<String, Object> outputContact = new HashMap<String, Object>();

        // get phone fields
        ArrayList<HashMap<String, Object>> phones = new ArrayList<HashMap<String, Object>>();
        // Phone rows for the contact id. Each row becomes a map holding a type code, a type
        // description and the number.
        Cursor maxFivePhoneCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND "
                        + ContactsContract.Data.MIMETYPE + " = "
                        + ContactsContract.Data.MIMETYPE, new String[]{id}, null);
        if (maxFivePhoneCur != null) {

            if (maxFivePhoneCur.getCount() > 0) {
                while (maxFivePhoneCur.moveToNext()) {
                    // get all parameters
                    String CPHONE_PHONENUM = StringHelper.strSafe(maxFivePhoneCur.getString(maxFivePhoneCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                    int type = maxFivePhoneCur.getInt(maxFivePhoneCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                    String CPHONE_CD_TYPE;
                    String CPHONE_DS_TYPE;
                    // Provider phone types become lowercase words, with the same text stored as
                    // both code and description. TYPE_CUSTOM uses the user's label instead, and
                    // any type not listed gets "".
                    switch (type) {
                        case ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT:
                            CPHONE_CD_TYPE = "assistant";
                            CPHONE_DS_TYPE = "assistant";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK:
                            CPHONE_CD_TYPE = "callback";
                            CPHONE_DS_TYPE = "callback";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_CAR:
                            CPHONE_CD_TYPE = "car";
                            CPHONE_DS_TYPE = "car";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
                            CPHONE_CD_TYPE = "main company";
                            CPHONE_DS_TYPE = "main company";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                            CPHONE_CD_TYPE = "home fax";
                            CPHONE_DS_TYPE = "home fax";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                            CPHONE_CD_TYPE = "work fax";
                            CPHONE_DS_TYPE = "work fax";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                            CPHONE_CD_TYPE = "home";
                            CPHONE_DS_TYPE = "home";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_ISDN:
                            CPHONE_CD_TYPE = "isdn";
                            CPHONE_DS_TYPE = "isdn";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                            CPHONE_CD_TYPE = "main";
                            CPHONE_DS_TYPE = "main";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MMS:
                            CPHONE_CD_TYPE = "mms";
                            CPHONE_DS_TYPE = "mms";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                            CPHONE_CD_TYPE = "mobile";
                            CPHONE_DS_TYPE = "mobile";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                            CPHONE_CD_TYPE = "other";
                            CPHONE_DS_TYPE = "other";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX:
                            CPHONE_CD_TYPE = "other fax";
                            CPHONE_DS_TYPE = "other fax";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                            CPHONE_CD_TYPE = "pager";
                            CPHONE_DS_TYPE = "pager";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_RADIO:
                            CPHONE_CD_TYPE = "radio";
                            CPHONE_DS_TYPE = "radio";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_TELEX:
                            CPHONE_CD_TYPE = "telex";
                            CPHONE_DS_TYPE = "telex";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD:
                            CPHONE_CD_TYPE = "tty tdd";
                            CPHONE_DS_TYPE = "tty tdd";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                            CPHONE_CD_TYPE = "work";
                            CPHONE_DS_TYPE = "work";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
                            CPHONE_CD_TYPE = "work mobile";
                            CPHONE_DS_TYPE = "work mobile";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER:
                            CPHONE_CD_TYPE = "work pager";
                            CPHONE_DS_TYPE = "work pager";
                            break;
                        case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                            CPHONE_CD_TYPE = StringHelper.strSafe(maxFivePhoneCur.getString(maxFivePhoneCur
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL)));
                            CPHONE_DS_TYPE = StringHelper.strSafe(maxFivePhoneCur.getString(maxFivePhoneCur
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL)));
                            break;
                        default:
                            CPHONE_CD_TYPE = "";
                            CPHONE_DS_TYPE = "";
                    }

                    // Unlike emails and addresses, phone maps carry no sequence index, so their
                    // only order is the list order.
                    HashMap<String, Object> phoneMap = new HashMap<>();
                    phoneMap.put("CPHONE_CD_TYPE", CPHONE_CD_TYPE);
                    phoneMap.put("CPHONE_DS_TYPE", CPHONE_DS_TYPE);
                    phoneMap.put("CPHONE_PHONENUM", CPHONE_PHONENUM);
                    phones.add(phoneMap);
                }
            }
            maxFivePhoneCur.close();
        } else {
            VPLog.w(_TAG, "Warn: phoneCur is null");
        }

        // get email fields
        ArrayList<HashMap<String, Object>> emails = new ArrayList<HashMap<String, Object>>();
        // Email rows for the contact id, read in cursor order.
        Cursor maxFiveEmailCur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID
                        + " = ? AND " + ContactsContract.Data.MIMETYPE
                        + " = " + ContactsContract.Data.MIMETYPE, new String[]{id}, null);
        if (maxFiveEmailCur != null) {

            if (maxFiveEmailCur.getCount() > 0) {
                // The 0-based position in cursor order, stored as CE_IND_SEQUENCE.
                int inc = 0;
                while (maxFiveEmailCur.moveToNext()) {
                    String CE_EMAIL = StringHelper.strSafe(maxFiveEmailCur.getString(maxFiveEmailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)));
                    int type = maxFiveEmailCur.getInt(maxFiveEmailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));

                    String email_type;
                    // Same mapping scheme as phones: known types become words, custom types use
                    // the label, and unknown types get "".
                    switch (type) {
                        case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                            email_type = StringHelper.strSafe(maxFiveEmailCur.getString(maxFiveEmailCur.getColumnIndex(ContactsContract
                                    .CommonDataKinds.Email.LABEL)));
                            break;
                        case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                            email_type = "home";
                            break;
                        case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
                            email_type = "mobile";
                            break;
                        case ContactsContract.CommonDataKinds.Email.TYPE_OTHER:
                            email_type = "other";
                            break;
                        case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                            email_type = "work";
                            break;
                        default:
                            email_type = "";
                    }

                    HashMap<String, Object> inputEmail = new HashMap<>();
                    inputEmail.put("CE_IND_SEQUENCE", inc);
                    inputEmail.put("CE_EMAIL", CE_EMAIL);
                    inputEmail.put("CE_CD_TYPE", email_type);
                    inputEmail.put("CE_DS_TYPE", email_type);
                    // Both send flags are set to "Y" for every imported email.
                    inputEmail.put("CE_FG_SENDMAINSTREET", "Y");
                    inputEmail.put("CE_FG_SENDHOMEFINDER", "Y");
                    emails.add(inputEmail);
                    inc++;
                }
            }
            maxFiveEmailCur.close();
        } else {
            VPLog.w(_TAG, "Warn: emailCur is null");
        }

        // get address fields
        ArrayList<HashMap<String, Object>> addresses = new ArrayList<HashMap<String, Object>>();
        // Postal address rows for the contact id.
        Cursor maxFiveAddrCur = cr.query(
                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID
                        + " = ? AND " + ContactsContract.Data.MIMETYPE
                        + " = " + ContactsContract.Data.MIMETYPE, new String[]{id}, null);
        if (maxFiveAddrCur != null) {
            if (maxFiveAddrCur.getCount() > 0) {
                int inc = 0;
                while (maxFiveAddrCur.moveToNext()) {
                    // Home, work and other become words, custom types use the label, and any other
                    // type gets "".
                    int type = maxFiveAddrCur.getInt(maxFiveAddrCur.getColumnIndex(ContactsContract
                            .CommonDataKinds.StructuredPostal.TYPE));

                    String CADDR_CD_TYPE;
                    String CADDR_DS_TYPE;
                    switch (type) {
                        case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM:
                            CADDR_CD_TYPE = StringHelper.strSafe(maxFiveAddrCur.getString(maxFiveAddrCur.getColumnIndex(ContactsContract
                                    .CommonDataKinds.StructuredPostal.LABEL)));
                            CADDR_DS_TYPE = StringHelper.strSafe(maxFiveAddrCur.getString(maxFiveAddrCur.getColumnIndex(ContactsContract
                                    .CommonDataKinds.StructuredPostal.LABEL)));
                            break;
                        case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME:
                            CADDR_CD_TYPE = "home";
                            CADDR_DS_TYPE = "home";
                            break;
                        case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER:
                            CADDR_CD_TYPE = "other";
                            CADDR_DS_TYPE = "other";
                            break;
                        case ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK:
                            CADDR_CD_TYPE = "work";
                            CADDR_DS_TYPE = "work";
                            break;
                        default:
                            CADDR_CD_TYPE = "";
                            CADDR_DS_TYPE = "";
                    }

                    // The provider's formatted address is the starting value, and the geocoder may
                    // replace it below.
                    String CADDR_ADDRESS1 = StringHelper.strSafe(maxFiveAddrCur.getString(maxFiveAddrCur.getColumnIndex(
                            CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)));
                    // A new Geocoder is created for each address row. getFromLocationName blocks
                    // and asks for at most one match.
                    Geocoder coder = new Geocoder(ctx);
                    try {
                        List<Address> addressList =
                                coder.getFromLocationName(CADDR_ADDRESS1, 1);
                        // With a match, that match's first address line replaces the text. Without
                        // one, only the first line of the formatted text is kept: "line one\nline
                        // two" becomes "line one", and text with no line break stays whole.
                        if (addressList != null && addressList.size() > 0) {
                            Address a = addressList.get(0);
                            // we are only geocoding with one String so only one line is needed
                            CADDR_ADDRESS1 = a.getAddressLine(0);
                        } else {
                            // keep only the first line of a multi-line address
                            int lineBreak = CADDR_ADDRESS1.indexOf("\n");
                            if (lineBreak >= 0) {
                                CADDR_ADDRESS1 = CADDR_ADDRESS1.substring(0, lineBreak);
                            }
                        }
                    } catch (IOException ex) {
                        // On IOException the formatted address is kept unchanged, line breaks
                        // included.
                        VPLog.w(_TAG, "Warn: could not geocode " + CADDR_ADDRESS1);
                    }

                    // City, region and postcode come straight from the provider columns, never
                    // from the geocoder result.
                    String CADDR_CITY = StringHelper.strSafe(maxFiveAddrCur.getString(maxFiveAddrCur.getColumnIndex(CommonDataKinds.StructuredPostal
                            .CITY)));
                    String CADDR_STATE = StringHelper.strSafe(maxFiveAddrCur.getString(maxFiveAddrCur.getColumnIndex(CommonDataKinds.StructuredPostal
                            .REGION)));
                    String CADDR_ZIP = StringHelper.strSafe(maxFiveAddrCur.getString(maxFiveAddrCur.getColumnIndex(CommonDataKinds.StructuredPostal
                            .POSTCODE)));

                    HashMap<String, Object> inputAddr = new HashMap<>();
                    // The 0-based position in cursor order, in the same way as CE_IND_SEQUENCE for
                    // emails.
                    inputAddr.put("CADDR_IND_SEQUENCE", inc);
                    inputAddr.put("CADDR_CD_TYPE", CADDR_CD_TYPE);
                    inputAddr.put("CADDR_DS_TYPE", CADDR_DS_TYPE);
                    inputAddr.put("CADDR_ADDRESS1", CADDR_ADDRESS1);
                    inputAddr.put("CADDR_CITY", CADDR_CITY);
                    inputAddr.put("CADDR_STATE", CADDR_STATE);
                    inputAddr.put("CADDR_ZIP", CADDR_ZIP);
                    addresses.add(inputAddr);
                    inc++;
                }
            }
            maxFiveAddrCur.close();
        } else {
            VPLog.w(_TAG, "Warn: addrCur is null");
        }

        // get notes
        ArrayList<HashMap<String, Object>> notes = new ArrayList<HashMap<String, Object>>();
        // Only the note column is read, from Data rows matching both the contact id and the note
        // MIME type.
        String[] noteProjection = new String[]{ContactsContract.CommonDataKinds.Note.NOTE};
        String noteWhere = ContactsContract.Data.CONTACT_ID + " = ? AND " +
                ContactsContract.Data.MIMETYPE + " = ?";
        String[] noteWhereParams = new String[]{id,
                ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};
        Cursor notesCur = cr.query(ContactsContract.Data.CONTENT_URI, noteProjection, noteWhere,
                noteWhereParams, null);
        if (notesCur != null) {
            // Only the first note row is used; any further notes for the contact are ignored.
            if (notesCur.moveToFirst()) {
                HashMap<String, Object> inputNote = new HashMap<>();
                String note = notesCur.getString(0);

                inputNote.put("NOTES", note);
                // Fixed text values are stored for created, creator, updater and last updated;
                // nothing here is read from the provider.
                inputNote.put("CREATED", "now");
                inputNote.put("CREATOR", "me");
                inputNote.put("UPDATER", "me");
                inputNote.put("LASTUPDATED", "now");
                notes.add(inputNote);
            }
            notesCur.close();
        } else {
            VPLog.w(_TAG, "Warn: notesCur is null");
        }

        // get names
        HashMap<String, String> names = getNamesFromContentResolverId(cr, id);

        // set category info
        ArrayList<HashMap<String, Object>> categories = new ArrayList<HashMap<String, Object>>();
        // Every contact gets exactly one global category entry, "APP".
        HashMap<String, Object> category = new HashMap<String, Object>();
        category.put("CCT_TP_CONTACTTYPE", "APP");
        category.put("CCT_DS_CONTACTTYPE", "APP");
        categories.add(category);

        // Holds the lastContacted argument: LAST_TIME_CONTACTED from RefreshContactsTask, or 0
        // from the id-list path.
        outputContact.put("LOCAL_DATE_CREATED", lastContacted);
        outputContact.put("FULLCONTACTINFO_STATUS", FULLCONTACT_STATUS_CAN_REQUEST);
        // strSafe wraps these values because getNamesFromContentResolverId leaves a key out when
        // no row was found, and a cursor may return null for a column.
        outputContact.put("CC_FIRSTNAME", StringHelper.strSafe(names.get("CC_FIRSTNAME")));
        outputContact.put("CC_LASTNAME", StringHelper.strSafe(names.get("CC_LASTNAME")));
        outputContact.put("CC_BUS_NAME", StringHelper.strSafe(names.get("CC_BUS_NAME")));
        outputContact.put("CC_FG_DAVSYNC", "Y");
        outputContact.put("CC_FG_ACTIVE", "Y");
        outputContact.put("CC_PASSWORD", "");
        outputContact.put("CC_D2T", "");

        // The list-valued sections. CM_CATEGORY_USER is always a new empty list.
        outputContact.put("CM_ADDRESS_VIEW", addresses);
        outputContact.put("CM_EMAIL_VIEW", emails);
        outputContact.put("CM_CATEGORY_GLOBAL", categories);
        outputContact.put("CM_CATEGORY_USER", new ArrayList<HashMap<String, Object>>());
        outputContact.put("CM_PHONE_MAP", phones);

        outputContact.put("NOTES", notes);

        return outputContact;
    }

    /**
     * Returns contact firstname, lastname, and business as a HashMap using a local resource id
     *
     * @param cr the content resolver to query
     * @param localContactId the local contact id
     * @return the names found for the contact
     */
    private static HashMap<String, String> getNamesFromContentResolverId(
            ContentResolver cr, String localContactId) {
        // initialize dict to store  names
        HashMap<String, String> nameMap = new HashMap<String, String>();

        // populate name information if ContentResolver is valid
        if (cr != null) {
            // call to content resolver is synchronous / blocking
            String structNameWheres = ContactsContract.Data.CONTACT_ID + " = ? AND " +
                    ContactsContract.Data.MIMETYPE + " = ?";
            // The first structured-name row for the contact supplies the given and family names;
            // any later rows are ignored.
            String[] structNameWhereParams = new String[]{localContactId,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
            Cursor structNameCur = cr.query(ContactsContract.Data.CONTENT_URI, null,
                    structNameWheres, structNameWhereParams, null);

            if (structNameCur != null) {
                if (structNameCur.moveToFirst()) {
                    nameMap.put("CC_FIRSTNAME", structNameCur.getString(structNameCur.getColumnIndex(
                            CommonDataKinds.StructuredName.GIVEN_NAME)));
                    nameMap.put("CC_LASTNAME", structNameCur.getString(structNameCur.getColumnIndex(
                            CommonDataKinds.StructuredName.FAMILY_NAME)));
                }
                structNameCur.close();
            } else {
                VPLog.w(_TAG, "Warn: structNameCur is null");
            }

            // return company name from local contact information
            String organizationWheres =
                    ContactsContract.Data.CONTACT_ID + " = ? AND " +
                            ContactsContract.Data.MIMETYPE + " = ?";
            // The first organization row supplies the company name. If there is no such row,
            // CC_BUS_NAME is left out of the map.
            String[] organizationWhereParams = new String[]{localContactId,
                    ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};
            Cursor orgCur = cr.query(ContactsContract.Data.CONTENT_URI, null,
                    organizationWheres, organizationWhereParams, null);

            if (orgCur != null) {
                if (orgCur.moveToFirst()) {
                    nameMap.put("CC_BUS_NAME", orgCur.getString(orgCur.getColumnIndex(
                            CommonDataKinds.Organization.COMPANY)));
                }
                orgCur.close();
            } else {
                VPLog.w(_TAG, "Warn: orgCur is null");
            }
        } else {
            // With a null resolver, the returned map is empty and callers see no names.
            VPLog.w(_TAG, "Warn: ContentResolver cr is null");
        }

        return nameMap;
    }


}
