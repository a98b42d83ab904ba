/*
 * Shows a set of listings from the directory endpoint as map pins and as a list or gallery
 * RecyclerView, with three tabs that switch between map (0), list (1) and gallery (2).
 * onCreateView picks the endpoint name from listingViewType, or restores it from saved state, and
 * requests the map. onMapReady installs the marker click handler and calls fetchCells. The fetch
 * callback stores listingCells, writes a count into the nav bar and calls addPinsToMap, which
 * merges listings at identical coordinates into MapPoints, frames the camera and calls reloadData
 * to rebuild the adapter. The tab handlers, marker clicks and row selections share
 * selectedViewType, detailShowing, selectedPileOfListings and selectedCdMls; on tablets a
 * ListingDetailFragment on the back stack shows details, and on phones a ListingDetailActivity
 * does.
 */
package org.vp.android.agentapp.agentsoffices.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.AnimationHelper;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.MapHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.views.tasks.DrawSignTextTask;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.activities.ListingDetailActivity;
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment;
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager;
import org.vp.android.agentapp.listingsearch.views.MapPoint;

/**
 * Implements OnMapReadyCallback because the listings request is started from onMapReady, so no
 * data is fetched until a map exists to receive the pins.
 */
public class PAListingsFragment extends Fragment implements OnMapReadyCallback {

    private static final String _TAG = PAListingsFragment.class.getName();

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_NON_HOST = "ARG_NON_HOST";
    private static final String ARG_SOLD_LISTINGS = "ARG_SOLD_LISTINGS";
    private static final String ARG_LISTING_VIEW_TYPE = "ARG_LISTING_VIEW_TYPE";

    /**
     * Bundle key under which the per-save key from InstanceStateHelper is stored; listingCells and
     * selectedPileOfListings are kept by InstanceStateHelper under that key instead of inside the
     * Bundle.
     */
    private static final String INSTANCE_STATE_KEY = PAListingsFragment.class.getName() + "INSTANCE_STATE_KEY";

    /**
     * Sent as the nonHost request parameter, as an empty-safe string when null.
     */
    private String nonHost;
    private boolean soldListings;
    /**
     * Chooses the endpoint and the nav bar wording: 1 favorites, 2 price trackers, 3 agent
     * listings, 4 notifications, 5 seller listings; reloadData also rewrites cell values for 2 and
     * 3.
     */
    private int listingViewType;
    /**
     * Held across onCreateView calls so an existing layout is reused instead of inflated again.
     */
    private View mView;
    private GoogleMap map;
    private SupportMapFragment mapFragment;
    /**
     * One MapPoint per distinct coordinate; the marker click handler searches it to map a clicked
     * Marker back to its listings.
     */
    private ArrayList<MapPoint> placedPoints;
    private int tabOnColor;
    private int tabOffColor;
    private Button btnMap, btnList, btnGallery;
    /**
     * 0 map, 1 list, 2 gallery; its default of 0 means mapViewClicked is a no-op until the value
     * changes.
     */
    private int selectedViewType;
    private RecyclerView table;
    private TextView navBar;

    private View pb;
    /**
     * The "LISTINGS" object of the last successful response, holding the "CELLS" array and the
     * "FOUNDPROPERTY" flag; null until then, and reloadData does nothing while it is null.
     */
    private HashMap<String, Object> listingCells;
    private SimpleDividerItemDecoration divider;
    /**
     * True on tablets while a ListingDetailFragment is shown; hideDetailsTable uses it to decide
     * whether to pop that fragment with a back press.
     */
    private boolean detailShowing;
    /**
     * L_CD_MLS of the highlighted listing; null clears the highlight in reloadData.
     */
    private String selectedCdMls;
    /**
     * Listings the adapter shows instead of the full CELLS array whenever this list is non-empty,
     * such as the listings of a multi-listing pin.
     */
    private ArrayList<HashMap<String, Object>> selectedPileOfListings;
    private String cd_Agent;
    /**
     * Set when the clicked marker held more than one listing, so addPinsToMap can select the same
     * pile again after the pins are rebuilt.
     */
    private boolean multiPinSelection;
    private String listingType;
    /**
     * Stops view types 1 and 2 from switching to gallery more than once; it is saved and restored
     * with the other state.
     */
    private boolean loaded;

