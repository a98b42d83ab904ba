/*
 * Shows one contact in a two-pane screen: a detail fragment for the contact's fields and an
 * activities fragment listing its "Connections", plus a summary fragment on tablets. The contact
 * is held as the map contactDetails, which comes from ContactDataManager on a fresh start, from
 * InstanceStateHelper after recreation, or from the server when no contact is given. Fragments are
 * looked up by their class-name tag, and most listener callbacks are forwarded to the fragment
 * that owns the work. Tab taps fade one container out and the other in, except on landscape
 * tablets, where both panes stay visible. Editing, plans and email templates all go through
 * didToggleEdit, with skipSave choosing whether the detail fragment saves.
 */
package org.vp.android.agentapp.contactmanagement.activities;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.fragments.VPEmailPreviewDialog;
import org.vp.android.agentapp.common.fragments.VPListingPickerFragment;
import org.vp.android.agentapp.common.helpers.AnimationHelper;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMActivitiesFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMBulkImportFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactMultiSelectFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMPlanSelectionFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMPlanSingleValuePicker;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMSummaryFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPEmailTemplatePickerFragment;
import org.vp.android.agentapp.contactmanagement.helpers.ContactDataManager;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.helpers.VPLocalContactManager;
import org.vp.android.agentapp.contactmanagement.listeners.VPPeoplePickerListener;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment;

/**
 * Implements the listener interfaces of the contact manager and of each child fragment, so those
 * objects call back into this activity. Most callbacks find the target fragment by its class-name
 * tag, forward the call, and log a warning when no such fragment exists.
 */
