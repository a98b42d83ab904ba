/*
 * Shows an agent's listings, each followed by its open houses and an optional add row, in a
 * collapsible list with three segments that choose which set the server returns. fetchOpens
 * requests the selected segment's data, and mapListings turns the returned listings and opens into
 * the cells list. reloadData then adds display values and copies only the expanded cells into
 * flattenedCells, which the CellAdapter shows. Row taps either toggle a listing's children or open
 * add, edit, survey and event screens, which call modalDone when finished so the list is fetched
 * again. Typing in the search bar filters allListings locally. The lists are saved through
 * InstanceStateHelper under a key generated per save.
 */
package org.vp.android.agentapp.openhousemanagement.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.KeyboardHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHAddOpenFragment;
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHAddQuestionFragment;
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHConfigureEventFragment;
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHShowEventFragment;
import org.vp.android.agentapp.openhousemanagement.fragments.VPOHSurveyQuestionsFragment;
import org.vp.android.agentapp.openhousemanagement.interfaces.VPOHOnFragmentInteractionListener;

public class VPOHOverviewActivity extends VPUniversalActivity implements VPOHOnFragmentInteractionListener, VPOHAddQuestionFragment.OnFragmentInteractionListener {

    private static final String _TAG                                    = VPOHOverviewActivity.class.getCanonicalName();

    /**
     * Bundle key holding the InstanceStateHelper key; the lists and maps themselves are stored by
     * InstanceStateHelper under that key, and only this key and primitive values go into the
     * Bundle.
     */
    private static final String INSTANCE_STATE_KEY                      = VPOHOverviewActivity.class.getName() + "INSTANCE_STATE_KEY";

    private TextView                            headerLabel;
    private View                                headerAccent;
    private View                                searchContainer;
    private SearchView                          searchBar;
    private TextView                            searchBarLabel;
    private Button                              segBtn1;
    private Button                              segBtn2;
    private Button                              segBtn3;
    private RecyclerView                        tbl;
    private View                                pb;

    /**
     * 0 selects scheduled, 1 completed and 2 agent open houses; fetchOpens uses it to pick the
     * server method, and didSelectRow uses it to pick the dialog options.
     */
    private int                                 selectedSegmentIndex;

    /**
     * Every cell in order (listing "L", open house "O", add "A"), collapsed ones included;
     * mapListings only appends, so each caller clears it first.
     */
    private ArrayList<HashMap<String, Object>>  cells;
    /**
     * Listings currently shown; textDidChange clears and refills this list with matches from
     * allListings.
     */
    private ArrayList<HashMap<String, Object>>  listings;
    /**
     * Unfiltered listings from the last successful fetch, kept as a separate list so that
     * filtering, which clears listings, can always start again from the full set.
     */
    private ArrayList<HashMap<String, Object>>  allListings;
    /**
     * Open houses from the last fetch, matched to listings by MLS code in mapListings and reused
     * unchanged when the search text changes.
     */
    private ArrayList<HashMap<String, Object>>  opens;

    /**
     * The listing and open house of the last tapped open house row, set before its options dialog
     * opens and read by the dialog's click handler.
     */
    private HashMap<String, Object>             currentListing;
    private HashMap<String, Object>             currentOpenHouse;
    /**
     * Only the cells whose CELL_STATE is "O". The CellAdapter is built over this same list object,
     * so reloadData clears and refills it in place; replacing it would leave the adapter showing
     * the old list.
     */
    private ArrayList<HashMap<String, Object>>  flattenedCells;
    private Date                                startDateTime;
    private Date                                endDateTime;

    private int                                 searchBarTintColor;

    /**
     * These formats are static but are created again in every onCreate; Locale.US keeps the "a"
     * marker parsing AM/PM regardless of the device locale.
     */
    private static SimpleDateFormat             dtFormatDefault;
    private static SimpleDateFormat             dtFormat;
    private static SimpleDateFormat             dtFormatDateOnly;
    private static SimpleDateFormat             dtFormatTimeOnly;

