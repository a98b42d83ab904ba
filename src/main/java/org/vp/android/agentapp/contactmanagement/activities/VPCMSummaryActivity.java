/*
 * Hosts the contact management summary screen and relays events from its child fragments. The
 * summary fragment, tagged with its class name, is added on first resume and serves contact, plan
 * and contact manager requests. Plan picker results, such as selected contacts, values, MLS and
 * listing picks, are forwarded to the plan selection fragment found by its class-name tag. A
 * contact read permission result either shows the people picker or presents the bulk import
 * fragment over the main container. Lookups that find no fragment only log.
 */
package org.vp.android.agentapp.contactmanagement.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.fragments.VPListingPickerFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMBulkImportFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactMultiSelectFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMPlanSelectionFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMPlanSingleValuePicker;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMSummaryFragment;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.helpers.VPLocalContactManager;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Acts as listener for the summary, bulk import, contact multi-select, single value picker,
 * category and listing picker fragments.
 */
public class VPCMSummaryActivity extends VPUniversalActivity implements VPCMSummaryFragment.OnFragmentInteractionListener,
        VPCMBulkImportFragment.OnFragmentInteractionListener, VPCMContactMultiSelectFragment.OnFragmentInteractionListener,
        VPCMPlanSingleValuePicker.OnFragmentInteractionListener, VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener,
        VPListingPickerFragment.OnFragmentInteractionListener {
    private static final String _TAG = VPCMSummaryActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_cm_summary);
    }

    @Override
    public void onResume()  {
        super.onResume();

        // Fragments are found by class-name tags, so every add or replace must use the same tag
        // for these lookups to work.
        VPCMSummaryFragment vcmvcFragment = (VPCMSummaryFragment) getSupportFragmentManager()
                .findFragmentByTag(VPCMSummaryFragment.class.getName());

        VPCMBulkImportFragment bIFragment = (VPCMBulkImportFragment) getSupportFragmentManager()
                .findFragmentByTag(VPCMBulkImportFragment.class.getName());

        // On first resume, or after the fragment was removed, the summary fragment is placed in
        // fragmentContainer.
        if (vcmvcFragment == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, VPCMSummaryFragment.newInstance(), VPCMSummaryFragment.class.getName()).commit();
        } else {
            // While bulk import is present, the summary is refreshed each time the activity
            // resumes; otherwise nothing is done.
            if (bIFragment != null) {
                vcmvcFragment.externalVCRefresh();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case VPLocalContactManager.PERMISSIONS_REQUEST_READ_CONTACTS:
                // An empty result array means the request was interrupted, so it is treated like a
                // denial.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))   {
                    this.showPeoplePickerFragment();
                }
                break;
            case VPLocalContactManager.PERMISSIONS_REQUEST_READ_CONTACTS_FOR_BULK_IMPORT:
                // If request is granted, show bulk import
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // The contact manager comes from the summary fragment; without it nothing is
                    // presented.
                    VPContactManager contactManager = this.getContactManager();
                    if (contactManager != null) {
                        contactManager.presentBulkImportFragmentWithListener(this, new VPContactManager.OnBulkImportListener() {
                            @Override
                            public void presentBulkImportFragment(VPCMBulkImportFragment fragment) {
                                // Bulk import slides up over activity_main_container and goes on
                                // the back stack, so Back slides it out. commitAllowingStateLoss
                                // lets the commit proceed even after state was saved, at the cost
                                // of the transaction being lost on recreation.
                                getSupportFragmentManager().beginTransaction()
                                        .setCustomAnimations(
                                                R.anim.slide_in_from_bottom, 0,
                                                0, R.anim.slide_out_to_bottom)
                                        .add(R.id.activity_main_container, fragment, VPCMBulkImportFragment.class.getName())
                                        .addToBackStack(null).commitAllowingStateLoss();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Delegates to the summary fragment; if it is absent, the request is dropped with a warning.
     */
    public void addContact() {
        VPLog.d(_TAG, "--- Start addContact ---");

        VPCMSummaryFragment vpcmvcFragment = (VPCMSummaryFragment) getSupportFragmentManager()
                .findFragmentByTag(VPCMSummaryFragment.class.getName());

        if (vpcmvcFragment != null) {
            vpcmvcFragment.addContact();
        }
        else {
            VPLog.w(_TAG, "f is null");
        }
    }

    /**
     * Same delegation as addContact, for plans.
     */
    public void addPlan() {
        VPLog.d(_TAG, "--- Start addPlan ---");

        VPCMSummaryFragment vpcmvcFragment = (VPCMSummaryFragment) getSupportFragmentManager()
                .findFragmentByTag(VPCMSummaryFragment.class.getName());

        if (vpcmvcFragment != null) {
            vpcmvcFragment.addPlan();
        }
        else {
            VPLog.w(_TAG, "f is null");
        }
    }

    /**
     * Returns null when the summary fragment is not present, so callers must check, as the
     * permission handler does.
     */
    @Override
    public VPContactManager getContactManager() {
        VPLog.d(_TAG, "--- Start getContactManager ---");

        VPCMSummaryFragment vpcmvcFragment = (VPCMSummaryFragment) getSupportFragmentManager()
                .findFragmentByTag(VPCMSummaryFragment.class.getName());

        if (vpcmvcFragment != null) {
            return vpcmvcFragment.getContactManager();
        }
        else {
            VPLog.d(_TAG, "f is null");
            return null;
        }
    }

    /**
     * Contact retrieval callbacks are only logged; no action is taken here.
     */
    @Override
    public void willRetrieveContact(Contact contact) {
        VPLog.d(_TAG, "--- Start willRetrieveContact ---");
    }

    @Override
    public void didRetrieveContactWithMap(HashMap<String, Object> map) {
        VPLog.d(_TAG, "--- Start didRetrieveContactWithMap ---");
    }

    /**
     * Contacts picked in the multi-select fragment are handed to the plan selection fragment,
     * which must be present under its class-name tag or the pick is lost.
     */
    @Override
    public void selectedMultipleContacts(ArrayList<Contact> selectedContacts) {
        VPLog.d(_TAG, "--- Start selectedMultipleContacts ---");

        VPCMPlanSelectionFragment vpcmPlanSelectionFragment = (VPCMPlanSelectionFragment) getSupportFragmentManager()
                .findFragmentByTag(VPCMPlanSelectionFragment.class.getName());

        if (vpcmPlanSelectionFragment != null) {
            vpcmPlanSelectionFragment.selectedMultipleContacts(selectedContacts);
        }
        else {
            VPLog.w(_TAG, "vpcmPlanSelectionFragment is null");
        }
    }

    /**
     * Single value picker results go to the plan selection fragment in the same way.
     */
    @Override
    public void didPerformSelectionWithValues(HashMap<String, Object> map) {
        VPLog.d(_TAG, "--- Start didPerformSelectionWithValues ---");

        VPCMPlanSelectionFragment vpcmPlanSelectionFragment = (VPCMPlanSelectionFragment) getSupportFragmentManager()
                .findFragmentByTag(VPCMPlanSelectionFragment.class.getName());

        if (vpcmPlanSelectionFragment != null) {
            vpcmPlanSelectionFragment.didPerformSelectionWithValues(map);
        }
        else {
            VPLog.w(_TAG, "vpcmPlanSelectionFragment is null");
        }
    }

    /**
     * MLS picks are forwarded to the plan selection fragment the same way.
     */
    @Override
    public void selectedMLS(String MLSNumber, String MLSName) {
        VPLog.d(_TAG, "--- Start selectedMLS ---");

        VPCMPlanSelectionFragment vpcmPlanSelectionFragment = (VPCMPlanSelectionFragment) getSupportFragmentManager()
                .findFragmentByTag(VPCMPlanSelectionFragment.class.getName());

        if (vpcmPlanSelectionFragment != null) {
            vpcmPlanSelectionFragment.selectedMLS(MLSNumber, MLSName);
        }
        else {
            VPLog.w(_TAG, "vpcmPlanSelectionFragment is null");
        }
    }

    /**
     * Listing ids from the listing picker are forwarded the same way.
     */
    @Override
    public void selectedListing(String selectedListingId) {
        VPLog.d(_TAG, "--- Start selectedListing ---");

        VPCMPlanSelectionFragment vpcmPlanSelectionFragment = (VPCMPlanSelectionFragment) getSupportFragmentManager()
                .findFragmentByTag(VPCMPlanSelectionFragment.class.getName());

        if (vpcmPlanSelectionFragment != null) {
            vpcmPlanSelectionFragment.selectedListing(selectedListingId);
        }
        else {
            VPLog.w(_TAG, "vpcmPlanSelectionFragment is null");
        }
    }

    /**
     * Category updates are only logged; the summary is not refreshed here.
     */
    @Override
    public void didUpdateCategories(HashMap<String, Object> contactInfo) {
        VPLog.d(_TAG, "--- Start didUpdateCategories ---");
    }
}