    /**
     * Values go into the arguments Bundle so the system can recreate the fragment with them;
     * onCreate reads them back.
     */
    public static PAListingsFragment newInstance(String nonHost, boolean soldListings, int listingViewType) {
        PAListingsFragment fragment = new PAListingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_NON_HOST, nonHost);
        args.putBoolean(ARG_SOLD_LISTINGS, soldListings);
        args.putInt(ARG_LISTING_VIEW_TYPE, listingViewType);
        fragment.setArguments(args);
        return fragment;
    }

    public PAListingsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            nonHost = getArguments().getString(ARG_NON_HOST);
            soldListings = getArguments().getBoolean(ARG_SOLD_LISTINGS);
            listingViewType = getArguments().getInt(ARG_LISTING_VIEW_TYPE);
        }
        // A single divider instance is kept so reloadData can remove it by reference before adding
        // it again.
        divider = new SimpleDividerItemDecoration(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restoring before the view is built lets the restored selectedViewType and listingType
        // drive the branch below.
        restoreSavedInstanceState(savedInstanceState);

        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_pa_listings, container, false);
        }

        navBar = mView.findViewById(R.id.navBar);
        btnMap = mView.findViewById(R.id.btnMap);
        btnList = mView.findViewById(R.id.btnList);
        btnGallery = mView.findViewById(R.id.btnGallery);
        table = mView.findViewById(R.id.table);
        pb = mView.findViewById(R.id.fragment_pa_listings_progress_bar);

        // On phones in portrait the table fills the whole parent, covering the map instead of
        // sharing the width with it.
        if (!getResources().getBoolean(R.bool.is_tablet) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            table.setLayoutParams(params);
        }

        // The table starts hidden; updateListingTablePresence slides it in only for the list or
        // gallery tab.
        table.setVisibility(View.GONE);

        btnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapViewClicked();
            }
        });
        btnList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listViewClicked();
            }
        });
        btnGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                galleryViewClicked();
            }
        });
        // The map tab is highlighted by default; tabOnColor is already set because onAttach runs
        // before onCreateView, and the branches below may recolor the tabs.
        btnMap.setTextColor(tabOnColor);

        // Restored path, taken only when both the view type and the endpoint name were saved.
        if (savedInstanceState != null && savedInstanceState.containsKey("selectedViewType") && savedInstanceState.containsKey("listingType")) {
            if (listingType.equals("agentListingsCells")) {
                navBar.setText("Listings");
            }
            switch (selectedViewType) {
                case 0:
                    // Set to -1 because mapViewClicked returns without work when selectedViewType
                    // is already 0; this forces it to apply map mode to the new views.
                    selectedViewType = -1;
                    mapViewClicked();
                    break;
                case 1:
                    btnMap.setTextColor(tabOffColor);
                    btnList.setTextColor(tabOnColor);
                    btnGallery.setTextColor(tabOffColor);
                    // Recolors the tabs for the restored list tab and slides the table back in,
                    // reloading any restored listingCells.
                    updateListingTablePresence();
                    break;
                case 2:
                    btnMap.setTextColor(tabOffColor);
                    btnList.setTextColor(tabOffColor);
                    btnGallery.setTextColor(tabOnColor);
                    updateListingTablePresence();
                    break;
            }
        } else {
            // Fresh path: listingViewType becomes the endpoint name that onMapReady later passes
            // to fetchCells. Types 1 and 2 open in gallery once, guarded by loaded; the other
            // types stay on the map tab.
            switch (listingViewType) {
                case 1:
                    listingType = "favoritesCells";
                    if (!loaded) {
                        galleryViewClicked();
                        loaded = true;
                    }
                    break;
                case 2:
                    listingType = "priceTrackerCells";
                    if (!loaded) {
                        galleryViewClicked();
                        loaded = true;
                    }
                    break;
                case 3:
                    listingType = "agentListingsCells";
                    navBar.setText("Listings");
                    break;
                case 4:
                    listingType = "notificationsCells";
                    break;
                case 5:
                    listingType = "sellerListingsCells";
                    break;
                default:
                    // Any other view type leaves the endpoint name empty, so the request path
                    // becomes "directory/".
                    listingType = "";
                    break;
            }
        }

        // Runs even when a branch above already ran it: on the map tab it hides the table,
        // otherwise it reloads, which does nothing while listingCells is still null.
        updateListingTablePresence();

        // The map is a child fragment of the inflated layout; getMapAsync calls onMapReady on this
        // fragment later, and that call starts the data fetch.
        mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);

        // Set Toolbar
        VPAppManager.getInstance().doGlobalConfiguration(mView.findViewById(R.id.vp_toolbar_accent));
        ((VPUniversalActivity) getActivity()).setToolbarItems(((VPUniversalActivity) getActivity()).getToolbarItemsForActivity(PAListingsFragment.class.getName(), getActivity()), mView.findViewById(R.id.vp_toolbar));

        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A new key per save ties this Bundle to the collections InstanceStateHelper stores;
        // restoreSavedInstanceState deletes them after reading.
        String instanceStateKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey);

        // Strings are written only when non-null, so on restore the containsKey checks leave those
        // fields at their current values.
        if (nonHost != null) {
            outState.putString("nonHost", nonHost);
        }
        outState.putBoolean("soldListings", soldListings);
        outState.putInt("listingViewType", listingViewType);
        outState.putInt("tabOnColor", tabOnColor);
        outState.putInt("tabOffColor", tabOffColor);
        outState.putBoolean("detailShowing", detailShowing);
        outState.putInt("selectedViewType", selectedViewType);
        // The two collections go through InstanceStateHelper under the generated key rather than
        // into the Bundle; a null collection is not stored, so restoring finds nothing for it.
        if (listingCells != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "listingCells", listingCells);
        }
        if (selectedPileOfListings != null) {
            InstanceStateHelper.saveArrayList(instanceStateKey, "selectedPileOfListings", selectedPileOfListings);
        }
        if (selectedCdMls != null) {
            outState.putString("selectedCdMls", selectedCdMls);
        }
        if (cd_Agent != null) {
            outState.putString("cd_Agent", cd_Agent);
        }
        outState.putBoolean("multiPinSelection", multiPinSelection);
        if (listingType != null) {
            outState.putString("listingType", listingType);
        }
        outState.putBoolean("loaded", loaded);
    }

    /**
     * Overwrites each field only when its key is present, so a null Bundle or a missing key keeps
     * the values set by onCreate and onAttach.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                listingCells = InstanceStateHelper.restoreHashMap(instanceStateKey, "listingCells");
                selectedPileOfListings = InstanceStateHelper.restoreArrayList(instanceStateKey, "selectedPileOfListings");
                // The stored entries are deleted and the key is removed from the Bundle, so a
                // second call with the same Bundle skips the lookup instead of reading entries
                // that were just deleted.
                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey);

                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            if (savedInstanceState.containsKey("nonHost")) {
                nonHost = savedInstanceState.getString("nonHost");
            }
            if (savedInstanceState.containsKey("soldListings")) {
                soldListings = savedInstanceState.getBoolean("soldListings");
            }
            if (savedInstanceState.containsKey("listingViewType")) {
                listingViewType = savedInstanceState.getInt("listingViewType");
            }
            // The saved colors replace the ones onAttach just computed, because onAttach runs
            // before onCreateView calls this method.
            if (savedInstanceState.containsKey("tabOnColor")) {
                tabOnColor = savedInstanceState.getInt("tabOnColor");
            }
            if (savedInstanceState.containsKey("tabOffColor")) {
                tabOffColor = savedInstanceState.getInt("tabOffColor");
            }
            if (savedInstanceState.containsKey("detailShowing")) {
                detailShowing = savedInstanceState.getBoolean("detailShowing");
            }
            if (savedInstanceState.containsKey("selectedViewType")) {
                selectedViewType = savedInstanceState.getInt("selectedViewType");
            }
            if (savedInstanceState.containsKey("selectedCdMls")) {
                selectedCdMls = savedInstanceState.getString("selectedCdMls");
            }
            if (savedInstanceState.containsKey("cd_Agent")) {
                cd_Agent = savedInstanceState.getString("cd_Agent");
            }
            if (savedInstanceState.containsKey("multiPinSelection")) {
                multiPinSelection = savedInstanceState.getBoolean("multiPinSelection");
            }
            if (savedInstanceState.containsKey("listingType")) {
                listingType = savedInstanceState.getString("listingType");
            }
            if (savedInstanceState.containsKey("loaded")) {
                loaded = savedInstanceState.getBoolean("loaded");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // tabOnColor comes from the configured accent color, with Color.WHITE passed as the
        // fallback to the parser; tabOffColor is a fixed RGB value.
        tabOnColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor(), Color.WHITE);
        tabOffColor = Color.rgb(0, 122, 255);
    }

    /**
     * Finds the position of selectedMls in listings by L_CD_MLS, or -1 when no entry matches; for
     * listings with codes A, B, C and selectedMls B the result is 1. Tablets show a detail
     * fragment and phones start ListingDetailActivity with that index; the index is also returned.
     */
    private int launchTabletWithListingsArray(ArrayList<HashMap<String, Object>> listings, String selectedMls) {
        VPLog.d(_TAG, "--- Start launchTabletWithListingsArray ---");

        int selectedIndex = -1;
        int counter = 0;
        for (HashMap<String, Object> thisObject : listings) {
            if (HashMapHelper.getString(thisObject, "L_CD_MLS").equals(selectedMls)) {
                selectedIndex = counter;
                break;
            }
            counter++;
        }

        if (getResources().getBoolean(R.bool.is_tablet)) {
            showDetailsTable();

            // In tablet portrait the table slides out so the detail fragment gets the screen.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && table.getVisibility() == View.VISIBLE) {
                AnimationHelper.slideViewOutToLeft(getActivity(), table);
            }

            ListingDetailFragment listingDetailFragment = ListingDetailFragment.Companion.newInstance(listings, selectedIndex);

            // Pops the previous detail fragment, and anything above it on the back stack, so only
            // the new one remains under that tag.
            getFragmentManager().popBackStack(ListingDetailFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_left, 0, 0, R.anim.slide_out_to_left)
                    .add(R.id.listingDetailFragmentContainer, listingDetailFragment, ListingDetailFragment.class.getName())
                    .addToBackStack(ListingDetailFragment.class.getName())
                    .commit();
            // Runs the transaction now so the new fragment is attached before doPreGetListing is
            // called on it.
            getFragmentManager().executePendingTransactions();

            listingDetailFragment.doPreGetListing();
        } else {
            Intent listingDetail = new Intent(getContext(), ListingDetailActivity.class);
            listingDetail.putExtra("ARG_LISTING_INDEX", selectedIndex);
            // The listings travel through the SearchDataManager singleton rather than the Intent;
            // ARG_LISTING_INDEX is a position in that list.
            SearchDataManager.getInstance().setListingsArray(listings);
            startActivity(listingDetail);
            getActivity().overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing);
        }

        return selectedIndex;
    }

    /**
     * Only tablets are affected: it marks the detail as showing and, in landscape, slides the
     * table in so the list and the detail sit side by side.
     */
    private void showDetailsTable() {
        VPLog.d(_TAG, "--- Start showDetailsTable ---");

        if (getResources().getBoolean(R.bool.is_tablet)) {
            detailShowing = true;

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && table.getVisibility() != View.VISIBLE) {
                AnimationHelper.slideViewInFromLeft(getActivity(), table);
            }
        }
    }

    /**
     * A no-op when the map tab is already selected; otherwise it closes any detail, recolors the
     * tabs and slides the table out through updateListingTablePresence.
     */
    private void mapViewClicked() {
        VPLog.d(_TAG, "--- Start mapViewClicked ---");

        if (selectedViewType != 0) {
            selectedViewType = 0;

            hideDetailsTable();

            btnMap.setTextColor(tabOnColor);
            btnList.setTextColor(tabOffColor);
            btnGallery.setTextColor(tabOffColor);

            updateListingTablePresence();
        }
    }

    /**
     * Tapping the list tab again while the list is shown without a detail switches back to the
     * map; with a detail showing it keeps the list and reloads it instead.
     */
    private void listViewClicked() {
        VPLog.d(_TAG, "--- Start listViewClicked ---");

        if (selectedViewType == 1 && !detailShowing) {
            mapViewClicked();
            hideDetailsTable();
        } else {
            selectedViewType = 1;

            btnMap.setTextColor(tabOffColor);
            btnList.setTextColor(tabOnColor);
            btnGallery.setTextColor(tabOffColor);

            updateListingTablePresence();
        }
    }

    /**
     * Same toggle as listViewClicked for the gallery tab: a second tap without a detail returns to
     * the map.
     */
    private void galleryViewClicked() {
        VPLog.d(_TAG, "--- Start galleryViewClicked ---");

        if (selectedViewType == 2 && !detailShowing) {
            mapViewClicked();
            hideDetailsTable();
        } else {
            selectedViewType = 2;

            btnMap.setTextColor(tabOffColor);
            btnList.setTextColor(tabOffColor);
            btnGallery.setTextColor(tabOnColor);

            updateListingTablePresence();
        }
    }

    /**
     * The map tab hides the detail and slides the table out. The other tabs show and reload the
     * table, except in portrait while a detail is showing, where the table stays out so the detail
     * keeps the screen.
     */
    private void updateListingTablePresence() {
        VPLog.d(_TAG, "--- Start updateListingTablePresence ---");

        if (selectedViewType == 0) {
            VPLog.d(_TAG, "selectedViewType is Map");

            hideDetailsTable();

            if (table.getVisibility() == View.VISIBLE) {
                AnimationHelper.slideViewOutToLeft(getActivity(), table);
            }
        } else if (!detailShowing || getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            if (table.getVisibility() != View.VISIBLE) {
                AnimationHelper.slideViewInFromLeft(getActivity(), table);
            }

            reloadData();
        }
    }

    /**
     * Closes the tablet detail by pressing back, which pops the transaction that
     * launchTabletWithListingsArray added. It then clears the selection, resets the adapter
     * highlight to -1 and, on tablets, resets the pile to the full CELLS array.
     */
    public void hideDetailsTable() {
        VPLog.d(_TAG, "--- Start hideDetailsTable ---");

        if (getResources().getBoolean(R.bool.is_tablet) && detailShowing) {
            getActivity().onBackPressed();
        }

        detailShowing = false;

        if (getResources().getBoolean(R.bool.is_tablet)) {
            selectedPileOfListings = HashMapHelper.getArrayList(listingCells, "CELLS");
        }

        selectedCdMls = null;

        CellAdapter adapter = (CellAdapter) table.getAdapter();
        if (adapter != null) {
            adapter.setSelectedItemPosition(-1);
        }
    }

    /**
     * Builds a new CellAdapter from listingCells on each call while keeping the scroll position,
     * so it can run after any change to the selection or tab.
     */
    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");

        if (listingCells != null) {
            if (listingViewType == 2) {
                // Price Tracker Tab
                for (HashMap<String, Object> thisCell : (ArrayList<HashMap<String, Object>>) HashMapHelper.getArrayList(listingCells, "CELLS")) {
                    // Writes into the shared cell maps in place, so the values also appear in
                    // selectedPileOfListings wherever it holds the same maps.
                    thisCell.put("UTA", "showPriceTrackerUpdateDialog");
                    thisCell.put("FI", "NO");
                }
            } else if (listingViewType == 3) {
                for (HashMap<String, Object> thisCell : (ArrayList<HashMap<String, Object>>) HashMapHelper.getArrayList(listingCells, "CELLS")) {
                    thisCell.put("SA", "");
                    thisCell.put("FI", "NO");
                }
            }

            // scrollY ends up holding the first visible adapter position and scrollX the top pixel
            // offset of the first child; both feed scrollToPositionWithOffset below.
            int scrollY = 0;
            int scrollX = 0;
            if (table.getLayoutManager() != null) {
                scrollY = ((LinearLayoutManager) table.getLayoutManager()).findFirstVisibleItemPosition();
                View v = ((LinearLayoutManager) table.getLayoutManager()).getChildAt(0);
                scrollX = (v == null) ? 0 : v.getTop();
            }

            table.setHasFixedSize(true);
            // Installing a new layout manager resets scrolling, which is why the position is read
            // from the old one first.
            table.setLayoutManager(new LinearLayoutManager(getActivity()));

            if (selectedViewType == 1) {
                // Removing before adding keeps repeated reloads from stacking dividers; only the
                // list tab gets one.
                table.removeItemDecoration(divider);
                table.addItemDecoration(divider);
            } else {
                table.removeItemDecoration(divider);
            }

            // The adapter starts with the full CELLS array and is switched to the selected pile
            // when that pile is non-empty, such as the listings of a multi-listing pin.
            CellAdapter adapter = new CellAdapter(getActivity(), this, HashMapHelper.getArrayList(listingCells, "CELLS"));

            if (selectedPileOfListings != null && selectedPileOfListings.size() > 0) {
                adapter.setObjects(selectedPileOfListings);
            }

            // When FOUNDPROPERTY is "No" the adapter reads each cell's type from its "C" key;
            // otherwise the map and list tabs (values below 2) use list cells and the gallery tab
            // uses gallery cells.
            if (HashMapHelper.getString(listingCells, "FOUNDPROPERTY").equals("No")) {
                adapter.setCellTypeKey("C");
            } else {
                if (selectedViewType < 2) {
                    adapter.setExplicitCellType("ListingTableViewCell");
                } else {
                    adapter.setExplicitCellType("GalleryTableViewCell");
                }
            }

            // With a selection and the list at its top, the selected row is found in the pile,
            // highlighted and scrolled to; index 0 needs no scroll and -1 highlights nothing.
            // Otherwise the row is highlighted by code and the previous position and offset are
            // restored.
            if (StringHelper.isStringValid(selectedCdMls) && scrollY == 0) {
                int selectedIndex = -1;
                for (int counter = 0; counter < selectedPileOfListings.size(); counter++) {
                    if (HashMapHelper.getString(selectedPileOfListings.get(counter), "L_CD_MLS").equals(selectedCdMls)) {
                        selectedIndex = counter;
                        break;
                    }
                }

                adapter.setSelectedItemPosition(selectedIndex);
                table.setAdapter(adapter);
                if (selectedIndex > 0) {
                    table.scrollToPosition(selectedIndex);
                }
            } else {
                adapter.setSelectedItemCdMls(StringHelper.strSafe(selectedCdMls));
                table.setAdapter(adapter);
                ((LinearLayoutManager) table.getLayoutManager()).scrollToPositionWithOffset(scrollY, scrollX);
            }
        } else {
            VPLog.d(_TAG, "listingCells is null");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        VPLog.d(_TAG, "--- Start onMapReady ---");

        // The map is stored before fetching because addPinsToMap skips all work while map is null.
        map = googleMap;

        // The camera starts on the default bounds until pins arrive.
        map.moveCamera(MapHelper.buildLatLngBoundsForMap(getActivity(), VPUtil.getDefaultBounds()));
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                ArrayList<HashMap<String, Object>> listingsArray = null;
                String selectedMls = null;
                // Looks up the MapPoint that owns the clicked marker. A point with several
                // listings makes its own list the pile and selects its first listing; a
                // single-listing point uses the full CELLS array with that point's code.
                for (MapPoint mapPoint : placedPoints) {
                    if (mapPoint.getMarker().equals(marker)) {
                        selectedMls = mapPoint.getCD_MLS();
                        VPLog.d(_TAG, selectedMls + " clicked");

                        if (mapPoint.getList().size() > 1) {
                            listingsArray = mapPoint.getList();
                            selectedMls = HashMapHelper.getString(listingsArray.get(0), "L_CD_MLS");
                            multiPinSelection = true;
                        } else {
                            listingsArray = HashMapHelper.getArrayList(listingCells, "CELLS");
                            selectedMls = mapPoint.getCD_MLS();
                            multiPinSelection = false;
                        }

                        break;
                    }
                }

                // Returning true consumes the click, so the map's default marker behavior does not
                // run even when no point matched.
                if (listingsArray == null) {
                    VPLog.e(_TAG, "listingsArray is null, marker was not found in placedPoints, bailing...");
                    return true;
                }

                selectedPileOfListings = listingsArray;
                selectedCdMls = selectedMls;
                // Reloads before launching so the table already shows the chosen pile with its
                // highlighted row.
                reloadData();

                launchTabletWithListingsArray(listingsArray, selectedMls);

                if (getResources().getBoolean(R.bool.is_tablet)) {
                    // On tablets the map tab switches to the list so the table appears next to the
                    // detail, then the table scrolls to the row whose code matches the selection,
                    // if one is found.
                    if (selectedViewType == 0) {
                        listViewClicked();
                    }

                    int scrollPosition = -1;
                    CellAdapter adapter = (CellAdapter) table.getAdapter();
                    if (adapter != null) {
                        for (int counter = 0; counter < adapter.getObjects().size(); counter++) {
                            HashMap<String, Object> thisObject = adapter.getObjects().get(counter);
                            if (HashMapHelper.getString(thisObject, "L_CD_MLS").equals(selectedMls)) {
                                scrollPosition = counter;
                                break;
                            }
                        }
                    } else {
                        VPLog.w(_TAG, "mAdapter is null");
                    }

                    if (scrollPosition > -1) {
                        ((LinearLayoutManager) table.getLayoutManager()).scrollToPosition(scrollPosition);
                    }
                }

                return true;
            }
        });

        // The fetch starts only after the map is stored, so its callback can place pins.
        fetchCells(listingType);
    }

    /**
     * Posts to "directory/" plus funcName with the agent code, sold flag and nonHost, passing pb
     * to the client call. A successful response updates listingCells, the nav bar and the pins; on
     * failure nothing in the fragment changes.
     */
    private void fetchCells(final String funcName) {
        VPLog.d(_TAG, "--- Start fetchCells ---");

        HashMap<String, Object> paramHash = new HashMap<String, Object>();
        funcName.equals("agentListingsCells");
        paramHash.put("cd_Agent", StringHelper.strSafe(cd_Agent));
        // SoldListings is the string form of true when set and an empty string when false.
        paramHash.put("SoldListings", (soldListings) ? StringHelper.strSafe(soldListings) : "");
        paramHash.put("nonHost", StringHelper.strSafe(nonHost));

        VPAgentApiClient.getInstance().post(getActivity(), "directory/" + funcName, paramHash, pb, null, new VPCallback() {
            @Override
            public void onPostExecute(Object data) {
                // The response can arrive after the fragment is detached; without this check the
                // nav bar update and addPinsToMap would run without an attached activity.
                if (isAdded()) {
                    HashMap<String, Object> dataHashMap = (HashMap<String, Object>) data;

                    if (HashMapHelper.getBoolean(dataHashMap, "IS_SUCCESSFUL")) {
                        HashMap<String, Object> hashMap = HashMapHelper.jsonObjectToHashMap((JSONObject) dataHashMap.get("RESPONSE_JSON"));
                        listingCells = HashMapHelper.getHashMap(hashMap, "LISTINGS");
                        // No results give a zero-count label; otherwise the CELLS size is used,
                        // singular only for exactly one, e.g. 1 gives "1 Favorite" and 3 gives "3
                        // Favorites". Types 3 and 5 both read "Listings".
                        if (HashMapHelper.getString(listingCells, "FOUNDPROPERTY").equals("No")) {
                            switch (listingViewType) {
                                case 1:
                                    navBar.setText("0 Favorites");
                                    break;
                                case 2:
                                    navBar.setText("0 Price Trackers");
                                    break;
                                case 3:
                                    navBar.setText("0 Listings");
                                    break;
                                case 4:
                                    navBar.setText("0 Notifications");
                                    break;
                                case 5:
                                    navBar.setText("0 Listings");
                                    break;
                            }
                        } else {
                            int listingCount = HashMapHelper.getArrayList(listingCells, "CELLS").size();
                            switch (listingViewType) {
                                case 1:
                                    navBar.setText(listingCount + " Favorite" + ((listingCount == 1) ? "" : "s"));
                                    break;
                                case 2:
                                    navBar.setText(listingCount + " Price Tracker" + ((listingCount == 1) ? "" : "s"));
                                    break;
                                case 3:
                                    navBar.setText(listingCount + " Listing" + ((listingCount == 1) ? "" : "s"));
                                    break;
                                case 4:
                                    navBar.setText(listingCount + " Notification" + ((listingCount == 1) ? "" : "s"));
                                    break;
                                case 5:
                                    navBar.setText(listingCount + " Listing" + ((listingCount == 1) ? "" : "s"));
                                    break;
                            }
                        }

                        addPinsToMap();
                    }
                }
            }
        });
    }

    /**
     * Clears the map, computes bounds from the cells, places one MapPoint per distinct coordinate,
     * merges duplicates into multi-listing points, moves the camera, then resets the pile and
     * reloads the table.
     */
    private void addPinsToMap() {
        VPLog.d(_TAG, "--- Start addPinsToMap ---");

        if (map != null) {
            map.clear();

            ArrayList<HashMap<String, Object>> cells = HashMapHelper.getArrayList(listingCells, "CELLS");

            if (cells.size() > 0) {
                double west = 0;
                double north = 0;
                double south = 0;
                double east = 0;

                // Seed the bounds with the first listing that has a non-zero coordinate
                boolean seeded = false;
                // The first cell with non-zero latitude and longitude seeds all four edges; for
                // cells at (0,0) then (40.1,-75.2), north and south become 40.1 and east and west
                // -75.2.
                for (HashMap<String, Object> item : cells) {
                    north = HashMapHelper.getDouble(item, "LL_RES_LAT");
                    south = HashMapHelper.getDouble(item, "LL_RES_LAT");
                    east = HashMapHelper.getDouble(item, "LL_RES_LONG");
                    west = HashMapHelper.getDouble(item, "LL_RES_LONG");

                    if (north != 0 && east != 0) {
                        seeded = true;
                        break;
                    }
                }

                // Without this reset, the edges would keep the last cell's coordinates even though
                // that cell failed the non-zero check.
                if (!seeded) {
                    west = 0;
                    north = 0;
                    south = 0;
                    east = 0;
                }

                ArrayList<LatLng> coordinates = new ArrayList<>();

                // Reusing and clearing the list makes the marker click handler find only the
                // current markers.
                if (placedPoints == null) {
                    placedPoints = new ArrayList<>();
                } else {
                    placedPoints.clear();
                }

                // Defaults to all cells and is replaced only when a merged point matches the pile
                // of a previous multi-pin click.
                ArrayList<HashMap<String, Object>> pileToSelect = cells;

                for (int counter = 0; counter < cells.size(); counter++) {
                    HashMap<String, Object> item = cells.get(counter);

                    LatLng coordinate = new LatLng(HashMapHelper.getDouble(item, "LL_RES_LAT"), HashMapHelper.getDouble(item, "LL_RES_LONG"));
                    // Only cells with a latitude above 0 get a pin or widen the bounds; the others
                    // are skipped.
                    if (item != null && coordinate.latitude > 0) {
                        if (coordinate.latitude < south) {
                            south = coordinate.latitude;
                        }
                        if (coordinate.latitude > north) {
                            north = coordinate.latitude;
                        }
                        if (coordinate.longitude < west) {
                            west = coordinate.longitude;
                        }
                        if (coordinate.longitude > east) {
                            east = coordinate.longitude;
                        }

                        // A repeated coordinate turns the existing point into a multi-listing
                        // point: its code is cleared, its title becomes "Multiple Properties...",
                        // the item is passed to setListObject and the price label becomes "+"
                        // followed by the point's list size.
                        if (coordinates.contains(coordinate)) {
                            for (int i = 0; i < placedPoints.size(); i++) {
                                MapPoint point = placedPoints.get(i);

                                if (point != null && coordinate.latitude == point.getCoordinate().latitude && coordinate.longitude == point.getCoordinate().longitude) {
                                    // If the last click was on a multi-listing pin, the point at
                                    // the same coordinates as the first listing of that pile
                                    // becomes the pile to select, so the selection carries over to
                                    // the rebuilt pins.
                                    if (multiPinSelection && selectedPileOfListings != null && selectedPileOfListings.size() > 0) {
                                        LatLng c = new LatLng(VPUtil.parseLocaleDouble(HashMapHelper.getString(selectedPileOfListings.get(0), "LL_RES_LAT")), VPUtil.parseLocaleDouble(HashMapHelper.getString(selectedPileOfListings.get(0), "LL_RES_LONG")));
                                        if (coordinate.latitude == c.latitude && coordinate.longitude == c.longitude) {
                                            pileToSelect = point.getList();
                                        }
                                    }

                                    point.setCD_MLS("");
                                    point.setTitle("Multiple Properties...");
                                    point.setListObject(item);
                                    point.setDisplayPrice("+" + point.getList().size());

                                    // A marker is added here only if the point does not have one;
                                    // a point created in the else branch already has a hidden
                                    // marker.
                                    if (point.getMarker() == null) {
                                        Marker marker = map.addMarker(new MarkerOptions()
                                                .position(point.getCoordinate())
                                                .title(point.getTitle())
                                                .snippet(point.getSubtitle()));
                                        point.setMarker(marker);
                                    }
                                }
                            }
                        } else {
                            // Single-listing point filled from the cell; sold listings are marked
                            // inactive and show the sale price instead of the list price.
                            MapPoint point = new MapPoint(coordinate);
                            point.setCD_MLS(HashMapHelper.getString(item, "L_CD_MLS"));
                            point.setDisplayPrice(VPUtil.SIFormat(HashMapHelper.getString(item, "L_LISTING_PRICE_UNFORMATTED")));
                            point.setTitle(HashMapHelper.getString(item, "MAP_TITLE"));
                            point.setSubtitle(HashMapHelper.getString(item, "MAP_SUBTITLE"));
                            point.setSign(HashMapHelper.getString(item, "sign"));
                            point.setIsActive(true);

                            if (HashMapHelper.getString(item, "L_LISTINGSTATUS").equals("Sold")) {
                                point.setIsActive(false);
                                point.setDisplayPrice(VPUtil.SIFormat(HashMapHelper.getString(item, "LSALE_AMT_SALE_PRICE_UNFORMATTED")));
                            }

                            point.setListObject(item);

                            // The marker is added hidden; placedPoints, including these markers,
                            // is then handed to DrawSignTextTask.
                            Marker marker = map.addMarker(new MarkerOptions()
                                    .position(point.getCoordinate())
                                    .title(point.getTitle())
                                    .snippet(point.getSubtitle())
                                    .visible(false));
                            point.setMarker(marker);

                            placedPoints.add(point);

                            // Parallel to placedPoints and used only for the duplicate check,
                            // which relies on LatLng equality.
                            coordinates.add(coordinate);
                        }
                    }
                }

                // Started after the loop so the task receives the points in their final merged
                // form.
                new DrawSignTextTask(getActivity(), placedPoints, pb).execute();

                // Zoom to the good spot!
                if (north != 0 && east != 0 && south != 0 && west != 0) {
                    // The computed bounds are used only when all four edges are non-zero;
                    // otherwise the default bounds are used. The screen width and height are
                    // passed as the map size, with a 60dp padding converted to pixels.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, VPUtil.dpToPx(60, getResources())));
                } else {
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(VPUtil.getDefaultBounds(), getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels, VPUtil.dpToPx(60, getResources())));
                }

                // The table shows the new pile, which is the merged pile from a previous multi-pin
                // click or else all cells.
                selectedPileOfListings = pileToSelect;
                reloadData();
            }
        } else {
            VPLog.w(_TAG, "map is null");
        }
    }

    /**
     * Only stores the agent code used by the next fetchCells and sets the nav bar text; it sends
     * no request. The null check covers calls made before onCreateView has found the nav bar.
     */
    public void fetchAgentListings(String cd_Agent) {
        VPLog.d(_TAG, "--- Start fetchAgentListings ---");

        this.cd_Agent = cd_Agent;

        if (navBar != null) {
            navBar.setText("Listings");
        }
    }

    /**
     * Public entry point for a selected row; it forwards the row's values to showListingDetail.
     */
    public void didSelectFavoriteRowWithValues(HashMap<String, Object> hashMap) {
        VPLog.d(_TAG, "--- Start didSelectFavoriteRowWithValues ---");

        showListingDetail(hashMap);
    }

    /**
     * Records the row's code as the selection, highlights it in the tablet table, then opens the
     * detail over selectedPileOfListings at that listing's position.
     */
    private void showListingDetail(HashMap<String, Object> hashMap) {
        VPLog.d(_TAG, "--- Start showListingDetail ---");

        selectedCdMls = HashMapHelper.getString(hashMap, "L_CD_MLS");

        if (getResources().getBoolean(R.bool.is_tablet)) {
            CellAdapter adapter = (CellAdapter) table.getAdapter();
            if (adapter != null) {
                adapter.setSelectedItemCdMls(selectedCdMls);
                adapter.notifyDataSetChanged();
            } else {
                VPLog.w(_TAG, "mAdapter is null");
            }
        }

        launchTabletWithListingsArray(selectedPileOfListings, HashMapHelper.getString(hashMap, "L_CD_MLS"));
    }

}
