/*
 * Shows details for one listing out of a list by hosting a ListingDetailFragment, and relays
 * callbacks from that fragment and from contact, label, category and CMA picker fragments.
 * onCreate builds the list from one of three sources: a deep-link URI carrying an "lid" query
 * parameter, an "L_CD_MLS" extra, or the list shared through SearchDataManager together with an
 * index extra. Next and previous swipes move through the list in a circle by putting the list back
 * into SearchDataManager, starting a new instance of this activity at the new index and finishing
 * the current one. On save, the list and the current listing go into InstanceStateHelper under a
 * generated key, and only that key and the index go into the Bundle.
 */
package org.vp.android.agentapp.listingsearch.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment;
import org.vp.android.agentapp.listingsearch.fragments.VPCMAPickerFragment;
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager;

public class ListingDetailActivity extends VPUniversalActivity  implements ListingDetailFragment.OnFragmentInteractionListener, ListingDetailFragment.OnNextBackSwipeListener, VPCMContactPickerFragment.OnFragmentInteractionListener, VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener, VPCMLabelPickerFragment.OnFragmentInteractionListener, VPCMAPickerFragment.OnFragmentInteractionListener {

    /**
     * Intent extra holding a position in the shared listings list; it is read only when the intent
     * carries neither a URI nor an L_CD_MLS extra.
     */
    public static final String ARG_LISTING_INDEX = "ARG_LISTING_INDEX";
    private static final String _TAG = ListingDetailActivity.class.getName();
    /**
     * Bundle key for the generated InstanceStateHelper key, prefixed with this class name.
     */
    private static final String INSTANCE_STATE_KEY = ListingDetailActivity.class.getName() + "INSTANCE_STATE_KEY";
    // ---------------------------------
    // ## INSTANCE STATE Arguments:
    private HashMap<String, Object> listing;
    /**
     * The listings that next and previous move through; listing is set only in the two
     * single-listing cases.
     */
    private ArrayList<HashMap<String, Object>> listingsArray;
    private int listingIndexToUse;
    // ---------------------------------
    private ListingDetailFragment listingDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_detail);

        // Always starts as a new empty list, so each branch below appends to it; the shared
        // manager list is copied in with addAll rather than kept by reference.
        listingsArray = new ArrayList<>();

        Intent intent = this.getIntent();
        if (intent != null) {
            Uri data = intent.getData();
            // validate
            if (data != null && data.isHierarchical()) {
                // A hierarchical URI takes priority over extras; its lid value becomes a one-item
                // list stored under L_CD_MLS. With one item, next computes 0 + 1 = 1, which is not
                // below size 1, so it wraps to 0 and reopens the same listing.
                String lid = data.getQueryParameter("lid");
                listing = new HashMap<>();
                listing.put("L_CD_MLS", lid);

                listingIndexToUse = 0;
                listingsArray.add(listing);
            } else if (intent.hasExtra("L_CD_MLS")) {
                String listingMLSId = intent.getStringExtra("L_CD_MLS");
                listing = new HashMap<>();
                listing.put("L_CD_MLS", listingMLSId);

                listingIndexToUse = 0;
                listingsArray.add(listing);
            } else {
                // Defaults to 0 when the index extra is missing.
                listingIndexToUse = intent.getIntExtra(ARG_LISTING_INDEX, 0);
                listingsArray.addAll(SearchDataManager.getInstance().getListingsArray());
            }

            // On a fresh start the fragment is created and added. After recreation the
            // FragmentManager has already restored it, so it is looked up by the same class-name
            // tag instead of adding a second copy.
            if (savedInstanceState == null) {
                listingDetailFragment = ListingDetailFragment.Companion.newInstance(listingsArray, listingIndexToUse);

                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragmentContainer, listingDetailFragment, ListingDetailFragment.class.getName())
                        .commit();
            } else {
                listingDetailFragment = (ListingDetailFragment) getSupportFragmentManager().findFragmentByTag(ListingDetailFragment.class.getName());
            }
        }

        // Toolbar items are set up only on first creation, keyed by the pager fragment's class
        // name; logoClicked uses the same key.
        if (savedInstanceState == null) {
            final String key = "org.vp.android.agentapp.listingsearch.fragments.ListingDetailPagerFragment";
            ViewGroup toolBarLayout = (ViewGroup) findViewById(R.id.listing_detail_toolbar);

            this.setToolbarItems(this.getToolbarItemsForActivity(key, this), toolBarLayout);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A new key is generated on every save; the maps are stored in InstanceStateHelper under
        // it and only the key string goes into the Bundle.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        if (listing != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "listing", listing);
        }
        if (listingsArray != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "listingsArray", listingsArray);
        }
        outState.putInt("listingIndexToUse", listingIndexToUse);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, so the values restored here replace those onCreate
        // rebuilt from the intent.
        super.onRestoreInstanceState(savedInstanceState);

        // Wake up from BG instance save
        if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
            String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

            listing = InstanceStateHelper.restoreHashMap(instanceKey, "listing");
            listingsArray = InstanceStateHelper.restoreArrayList(instanceKey, "listingsArray");

            // Remove the instance data as we don't need it anymore
            InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
            savedInstanceState.remove(INSTANCE_STATE_KEY);
        }

        // The index is restored from the Bundle independently of the helper data.
        if (savedInstanceState.containsKey("listingIndexToUse")) {
            listingIndexToUse = savedInstanceState.getInt("listingIndexToUse");
        }
    }

    // VPCMAPickerFragment.OnFragmentInteractionListener

    @Override
    public void pickedCMA(String subjectXML, String compsXML) {
        // Forwards the picked CMA to the detail fragment; nothing happens if the fragment was
        // never created, as when the activity starts without an intent.
        VPLog.d(_TAG, "--- Start pickedCMA ---");
        if (listingDetailFragment != null) {
            listingDetailFragment.pickedCMA(subjectXML, compsXML);
        }
    }

    // ListingDetailFragment.OnNextBackSwipeListener

    @Override
    public void nextProperty() {
        // Wraps past the end back to 0; for example, with 5 listings at index 4, next gives 5,
        // which resets to 0.
        int newListingIndex = listingIndexToUse + 1;
        if (newListingIndex >= listingsArray.size()) {
            // Start over to the beginning (circular)
            newListingIndex = 0;
        }

        // A new activity is started instead of updating the fragment in place. The list is put
        // back into SearchDataManager because the new instance reads it from there through the
        // third branch of onCreate, and finish() then drops this instance so the back stack does
        // not grow.
        Intent intent = new Intent(this, ListingDetailActivity.class);
        SearchDataManager.getInstance().setListingsArray(listingsArray);
        intent.putExtra(ARG_LISTING_INDEX, newListingIndex);
        startActivity(intent);

        // Called right after startActivity so the slide animation applies to this switch.
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

        // close this activity
        finish();
    }

    @Override
    public void previousProperty() {
        // Wraps below 0 to the last index; for example, with 5 listings at index 0, previous gives
        // -1, which becomes 4.
        int newListingIndex = listingIndexToUse - 1;
        if (newListingIndex < 0) {
            // Start over to the end (circular)
            newListingIndex = listingsArray.size() - 1;
        }

        // Same hand-off as nextProperty; only the slide direction differs.
        Intent intent = new Intent(this, ListingDetailActivity.class);
        SearchDataManager.getInstance().setListingsArray(listingsArray);
        intent.putExtra(ARG_LISTING_INDEX, newListingIndex);
        startActivity(intent);

        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);

        // close this activity
        finish();
    }

    // ListingDetailFragment.OnFragmentInteractionListener

    @Override
    public void didCloseListingDetail() {
        // Closes through the superclass back handling, then replaces the exit animation with a
        // slide down.
        super.onBackPressed();

        overridePendingTransition(R.anim.do_nothing, R.anim.slide_down_to_bottom);
    }

    /**
     * Public alias that delegates to nextProperty.
     */
    public void nextListing() {
        nextProperty();
    }

    /**
     * Public alias that delegates to previousProperty.
     */
    public void previousListing() {
        previousProperty();
    }

    @Override
    public void didToggleAFavorite() {
        // NOTE: Do nothing for now
    }


    /**
     * Relays the chosen contact to each fragment in this activity's fragment manager that itself
     * implements the contact picker listener.
     */
    @Override
    public void selectContact(Contact contact) {
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof VPCMContactPickerFragment.OnFragmentInteractionListener) {
                    ((VPCMContactPickerFragment.OnFragmentInteractionListener)fragment).selectContact(contact);
                }
            }
        }
    }

    /**
     * Uses the same pager-fragment key as the toolbar setup in onCreate.
     */
    @Override
    public void logoClicked() {
        logoClicked("org.vp.android.agentapp.listingsearch.fragments.ListingDetailPagerFragment");
    }

    /**
     * Category updates are delivered only to VPCMDetailFragment instances in this activity's
     * fragment manager.
     */
    @Override
    public void didUpdateCategories(HashMap<String, Object> categories) {
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof VPCMDetailFragment) {
                    ((VPCMDetailFragment)fragment).didUpdateCategories(categories);
                }
            }
        }
    }

    /**
     * Label selections are delivered only to VPCMDetailPopupFragment instances.
     */
    @Override
    public void didSelectLabel(HashMap<String, Object> label) {
        VPLog.d(_TAG, "--- Start didSelectLabel ---");
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof VPCMDetailPopupFragment) {
                    ((VPCMDetailPopupFragment)fragment).didSelectLabel(label);
                }
            }
        }
    }
}