    /**
     * MLS code of the listing whose rows should come back expanded after the next rebuild; set
     * before the add, edit or survey screens open, and overwritten by mapListings once that
     * listing has been expanded.
     */
    private String                              open_cd_MLS;

    /**
     * Event id taken from the tapped row's OHE_CD_OPENHOUSEEVENT; a value above 0 means a survey
     * event exists, which decides the offered survey options.
     */
    int currentOpenHouseEventID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // State must be restored before the views are wired, because selectSegment and setAdapter
        // below read the restored index and flattenedCells.
        if (savedInstanceState != null) {
            restoreSavedInstanceState(savedInstanceState);
        } else {
            cells = new ArrayList<HashMap<String, Object>>();
        }

        setContentView(R.layout.activity_vp_oh_overview);

        // The config tint drives all segment colours; Color.BLACK is passed as the fallback for
        // ColorHelper.parseColor.
        searchBarTintColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getSearchBarTintColor(), Color.BLACK);

        headerLabel = (TextView) findViewById(R.id.headerLabel);
        headerAccent = findViewById(R.id.headerAccent);

        searchContainer = findViewById(R.id.searchContainer);
        searchBar = (SearchView) findViewById(R.id.searchBar);
        searchBarLabel = (TextView) findViewById(R.id.searchBarLabel);

        segBtn1 = (Button) findViewById(R.id.segBtn1);
        segBtn2 = (Button) findViewById(R.id.segBtn2);
        segBtn3 = (Button) findViewById(R.id.segBtn3);
        tbl = (RecyclerView) findViewById(R.id.tbl);

        pb = findViewById(R.id.activity_progress_bar);

        View segBtnContainer = findViewById(R.id.segBtnContainer);
        View segBtnDivider1 = findViewById(R.id.segDivider1);
        View segBtnDivider2 = findViewById(R.id.segDivider2);

        // The container is filled with the tint and padded by 1dp, so the tint shows as a thin
        // border around the buttons; the cast requires rectangle_border to inflate as a
        // GradientDrawable.
        segBtnContainer.setBackgroundResource(R.drawable.rectangle_border);

        GradientDrawable drawable = (GradientDrawable) segBtnContainer.getBackground();
        drawable.setColor(searchBarTintColor);

        int padding = VPUtil.dpToPx(1, getResources());
        segBtnContainer.setPadding(padding, padding, padding, padding);

        segBtnDivider1.setBackgroundColor(searchBarTintColor);
        segBtnDivider2.setBackgroundColor(searchBarTintColor);

        segBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSegment(0);
            }
        });

        segBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSegment(1);
            }
        });

        segBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSegment(2);
            }
        });

        // Tapping anywhere on the search area toggles the SearchView between collapsed and
        // expanded.
        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.setIconified(!searchBar.isIconified());
            }
        });

        dtFormatDefault = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
        dtFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.US);
        dtFormatDateOnly = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        dtFormatTimeOnly = new SimpleDateFormat("h:mm a", Locale.US);

        headerLabel.setText("Open House Manager: Overview");

        // Highlights the saved or default segment without fetching; whether to fetch is decided
        // just below.
        selectSegment(selectedSegmentIndex, false);

        // On a fresh start the list is fetched from the server; after a restore it is rebuilt from
        // the restored flattenedCells without a network call.
        if (savedInstanceState == null) {
            fetchOpens();
        } else {
            setAdapter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Query listeners are attached here and removed in onPause, so text changes while the
        // activity is not resumed do not trigger filtering.
        initializeGlobalLookAndMenu(headerAccent);
        setupHeaderLabelView();

        searchBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                KeyboardHelper.hide(VPOHOverviewActivity.this);
                // The placeholder label is shown only while the query is not a valid string;
                // submitting also hides the keyboard before filtering.
                if (StringHelper.isStringValid(s)) {
                    searchBarLabel.setVisibility(View.GONE);
                } else {
                    searchBarLabel.setVisibility(View.VISIBLE);
                }
                textDidChange(s);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (StringHelper.isStringValid(s)) {
                    searchBarLabel.setVisibility(View.GONE);
                } else {
                    searchBarLabel.setVisibility(View.VISIBLE);
                }
                textDidChange(s);
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        searchBar.setOnQueryTextListener(null);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // A new key is generated on every save, so each saved state has its own
        // InstanceStateHelper entries.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        savedInstanceState.putString(INSTANCE_STATE_KEY, instanceKey);

        savedInstanceState.putInt("selectedSegmentIndex", selectedSegmentIndex);

        // Null fields are skipped, and restoreSavedInstanceState then gets whatever
        // InstanceStateHelper returns for a name that was never saved.
        if (cells != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "cells", cells);
        }

        if (listings != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "listings", listings);
        }

        if (allListings != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "allListings", allListings);
        }

        if (opens != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "opens", opens);
        }

        if (startDateTime != null) {
            savedInstanceState.putLong("startDateTime", startDateTime.getTime());
        }

        if (endDateTime != null) {
            savedInstanceState.putLong("endDateTime", endDateTime.getTime());
        }

        if (open_cd_MLS != null) {
            savedInstanceState.putString("open_cd_MLS", open_cd_MLS);
        }

        if (currentListing != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "currentListing", currentListing);
        }

        if (currentOpenHouse != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "currentOpenHouse", currentOpenHouse);
        }

        // The event id and the tint are stored unconditionally because they are primitives with no
        // null state.
        savedInstanceState.putInt("currentOpenHouseEventID", currentOpenHouseEventID);

        if (flattenedCells != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedCells", flattenedCells);
        }

        savedInstanceState.putInt("searchBarTintColor", searchBarTintColor);
    }

    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {

            // The stored lists can be read only when the Bundle still holds the
            // InstanceStateHelper key; without it those fields are left untouched.
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String stateKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

                cells = InstanceStateHelper.restoreArrayList(stateKey, "cells");

                listings = InstanceStateHelper.restoreArrayList(stateKey, "listings");

                allListings = InstanceStateHelper.restoreArrayList(stateKey, "allListings");

                opens = InstanceStateHelper.restoreArrayList(stateKey, "opens");

                currentListing = InstanceStateHelper.restoreHashMap(stateKey, "currentListing");

                currentOpenHouse = InstanceStateHelper.restoreHashMap(stateKey, "currentOpenHouse");

                flattenedCells = InstanceStateHelper.restoreArrayList(stateKey, "flattenedCells");

                // The stored entries are deleted and the key removed once read, so the same saved
                // state is loaded at most once.
                InstanceStateHelper.deleteWithInstanceStateKey(stateKey);

                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            if (savedInstanceState.containsKey("selectedSegmentIndex")) {
                selectedSegmentIndex = savedInstanceState.getInt("selectedSegmentIndex");
            }

            if (savedInstanceState.containsKey("startDateTime")) {
                startDateTime = new Date(savedInstanceState.getLong("startDateTime"));
            }

            if (savedInstanceState.containsKey("endDateTime")) {
                endDateTime = new Date(savedInstanceState.getLong("endDateTime"));
            }

            if (savedInstanceState.containsKey("open_cd_MLS")) {
                open_cd_MLS = savedInstanceState.getString("open_cd_MLS");
            }

            if (savedInstanceState.containsKey("currentOpenHouseEventID")) {
                currentOpenHouseEventID = savedInstanceState.getInt("currentOpenHouseEventID");
            }

            if (savedInstanceState.containsKey("searchBarTintColor")) {
                searchBarTintColor = savedInstanceState.getInt("searchBarTintColor");
            }
        }
    }

    /**
     * Button taps always fetch the chosen segment's data.
     */
    private void selectSegment(int index) {
        selectSegment(index, true);
    }

    /**
     * The selected button gets a tinted background with white text and the other two get the
     * inverse, so exactly one button looks selected.
     */
    private void selectSegment(int index, boolean fetch) {
        selectedSegmentIndex = index;
        segBtn1.setBackgroundColor((selectedSegmentIndex == 0) ? searchBarTintColor : Color.WHITE);
        segBtn1.setTextColor((selectedSegmentIndex == 0) ? Color.WHITE : searchBarTintColor);

        segBtn2.setBackgroundColor((selectedSegmentIndex == 1) ? searchBarTintColor : Color.WHITE);
        segBtn2.setTextColor((selectedSegmentIndex == 1) ? Color.WHITE : searchBarTintColor);

        segBtn3.setBackgroundColor((selectedSegmentIndex == 2) ? searchBarTintColor : Color.WHITE);
        segBtn3.setTextColor((selectedSegmentIndex == 2) ? Color.WHITE : searchBarTintColor);

        if (fetch) {
            fetchOpens();
        }
    }

    private void fetchOpens() {
        VPLog.d(_TAG, "--- Start fetchOpens ---");

        // Maps the segment to the server method, for example index 1 gives the path
        // "openHouse/fetchCompletedOpenHouses"; 0 and any other value fall back to the scheduled
        // method.
        String methodName = "fetchScheduledOpenHouses";
        if (selectedSegmentIndex == 1) {
            methodName = "fetchCompletedOpenHouses";
        } else if (selectedSegmentIndex == 2) {
            methodName = "fetchAgentOpenHouses";
        }

        // Only pending requests for the same path are cancelled, so a reply for another segment
        // can still arrive; the captured segment lets the callback ignore such replies.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("openHouse/" + methodName);
        final int segment = selectedSegmentIndex;

        StringBuilder args = new StringBuilder();
        if (searchBar != null) {
            // The current query is URL-encoded into MLS_ADDRESS, so "12 Main" is sent as
            // "MLS_ADDRESS=12%20Main"; when the search view is null the query string after "?" is
            // empty.
            args.append("MLS_ADDRESS=").append(Uri.encode(searchBar.getQuery().toString()));
        }
        VPAgentApiClient.getInstance().get(this, ("openHouse/" + methodName + "?" + args.toString()), pb, new VPCallback() {
            @Override
            public void onPostExecute(Object obj) {
                HashMap<String, Object> results = (HashMap<String, Object>)obj;

                // When the call is not successful, or its segment is no longer selected, the
                // previous lists and rows stay as they were.
                if (HashMapHelper.getBoolean(results, "IS_SUCCESSFUL") && segment == selectedSegmentIndex) {
                    // The row lists are replaced only here, after a successful reply for the
                    // still-selected segment.
                    HashMap<String, Object> response = HashMapHelper.jsonObjectToHashMap((JSONObject) results.get("RESPONSE_JSON"));
                    cells.clear();

                    listings = HashMapHelper.getArrayList(response, "listings");

                    // allListings keeps its own list object and copies the listing references, so
                    // textDidChange clearing listings leaves the full set intact.
                    if (allListings == null) {
                        allListings = new ArrayList<HashMap<String, Object>>();
                    } else {
                        allListings.clear();
                    }

                    allListings.addAll(listings);

                    opens = HashMapHelper.getArrayList(response, "opens");

                    mapListings(listings, opens);

                    reloadData();
                }
            }
        });
    }

    // Builds the cell list: a listing cell ("L"), its open house cells ("O") and an optional add cell ("A").
    // CELL_STATE "O" marks a visible cell, "C" a collapsed one.
    private void mapListings(ArrayList<HashMap<String, Object>> listings, ArrayList<HashMap<String, Object>> opens) {
        // For one listing with two matching opens and CAN_ADD_OPEN "Y", this appends L, O, O, A in
        // that order. Listing cells are always "O", and their children start "C" unless the
        // listing matches open_cd_MLS.
        for (HashMap<String, Object> listing : listings) {
            String cdMLS = HashMapHelper.getString(listing, "L_CD_MLS");

            HashMap<String, Object> listingCell = new HashMap<String, Object>();
            // Each cell is a shallow copy of the server map, so the cell keys added here and in
            // reloadData do not land in the listing or open maps.
            listingCell.putAll(listing);
            listingCell.put("CELL_TYPE", "L");
            listingCell.put("CELL_STATE", "O");
            cells.add(listingCell);

            // Every open is checked against every listing, comparing L_CD_MLS with LOH_CD_MLS, so
            // opens keep their server order within a listing and opens with no matching listing
            // get no cell.
            for (HashMap<String, Object> open : opens) {
                if (cdMLS.equals(HashMapHelper.getString(open, "LOH_CD_MLS"))) {
                    HashMap<String, Object> openCell = new HashMap<String, Object>();
                    openCell.putAll(open);
                    // The original listing and open maps are kept under LISTING and OPENHOUSE;
                    // didSelectRow passes these on to fragments rather than the cell copy.
                    openCell.put("LISTING", listing);
                    openCell.put("OPENHOUSE", open);
                    openCell.put("CELL_TYPE", "O");
                    if (open_cd_MLS != null && open_cd_MLS.equals(cdMLS)) {
                        openCell.put("CELL_STATE", "O");
                    } else {
                        openCell.put("CELL_STATE", "C");
                    }
                    cells.add(openCell);
                }
            }

            if (HashMapHelper.getString(listing, "CAN_ADD_OPEN").equals("Y")) {
                // The add cell holds only type, state and the LISTING reference, none of the
                // listing's own fields.
                HashMap<String, Object> addCell = new HashMap<String, Object>();
                addCell.put("CELL_TYPE", "A");
                if (open_cd_MLS != null && open_cd_MLS.equals(cdMLS)) {
                    addCell.put("CELL_STATE", "O");
                } else {
                    addCell.put("CELL_STATE", "C");
                }
                addCell.put("LISTING", listing);
                cells.add(addCell);
            }

            // Once the matching listing has been expanded, open_cd_MLS is overwritten so that
            // later rebuilds collapse it again.
            if (open_cd_MLS != null && open_cd_MLS.equals(cdMLS)) {
                open_cd_MLS = "";
            }
        }
    }

    private void reloadData() {
        VPLog.d(_TAG, "--- Start reloadData ---");

        // Cleared in place rather than replaced, because the adapter created in setAdapter holds
        // this same list.
        if (flattenedCells == null) {
            flattenedCells = new ArrayList<HashMap<String, Object>>();
        } else {
            flattenedCells.clear();
        }

        for (HashMap<String, Object> cell : cells) {
            String type = HashMapHelper.getString(cell, "CELL_TYPE");

            if (type.equals("L")) {
                // The "C" value names the cell view the adapter uses; MLS becomes "number - price"
                // and ADDRESS joins street, city, state and zip with ", ".
                cell.put("C", "VPOHListingCell");

                String mlsStr = HashMapHelper.getString(cell, "L_MLS_NUMBER") + " - " + HashMapHelper.getString(cell, "L_LISTING_PRICE");
                cell.put("MLS", mlsStr);

                String addressStr = HashMapHelper.getString(cell, "L_LISTINGADDR1") + ", " + HashMapHelper.getString(cell, "L_LISTINGCITY") + ", " + HashMapHelper.getString(cell, "L_LISTINGSTATE") + ", " + HashMapHelper.getString(cell, "L_LISTINGZIP");
                cell.put("ADDRESS", addressStr);

                cell.put("LISTING_ICON_TINT", ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor()));
            }

            else if (type.equals("O")) {
                cell.put("C", "VPOHEventCell");

                // Server times are parsed with the full format and shown as date, start time and
                // end time, for example a start at 02:30 PM and an end at 04:00 PM give "<date>
                // 2:30 PM - 4:00 PM". On a parse failure only a warning is logged and DATE_TIME
                // stays as it was.
                try {
                    Date start = dtFormatDefault.parse(HashMapHelper.getString(cell, "LOH_DT_START"));
                    Date end = dtFormatDefault.parse(HashMapHelper.getString(cell, "LOH_DT_END"));

                    String dateStr = dtFormatDateOnly.format(start) + " " + dtFormatTimeOnly.format(start) + " - " + dtFormatTimeOnly.format(end);
                    cell.put("DATE_TIME", dateStr);
                } catch (ParseException e) {
                    VPLog.w(_TAG, "Could not parse date: " + e.toString());
                }

                // The attendee text is set only for a count above 0, for example 5 gives "5
                // Attendees".
                if (HashMapHelper.getInt(cell, "ATTENDEE_COUNT") > 0) {
                    cell.put("ATTENDEES", HashMapHelper.getString(cell, "ATTENDEE_COUNT") + " Attendees");
                }

                cell.put("OPEN_HOUSE_ICON_TINT", ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getAccentColor()));
                // HIDDEN mirrors the collapsed state; collapsed cells are also left out of
                // flattenedCells below.
                cell.put("HIDDEN", HashMapHelper.getString(cell, "CELL_STATE").equals("C"));
            }

            else {
                // Every cell that is neither "L" nor "O", which in practice means the add cell, is
                // drawn as a simple item with green text.
                cell.put("C", "VPSimpleItemTableViewCell");
                cell.put("V", "+Add open house date & time");
                cell.put("TC", Color.GREEN);
            }

            // Each cell stores the name didSelectRow under VA.
            cell.put("VA", "didSelectRow");

            // Only expanded cells reach the adapter, so collapsing a listing removes its open and
            // add rows from the list entirely.
            if (HashMapHelper.getString(cell, "CELL_STATE").equals("O")) {
                flattenedCells.add(cell);
            }
        }

        setAdapter();
    }

    private void setAdapter() {
        // The RecyclerView is configured only once, when it has no adapter yet; later calls just
        // notify, since the adapter already holds flattenedCells and reloadData has changed its
        // contents.
        CellAdapter cellAdapter = (CellAdapter) tbl.getAdapter();
        if (cellAdapter == null) {
            tbl.setHasFixedSize(true);
            tbl.setLayoutManager(new LinearLayoutManager(this));
            tbl.addItemDecoration(new SimpleDividerItemDecoration(this));

            cellAdapter = new CellAdapter(this, this, flattenedCells);
            tbl.setAdapter(cellAdapter);
        } else {
            cellAdapter.notifyDataSetChanged();
        }
    }

    public void didSelectRow(HashMap<String, Object> cell) {
        VPLog.d(_TAG, "--- Start didSelectRow ---");
        CellAdapter cellAdapter = (CellAdapter) tbl.getAdapter();
        if (cellAdapter != null) {
            // Tapping a listing flips the state of every cell after it up to the next listing. For
            // example L, O(C), A(C), L becomes L, O(O), A(O), L, and reloadData then shows the two
            // rows.
            if (HashMapHelper.getString(cell, "CELL_TYPE").equals("L")) {
                // The index is found with VPUtil.indexOfCellInFlattenedCellsUsingIdentity in the
                // full cells list, not in flattenedCells, so collapsed children are included in
                // the walk.
                int index = VPUtil.indexOfCellInFlattenedCellsUsingIdentity(cell, cells);

                for (int i = index+1; i < cells.size(); i++) {
                    HashMap<String, Object> cell2 = cells.get(i);
                    if (HashMapHelper.getString(cell2, "CELL_TYPE").equals("L")) {
                        break;
                    }
                    if (HashMapHelper.getString(cell2, "CELL_STATE").equals("O")) {
                        cell2.put("CELL_STATE", "C");
                    } else {
                        cell2.put("CELL_STATE", "O");
                    }
                }
                reloadData();
            }

            else if (HashMapHelper.getString(cell, "CELL_TYPE").equals("A")) {
                HashMap<String, Object> listing = HashMapHelper.getHashMap(cell, "LISTING");
                // Remembering the listing's MLS code keeps it expanded when the list is rebuilt
                // after the add screen finishes; passing a null open house opens the fragment for
                // a new entry.
                open_cd_MLS = HashMapHelper.getString(listing, "L_CD_MLS");
                this.getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                        .add(R.id.activity_main_container, VPOHAddOpenFragment.newInstance(listing, null), VPOHAddOpenFragment.class.getName())
                        .addToBackStack(null)
                        .commit();
            }

            else if (HashMapHelper.getString(cell, "CELL_TYPE").equals("O")) {
                // Completed open houses (segment 1) offer only "View Event", and index 0 is that
                // option.
                if (selectedSegmentIndex == 1) {
                    currentOpenHouseEventID = HashMapHelper.getInt(cell, "OHE_CD_OPENHOUSEEVENT");
                    currentListing = HashMapHelper.getHashMap(cell, "LISTING");
                    currentOpenHouse = HashMapHelper.getHashMap(cell, "OPENHOUSE");
                    final ArrayList<String> options = new ArrayList<String>();
                    options.add("View Event");
                    DialogHelper.showAlert(this, new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, options), "Open House Options", null, null, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                VPOHOverviewActivity.this.getSupportFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                                        .add(R.id.activity_main_container, VPOHShowEventFragment.newInstance(currentListing, currentOpenHouse, String.valueOf(currentOpenHouseEventID)), VPOHShowEventFragment.class.getName())
                                        .addToBackStack(null)
                                        .commit();
                            }
                        }
                    }, null);
                } else {
                    // The fields are set before the dialog appears because the click handler reads
                    // them when the user picks an option.
                    currentOpenHouseEventID = HashMapHelper.getInt(cell, "OHE_CD_OPENHOUSEEVENT");
                    currentListing = HashMapHelper.getHashMap(cell, "LISTING");
                    currentOpenHouse = HashMapHelper.getHashMap(cell, "OPENHOUSE");
                    final ArrayList<String> options = new ArrayList<String>();
                    // The options vary per row. For example, CAN_ADD_OPEN "N" with event id 7
                    // gives "Edit Open House Survey" and "Start Open House Survey", while id 0
                    // gives only "Add Open House Survey".
                    if (HashMapHelper.getString(currentListing, "CAN_ADD_OPEN").equals("Y")) {
                        options.add("Edit Open House");
                    }
                    if (HashMapHelper.getInt(cell, "OHE_CD_OPENHOUSEEVENT") > 0) {
                        options.add("Edit Open House Survey");
                    } else {
                        options.add("Add Open House Survey");
                    }
                    if (HashMapHelper.getInt(cell, "OHE_CD_OPENHOUSEEVENT") > 0) {
                        currentOpenHouseEventID = HashMapHelper.getInt(cell, "OHE_CD_OPENHOUSEEVENT");
                        options.add("Start Open House Survey");
                    }
                    DialogHelper.showAlert(this, new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, options), "Open House Options", null, null, "Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Because the list length varies, the handler dispatches on the chosen
                            // label rather than on its position.
                            String option = options.get(which);
                            if (option.equals("Edit Open House")) {
                                open_cd_MLS = HashMapHelper.getString(currentListing, "L_CD_MLS");
                                VPOHOverviewActivity.this.getSupportFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                                        .add(R.id.activity_main_container, VPOHAddOpenFragment.newInstance(currentListing, currentOpenHouse), VPOHAddOpenFragment.class.getName())
                                        .addToBackStack(null)
                                        .commit();
                            } else if (option.equals("Add Open House Survey") || option.equals("Edit Open House Survey")) {
                                // Adding and editing a survey both open the configure fragment;
                                // the fragment gets only the listing and open house, not the event
                                // id.
                                open_cd_MLS = HashMapHelper.getString(currentListing, "L_CD_MLS");
                                VPOHOverviewActivity.this.getSupportFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                                        .add(R.id.activity_main_container, VPOHConfigureEventFragment.newInstance(currentListing, currentOpenHouse), VPOHConfigureEventFragment.class.getName())
                                        .addToBackStack(null)
                                        .commit();
                            } else if (option.equals("Start Open House Survey")) {
                                // Running a survey needs the is_tablet resource to be true; the
                                // listing, open house and event id travel as intent extras.
                                if (getResources().getBoolean(R.bool.is_tablet)) {
                                    Intent intent = new Intent(VPOHOverviewActivity.this, VPOHRunSurveyActivity.class);
                                    intent.putExtra("ARG_LISTING", currentListing);
                                    intent.putExtra("ARG_OPEN_HOUSE", currentOpenHouse);
                                    intent.putExtra("ARG_CD_OPEN_HOUSE_EVENT_ID", currentOpenHouseEventID);
                                    startActivity(intent);
                                } else {
                                    DialogHelper.showAlert(VPOHOverviewActivity.this, "Open house survey's require a tablet.", null);
                                }
                            } else if (option.equals("View Event")) {
                                VPOHOverviewActivity.this.getSupportFragmentManager()
                                        .beginTransaction()
                                        .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                                        .add(R.id.activity_main_container, VPOHShowEventFragment.newInstance(currentListing, currentOpenHouse, String.valueOf(currentOpenHouseEventID)), VPOHShowEventFragment.class.getName())
                                        .addToBackStack(null)
                                        .commit();
                            }
                        }
                    }, null);
                }
            }
        } else {
            VPLog.w(_TAG, "mAdapter is null");
        }
    }

    @Override
    public void modalDone() {
        VPLog.w(_TAG, "--- Start modalDone ---");
        getSupportFragmentManager().popBackStack();
        VPOHConfigureEventFragment vpohConfigureEventFragment = (VPOHConfigureEventFragment)getSupportFragmentManager().findFragmentByTag(VPOHConfigureEventFragment.class.getName());
        if (vpohConfigureEventFragment != null) {
            vpohConfigureEventFragment.fetchOpenHouseEvent();
        } else {
            VPLog.w(_TAG, "vpohConfigureEventFragment is null");
        }
        fetchOpens();
    }

    @Override
    public void didAddQuestion() {
        VPLog.w(_TAG, "--- Start didAddQuestion ---");
        VPOHSurveyQuestionsFragment vpohSurveyQuestionsFragment = (VPOHSurveyQuestionsFragment)getSupportFragmentManager().findFragmentByTag(VPOHSurveyQuestionsFragment.class.getName());
        if (vpohSurveyQuestionsFragment != null) {
            vpohSurveyQuestionsFragment.didAddQuestion();
        } else {
            VPLog.w(_TAG, "vpohSurveyQuestionsFragment is null");
        }
    }

    private void textDidChange(String text) {
        VPLog.w(_TAG, "--- Start textDidChange ---");

        // Nothing is filtered before the first successful fetch has filled listings and
        // allListings.
        if (listings == null || allListings == null) {
            return;
        }

        cells.clear();
        listings.clear();

        // A null or empty query restores every listing from allListings.
        if (text == null || text.equals("")) {
            listings.addAll(allListings);
        } else {
            // Pattern.quote makes regex characters in the query literal. MLS numbers must start
            // with the text, while address and city only need to contain it, ignoring case; for
            // example "ma" matches address "12 Main St" but not MLS number "12MA".
            String quoted = Pattern.quote(text);
            for (HashMap<String, Object> listing : allListings) {
                if (HashMapHelper.getString(listing, "L_MLS_NUMBER").matches("^(?i:" + quoted + ".*)") || HashMapHelper.getString(listing, "L_LISTINGADDR1").matches("(?i:.*" + quoted + ".*)") || HashMapHelper.getString(listing, "L_LISTINGCITY").matches("(?i:.*" + quoted + ".*)")) {
                    listings.add(listing);
                }
            }
        }

        // Filtering is local and reuses the opens from the last fetch; the server receives the
        // query only on the next fetchOpens.
        mapListings(listings, opens);

        reloadData();
    }

}