public class VPCMContactActivity extends VPUniversalActivity
        implements VPContactManager.OnAddListener,
                   VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener,
                   VPCMSummaryFragment.OnFragmentInteractionListener,
                   VPCMActivitiesFragment.OnFragmentInteractionListener,
                   ListingDetailFragment.OnFragmentInteractionListener,
                   VPCMDetailFragment.OnFragmentInteractionListener,
                   VPCMBulkImportFragment.OnFragmentInteractionListener,
                   VPCMPlanSelectionFragment.OnFragmentInteractionListener,
                   VPCMPlanSingleValuePicker.OnFragmentInteractionListener,
                   VPCMContactMultiSelectFragment.OnFragmentInteractionListener,
                   VPCMLabelPickerFragment.OnFragmentInteractionListener,
                   VPListingPickerFragment.OnFragmentInteractionListener,
                   VPEmailPreviewDialog.OnFragmentInteractionListener,
                   VPPeoplePickerListener {

    /**
     * Log tag: the fully qualified class name.
     */
    private static final String _TAG = VPCMContactActivity.class.getName();

    /**
     * Bundle key for a generated lookup key. The large contact and activity maps are kept by
     * InstanceStateHelper under that lookup key, so only the key itself goes into the Bundle.
     */
    private static final String INSTANCE_STATE_KEY = VPCMContactActivity.class.getName() + "INSTANCE_STATE_KEY";

    /**
     * Created in onCreate and shared with the detail and summary fragments through their setters.
     * Other fragments reach it through getContactManager.
     */
    private VPContactManager contactManager;
    /**
     * Task returned by addContactFromBook. It is kept only so onPause can cancel it if it hasn't
     * finished.
     */
    private AsyncTask contactBuilderTask;
    /**
     * The current contact. Keys read here are "contactInfo" (a list of sections), "extras",
     * "activities" and "numTotalActivities". When it is null at the end of onCreate, a new contact
     * is requested from the server.
     */
    private HashMap<String, Object> contactDetails;
    /**
     * The "activities" list taken from contactDetails. It is kept in sync by
     * doContactSelectionSetupWithDetails and didRetrieveContactWithMap, and saved in
     * onSaveInstanceState.
     */
    private ArrayList<HashMap<String, Object>> activities;

    // Widgets:

    private TextView nameLabel;
    /**
     * Shows "Done" while the detail fragment is in edit mode and "Edit Profile" otherwise.
     */
    private TextView editingLabel;
    private Button contactTab;
    private Button activitiesTab;
    /**
     * Progress view passed to each API call and to the contact manager, which use it while
     * requests run.
     */
    private View pb;
    private View contactDetailFragmentContainer;
    private View activitiesFragmentContainer;
    /**
     * Tappable edit toggle. It slides out while the activities tab is shown and slides back in for
     * the contact tab.
     */
    private View editView;
    private ImageView penIcon;

    /**
     * True while the contact tab is selected. The tab-switch methods check it so that tapping the
     * already selected tab does nothing.
     */
    private boolean contactTabShowing;
    /**
     * Both colors are parsed from the app config in onCreate and saved to the Bundle. Tabs use
     * secondaryColor, and the header and edit button use primaryColor.
     */
    private int primaryColor;
    private int secondaryColor;
    /**
     * Text of the activities tab, such as "Connections - 5". It is set after a refresh and kept
     * across recreation.
     */
    private String activitiesTitle;
    /**
     * One-shot flag read by didToggleEdit's save function. When true, the next toggle asks the
     * detail fragment not to save, and the save function then resets it to false.
     */
    private boolean skipSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        VPLog.d(_TAG, "--- Start onCreate ---");

        super.onCreate(savedInstanceState);
        // Runs before the fragment setup so that contactDetails restored from InstanceStateHelper
        // is already set when it is checked for null further down.
        restoreSavedInstanceState(savedInstanceState);
        setContentView(R.layout.activity_vp_cm_contact);

        nameLabel = (TextView)findViewById(R.id.nameLabel);
        contactTab = (Button)findViewById(R.id.contactTab);
        activitiesTab = (Button)findViewById(R.id.activitiesTab);
        editView = findViewById(R.id.editView);
        editingLabel = (TextView)findViewById(R.id.editingLabel);
        penIcon = (ImageView)findViewById(R.id.penIcon);
        View tabBackground = findViewById(R.id.tabBackground);
        pb = findViewById(R.id.activity_progress_bar);
        activitiesFragmentContainer = findViewById(R.id.activitiesFragmentContainer);
        contactDetailFragmentContainer = findViewById(R.id.contactDetailFragmentContainer);

        // Colors come from the VPAppManager config, with white passed as the second argument to
        // parseColor. These assignments replace any colors restored just above;
        // onRestoreInstanceState reads the saved colors again later.
        primaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getPrimaryColor(), Color.WHITE);
        secondaryColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getSecondaryColor(), Color.WHITE);

        tabBackground.setBackgroundColor(secondaryColor);

        // The tab buttons and the edit view only forward taps to the view-control methods below.
        contactTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didSelectContactTab();
            }
        });
        activitiesTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didSelectActivitiesTab();
            }
        });
        editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                didToggleEdit();
            }
        });

        VPCMDetailFragment detailFragment;
        VPCMActivitiesFragment activitiesFragment;
        VPCMSummaryFragment summaryFragment;

        if (contactManager == null) {
            contactManager = new VPContactManager();
        }
        // Registers this activity with the manager so that its contact callbacks, such as
        // didRetrieveContactWithMap and addNewContact, reach this screen.
        contactManager.addAddListener(this);

        // Fresh start: load the contact details and set up the fragments:
        if (savedInstanceState == null) {

            // On a fresh start the contact comes from the ContactDataManager singleton. If it is
            // null, the check after this block fetches a blank contact from the server.
            contactDetails = ContactDataManager.getInstance().getContactDetails();

            // Each fragment is looked up by tag first so that an instance already held by the
            // fragment manager is reused instead of created again.
            detailFragment = (VPCMDetailFragment) getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
            if (detailFragment == null) {
                detailFragment = VPCMDetailFragment.newInstance(contactDetails);
            }

            activitiesFragment = (VPCMActivitiesFragment) getSupportFragmentManager().findFragmentByTag(VPCMActivitiesFragment.class.getName());
            if (activitiesFragment == null) {
                // The activities fragment is seeded with the contact's "activities" list. Its
                // refresh listener reloads that list from the server.
                activitiesFragment = VPCMActivitiesFragment.newInstance(HashMapHelper.getArrayList(contactDetails, "activities"));
                // The refresh listener posts the contact's cd_Contact to
                // contact/refreshContactRiver. On success it writes the returned count and list
                // into the detail fragment's contact map, hands the list to the activities
                // fragment, and relabels the tab.
                activitiesFragment.addRefreshListener(new VPCMActivitiesFragment.OnRefreshListener() {
                    @Override
                    public void refreshFunction() {

                        ArrayList<HashMap<String, Object>> contactInfo = HashMapHelper.getArrayList(contactDetails, "contactInfo");
                        HashMap<String, Object> extras = HashMapHelper.getHashMap(contactDetails, "extras");

                        // Flattens the contact's sections and extras into postback arguments.
                        // cd_Contact is the contact's server id and is the only parameter sent.
                        HashMap<String, Object> postbackVariables = VPUtil.grabPostBackArgumentsFromSections(contactInfo, extras);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("cd_Contact", HashMapHelper.getString(postbackVariables, "cd_Contact"));

                        VPAgentApiClient.getInstance().post(VPCMContactActivity.this, "contact/refreshContactRiver", params, VPCMContactActivity.this.pb, "Refreshing Connections",
                                new VPCallback() {
                                    @Override
                                    public void onPostExecute(Object response) {

                                        // Both fragments are looked up again when the response
                                        // arrives instead of being captured earlier, because the
                                        // request is asynchronous. The isAdded checks skip the
                                        // update if either fragment is no longer attached.
                                        VPCMActivitiesFragment activitiesFragment = (VPCMActivitiesFragment)VPCMContactActivity.this.getSupportFragmentManager().findFragmentByTag(VPCMActivitiesFragment.class.getName());
                                        if (activitiesFragment != null && activitiesFragment.isAdded()) {

                                            HashMap<String, Object> outerResponse = (HashMap<String, Object>)response;
                                            if (HashMapHelper.getBoolean(outerResponse, "IS_SUCCESSFUL")) {

                                                // A successful response carries its payload as a
                                                // JSONObject under "RESPONSE_JSON", which is
                                                // converted to a map before reading.
                                                JSONObject jsonResponse = (JSONObject) outerResponse.get("RESPONSE_JSON");
                                                HashMap<String, Object> responseMap = HashMapHelper.jsonObjectToHashMap(jsonResponse);

                                                VPCMDetailFragment detailFragment = (VPCMDetailFragment) VPCMContactActivity.this.getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
                                                if (detailFragment != null && detailFragment.isAdded()) {
                                                    HashMap<String, Object> contactInfo = detailFragment.getContactInfo();

                                                    contactInfo.put("numTotalActivities", HashMapHelper.getString(responseMap, "numTotalActivities"));
                                                    contactInfo.put("activities", HashMapHelper.getArrayList(responseMap, "activities"));
                                                    activitiesFragment.setActivities(HashMapHelper.getArrayList(responseMap, "activities"));

                                                    // Uses the count just stored; for example, a
                                                    // numTotalActivities of "12" gives the tab text
                                                    // "Connections - 12".
                                                    VPCMContactActivity.this.activitiesTitle = "Connections - " + HashMapHelper.getString(contactInfo, "numTotalActivities");
                                                    VPCMContactActivity.this.activitiesTab.setText(VPCMContactActivity.this.activitiesTitle);
                                                    activitiesFragment.refreshActivitiesAndInit();
                                                }
                                            }
                                        }
                                    }
                                }
                        );
                    }
                });
            }

            // The detail fragment gets the same manager instance as this activity.
            detailFragment.setContactManager(contactManager);

            // The summary fragment exists only when the is_tablet resource is true. It is
            // registered as a summary listener so the manager can update it.
            if (getResources().getBoolean(R.bool.is_tablet)) {
                summaryFragment = (VPCMSummaryFragment) getSupportFragmentManager().findFragmentByTag(VPCMSummaryFragment.class.getName());
                if (summaryFragment == null) {
                    summaryFragment = VPCMSummaryFragment.newInstance();
                }

                contactManager.addSummaryListener(summaryFragment);
                summaryFragment.setContactManager(contactManager);

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.summaryFragmentContainer, summaryFragment, VPCMSummaryFragment.class.getName())
                        .commit();
            }

            // The detail and activities fragments are committed in separate replace transactions,
            // each tagged with its class name. Every later lookup in this class depends on these
            // tags.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contactDetailFragmentContainer, detailFragment, VPCMDetailFragment.class.getName())
                    .commit();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activitiesFragmentContainer, activitiesFragment, VPCMActivitiesFragment.class.getName())
                    .commit();
        }

        // Reached on both fresh and restored starts. With no contact available, a blank contact is
        // requested from the server and shown in add mode.
        if (contactDetails == null) {

            setContactDetailToNewContact(contactDetails);

        } else {

            // An existing contact on a fresh start is shown in view mode and pushed into the
            // fragments. On restore, the fragments are rebuilt by the fragment manager instead.
            if (savedInstanceState == null) {
                editingLabel.setText("Edit Profile");
                doContactSelectionSetupWithDetails();
            }
        }

        if (savedInstanceState == null) {
            contactTabShowing = true;
        } else {
            // On restore, the manager reloads its contacts from the state it wrote in
            // onSaveInstanceState, with null passed as the second argument.
            contactManager.refreshContactsWithSavedInstanceState(savedInstanceState, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        VPLog.d(_TAG, "--- Start onResume ---");

        // Only landscape tablets are affected: both tabs are styled as active because both panes
        // are visible there.
        int orientation = getResources().getConfiguration().orientation;
        setProperTabsWithOrientation(orientation);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels a contact import from the address book that is still running when the screen
        // pauses, with true passed to cancel so the task may be interrupted.
        if (contactBuilderTask != null && contactBuilderTask.getStatus() != AsyncTask.Status.FINISHED) {
            contactBuilderTask.cancel(true);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        VPLog.d(_TAG, "--- Start onRestoreInstanceState ---");

        // The first call, made in onCreate, already removed INSTANCE_STATE_KEY from this Bundle,
        // so this second call only re-reads the simple values, including the saved colors.
        restoreSavedInstanceState(savedInstanceState);

        // The header and edit label texts are restored here because the views exist only after
        // setContentView in onCreate.
        if (savedInstanceState.containsKey("nameLabel")) {
            nameLabel.setText(savedInstanceState.getCharSequence("nameLabel"));
        }
        if (savedInstanceState.containsKey("editingLabel")) {
            editingLabel.setText(savedInstanceState.getCharSequence("editingLabel"));
        }
        // Reapplies colors and tab styling. initStyles also sets contactTabShowing back to true.
        initStyles();
    }

    @Override
    public void onBackPressed() {

        VPCMDetailFragment detailFragment = (VPCMDetailFragment)getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
        if (detailFragment != null) {

            // In edit mode, back asks whether to save. "Yes" calls didToggleEdit, which saves and
            // leaves edit mode but keeps the screen open; any other answer performs the normal
            // back action without saving.
            if (detailFragment.isEditMode()) {
                DialogHelper.showAlert(this, null, "Do you want to save changes?", "Yes", null, "No",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    VPCMContactActivity.this.didToggleEdit();
                                } else {
                                    // VPCMContactActivity.super reaches the activity superclass's
                                    // onBackPressed from inside the anonymous listener.
                                    VPCMContactActivity.super.onBackPressed();
                                }
                            }
                        }
                );
            } else {
                super.onBackPressed();
            }
        } else {
            VPLog.w(_TAG, "detailFragment is null");
            super.onBackPressed();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A new lookup key is generated on every save. The contact and activity maps are stored
        // under it in InstanceStateHelper, and only the key goes into the Bundle.
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

        outState.putInt("primaryColor", primaryColor);
        outState.putInt("secondaryColor", secondaryColor);

        if (contactDetails != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "contactDetails", contactDetails);
        }
        if (activities != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "activities", activities);
        }
        outState.putBoolean("contactTabShowing", contactTabShowing);

        if (nameLabel != null) {
            outState.putCharSequence("nameLabel", nameLabel.getText());
        }
        if (editingLabel != null) {
            outState.putCharSequence("editingLabel", editingLabel.getText());
        }
        if (activitiesTitle != null) {
            outState.putString("activitiesTitle", activitiesTitle);
        }
        outState.putBoolean("skipSave", skipSave);

        // The manager writes its own state into the same Bundle.
        // refreshContactsWithSavedInstanceState in onCreate reads it back.
        contactManager.onSaveInstanceState(outState);
    }

    /**
     * Does nothing for a null Bundle. The maps are restored once: the stored entries are deleted
     * and the key is removed, so a later call with the same Bundle skips them while still
     * re-reading the colors, tab flag, title and skipSave.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                contactDetails = InstanceStateHelper.restoreHashMap(instanceStateKey, "contactDetails");
                activities = InstanceStateHelper.restoreArrayList(instanceStateKey, "activities");
                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            if (savedInstanceState.containsKey("primaryColor")) {
                primaryColor = savedInstanceState.getInt("primaryColor");
            }
            if (savedInstanceState.containsKey("secondaryColor")) {
                secondaryColor = savedInstanceState.getInt("secondaryColor");
            }
            if (savedInstanceState.containsKey("contactTabShowing")) {
                contactTabShowing = savedInstanceState.getBoolean("contactTabShowing");
            }
            if (savedInstanceState.containsKey("activitiesTitle")) {
                activitiesTitle = savedInstanceState.getString("activitiesTitle");
            }
            if (savedInstanceState.containsKey("skipSave")) {
                skipSave = savedInstanceState.getBoolean("skipSave");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles the two contact-reading request codes defined by VPLocalContactManager. Only the
        // first grant result is checked, and a denial or empty result does nothing.
        if (requestCode == VPLocalContactManager.PERMISSIONS_REQUEST_READ_CONTACTS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPeoplePickerFragment();
            }
        } else if (requestCode == VPLocalContactManager.PERMISSIONS_REQUEST_READ_CONTACTS_FOR_BULK_IMPORT) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission was granted: present the bulk import.
                VPContactManager vpContactManager = getContactManager();
                if (vpContactManager != null) {
                    // The bulk import fragment is added over the main container with slide
                    // animations and put on the back stack, so back removes it.
                    vpContactManager.presentBulkImportFragmentWithListener(this, new VPContactManager.OnBulkImportListener() {

                        @Override
                        public void presentBulkImportFragment(VPCMBulkImportFragment vpcmBulkImportFragment) {
                            VPCMContactActivity.this.getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                                    .add(R.id.activity_main_container, vpcmBulkImportFragment, VPCMBulkImportFragment.class.getName())
                                    .addToBackStack(null)
                                    .commit();
                        }
                    });
                }
            }
        }
    }


    /*************************
     * VIEW CONTROL FUNCTIONS
     *************************/

    private void setContactDetailToNewContact(HashMap<String, Object> existingInfo) {

        // Sends existingInfo, or a new template from VPContactManager.newContact when it is null,
        // to contact/contactDetailFromContextValues as a JSON string under "context". The server
        // returns the full contact map that the rest of the screen reads.
        VPLog.d(_TAG, "--- Start setContactDetailToNewContact ---");

        final HashMap<String, Object> newContact = (existingInfo == null ? VPContactManager.newContact() : existingInfo);
        JSONObject jsonValues = new JSONObject(newContact);

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("context", jsonValues.toString());
        VPAgentApiClient.getInstance().post(this, "contact/contactDetailFromContextValues", parameters, this.pb, new VPCallback() {
            @Override
            public void onPostExecute(Object response) {
                HashMap<String, Object> outerResponse = (HashMap<String, Object>)response;
                if (HashMapHelper.getBoolean(outerResponse, "IS_SUCCESSFUL")) {
                    JSONObject jsonResponse = (JSONObject)outerResponse.get("RESPONSE_JSON");
                    // The returned map replaces contactDetails before setup, because
                    // doContactSelectionSetupWithDetails reads everything from that field.
                    contactDetails = HashMapHelper.jsonObjectToHashMap(jsonResponse);
                    editingLabel.setText("Done");
                    doContactSelectionSetupWithDetails();

                    // These two steps run after setup on purpose: setup sets the header to the
                    // contact's composite name, and "Add Contact" overwrites it. The connections
                    // pane is hidden for the contact being added.
                    activitiesFragmentContainer.setVisibility(View.INVISIBLE);
                    nameLabel.setText("Add Contact");
                }
            }
        });
    }

    /**
     * Order matters here. initStyles labels the tab from contactDetails, willRetrieveContact sets
     * the header from the composite name built from postback arguments, and
     * didRetrieveContactWithMap pushes the map into both fragments.
     */
    private void doContactSelectionSetupWithDetails() {

        VPLog.d(_TAG, "--- Start doContactSelectionSetupWithDetails ---");

        this.activities = HashMapHelper.getArrayList(contactDetails, "activities");
        this.contactTabShowing = true;
        initStyles();

        HashMap<String, Object> postBackArguments = VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(contactDetails, "contactInfo"), HashMapHelper.getHashMap(contactDetails, "extras"));
        Contact vpContactFace = Contact.initWithFullDetailsMap(postBackArguments);
        this.willRetrieveContact(vpContactFace);

        this.didRetrieveContactWithMap(contactDetails);
    }

    /**
     * Applies config colors to the header, edit button and tabs, and labels the activities tab
     * from numTotalActivities; for example, 3 gives "Connections - 3". It always resets
     * contactTabShowing to true.
     */
    private void initStyles() {

        VPLog.d(_TAG, "--- Start initStyles ---");

        int orientation = getResources().getConfiguration().orientation;

        penIcon.setColorFilter(Color.WHITE);
        editView.setBackgroundColor(primaryColor);

        nameLabel.setBackgroundColor(primaryColor);
        activitiesTab.setBackgroundColor(secondaryColor);
        contactTab.setBackgroundColor(Color.WHITE);
        contactTabShowing = true;
        contactTab.setTextColor(secondaryColor);
        activitiesTab.setText("Connections - " + HashMapHelper.getInt(this.contactDetails, "numTotalActivities"));

        // On tablets, landscape shows the activities pane next to the details with its tab active,
        // while portrait hides the pane. Phones only get white text on the activities tab.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            setTab(activitiesTab, orientation == Configuration.ORIENTATION_LANDSCAPE);
            if (getResources().getBoolean(R.bool.is_tablet)
                    && orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activitiesFragmentContainer.setVisibility(View.VISIBLE);
            } else {
                activitiesFragmentContainer.setVisibility(View.GONE);
            }
        } else {
            activitiesTab.setTextColor(Color.WHITE);
        }
    }

    /**
     * Active tabs get a white background with secondaryColor text; inactive tabs get the reverse.
     */
    private void setTab(Button button, boolean active) {

        VPLog.d(_TAG, "--- Start setTab ---");

        if (active) {
            button.setBackgroundColor(Color.WHITE);
            button.setTextColor(secondaryColor);
        } else {
            button.setBackgroundColor(secondaryColor);
            button.setTextColor(Color.WHITE);
        }
    }

    /**
     * Puts the contact's composite name in the header before its details are loaded.
     */
    @Override
    public void willRetrieveContact(Contact contact) {

        VPLog.d(_TAG, "--- Start willRetrieveContact ---");

        nameLabel.setText(contact.getCompositeName());
    }

    @Override
    public void didRetrieveContactWithMap(HashMap<String, Object> map) {

        VPLog.d(_TAG, "--- Start didRetrieveContactWithMap ---");

        // The given map becomes the current contact, and the activity list is taken from it again.
        this.contactDetails = map;
        this.activities = HashMapHelper.getArrayList(this.contactDetails, "activities");

        // Both the detail and activities fragments must be present; if either is missing, the
        // update stops after a warning.
        VPCMDetailFragment detailFragment = (VPCMDetailFragment)getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
        if (detailFragment != null) {
            detailFragment.setContactInfo(this.contactDetails);

            VPCMActivitiesFragment activitiesFragment = (VPCMActivitiesFragment) getSupportFragmentManager().findFragmentByTag(VPCMActivitiesFragment.class.getName());
            if (activitiesFragment != null) {
                activitiesFragment.setActivities(activities);
                // Edit mode is switched on when the postback arguments have no cd_Contact, meaning
                // the contact has no server id yet, and switched off otherwise.
                detailFragment.setEditMode(!VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(this.contactDetails, "contactInfo"), HashMapHelper.getHashMap(this.contactDetails, "extras")).containsKey("cd_Contact"));

                // Fragments refresh their views right away only after they have finished onResume.
                // Until then they only receive the data through the setters above.
                if (detailFragment.isDoneWithOnResume()) {
                    detailFragment.refreshContactAndInit();
                }
                if (activitiesFragment.isDoneWithOnResume()) {
                    activitiesFragment.refreshActivitiesAndInit();
                }

                initStyles();
                editingLabel.setText(detailFragment.isEditMode() ? "Done" : "Edit Profile");

                // initStyles has just set contactTabShowing to true. Resetting it to false lets
                // didSelectContactTab pass its guard and run the switch to the contact tab.
                contactTabShowing = false;
                didSelectContactTab();
            } else {
                VPLog.w(_TAG, "activitiesFragment is null");
            }
        } else {
            VPLog.w(_TAG, "detailFragment is null");
        }
    }

    private void didSelectContactTab() {

        VPLog.d(_TAG, "--- Start didSelectContactTab ---");
        KeyboardHelper.hide(this);

        VPCMDetailFragment detailFragment;
        VPCMActivitiesFragment activitiesFragment;

        int orientation = getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Acts only when the activities tab is showing, and not on a landscape tablet, where both
        // panes are visible and there is nothing to switch.
        if (!contactTabShowing && (!isLandscape || !getResources().getBoolean(R.bool.is_tablet))) {

            contactTabShowing = true;
            activitiesFragment = (VPCMActivitiesFragment) getSupportFragmentManager().findFragmentByTag(VPCMActivitiesFragment.class.getName());
            detailFragment = (VPCMDetailFragment) getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());

            if (detailFragment != null && activitiesFragment != null) {
                if (!getResources().getBoolean(R.bool.is_tablet) || orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    AnimationHelper.fadeViewOut(this, activitiesFragmentContainer);
                }
                AnimationHelper.fadeViewIn(this, contactDetailFragmentContainer);

                // The edit button slides back in only if the activities tab had hidden it.
                if (editView.getVisibility() != View.VISIBLE) AnimationHelper.slideViewInFromBottom(this, editView);

                setTab(activitiesTab, false);
                setTab(contactTab, true);
            } else {
                if (detailFragment == null) VPLog.w(_TAG, "detailFragment is null");
                if (activitiesFragment == null) VPLog.w(_TAG, "activitiesFragment is null");
            }
        }
    }

    private void didSelectActivitiesTab() {

        VPLog.d(_TAG, "--- Start didSelectActivitiesTab ---");
        KeyboardHelper.hide(this);

        int orientation = getResources().getConfiguration().orientation;
        boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Mirrors didSelectContactTab: acts only when the contact tab is showing and the screen is
        // not a landscape tablet. It also hides the edit button, since editing applies to the
        // detail pane.
        if (contactTabShowing && (!isLandscape || !getResources().getBoolean(R.bool.is_tablet))) {
            contactTabShowing = false;

            setTab(activitiesTab, true);
            setTab(contactTab, false);

            AnimationHelper.fadeViewOut(this, contactDetailFragmentContainer);
            AnimationHelper.fadeViewIn(this, activitiesFragmentContainer);

            if (editView.getVisibility() == View.VISIBLE) AnimationHelper.slideViewOutToBottom(this, editView);
        }
    }

    private void setProperTabsWithOrientation(int orientation) {

        VPLog.d(_TAG, "--- Start setProperTabsWithOrientation ---");

        // Other orientations and devices keep the tab styling set by initStyles and the tab-switch
        // methods.
        if (getResources().getBoolean(R.bool.is_tablet)
                && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setTab(activitiesTab, true);
            setTab(contactTab, true);
        }
    }

    /*** VIEW CONTROL FUNCTIONS  ***/



    /*************************
     * INTERFACE FUNCTIONS
     *************************/

    // Listener Functions:

    @Override
    public void didSelectLabel(HashMap<String, Object> map) {

        // Passes the label chosen in the label picker to the detail fragment, which owns the
        // contact's fields.
        VPLog.d(_TAG, "--- Start didSelectLabel ---");

        VPCMDetailFragment detailFragment;

        detailFragment = (VPCMDetailFragment) getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
        if (detailFragment != null) {
            detailFragment.didSelectLabel(map);
        } else {
            VPLog.w(_TAG, "detailFragment is null");
        }
    }

    @Override
    public void didUpdateCategories(HashMap<String, Object> parameters) {

        // Passes the category selection to the detail fragment. A missing fragment is only logged.
        VPLog.d(_TAG, "--- Start didUpdateCategories ---");

        VPCMDetailFragment detailFragment;

        detailFragment = (VPCMDetailFragment) getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
        if (detailFragment != null) {
            detailFragment.didUpdateCategories(parameters);
        } else {
            VPLog.w(_TAG, "detailFragment is null");
        }
    }

    @Override
    public void refreshFunction() {

        // Makes the same refreshContactRiver request as the activities fragment's refresh listener
        // set in onCreate. Here the activities fragment is updated even when the detail fragment
        // is missing, and the tab is relabeled on any successful response.
        VPLog.d(_TAG, "--- Start refreshFunction ---");

        ArrayList<HashMap<String, Object>> contactInfo = HashMapHelper.getArrayList(this.contactDetails, "contactInfo");
        HashMap<String, Object> extras = HashMapHelper.getHashMap(this.contactDetails, "extras");

        HashMap<String, Object> postbackVariables = VPUtil.grabPostBackArgumentsFromSections(contactInfo, extras);
        HashMap<String, Object> params = new HashMap<>();
        params.put("cd_Contact", HashMapHelper.getString(postbackVariables, "cd_Contact"));

        VPAgentApiClient.getInstance().post(this, "contact/refreshContactRiver", params, this.pb, "Refreshing Connections",
                new VPCallback() {
                    @Override
                    public void onPostExecute(final Object response) {

                        HashMap<String, Object> outerResponse = (HashMap<String, Object>)response;
                        if (HashMapHelper.getBoolean(outerResponse, "IS_SUCCESSFUL")) {

                            JSONObject jsonResponse = (JSONObject)outerResponse.get("RESPONSE_JSON");
                            HashMap<String, Object> responseMap = HashMapHelper.jsonObjectToHashMap(jsonResponse);

                            VPCMDetailFragment vpcmDetailFragment = (VPCMDetailFragment) VPCMContactActivity.this.getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
                            if (vpcmDetailFragment != null) {
                                HashMap<String, Object> contactInfo = vpcmDetailFragment.getContactInfo();
                                contactInfo.put("numTotalActivities", HashMapHelper.getString(responseMap, "numTotalActivities"));
                                contactInfo.put("activities", HashMapHelper.getArrayList(responseMap, "activities"));

                                // The title uses getInt on the count just stored in the detail
                                // fragment's map; for example, "7" gives "Connections - 7".
                                VPCMContactActivity.this.activitiesTitle = "Connections - " + HashMapHelper.getInt(contactInfo, "numTotalActivities");

                            } else {
                                VPLog.w(_TAG, "vpcmDetailFragment is null");
                            }

                            VPCMActivitiesFragment vpcmActivitiesFragment = (VPCMActivitiesFragment) VPCMContactActivity.this.getSupportFragmentManager().findFragmentByTag(VPCMActivitiesFragment.class.getName());
                            if (vpcmActivitiesFragment != null) {
                                vpcmActivitiesFragment.setActivities(HashMapHelper.getArrayList(responseMap, "activities"));
                                vpcmActivitiesFragment.refreshActivitiesAndInit();
                            } else {
                                VPLog.w(_TAG, "vpcmActivitiesFragment is null");
                            }

                            // If the detail fragment was missing, activitiesTitle keeps its
                            // previous value and the tab shows that value.
                            VPCMContactActivity.this.activitiesTab.setText(VPCMContactActivity.this.activitiesTitle);
                        }
                    }
                }
        );
    }

    @Override
    public void exitCheckFunction(final VPCallback callback) {

        // Runs the callback once leaving is allowed. A prompt appears only in edit mode for a
        // contact whose composite name isn't "(No Name)". "Save" saves through didToggleEdit;
        // "Don't Save" sets skipSave first so the toggle discards changes. Each path, including a
        // missing detail fragment, calls the callback with null.
        VPLog.d(_TAG, "--- Start exitCheckFunction ---");

        VPCMDetailFragment vpcmDetailFragment = (VPCMDetailFragment)getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
        if (vpcmDetailFragment != null) {
            HashMap<String, Object> postBackArguments = VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(this.contactDetails, "contactInfo"), HashMapHelper.getHashMap(this.contactDetails, "extras"));
            final Contact vpContactFace = Contact.initWithFullDetailsMap(postBackArguments);

            if (vpcmDetailFragment.isEditMode() && !vpContactFace.getCompositeName().equals("(No Name)")) {

                DialogHelper.showAlert(this, "Save Contact First?", null, "Save", null, "Don't Save",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    VPCMContactActivity.this.didToggleEdit();
                                    if (callback != null) {
                                        callback.onPostExecute(null);
                                    }
                                } else {
                                    VPCMContactActivity.this.skipSave = true;
                                    VPCMContactActivity.this.didToggleEdit();
                                    if (callback != null) {
                                        callback.onPostExecute(null);
                                    }
                                }
                            }
                        }
                );
            } else {
                if (callback != null) {
                    callback.onPostExecute(null);
                }
            }
        } else {
            VPLog.w(_TAG, "vpcmDetailFragment is null");
            if (callback != null) callback.onPostExecute(null);
        }
    }

    @Override
    public HashMap<String, Object> getContactInfo() {

        // Returns the activity's own contact map, not a copy, so changes made by the caller show
        // up in contactDetails.
        VPLog.d(_TAG, "--- Start getContactInfo ---");

        return this.contactDetails;
    }

    @Override
    public void didCloseListingDetail() {

        VPLog.d(_TAG, "--- Start didCloseListingDetail ---");

        // Removes the top back-stack entry, which closes the listing detail.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void didToggleAFavorite() {

        // Only logs; favorite changes don't affect this screen.
        VPLog.d(_TAG, "--- Start didToggleAFavorite ---");

    }

    @Override
    public void addedContact(Contact contact) {

        // Only logs. willSaveContact below is the same.
        VPLog.d(_TAG, "--- Start didSaveContact ---");

    }

    @Override
    public void willSaveContact(HashMap<String, Object> contactInfo) {

        VPLog.d(_TAG, "--- Start didSaveContact ---");
    }
    @Override
    public void didSaveContact(HashMap<String, Object> contactInfo) {

        // Only the summary fragment reacts to a save, and it is created only on tablets, so on
        // phones this logs a warning.
        VPLog.d(_TAG, "--- Start didSaveContact ---");

        VPCMSummaryFragment vpcmSummaryFragment = (VPCMSummaryFragment) getSupportFragmentManager().findFragmentByTag(VPCMSummaryFragment.class.getName());
        if (vpcmSummaryFragment != null) {
            vpcmSummaryFragment.externalVCRefresh();
        } else {
            VPLog.w(_TAG, "vpcmSummaryFragment is null");
        }
    }

    @Override
    public VPContactManager getContactManager() {

        // Used by child fragments and by the permission handler to reach the shared manager.
        return this.contactManager;
    }

    @Override
    public void didSelectPerson(String lookupUri) {

        // Imports the address-book entry identified by lookupUri through the manager. The returned
        // task is kept so onPause can cancel it.
        VPLog.d(_TAG, "--- Start didSelectPerson ---");

        this.contactBuilderTask = this.contactManager.addContactFromBook(this, getSupportFragmentManager(), lookupUri, this.pb);
    }

    @Override
    public void didPerformSelectionWithValues(HashMap<String, Object> values) {

        // Values picked in the single-value picker go to the plan selection fragment opened by
        // addPlanSingle or addPlanMulti.
        VPLog.d(_TAG, "--- Start didPerformSelectionWithValues ---");

        VPCMPlanSelectionFragment vpcmPlanSelectionFragment = (VPCMPlanSelectionFragment) getSupportFragmentManager().findFragmentByTag(VPCMPlanSelectionFragment.class.getName());
        if (vpcmPlanSelectionFragment != null) {
            vpcmPlanSelectionFragment.didPerformSelectionWithValues(values);
        } else {
            VPLog.w(_TAG, "vpcmPlanSelectionFragment is null");
        }
    }

    @Override
    public void didApplyPlans() {

        // Once plans are applied, the activities fragment is asked to refresh so new connections
        // appear.
        VPLog.d(_TAG, "--- Start didApplyPlans ---");

        VPCMActivitiesFragment vpcmActivitiesFragment = (VPCMActivitiesFragment) getSupportFragmentManager().findFragmentByTag(VPCMActivitiesFragment.class.getName());
        if (vpcmActivitiesFragment != null) {
            vpcmActivitiesFragment.refreshFunction();
        } else {
            VPLog.w(_TAG, "vpcmActivitiesFragment is null");
        }
    }

    @Override
    public void selectedMultipleContacts(ArrayList<Contact> contacts) {

        // Contacts picked in the multi-select fragment go to the plan selection fragment, which
        // addPlanMulti opens without a contact.
        VPLog.d(_TAG, "--- Start selectedMultipleContacts ---");

        VPCMPlanSelectionFragment vpcmPlanSelectionFragment = (VPCMPlanSelectionFragment) getSupportFragmentManager().findFragmentByTag(VPCMPlanSelectionFragment.class.getName());
        if (vpcmPlanSelectionFragment != null) {
            vpcmPlanSelectionFragment.selectedMultipleContacts(contacts);
        } else {
            VPLog.w(_TAG, "vpcmPlanSelectionFragment is null");
        }
    }

    @Override
    public void selectedMLS(String mlsId, String displayValue) {

        // This and the next three callbacks forward to the email template picker added by email(),
        // which is found by its class-name tag.
        VPLog.d(_TAG, "--- Start selectedMLS ---");

        VPEmailTemplatePickerFragment vpEmailTemplatePickerFragment = (VPEmailTemplatePickerFragment) getSupportFragmentManager().findFragmentByTag(VPEmailTemplatePickerFragment.class.getName());
        if (vpEmailTemplatePickerFragment != null) {
            vpEmailTemplatePickerFragment.selectedMLS(mlsId, displayValue);
        } else {
            VPLog.w(_TAG, "vpEmailTemplatePickerFragment is null");
        }
    }

    @Override
    public void selectedListing(String mlsNumber) {

        VPLog.d(_TAG, "--- Start selectedListing ---");

        VPEmailTemplatePickerFragment vpEmailTemplatePickerFragment = (VPEmailTemplatePickerFragment) getSupportFragmentManager().findFragmentByTag(VPEmailTemplatePickerFragment.class.getName());
        if (vpEmailTemplatePickerFragment != null) {
            vpEmailTemplatePickerFragment.selectedListing(mlsNumber);
        } else {
            VPLog.w(_TAG, "vpEmailTemplatePickerFragment is null");
        }
    }

    @Override
    public void didContinueEmailPreview() {

        VPLog.d(_TAG, "--- Start didContinueEmailPreview ---");

        VPEmailTemplatePickerFragment vpEmailTemplatePickerFragment = (VPEmailTemplatePickerFragment) getSupportFragmentManager().findFragmentByTag(VPEmailTemplatePickerFragment.class.getName());
        if (vpEmailTemplatePickerFragment != null) {
            vpEmailTemplatePickerFragment.didContinueEmailPreview();
        } else {
            VPLog.w(_TAG, "vpEmailTemplatePickerFragment is null");
        }
    }

    @Override
    public void didCancelEmailPreview() {

        VPLog.d(_TAG, "--- Start didCancelEmailPreview ---");

        VPEmailTemplatePickerFragment vpEmailTemplatePickerFragment = (VPEmailTemplatePickerFragment) getSupportFragmentManager().findFragmentByTag(VPEmailTemplatePickerFragment.class.getName());
        if (vpEmailTemplatePickerFragment != null) {
            vpEmailTemplatePickerFragment.didCancelEmailPreview();
        } else {
            VPLog.w(_TAG, "vpEmailTemplatePickerFragment is null");
        }
    }

    // Action Functions:

    private void didToggleEdit() {

        // Checks for a duplicate name before running the save function, which toggles the detail
        // fragment's edit mode and updates the labels.
        VPLog.d(_TAG, "--- Start didToggleEdit ---");

        final DidToggleEditSaveFunction saveFunction = new DidToggleEditSaveFunction() {
            @Override
            public void saveFunction() {
                // The fragment and contactDetails are read when the save function runs, which may
                // be after the duplicate dialog is answered.
                VPCMDetailFragment vpcmDetailFragment = (VPCMDetailFragment)getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
                // Passes the inverse of skipSave, so a "don't save" request from a dialog applies
                // to this toggle only. skipSave is then cleared for the next toggle.
                vpcmDetailFragment.editProfileToggled(!VPCMContactActivity.this.skipSave);
                VPCMContactActivity.this.skipSave = false;

                editingLabel.setText(vpcmDetailFragment.isEditMode() ? "Done" : "Edit Profile");

                HashMap<String, Object> postBackArguments = VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(VPCMContactActivity.this.contactDetails, "contactInfo"), HashMapHelper.getHashMap(VPCMContactActivity.this.contactDetails, "extras"));
                Contact vpContactFace = Contact.initWithFullDetailsMap(postBackArguments);
                // The header is rebuilt from the contact's current postback arguments so it shows
                // the composite name.
                nameLabel.setText(vpContactFace.getCompositeName());
            }
        };

        // The duplicate check applies only to contacts without a cd_Contact, that is, not yet
        // saved on the server. It matches on first name, last name and business name. "Don't Add"
        // leaves edit mode unchanged.
        HashMap<String, Object> postBackArguments = VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(this.contactDetails, "contactInfo"), HashMapHelper.getHashMap(this.contactDetails, "extras"));
        if (this.contactManager.hasExistingContact(HashMapHelper.getString(postBackArguments, "CC_FIRSTNAME"), HashMapHelper.getString(postBackArguments, "CC_LASTNAME"), HashMapHelper.getString(postBackArguments, "CC_BUS_NAME"))
                && !postBackArguments.containsKey("cd_Contact")) {

            DialogHelper.showAlert(this, "Possible Duplicate", "Contact exists with that name", "Add Anyway", null, "Don't Add",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            saveFunction.saveFunction();
                        }
                    }
                }
            );
        } else {
            saveFunction.saveFunction();
        }
    }
    /**
     * Lets the dialog path and the direct path run the same deferred save steps.
     */
    private interface DidToggleEditSaveFunction {
        void saveFunction();
    }

    @Override
    public void addNewContact(HashMap<String, Object> contactInfo) {

        // Switches the detail fragment to edit mode and sets the label before the new contact
        // arrives from the server. setContactDetailToNewContact then replaces the shown contact
        // with the one built from contactInfo.
        VPLog.d(_TAG, "--- Start addNewContact ---");

        VPCMDetailFragment detailFragment = (VPCMDetailFragment)getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
        if (detailFragment != null) {
            detailFragment.setEditMode(true);
            editingLabel.setText(detailFragment.isEditMode() ? "Done" : "Edit Profile");
            setContactDetailToNewContact(contactInfo);
        } else {
            VPLog.w(_TAG, "vpcmDetailFragment is null");
        }
    }

    public void addContact() {

        // On tablets the manager offers the bulk import path and returns a fragment to present. On
        // phones it adds a single contact, using the progress view.
        VPLog.d(_TAG, "--- Start addContact ---");

        if (this.getResources().getBoolean(R.bool.is_tablet)) {
            // add multiple contact
            this.contactManager.addContact(this, new VPContactManager.OnBulkImportListener() {
                @Override
                public void presentBulkImportFragment(VPCMBulkImportFragment fragment) {

                    VPCMContactActivity.this.getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                            .add(R.id.activity_main_container, fragment, VPCMBulkImportFragment.class.getName())
                            .addToBackStack(null)
                            .commit();
                }
            });
        } else {
            // add single contact
            this.contactManager.addSingleContact(this, pb);
        }
    }

    public void addPlan() {

        // Plans need a saved contact. On tablets the user can choose this contact or several
        // contacts; on phones only this contact can get plans.
        VPLog.d(_TAG, "--- Start addPlan ---");

        VPCMDetailFragment vpcmDetailFragment = (VPCMDetailFragment)getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
        if (vpcmDetailFragment != null) {

            if (this.getResources().getBoolean(R.bool.is_tablet)) {

                HashMap<String, Object> postBackArguments = VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(contactDetails, "contactInfo"), HashMapHelper.getHashMap(contactDetails, "extras"));
                final Contact vpContactFace = Contact.initWithFullDetailsMap(postBackArguments);

                // Tablet, edit mode and an unnamed contact: the prompt is skipped and plans open
                // for multiple contacts.
                if (vpcmDetailFragment.isEditMode() && vpContactFace.getCompositeName().equals("(No Name)")) {

                    addPlanMulti();

                } else if (vpcmDetailFragment.isEditMode()) {

                    // Tablet, edit mode and a named contact: "Save" saves and any other button
                    // discards through skipSave. Both then leave edit mode and show the
                    // single-or-multiple chooser.
                    DialogHelper.showAlert(this, null, "Save contact before using Plans", "Save", null, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            boolean saving = which == DialogInterface.BUTTON_POSITIVE;
                            skipSave = !saving;
                            didToggleEdit();

                            VPCMContactActivity.this.showSingleOrMultiPlanDialog(vpContactFace);
                        }
                    });
                } else {
                    showSingleOrMultiPlanDialog(vpContactFace);
                }
            } else {
                HashMap<String, Object> postBackArguments = VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(contactDetails, "contactInfo"), HashMapHelper.getHashMap(contactDetails, "extras"));
                final Contact vpContactFace = Contact.initWithFullDetailsMap(postBackArguments);

                // Phone, in edit mode or with an unnamed contact: "Save" saves and leaves edit
                // mode without opening plans. The other button discards the changes and opens
                // plans for this contact.
                if (vpcmDetailFragment.isEditMode() || (vpContactFace.getCompositeName().equals("(No Name)"))) {

                    DialogHelper.showAlert(this, null, "Save contact before using Plans", "Save", null, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                skipSave = false;
                                didToggleEdit();
                            } else {
                                skipSave = true;
                                didToggleEdit();
                                addPlanSingle();
                            }
                        }
                    });
                } else {
                    addPlanSingle();
                }
            }
        } else {
            VPLog.w(_TAG, "vpcmDetailFragment is null");
        }
    }

    /**
     * Offers two rows: the contact's composite name at index 0 and "Multiple Contacts" at index 1.
     * The tapped row's index arrives as which, and any other value falls through the switch and
     * does nothing.
     */
    private void showSingleOrMultiPlanDialog(Contact vpContactFace) {

        ArrayList<String> menuItems = new ArrayList<>();
        menuItems.add(vpContactFace.getCompositeName());
        menuItems.add("Multiple Contacts");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, menuItems);
        DialogHelper.showAlert(this, adapter, "Add Plan to", null, null, "Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        addPlanSingle();
                        break;
                    case 1:
                        addPlanMulti();
                        break;
                }
            }
        }, null);
    }

    private void addPlanSingle() {

        VPLog.d(_TAG, "--- Start addPlanSingle ---");

        // The contact is rebuilt from the current postback arguments so the plan fragment gets the
        // data as it is after any save.
        HashMap<String, Object> postBackArguments = VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(contactDetails, "contactInfo"), HashMapHelper.getHashMap(contactDetails, "extras"));
        Contact vpContactFace = Contact.initWithFullDetailsMap(postBackArguments);

        // Tagged with the class name so that didPerformSelectionWithValues and
        // selectedMultipleContacts can find it. It sits on the back stack so back closes it.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_down_to_bottom)
                .add(R.id.activity_main_container, VPCMPlanSelectionFragment.newInstance(vpContactFace, "Add Plans to " + vpContactFace.getCompositeName()),  VPCMPlanSelectionFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }
    private void addPlanMulti() {

        VPLog.d(_TAG, "--- Start addPlanMulti ---");

        // Created without a contact; the contacts come later through selectedMultipleContacts.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_down_to_bottom)
                .add(R.id.activity_main_container, VPCMPlanSelectionFragment.newInstance(),  VPCMPlanSelectionFragment.class.getName())
                .addToBackStack(null)
                .commit();
    }

    public void emailContact() {

        // Email templates need a server id: a cdContact of 0 or less shows an alert instead. In
        // edit mode the user saves or discards first, and both choices then continue to email().
        VPLog.d(_TAG, "--- Start emailContact ---");

        HashMap<String, Object> postBackArguments = VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(contactDetails, "contactInfo"), HashMapHelper.getHashMap(contactDetails, "extras"));
        Contact vpContactFace = Contact.initWithFullDetailsMap(postBackArguments);

        long cdContact = vpContactFace.getCdContact();
        if (cdContact > 0L) {

            VPCMDetailFragment vpcmDetailFragment = (VPCMDetailFragment) getSupportFragmentManager().findFragmentByTag(VPCMDetailFragment.class.getName());
            if (vpcmDetailFragment != null) {

                if (vpcmDetailFragment.isEditMode()) {

                    DialogHelper.showAlert(this, null, "Save contact before using Email Templates", "Save", null, "Cancel",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        VPCMContactActivity.this.skipSave = false;
                                        VPCMContactActivity.this.didToggleEdit();

                                        VPCMContactActivity.this.email();
                                    } else {
                                        VPCMContactActivity.this.skipSave = true;
                                        VPCMContactActivity.this.didToggleEdit();

                                        VPCMContactActivity.this.email();
                                    }
                                }
                            }
                    );
                } else {
                    email();
                }
            } else {
                // Nothing opens if the detail fragment is missing.
                VPLog.d(_TAG, "vpcmDetailFragment is null");
            }
        } else {
            DialogHelper.showAlert(this, "Select a contact or save a new one to use email templates.", null);
        }
    }

    private void email() {

        VPLog.d(_TAG, "--- Start email ---");

        HashMap<String, Object> postbackArguments = VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(this.contactDetails, "contactInfo"), HashMapHelper.getHashMap(this.contactDetails, "extras"));
        // Collects every CE_EMAIL value from the CM_EMAIL_VIEW entries; for example, two entries
        // give two addresses for the template picker.
        ArrayList<HashMap<String, Object>> cmEmailView = HashMapHelper.getArrayList(postbackArguments, "CM_EMAIL_VIEW");
        ArrayList<String> emails = new ArrayList<>();
        for (HashMap<String, Object> val : cmEmailView) {
            emails.add(HashMapHelper.getString(val, "CE_EMAIL"));
        }

        HashMap<String, Object> postBackArguments = VPUtil.grabPostBackArgumentsFromSections(HashMapHelper.getArrayList(contactDetails, "contactInfo"), HashMapHelper.getHashMap(contactDetails, "extras"));
        Contact vpContactFace = Contact.initWithFullDetailsMap(postBackArguments);

        // The picker opens only with at least one address and a name other than "(No Name)". A
        // missing address is reported before a missing name.
        if (emails.size() > 0 && !vpContactFace.getCompositeName().equals("(No Name)")) {

            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                    .add(R.id.activity_main_container, VPEmailTemplatePickerFragment.newInstance(emails, HashMapHelper.getString(postbackArguments, "cd_Contact")),  VPEmailTemplatePickerFragment.class.getName())
                    .addToBackStack(null)
                    .commit();
        } else if (emails.size() == 0) {
            DialogHelper.showAlert(this, "Contact must have at least one email address in order to use email templates.", null);
        } else {
            DialogHelper.showAlert(this, "Contact must have a name in order to use email templates.", null);
        }
    }

}
