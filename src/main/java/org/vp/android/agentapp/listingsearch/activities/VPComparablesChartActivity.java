/*
 * Shows a set of comparable listings as a price-over-time scatter chart next to a grouped listings
 * table and summary stats, and lets the user select, add, delete, save and share them. On first
 * creation the data comes from the CMADataManager singleton, and after recreation it comes back
 * from InstanceStateHelper. populateData turns listings into chart entries and then calls
 * reloadListingsTableData, so the chart and the table are rebuilt together from listings,
 * bucketedStatuses and selectedEntry. A chart tap sets selectedEntry, which dims the other icons,
 * draws a line from the selected listing's terminal point to its listing point and scrolls the
 * table to that row. Server calls to the comparables endpoints replace the local collections and
 * re-run the populate and header methods, and the delete and add paths then persist the CMA
 * through saveClicked.
 */
package org.vp.android.agentapp.listingsearch.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.fragments.VPListingPickerFragment;
import org.vp.android.agentapp.common.helpers.BitmapHelper;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.ProgressBarHelper;
import org.vp.android.agentapp.common.helpers.ShareHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.helpers.network.VPAgentUploadRequestClient;
import org.vp.android.agentapp.common.views.VPTableViewCell;
import org.vp.android.agentapp.common.views.transformations.DrawSignTransformation;
import org.vp.android.agentapp.common.widgets.SimpleDividerItemDecoration;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMCategoriesMultiSelectionFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMContactPickerFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment;
import org.vp.android.agentapp.contactmanagement.fragments.VPCMLabelPickerFragment;
import org.vp.android.agentapp.contactmanagement.helpers.VPContactManager;
import org.vp.android.agentapp.contactmanagement.listeners.VPPeoplePickerListener;
import org.vp.android.agentapp.contactmanagement.models.Contact;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment;
import org.vp.android.agentapp.listingsearch.fragments.VPComparablesSaveDialog;
import org.vp.android.agentapp.listingsearch.helpers.CMADataManager;
import org.vp.android.agentapp.listingsearch.helpers.DateValueFormatter;
import org.vp.android.agentapp.listingsearch.helpers.MoneyAxisValueFormatter;
import org.vp.android.agentapp.listingsearch.views.VPComparableStats;

/**
 * Implements the listener interfaces of the fragments it hosts, so their callbacks land here;
 * several of those callbacks are forwarded back to matching fragments instead of being handled.
 */
public class VPComparablesChartActivity extends VPUniversalActivity implements
        VPContactManager.OnAddListener,
        VPListingPickerFragment.OnFragmentInteractionListener,
        VPComparablesSaveDialog.OnFragmentInteractionListener,
        VPCMContactPickerFragment.OnFragmentInteractionListener,
        VPCMDetailPopupFragment.OnFragmentInteractionListener,
        VPCMLabelPickerFragment.OnFragmentInteractionListener,
        VPCMCategoriesMultiSelectionFragment.OnFragmentInteractionListener,
        ListingDetailFragment.OnFragmentInteractionListener, VPPeoplePickerListener {

    /**
     * Log tag passed to every VPLog call in this activity.
     */
    private static final String _TAG = VPComparablesChartActivity.class.getCanonicalName();

    /**
     * Request code sent with the READ_CONTACTS request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_CONTACT_PERMISSION = 124;

    /**
     * Bundle key that holds the generated InstanceStateHelper key; its presence tells
     * restoreSavedInstanceState that collections were stored outside the Bundle.
     */
    private static final String INSTANCE_STATE_KEY = VPComparablesChartActivity.class.getName() + "INSTANCE_STATE_KEY";

    private TextView headerLabelNew;
    private RecyclerView listingsTable;
    private Button viewAllButton;
    private VPComparableStats stats;
    private TextView avgListToSale;
    private TextView avgDaysOnMarket;
    private TextView highSold;
    private TextView lowSold;
    private TextView avgSold;
    private View pb;
    private CombinedChart chartView;
    ItemTouchHelper touchHelper;

    // Data
    private ArrayList<HashMap<String, Object>> bucketedStatuses;
    /**
     * listings holds one map per comparable and feeds the chart, the header count and every
     * comma-joined code list sent to the server; bucketedStatuses groups listing maps under TITLE
     * and LISTINGS for the table.
     */
    private ArrayList<HashMap<String, Object>> listings;
    private HashMap<String, Object> statsData;
    private ArrayList<HashMap<String, Object>> audioTour;
    private String nmContact;
    private String cdContact;
    private String searchName;
    private String nmCMA;
    private String cdCMA;
    private Contact contact;
    /**
     * selectedEntry is the chart point currently selected; its data is the listing map, and it
     * drives icon opacity, the connecting line and the table highlight.
     */
    private Entry selectedEntry;
    private Date dateStart;
    private Date dateStartPad;
    private Date dateEnd;

    private Date xDateRange;
    private Date yDateRange;
    private float maximum;
    private float minimum;

    /**
     * Backing list handed to CellAdapter, holding header rows and listing rows in display order;
     * reloadListingsTableData refills this same object so the adapter keeps its reference.
     */
    private ArrayList<HashMap<String, Object>> flattenedCellsForListingsTable;
    private boolean shouldHighLight;
    /**
     * The running address-book import started in didSelectPerson, kept so onPause can cancel it.
     */
    private AsyncTask contactBuilderTask;
    private int selectionMode;
    /**
     * Pixel size of one dp, set in onResume and used to compute the table scroll offset.
     */
    private int dp1;
    private ImageView ivPersonLogo;

    private static SimpleDateFormat sdf;

    /**
     * Values for selectionMode, which is saved and restored with the rest of the state.
     */
    private static final int kVPSelectionModeNone = 0;
    private static final int kVPSelectionModeHighlightWithLine = 1;
    private static final int kVPSelectionModeWithLine = 2;
    /**
     * Shared formatter that parses every listing and terminal date string in populateData; because
     * it is static, all instances of the activity use the same object.
     */
    private static SimpleDateFormat dateFromStringFormatter = new SimpleDateFormat("MM/dd/yyyy mm:ss a", Locale.getDefault());
    /**
     * Scroll offset computed lazily in findAndScrollToListing and then reused.
     */
    private int scrollToOffset;
    /**
     * Listings that were scrolled to in the table, keyed by their L_CD_MLS code.
     */
    private HashMap<String, Object> visitedProperties;
    private Date finishDate;
    private boolean didRemoveExtraStatsButton;
    private boolean dontUserHeader;
    private VPContactManager contactManager;
    /**
     * Marks a share that waits until the phone has rotated to landscape; it survives recreation
     * through the saved Bundle.
     */
    private boolean shouldShare;
    /**
     * Scatter points of the current drawing, replaced on every populateData and walked by the tap
     * handler.
     */
    private ArrayList<Entry> entries;

    /**
     * State is loaded first because every populate call below reads listings, bucketedStatuses and
     * statsData. With no saved Bundle the collections and strings come from the CMADataManager
     * singleton and selection starts in kVPSelectionModeNone; otherwise restoreSavedInstanceState
     * fills them. After that the views are bound, the chart axes and listeners are configured, and
     * the first populate passes run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_comparables_chart);

        if (savedInstanceState != null) {
            restoreSavedInstanceState(savedInstanceState);
        }
        else
        {
            bucketedStatuses = CMADataManager.getInstance().getBucketedStatuses();
            listings = CMADataManager.getInstance().getListings();
            statsData = CMADataManager.getInstance().getStatsData();
            audioTour = CMADataManager.getInstance().getAudioTour();
            nmContact = CMADataManager.getInstance().getNmContact();
            cdContact = CMADataManager.getInstance().getCdContact();
            searchName = CMADataManager.getInstance().getSearchName();
            nmCMA = CMADataManager.getInstance().getNmCMA();
            cdCMA = CMADataManager.getInstance().getCdCMA();
            selectionMode = kVPSelectionModeNone;
        }

        headerLabelNew = findViewById(R.id.headerLabelNew);
        listingsTable = findViewById(R.id.listingsTable);
        viewAllButton = findViewById(R.id.viewAllButton);
        stats = findViewById(R.id.stats);
        avgListToSale = findViewById(R.id.avgListToSale);
        avgDaysOnMarket = findViewById(R.id.avgDaysOnMarket);
        highSold = findViewById(R.id.highSold);
        lowSold = findViewById(R.id.lowSold);
        avgSold = findViewById(R.id.avgSold);
        pb = findViewById(R.id.activity_progress_bar);
        chartView = findViewById(R.id.chart);
        ivPersonLogo = findViewById(R.id.contactPersonLogo);

        // Tapping the contact logo opens the connect-contact chooser built in tappedContact.
        ivPersonLogo.setOnClickListener(view -> tappedContact());

        // View All clears the selection and the zoom through resetView; on phones the button is
        // hidden further down.
        viewAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetView();
            }
        });

        // Drag, scale and pinch zoom let users zoom into dense clusters. setMaxVisibleValueCount
        // is the entry count above which the chart library stops drawing value labels, and value
        // drawing is also turned off on both data sets.
        chartView.getDescription().setEnabled(false);
        chartView.setDrawGridBackground(true);
        chartView.setGridBackgroundColor(Color.WHITE);
        chartView.setDragEnabled(true);
        chartView.setScaleEnabled(true);
        chartView.setMaxVisibleValueCount(200);
        chartView.setPinchZoom(true);

        // The legend is placed at the top right outside the chart, but populateData disables it on
        // each rebuild.
        Legend l = chartView.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setTextSize(10f);
        l.setXOffset(5f);

        // Prices are plotted on the left axis starting at zero and labelled through
        // MoneyAxisValueFormatter. The right axis is disabled, so every set uses LEFT dependency,
        // which the tap handler relies on when it converts values to pixels.
        YAxis axisL = chartView.getAxisLeft();
        axisL.setTextSize(10f);
        axisL.setAxisMinimum(0f);
        axisL.setValueFormatter(new MoneyAxisValueFormatter());
        axisL.setDrawGridLines(true);
        axisL.setGridLineWidth(0.5f);
        axisL.setGridColor(Color.GRAY);

        YAxis axisR = chartView.getAxisRight();
        axisR.setEnabled(false);

        // X values are epoch milliseconds taken from the parsed dates, so DateValueFormatter with
        // the month-year pattern turns them into axis labels.
        XAxis xAxis = chartView.getXAxis();
        xAxis.setTextSize(10f);
        xAxis.setDrawGridLines(false);
        DateValueFormatter axisFormatter = new DateValueFormatter();
        axisFormatter.setDateFormat("MMM yyyy");
        xAxis.setValueFormatter(axisFormatter);

        // Selection comes from the single-tap handler below, not from onValueSelected. Only the
        // nothing-selected callback is used: it drops the selection and redraws with every icon at
        // full opacity.
        chartView.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
                selectedEntry = null;
                populateData();
            }
        });

        chartView.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            // Hit-testing is done by hand: every entry is mapped to screen pixels, and the one
            // with the smallest squared distance to the tap wins. For a tap at (100,100) and
            // entries at pixels (103,104) and (90,100), the squared distances are 25 and 100, so
            // the first entry is chosen.
            @Override
            public void onChartSingleTapped(MotionEvent me) {
                // entries is null until the first populateData run, so taps before that are
                // ignored.
                if (VPComparablesChartActivity.this.entries != null) {
                    float tappedX = me.getX();
                    float tappedY = me.getY();
                    double leastDistance = Double.MAX_VALUE;
                    Entry closestEntry = null;
                    // The left-axis transformer matches the axis every data set depends on, so the
                    // pixel positions agree with what is drawn.
                    Transformer trans = chartView.getTransformer(YAxis.AxisDependency.LEFT);
                    MPPointD pix;
                    double xDiff;
                    double yDiff;
                    double distanceFromEntry;
                    for (Entry e : VPComparablesChartActivity.this.entries) {
                        pix = trans.getPixelForValues(e.getX(), e.getY());
                        xDiff = tappedX - pix.x;
                        yDiff = tappedY - pix.y;
                        // Squared distance is enough for comparing candidates and avoids the
                        // square root.
                        distanceFromEntry = xDiff * xDiff + yDiff * yDiff;
                        if (distanceFromEntry < leastDistance) {
                            closestEntry = e;
                            leastDistance = distanceFromEntry;
                        }
                    }

                    // With a selection present, tapping the same point returns early and changes
                    // nothing, while tapping a different point highlights it and falls through to
                    // the toggle below, which clears selectedEntry. With nothing selected, the
                    // closest point becomes the selection. closestEntry is null only when entries
                    // is empty.
                    if (selectedEntry != null) {
                        if (closestEntry != null && !closestEntry.equalTo(selectedEntry)) {
                            chartView.highlightValue(closestEntry.getX(), closestEntry.getY(), -1, false);
                        } else {
                            return;
                        }
                    } else if (closestEntry != null) {
                        chartView.highlightValue(closestEntry.getX(), closestEntry.getY(), -1, false);
                    } else {
                        return;
                    }

                    // Rebuilding with populateData after this toggle re-renders the icon opacity,
                    // the connecting line and the table selection from selectedEntry.
                    if (selectedEntry == null)
                        selectedEntry = closestEntry;
                    else
                        selectedEntry = null;

                    populateData();
                }
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        // Orientation-dependent visibility is applied before the data passes; populateStatsData
        // fills the stats views, and populateData builds the chart and then the table.
        reloadViewsBasedOnOrientation();
        populateStatsData();
        populateData();
        // visitedProperties is replaced with an empty map here, after the populate passes, and
        // this also happens after a restore.
        visitedProperties = new HashMap<>();
        didRemoveExtraStatsButton = false;

        // Hide the View All button on phones
        if(!getResources().getBoolean(R.bool.is_tablet)){
            // The View All button is hidden on phones.
            viewAllButton.setVisibility(View.GONE);
        }

        dontUserHeader = true;
    }

    /**
     * Runs on every return to the foreground, so the toolbar trim, the header text and the contact
     * manager are redone each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        dp1 = VPUtil.dpToPx(1, getResources());
        // On tablets, one item is removed from the inherited toolbar list before the list is set
        // back.
        if(getResources().getBoolean(R.bool.is_tablet)) {
            ArrayList<View> toolbarItems = getToolbarItems();
            toolbarItems.remove(5);
            super.setToolbarItems(toolbarItems);
        }
        setupHeader();
        // A new VPContactManager is created on each resume, and this activity registers as its add
        // listener.
        contactManager = new VPContactManager();
        contactManager.addAddListener(this);

        // Resume a pending share
        new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // Posting defers the check until after the current resume work. shareClicked
                    // sets shouldShare before forcing landscape on phones, and the flag comes back
                    // through the saved Bundle if the activity is recreated, so the share resumes
                    // in the new orientation.
                    if (shouldShare) {
                        shareClicked();
                    }
                }
            });
        }

    @Override
    public void onPause() {
        super.onPause();

        // A contact import still running when the activity leaves the foreground is cancelled;
        // AsyncTask then skips its onPostExecute.
        if (contactBuilderTask != null && contactBuilderTask.getStatus() != AsyncTask.Status.FINISHED) {
            contactBuilderTask.cancel(true);
        }
    }
    /**
     * Large collections are kept outside the Bundle in InstanceStateHelper under a freshly
     * generated key. Only that key, plus primitives, strings and dates stored as epoch millis, go
     * into the Bundle. Each item is written only when non-null, which is why
     * restoreSavedInstanceState checks containsKey before reading.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        if (bucketedStatuses != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "bucketedStatuses", bucketedStatuses);
        }
        if (listings != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "listings", listings);
        }
        if (statsData != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "statsData", statsData);
        }
        if (audioTour != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "audioTour", audioTour);
        }

        if (nmContact != null) {
            outState.putString("nmContact", nmContact);
        }
        if (cdContact != null) {
            outState.putString("cdContact", cdContact);
        }
        if (searchName != null) {
            outState.putString("searchName", searchName);
        }
        if (nmCMA != null) {
            outState.putString("nmCMA", nmCMA);
        }
        if (cdCMA != null) {
            outState.putString("cdCMA", cdCMA);
        }

        // selectionMode, maximum, minimum and shouldHighLight are written unconditionally because
        // primitives have no null state.
        outState.putInt("selectionMode", selectionMode);

        if (flattenedCellsForListingsTable != null) {
            InstanceStateHelper.saveArrayList(instanceKey, "flattenedCellsForListingsTable", flattenedCellsForListingsTable);
        }
        if (dateStart != null) {
            outState.putLong("dateStart", dateStart.getTime());
        }
        if (dateStartPad != null) {
            outState.putLong("dateStartPad", dateStartPad.getTime());
        }
        if (dateEnd != null) {
            outState.putLong("dateEnd", dateEnd.getTime());
        }
        outState.putFloat("maximum", maximum);
        outState.putFloat("minimum", minimum);
        if (xDateRange != null) {
            outState.putLong("xDateRange", xDateRange.getTime());
        }
        if (yDateRange != null) {
            outState.putLong("yDateRange", yDateRange.getTime());
        }

        outState.putBoolean("shouldHighLight", shouldHighLight);

        if (visitedProperties != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "visitedProperties", visitedProperties);
        }
        if (finishDate != null) {
            outState.putLong("finishDate", finishDate.getTime());
        }
        if (contact != null) {
            InstanceStateHelper.saveSerializableInstanceStateItem(instanceKey, "contact", contact);
        }


        if(selectedEntry != null){

            // The entry's data is the listing HashMap. It goes into InstanceStateHelper and a
            // copy of the entry without data is parceled, so only x, y and the icon reach the
            // Bundle. restoreSavedInstanceState puts the map back.
            InstanceStateHelper.saveHashMap(instanceKey, "selectedListing", (HashMap) selectedEntry.getData());
            // The data is saved separately, so parcel a copy of the entry without it
            Entry entryToSave = new Entry(selectedEntry.getX(), selectedEntry.getY(), selectedEntry.getIcon());
            outState.putParcelable("selectedEntry", entryToSave);
        }

        // shouldShare has to survive the rotation that shareClicked triggers on phones, so the
        // deferred share in onResume can fire.
        outState.putBoolean("shouldShare", shouldShare);

    }

    /**
     * Reverses onSaveInstanceState. The InstanceStateHelper entries are read once and then
     * deleted, and the key is removed from the Bundle, so a later restore from the same Bundle
     * finds no collections and leaves them at their defaults.
     */
    private void restoreSavedInstanceState(Bundle state) {

        HashMap<String, Object> selectedListing = null;
        if (state != null) {
            String key = INSTANCE_STATE_KEY;

            // Collections are only present when the instance key was saved; the scalar keys below
            // are checked one by one because each was written only when set.
            if (state.containsKey(key)) {
                String instanceKey = state.getString(key);
                bucketedStatuses = InstanceStateHelper.restoreArrayList(instanceKey, "bucketedStatuses");
                listings = InstanceStateHelper.restoreArrayList(instanceKey, "listings");
                statsData = InstanceStateHelper.restoreHashMap(instanceKey, "statsData");
                audioTour = InstanceStateHelper.restoreArrayList(instanceKey, "audioTour");
                flattenedCellsForListingsTable = InstanceStateHelper.restoreArrayList(instanceKey, "flattenedCellsForListingsTable");
                visitedProperties = InstanceStateHelper.restoreHashMap(instanceKey, "visitedProperties");
                contact = (Contact) InstanceStateHelper.restoreSerializableInstanceStateItem(Contact.class, instanceKey, "contact");
                selectedListing = InstanceStateHelper.restoreHashMap(instanceKey, "selectedListing");
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                state.remove(key);
            }

            if (state.containsKey("dateStart")) {
                dateStart = new Date(state.getLong("dateStart"));
            }
            if (state.containsKey("dateStartPad")) {
                dateStartPad = new Date(state.getLong("dateStartPad"));
            }
            if (state.containsKey("dateEnd")) {
                dateEnd = new Date(state.getLong("dateEnd"));
            }
            if (state.containsKey("xDateRange")) {
                xDateRange = new Date(state.getLong("xDateRange"));
            }
            if (state.containsKey("yDateRange")) {
                yDateRange = new Date(state.getLong("yDateRange"));
            }
            if (state.containsKey("finishDate")) {
                finishDate = new Date(state.getLong("finishDate"));
            }
            if (state.containsKey("nmContact")){
                nmContact = state.getString(("nmContact"));
            }
            if (state.containsKey("cdContact")){
                cdContact = state.getString(("cdContact"));
            }
            if (state.containsKey("searchName")){
                searchName = state.getString(("searchName"));
            }
            if (state.containsKey("nmCMA")){
                nmCMA = state.getString(("nmCMA"));
            }
            if (state.containsKey("cdCMA")){
                cdCMA = state.getString(("cdCMA"));
            }
            if (state.containsKey("selectionMode")){
                selectionMode = state.getInt(("selectionMode"));
            }
            if (state.containsKey("maximum")){
                maximum = state.getFloat(("maximum"));
            }
            if (state.containsKey("minimum")){
                minimum = state.getFloat(("minimum"));
            }
            if (state.containsKey("shouldHighLight")){
                shouldHighLight = state.getBoolean(("shouldHighLight"));
            }
            // selectedEntry is restored only when its listing map came back non-empty; otherwise
            // the selection is dropped, because populateData and the table code read the entry's
            // data as a listing map.
            if (state.containsKey("selectedEntry")){

                // If we have a selected entry, first make sure there is a valid hashmap to start from
                if(selectedListing != null && selectedListing.size() > 0) {

                    // Reattach the separately saved listing data to the parceled entry
                    selectedEntry = state.getParcelable(("selectedEntry"));
                    selectedEntry.setData(selectedListing);
                }
            }
            if (state.containsKey("shouldShare")){
                shouldShare = state.getBoolean(("shouldShare"), false);
            }
        }
    }


    // Restore the chart and table to default state
    private void resetView()
    {
        // fitScreen undoes any zoom or drag. populateData then redraws with no selection, and the
        // table reload clears the highlighted row.
        VPLog.d(_TAG, "--- Start resetView ---");
        selectedEntry = null;
        chartView.fitScreen();
        populateData();
        reloadListingsTableData();
    }

    /**
     * Shows the options for connecting a contact.
     */
    private void tappedContact() {
        // The three choice strings are also the dispatch keys in the click handler, so renaming
        // one means changing both places.
        VPLog.d(_TAG, "--- Start tappedContact ---");

        final ArrayList<String> items = new ArrayList<>();
        items.add("Import from Device");
        items.add("Add New");
        items.add("Select Existing");

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, items);

        DialogHelper.showAlert(this, adapter, "Connect Contact", null, null, "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String item = items.get(which);
                        if (item.equals("Import from Device")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // READ_CONTACTS is a runtime permission from API 23 on; when it is
                                // missing, the result arrives in onRequestPermissionsResult, which
                                // opens the picker if it is granted.
                                if (getApplicationContext().checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(VPComparablesChartActivity.this,
                                            new String[]{Manifest.permission.READ_CONTACTS},
                                            REQUEST_CODE_CONTACT_PERMISSION);
                                } else {
                                    showPeoplePickerFragment();
                                }
                            }
                        } else if (item.equals("Add New")) {

                            // Add New sends the template from VPContactManager.newContact()
                            // through addNewContact.
                            addNewContact(VPContactManager.newContact());

                        } else if (item.equals("Select Existing")) {

                            // Select Existing slides in the contact picker on the back stack; the
                            // chosen contact comes back through selectContact.
                            getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                                    .replace(R.id.activity_main_container,
                                            VPCMContactPickerFragment.newInstance(true, true), VPCMContactPickerFragment.class.getName())
                                    .addToBackStack(null)
                                    .commit();
                        }
                    }
                }, null);
    }

    /**
     * Send the new contact values to the backend and show the new contact if it is successful.
     *
     * @param contactValues HashMap of contact values populated from device.
     */
    @Override
    public void addNewContact(HashMap<String, Object> contactValues) {
        // The contact values are serialized to one JSON string and sent as the context parameter.
        // On success the returned detail opens in a popup fragment pushed on the back stack; any
        // other response shows an alert.
        VPLog.d(_TAG, "--- Start addNewContact ---");

        JSONObject jsonObject = new JSONObject(contactValues);

        String jsonString = jsonObject.toString();

        HashMap<String, Object> h = new HashMap<>();
        h.put("context", jsonString);

        VPAgentApiClient.getInstance().post(VPComparablesChartActivity.this, "contact/contactDetailFromContextValues", h, new VPCallback() {
            @Override
            public void onPostExecute(Object responseObject) {

                HashMap<String, Object> response = (HashMap<String, Object>) responseObject;

                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {

                    HashMap<String, Object> contactDetail =
                            HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                    getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                            .replace(R.id.activity_main_container,
                                    VPCMDetailPopupFragment.newInstance(contactDetail), VPCMDetailPopupFragment.class.getName())
                            .addToBackStack(null)
                            .commit();
                } else {
                    DialogHelper.showAlert(VPComparablesChartActivity.this, "Add Contact failed.", null);
                }
            }
        });
    }

    /**
     * Overridden only to log; the picker itself comes from VPUniversalActivity, and a chosen
     * person arrives in didSelectPerson.
     */
    @Override
    public void showPeoplePickerFragment() {
        VPLog.d(_TAG, "--- Start showPeoplePickerFragment ---");
        super.showPeoplePickerFragment();
    }

    /**
     * Only phones change their layout: the stats view is hidden, landscape shows only the chart,
     * and portrait shows the table and the header. Tablets keep the views as laid out.
     */
    private void reloadViewsBasedOnOrientation() {
        VPLog.d(_TAG, "--- Start reloadViewsBasedOnOrientation ---");
        if(!getResources().getBoolean(R.bool.is_tablet)) {
            stats.setVisibility(View.GONE);
            // Display chart or table, depending on orientation
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewAllButton.setVisibility(View.GONE);
                listingsTable.setVisibility(View.GONE);
                headerLabelNew.setVisibility((View.GONE));
            } else {
                listingsTable.setVisibility(View.VISIBLE);
                headerLabelNew.setVisibility((View.VISIBLE));
            }
        }
    }

    /**
     * The stats view receives the whole map, and tablets also fill the five text fields from its
     * extras map; on phones those fields are not written.
     */
    private void populateStatsData() {
        VPLog.d(_TAG, "--- Start populateStatsData ---");

        stats.setStatsWithStats(statsData);

        HashMap<String, Object> extras = HashMapHelper.getHashMap(statsData, "extras");
        if(getResources().getBoolean(R.bool.is_tablet)) {
            avgListToSale.setText(HashMapHelper.getString(extras, "averageListToSale"));
            avgDaysOnMarket.setText(HashMapHelper.getString(extras, "averageDOM"));
            highSold.setText(HashMapHelper.getString(extras, "highSalePrice"));
            lowSold.setText(HashMapHelper.getString(extras, "lowSalePrice"));
            avgSold.setText(HashMapHelper.getString(extras, "averageSalePrice"));
        }

    }

    /**
     * Builds the text "N Comps - name", where the name is searchName if valid, then nmCMA, then
     * nothing; for 3 listings and the search name Elm St, the first line is "3 Comps - Elm St".
     * When a CMA code exists, a second line shows the contact name, or the prompt Connect Contact,
     * in blue. listings must be non-null here.
     */
    private void setupHeader() {
        VPLog.d(_TAG, "--- Start setupHeader ---");

        String header;
        header = listings.size() + " Comps - ";

        header += StringHelper.isStringValid(searchName) ? searchName : StringHelper.isStringValid(nmCMA) ? nmCMA : "";

        headerLabelNew.setTextColor(Color.BLACK);
        if (StringHelper.isStringValid(cdCMA)) {
            header += "\n";
            if (StringHelper.isStringValid(nmContact)) {

                Spannable spannable = new SpannableString(header + nmContact);
                // The span starts right after the newline and covers only the appended name. For
                // example, "3 Comps - Elm St" plus the newline has length 17, so a five-letter
                // name is coloured from index 17 to 22.
                spannable.setSpan(new ForegroundColorSpan(Color.rgb(0, 122, 255)), header.length(), header.length() + nmContact.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                headerLabelNew.setText(spannable);

            } else {

                Spannable spannable = new SpannableString(header + "Connect Contact");
                spannable.setSpan(new ForegroundColorSpan(Color.rgb(0, 122, 255)), header.length(), header.length() + "Connect Contact".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                headerLabelNew.setText(spannable);
            }
        } else {

            headerLabelNew.setText(header);
        }
        // Size and centring are reapplied on each call because the header text is rebuilt each
        // time.
        headerLabelNew.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        headerLabelNew.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    /**
     * Rebuilds the whole chart from listings and selectedEntry, then calls
     * reloadListingsTableData, so callers need no separate table refresh. A listing with a
     * positive TERMINAL_PRICE and a TERMINAL_DATE is plotted at that date and price; any other
     * listing is plotted at L_LISTING_DATE and L_LISTING_PRICE_UNFORMATTED. A listing whose date
     * fails to parse is logged and left out.
     */
    private void populateData() {
        VPLog.d(_TAG, "--- Start populateData ---");
        // The previous data is cleared before the new sets are built.
        if (chartView.getData() != null)
            chartView.clear();

        // entries is replaced rather than cleared, so the tap handler walks exactly the points of
        // this drawing.
        entries = new ArrayList<>();

        // Holds the two points of the connecting line for the selected listing. It stays empty
        // without a selection, or when the selected listing has no terminal point.
        ArrayList<Entry> activeEntries = new ArrayList<>();


        Date dateListed, dateTerminated;
        float xL, yL, xT, yT;
        HashMap<String, Object> selectedData;
        HashMap<String, Object> emptyMap = new HashMap<>();
        // selectedData stands for the selected listing's map; with no selection, an empty map is
        // compared instead.
        if (selectedEntry != null) {
            selectedData = (HashMap<String, Object>) selectedEntry.getData();
        } else {
            selectedData = emptyMap;
        }

        // The line colour defaults to red and is replaced by the selected listing's STATCOLOR,
        // with red passed as ColorHelper's fallback.
        int lastSelectedEntryColor = Color.RED;
        for (HashMap<String, Object> listing : listings) {
                try {
                    if (HashMapHelper.getDouble(listing, "TERMINAL_PRICE") > 0 && listing.containsKey("TERMINAL_DATE")) {
                        dateTerminated = dateFromStringFormatter.parse(HashMapHelper.getString(listing, "TERMINAL_DATE"));
                        if (dateTerminated != null) {
                            xT = (float)dateTerminated.getTime();
                            yT = HashMapHelper.getFloat(listing, "TERMINAL_PRICE");

                            // Icons are drawn at alpha 255 when nothing is selected and at 102,
                            // about 40 percent, while something is selected. The selected
                            // listing's own entry is rebuilt at 255 on the next line so it stands
                            // out.
                            Entry entry = new Entry(xT, yT, imageForSign(HashMapHelper.getString(listing, "sign"), HashMapHelper.getInt(listing, "TERMINAL_PRICE"), selectedEntry == null ? 255 : 102));
                            if(HashMapHelper.getString(selectedData, "L_CD_MLS").equals(HashMapHelper.getString(listing, "L_CD_MLS"))) {
                                entry = new Entry(xT, yT, imageForSign(HashMapHelper.getString(listing, "sign"), HashMapHelper.getInt(listing, "TERMINAL_PRICE"), 255));
                            }
                            entry.setData(listing);
                            entries.add(entry);

                            // For the selected listing only, a second point at its listing date
                            // and price is added with the active sign. Both points go into
                            // activeEntries, terminal first. This extra point carries no data map.
                            if (selectedEntry != null && HashMapHelper.getString(selectedData, "L_CD_MLS").equals(HashMapHelper.getString(listing, "L_CD_MLS"))) {

                                    dateListed = dateFromStringFormatter.parse(HashMapHelper.getString(listing, "L_LISTING_DATE"));
                                    if (dateListed != null) {
                                        xL = (float) dateListed.getTime();
                                        yL = HashMapHelper.getFloat(listing, "L_LISTING_PRICE_UNFORMATTED");
                                        entries.add(new Entry(xL, yL, imageForSign("active", HashMapHelper.getInt(listing, "L_LISTING_PRICE_UNFORMATTED"), 255)));

                                        activeEntries.add(new Entry(xT, yT));
                                        activeEntries.add(new Entry(xL, yL));
                                        lastSelectedEntryColor = ColorHelper.parseColor(HashMapHelper.getString(listing, "STATCOLOR"), Color.RED);
                                    }

                            }
                        }
                    } else {
                        // A listing without a terminal price and date is plotted at its listing
                        // date and unformatted listing price, with its own sign.
                        dateListed = dateFromStringFormatter.parse(HashMapHelper.getString(listing, "L_LISTING_DATE"));
                        if (dateListed != null) {
                            xL = (float)dateListed.getTime();
                            yL = HashMapHelper.getFloat(listing, "L_LISTING_PRICE_UNFORMATTED");
                            Entry activeEntry = new Entry(xL, yL, imageForSign(HashMapHelper.getString(listing, "sign"), HashMapHelper.getInt(listing, "L_LISTING_PRICE_UNFORMATTED"), selectedEntry == null ? 255 : 102));
                            if(HashMapHelper.getString(selectedData, "L_CD_MLS").equals(HashMapHelper.getString(listing, "L_CD_MLS"))) {
                                activeEntry = new Entry(xL, yL, imageForSign(HashMapHelper.getString(listing, "sign"), HashMapHelper.getInt(listing, "L_LISTING_PRICE_UNFORMATTED"), 255));
                            }
                            activeEntry.setData(listing);
                            entries.add(activeEntry);
                        }
                    }
                } catch (ParseException e) {
                    // A parse failure skips only the current listing; the loop goes on with the
                    // rest.
                    VPLog.w(_TAG, "Could not parse date: " + e.toString());
                }

        }

        // Sort by x-value
        Collections.sort(entries, new EntryXComparator());

        // Set key settings for chart

        chartView.getXAxis().setDrawGridLines(false);
        // The grid, legend and bottom axis position are set again on each rebuild, which also
        // overrides the legend setup done in onCreate.
        chartView.getAxisRight().setDrawGridLines(false);
        chartView.getLegend().setEnabled(false);
        chartView.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // entries was sorted by x just above because the chart library's x-based lookups expect
        // ascending order. The shape size of 0 below hides the scatter markers, so only the sign
        // icons are drawn.
        ScatterDataSet scatterDataSet = new ScatterDataSet(entries, "");

        CombinedData data = new CombinedData();

        ScatterData scatterData = new ScatterData(scatterDataSet);

        scatterDataSet.setDrawValues(false);
        scatterDataSet.setDrawVerticalHighlightIndicator(false);
        scatterDataSet.setDrawHorizontalHighlightIndicator(false);
        scatterDataSet.setScatterShapeSize(0.0f);

        data.setData(scatterData);

        // The line set is added only when a selected listing produced both points. It is drawn as
        // a cubic curve with no circles or icons, and highlighting is disabled on it.
        if (activeEntries.size() > 0) {
            LineDataSet activeDataSet = new LineDataSet(activeEntries, "");
            LineData activeData = new LineData(activeDataSet);

            activeDataSet.setDrawValues(false);
            activeDataSet.setLineWidth(1f);
            activeDataSet.setDrawIcons(false);
            activeDataSet.setDrawCircles(false);
            activeDataSet.setDrawFilled(false);
            activeDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            activeDataSet.setFillColor(Color.argb(1, 240, 238, 70));
            activeDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            activeDataSet.setDrawVerticalHighlightIndicator(false);
            activeDataSet.setDrawHorizontalHighlightIndicator(false);
            activeDataSet.setColor(lastSelectedEntryColor);
            activeDataSet.setHighlightEnabled(false);

            data.setData(activeData);
        }

        chartView.setData(data);
        // Pads the x range by 10 percent on each side so edge icons are not clipped; with xMin
        // 1000 and xMax 2000, the axis runs from 900 to 2100.
        chartView.getXAxis().setAxisMinimum(chartView.getData().getXMin() - (chartView.getData().getXMax() - chartView.getData().getXMin()) * 0.1f);
        chartView.getXAxis().setAxisMaximum(chartView.getData().getXMax() + (chartView.getData().getXMax() - chartView.getData().getXMin()) * 0.1f);
        chartView.getXAxis().setSpaceMin(25.0f);
        chartView.getXAxis().setSpaceMax(25.0f);
        // Extra space at both ends of the price axes leaves room for the sign icons above the
        // highest and below the lowest point.
        chartView.getAxisLeft().setSpaceMin(50.0f);
        chartView.getAxisLeft().setSpaceMax(50.0f);
        chartView.getAxisRight().setSpaceMin(50.0f);
        chartView.getAxisRight().setSpaceMax(50.0f);

        reloadListingsTableData();

    }

    /**
     * Looks up a drawable named "sign_" plus the sign type by resource name, so each sign value
     * needs a matching drawable. When one is found, DrawSignTransformation draws the formatted
     * price onto it and the alpha is applied. When no resource has that name, or decoding fails,
     * the plain sign_active drawable is returned without the price and without the alpha.
     */
    private Drawable imageForSign(String signType, int price, int alpha) {
        // getIdentifier returns 0 when no resource has that name, which the check below relies on.
        int resourceId = this.getResources().getIdentifier("sign_"+signType, "drawable", this.getPackageName());
        Bitmap bitmap = null;
        Drawable result = null;
        if(resourceId > 0) {
            bitmap = BitmapFactory.decodeResource(this.getResources(), resourceId);
            if (bitmap != null) {
                result = new BitmapDrawable(getResources(), DrawSignTransformation.makeSignBitmap(this, bitmap, ""+VPUtil.SIPriceFormat(price, 0), 14));
                result.setAlpha(alpha);
            }
        }
        if (result == null) {
            result = ContextCompat.getDrawable(this, R.drawable.sign_active);
        }
        return result;
    }

    private Date dateFromString(String aDate) {
        if (sdf == null) {
            sdf = new SimpleDateFormat("MM/dd/yyyy mm:ss a", Locale.getDefault());
        }
        try {
            return sdf.parse(aDate);
        } catch (ParseException e) {
            VPLog.w(_TAG, "Could not parse date " + aDate + ": " + e.toString());
        }
        return null;
    }

    /**
     * Rebuilds flattenedCellsForListingsTable from bucketedStatuses: one header row per status
     * group, followed by that group's listing maps. An existing list is cleared and reused, so an
     * adapter built on an earlier call still sees the new rows.
     */
    private void reloadListingsTableData() {
        VPLog.d(_TAG, "--- Start reloadListingsTableData ---");

        if(flattenedCellsForListingsTable == null) {
            flattenedCellsForListingsTable = new ArrayList<>();
        }
        else {
            flattenedCellsForListingsTable.clear();
        }

        for (HashMap<String, Object> status : bucketedStatuses) {
            ArrayList<HashMap<String, Object>> statusListings = HashMapHelper.getArrayList(status, "LISTINGS");
            // The header text is the group's listing count and its TITLE; 4 listings in a group
            // titled Sold give "4 Sold". The same text goes into the V1, V2 and V3 keys.
            String headerTitle = statusListings.size() + " " + HashMapHelper.getString(status, "TITLE");
            HashMap<String, Object> headerListing = new HashMap<>();
            headerListing.put("C", "VPThreeColumnTableViewCell");
            headerListing.put("V1", headerTitle);
            headerListing.put("V2", headerTitle);
            headerListing.put("V3", headerTitle);
            headerListing.put("TC", Color.WHITE);
            // The header background uses the configured primary colour, with black passed as the
            // fallback, and white text.
            headerListing.put("BG", ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getPrimaryColor(), Color.BLACK));
            flattenedCellsForListingsTable.add(headerListing);
            // Listing maps are tagged in place, so the maps inside bucketedStatuses carry these
            // keys too. The DA and LTA values are the names of this activity's didDeleteListing
            // and didLongPressListing methods.
            for (HashMap<String, Object> listing : statusListings) {
                listing.put("C", "ListingTableViewCell");
                listing.put("DA", "didDeleteListing");
                listing.put("LTA", "didLongPressListing");
                listing.put("FI", "NO");
                flattenedCellsForListingsTable.add(listing);
            }
        }

        CellAdapter mAdapter = (CellAdapter) listingsTable.getAdapter();
        // Setup runs only on the first call: the layout manager, the divider and the adapter are
        // created once, because adding the decoration on every reload would stack dividers. The
        // adapter allows a single selection with a pale yellow highlight.
        if (mAdapter == null) {

            listingsTable.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            listingsTable.setLayoutManager(layoutManager);

            // Dividers
            listingsTable.addItemDecoration(new SimpleDividerItemDecoration(this));

            mAdapter = new CellAdapter(this, this, flattenedCellsForListingsTable);

            mAdapter.setSelectedBackgroundColor(ColorHelper.parseColor("#fff7cc"));
            mAdapter.setAllowsMultipleSelection(false);
            listingsTable.setAdapter(mAdapter);
            // A selection restored before the table existed is scrolled to once the adapter is
            // attached.
            if(selectedEntry != null){
                findAndScrollToListing(HashMapHelper.getString(((HashMap<String, Object>)selectedEntry.getData()), "L_CD_MLS"));
            }
        }
        else {
            // With a selection, the adapter is refreshed through findAndScrollToListing, which
            // notifies only the selected row.
            if(selectedEntry != null){
                findAndScrollToListing(HashMapHelper.getString(((HashMap<String, Object>)selectedEntry.getData()), "L_CD_MLS"));
            }
            else {
                // Without a selection, -1 clears the highlighted row, and the full notify picks up
                // the rebuilt list.
                mAdapter.setSelectedItemPosition(-1);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Opens the detail view for one row, passed as a one-item list at index 0. The fragment is
     * added over the current content rather than replacing it, and executePendingTransactions
     * commits it at once, so doPreGetListing runs on an attached fragment.
     */
    public void didSelectRowAtIndex(HashMap<String, Object> hashMap) {
        VPLog.d(_TAG, "--- Start didSelectRowAtIndex ---");

        ArrayList<HashMap<String, Object>> listings = new ArrayList<>();
        listings.add(hashMap);
        ListingDetailFragment listingDetailFragment = ListingDetailFragment.Companion.newInstance(listings, 0);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_from_bottom, 0, 0, R.anim.slide_out_to_bottom)
                .add(R.id.activity_main_container, listingDetailFragment, ListingDetailFragment.class.getName())
                .addToBackStack(null)
                .commit();
        getSupportFragmentManager().executePendingTransactions();

        listingDetailFragment.doPreGetListing();
    }

    /**
     * Long presses on listing rows are accepted and do nothing here.
     */
    public void didLongPressListing(HashMap<String, Object> hashMap) {

    }

    /**
     * Removes the listing locally first, from listings, the selection and the table, so the row
     * disappears at once. It then asks the server for the comparables of the remaining codes; on
     * success it rebuilds the groups, stats and chart and saves through saveClicked. listings
     * itself is not replaced from the response.
     */
    public void didDeleteListing(VPTableViewCell cell, HashMap<String, Object> listing) {
        VPLog.d(_TAG, "--- Start didDeleteListing ---");
        // Remove it from collection
        int dLoc = 0;
        // Finds the first index in listings whose L_CD_MLS matches the deleted row.
        for(;dLoc < listings.size();dLoc++) {
            if (HashMapHelper.getString(listings.get(dLoc),"L_CD_MLS").equals(HashMapHelper.getString(listing,"L_CD_MLS"))) break;
        }
        listings.remove(dLoc);

        // A selection pointing at the deleted listing is dropped, so the next redraw shows no line
        // or highlight for it.
        if(selectedEntry != null){
            HashMap<String, Object> entryMap = (HashMap<String, Object>)selectedEntry.getData();
            String entryCdMLS = HashMapHelper.getString(entryMap,"L_CD_MLS");
            if(entryCdMLS.equals(HashMapHelper.getString(listing,"L_CD_MLS"))) {
                selectedEntry = null;
            }
        }

        // Get the location
        int loc = VPUtil.indexOfCellInFlattenedCells(listing, flattenedCellsForListingsTable);

        // Remove the cell from the data source
        flattenedCellsForListingsTable.remove(loc);

        // Notify the table that it has been removed
        CellAdapter adapter = (CellAdapter) listingsTable.getAdapter();
        // notifyItemRemoved animates just that row instead of rebinding the whole table.
        if (adapter != null) {
            adapter.notifyItemRemoved(loc);
        }
        else
        {
            VPLog.w(_TAG, "mAdapter is null");
        }

        // The remaining codes are joined with commas, so A1, B2 and C3 give "A1,B2,C3", the format
        // every comparables call here sends.
        StringBuilder record_cd_mls_list = new StringBuilder();
        for (HashMap<String,Object> listingS : listings)
        {
            if(record_cd_mls_list.length()>0)
            {
                record_cd_mls_list.append(",");
            }
            record_cd_mls_list.append(HashMapHelper.getString(listingS, "L_CD_MLS"));
        }

        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("cdMLSList",record_cd_mls_list.toString());
        // pb is passed so the API client can show progress during the request.
        VPAgentApiClient.getInstance().post(this, "comparables/comparables", parameters, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object responseObject) {

                HashMap<String, Object> response = (HashMap<String, Object>) responseObject;

                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL"))
                {
                    HashMap<String, Object> data = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));

                    bucketedStatuses = HashMapHelper.getArrayList(data,"statuses");
                    // populateData runs after bucketedStatuses is replaced, so its table rebuild
                    // uses the server's new groups. The stats fields are updated after it and then
                    // drawn by populateStatsData.
                    populateData();
                    setupHeader();

                    statsData = HashMapHelper.getHashMap(data,"stats");
                    audioTour = HashMapHelper.getArrayList(data,"audioTour");

                    populateStatsData();
                    // saveClicked then persists the shortened list to the CMA, or opens the save
                    // dialog when no CMA exists yet.
                    saveClicked();
                }
            }
        });

    }


    /**
     * Toggles the chart view to select a specific listing entry
     */
    private void toggleChartToListing(String cdMLS)
    {
        // Finds the scatter entry whose listing code matches, makes it the selection and redraws
        // the chart. An invalid or empty code does nothing.
        VPLog.d(_TAG, "--- Start toggleChartToListing ---");
        if(StringHelper.isStringValid(cdMLS)) {
            ScatterData scatterData = chartView.getScatterData();
            List<IScatterDataSet> scatterDataSets = scatterData.getDataSets();
            for (IScatterDataSet scatterDataSet:scatterDataSets){
                for(int i = 0; i < scatterDataSet.getEntryCount(); i++) {
                    Entry entry = scatterDataSet.getEntryForIndex(i);
                    if (HashMapHelper.getString((HashMap<String, Object>) entry.getData(), "L_CD_MLS").equals(cdMLS)) {
                        selectedEntry = entry;
                        populateData();
                        // The break ends only the inner loop over the current data set.
                        break;
                    }
                }
            }
        }
    }


    /**
     * Linear scan of listings that returns the first map with the given code, or null when none
     * matches.
     */
    private HashMap<String, Object> listingForCdMLS(String cdMLS) {
        VPLog.d(_TAG, "--- Start listingForCdMLS ---");
        HashMap<String, Object> result = null;
        for(HashMap<String, Object> listing : listings) {
            if (HashMapHelper.getString(listing,"L_CD_MLS").equals(cdMLS)) {
                result = listing;
                break;
            }
        }
        return result;
    }

    /**
     * Searches the status groups for the code and records the listing in visitedProperties. It
     * then finds the listing's row in flattenedCellsForListingsTable, scrolls only when that row
     * is not fully visible, and marks the row selected in the adapter. It returns the matching
     * listing map, or null when no group contains it.
     */
    private HashMap<String, Object> findAndScrollToListing(String cdMLS) {
        VPLog.d(_TAG, "--- Start findAndScrollToListing ---");
        if (scrollToOffset == 0) {
            // The offset aims to put the row near the vertical middle: half the table height minus
            // 50 dp. For a 1000 px table at 2 px per dp, that is 500 minus 100, or 400 px. It is
            // computed only while still zero and then reused.
            scrollToOffset = listingsTable.getHeight() / 2 - dp1 * 50;
        }
        for(HashMap<String, Object> status : bucketedStatuses) {
            ArrayList<HashMap<String, Object>> listings = HashMapHelper.getArrayList(status, "LISTINGS");
                for(HashMap<String, Object> l : listings) {
                    if (HashMapHelper.getString(l,"L_CD_MLS").equals(cdMLS)) {
                        visitedProperties.put(HashMapHelper.getString(l,"L_CD_MLS"),l);
                        for (int i = 0 ; i < flattenedCellsForListingsTable.size(); i++) {
                            if (HashMapHelper.getString(flattenedCellsForListingsTable.get(i),"L_CD_MLS").equals(cdMLS)) {
                                LinearLayoutManager mManager = (LinearLayoutManager) listingsTable.getLayoutManager();
                                if (mManager != null) {
                                    CellAdapter mAdapter = (CellAdapter) listingsTable.getAdapter();
                                    int firstVisibleItemIndex = mManager.findFirstCompletelyVisibleItemPosition();
                                    int lastVisibleItemIndex = mManager.findLastCompletelyVisibleItemPosition();
                                    // The completely-visible positions are -1 when no row is fully
                                    // shown; any row index is then greater, so the table scrolls.
                                    if(i < firstVisibleItemIndex || i > lastVisibleItemIndex) {
                                        mManager.scrollToPositionWithOffset(i, scrollToOffset);
                                    }
                                    // The old highlighted row is not notified here, so the
                                    // adapter's own selection handling has to redraw it.
                                    mAdapter.setSelectedItemPosition(i);
                                    mAdapter.notifyItemChanged(i);
                                } else {
                                    VPLog.w(_TAG, "mManger is null");
                                }
                                break;
                            }
                        }
                        return l;
                    }
            }
        }
        return null;
    }

    /**
     * Caps a comparison at 250 listings; below that limit the listing picker opens, and its choice
     * comes back through selectedListing.
     */
    public void addClicked() {
        VPLog.d(_TAG, "--- Start addClicked ---");
        if (listings.size() < 250) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .replace(R.id.activity_main_container, VPListingPickerFragment.newInstance(), VPListingPickerFragment.class.getName())
                    .addToBackStack(null)
                    .commit();

        } else {
            DialogHelper.showAlert(this, "You may compare up to 250 properties.  Please remove one before attempting to add another.", null);
        }

    }



    /**
     * With an existing CMA code, the current list is posted to saveCMA, with the contact code when
     * one is set, and a confirmation alert and a header refresh follow success. Without a code,
     * the save dialog opens, prefilled with searchName or an empty name and with the current
     * contact, and its result comes back through saveSearchWithOptions.
     */
    public void saveClicked() {
        VPLog.d(_TAG, "--- Start saveClicked ---");
        if (cdCMA != null) {
            StringBuilder record_cd_mls_list = new StringBuilder();
            for (HashMap<String, Object> listing : listings) {
                if (record_cd_mls_list.length() > 0) {
                    record_cd_mls_list.append(",");
                }
                record_cd_mls_list.append(HashMapHelper.getString(listing, "L_CD_MLS"));
            }
            HashMap<String, Object> parameters = new HashMap<>();
            parameters.put("cdCMA", cdCMA);
            parameters.put("cdMLSList", record_cd_mls_list.toString());
            // The server parameter is cd_Contact, and the same key is used in
            // saveSearchWithOptions.
            if (cdContact != null) {
                parameters.put("cd_Contact", cdContact);
            }
            VPAgentApiClient.getInstance().post(VPComparablesChartActivity.this, "comparables/saveCMA", parameters, pb, new VPCallback() {
                @Override
                public void onPostExecute(Object responseObject) {

                    HashMap<String, Object> response = (HashMap<String, Object>) responseObject;

                    if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                        HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                        DialogHelper.showAlert(VPComparablesChartActivity.this, "Saved Changes to " + nmCMA, null);
                        setupHeader();
                    }
                }
            });
        } else {

            VPComparablesSaveDialog dialog = VPComparablesSaveDialog.newInstance(searchName == null ? "" : searchName);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom)
                    .replace(R.id.activity_main_container, dialog, VPComparablesSaveDialog.class.getName())
                    .addToBackStack(null)
                    .commit();
            if (contact != null) {
                dialog.selectContact(contact);
            }
        }
    }

    /**
     * On phones in portrait the share is deferred: shouldShare is set and landscape is requested,
     * which on phones shows only the chart, and the posted check in onResume calls this method
     * again. Otherwise the chart view is captured as a PNG and uploaded with the comma-joined
     * listing codes and a name. The response's subject and share text then go to a share chooser.
     */
    public void shareClicked() {
        VPLog.d(_TAG,"--- Start shareClicked ---");

        if (!getResources().getBoolean(R.bool.is_tablet) &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            shouldShare = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return;
        }

        // The progress message is shown before the capture and upload, and the upload client
        // receives pb as well.
        ProgressBarHelper.showMessage(pb, "Sending Charts...");

        StringBuilder record_cd_mls_list = new StringBuilder();

        for (HashMap<String, Object> listing : listings) {
            if (record_cd_mls_list.length() > 0) {
                record_cd_mls_list.append(",");
            }
            record_cd_mls_list.append(HashMapHelper.getString(listing, "L_CD_MLS"));
        }

        // Any earlier template upload still in progress is cancelled before this one starts.
        VPAgentApiClient.getInstance().cancelAllHttpOperationsWithPath("comparables/comparablesTemplate");

        ArrayList<HashMap<String,Object>> uploadedPictures = new ArrayList<HashMap<String,Object>>();

        HashMap<String,Object> chartPicture = new HashMap<String, Object>();
        // The chart is captured as it is currently drawn, so the zoom and the selection appear in
        // the uploaded image.
        chartPicture.put("UPLOAD_DATA", BitmapHelper.bitmapFromView(chartView, -1, -1));
        chartPicture.put("UPLOAD_NAME", "chart.png");
        chartPicture.put("UPLOAD_FILENAME", "chart.png");
        chartPicture.put("UPLOAD_MIMETYPE", "image/png");
        uploadedPictures.add(chartPicture);

        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("cdMLSList", record_cd_mls_list.toString());
        // The name is searchName, then nmCMA, then an empty string, the same order the header
        // uses.
        String name = searchName != null ? searchName : nmCMA != null ? nmCMA : "";
        parameters.put("name", name);

        VPAgentUploadRequestClient.getInstance().startJSONUploadProcessWithParametersAndPathAndFiles(pb, parameters, "comparables/comparablesTemplate", uploadedPictures,
                new VPCallback() {
                    @Override
                    public void onPostExecute(Object responseObject) {

                        HashMap<String, Object> response = (HashMap<String, Object>) responseObject;

                        if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {

                            HashMap<String, Object> data = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));

                            HashMapHelper.getString(data, "html");
                            String subject = HashMapHelper.getString(data, "subject");
                            String share = HashMapHelper.getString(data, "share");

                            // The chooser text is the subject, a space, then the share text; the
                            // subject is also passed on its own.
                            ShareHelper.createShareChooser(VPComparablesChartActivity.this, subject + " " + share, subject);
                            // On phones, the user's orientation is given back and the
                            // deferred-share flag is cleared once the response arrives.
                            if (!getResources().getBoolean(R.bool.is_tablet)) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                                shouldShare = false;
                            }

                        } else {
                            // A failure also restores the user's orientation and clears the flag
                            // on phones, so the deferred share does not run again on the next
                            // resume.
                            DialogHelper.showAlert(VPComparablesChartActivity.this, "Failed to send template", null);
                            if (!getResources().getBoolean(R.bool.is_tablet)) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                                shouldShare = false;
                            }
                        }
                }
        });
    }

    /**
     * Sends the stats map to VPComparableStatsActivity as an extra, with Comparables as the title
     * when no search name is set.
     */
    public void statsClicked() {
        VPLog.d(_TAG, "--- Start statsClicked ---");

        Intent intent = new Intent(this, VPComparableStatsActivity.class);
        intent.putExtra("STATS", statsData);

        intent.putExtra("SEARCH_NAME", searchName == null ? "Comparables" : searchName);

        startActivity(intent);
    }


    @Override
    public void selectedMLS(String cdMLS, String searchType) {
        VPLog.d(_TAG, "--- Start selectedMLS ---");
        // Currently not implemented in this controller
    }

    /**
     * Adds one code from the listing picker: it appends the code to the current comma-joined list
     * and asks the server for the comparables of the whole set. On success every collection is
     * replaced from the response, the views are redrawn, and saveClicked persists the change. The
     * 250 cap is checked in addClicked before the picker opens.
     */
    @Override
    public void selectedListing(String cdMls) {
        VPLog.d(_TAG, "--- Start selectedListing ---");
        StringBuilder record_cd_mls_list = new StringBuilder();
        for (HashMap<String,Object> listing : listings)
        {
            if(record_cd_mls_list.length()>0)
            {
                record_cd_mls_list.append(",");
            }
            record_cd_mls_list.append(HashMapHelper.getString(listing, "L_CD_MLS"));
        }
        // The comma is added only when earlier codes exist, so with no listings the list is just
        // the new code.
        if(record_cd_mls_list.length()>0)
        {
            record_cd_mls_list.append(",");
        }
        record_cd_mls_list.append(cdMls);
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("cdMLSList", record_cd_mls_list.toString());

        VPAgentApiClient.getInstance().post(this, "comparables/comparables", parameters, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object object) {
                HashMap<String, Object> response = (HashMap<String, Object>) object;
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                    HashMap<String, Object> data = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                    bucketedStatuses = HashMapHelper.getArrayList(data, "statuses");
                    listings = HashMapHelper.getArrayList(data, "listings");
                    statsData = HashMapHelper.getHashMap(data, "stats");
                    audioTour = HashMapHelper.getArrayList(data, "audioTour");
                    populateStatsData();
                    // The stats are drawn before populateData, and setupHeader follows it so the
                    // comp count matches the new listings.
                    populateData();
                    setupHeader();
                    saveClicked();
                }
            }
        });
    }


    /**
     * Creates a new CMA from the save dialog's options: NM_SEARCH becomes the name, and CD_CONTACT
     * is sent only when it is non-empty. On success the returned cd_CMA is stored, which switches
     * later saveClicked calls to updating, and the contact fields are taken from the options'
     * contact entry when present.
     */
    @Override
    public void saveSearchWithOptions(HashMap<String, Object> options){

        VPLog.d(_TAG, "--- Start saveSearchWithOptions ---");
        // The callback reads the options through this final reference after the method has
        // returned.
        final HashMap<String, Object> finalOptions = options;

        StringBuilder record_cd_mls_list = new StringBuilder();
        for (HashMap<String,Object> listing : listings)
        {
            if(record_cd_mls_list.length()>0)
            {
                record_cd_mls_list.append(",");
            }
            record_cd_mls_list.append(HashMapHelper.getString(listing, "L_CD_MLS"));
        }
        // nmCMA is set before the request is sent, so it holds the new name even while the request
        // is pending.
        nmCMA = HashMapHelper.getString(options, "NM_SEARCH");
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("name", HashMapHelper.getString(options, "NM_SEARCH"));
        parameters.put("cdMLSList", record_cd_mls_list.toString());
        if(options.containsKey("CD_CONTACT") && HashMapHelper.getString(options, "CD_CONTACT").length() >0) {
            parameters.put("cd_Contact",HashMapHelper.getString(options, "CD_CONTACT"));
        }
        VPAgentApiClient.getInstance().post(this, "comparables/createCMA", parameters, pb, new VPCallback() {
            @Override
            public void onPostExecute(Object object) {
                HashMap<String, Object> response = (HashMap<String, Object>) object;
                if (HashMapHelper.getBoolean(response, "IS_SUCCESSFUL")) {
                    HashMap<String, Object> data = HashMapHelper.jsonObjectToHashMap((JSONObject) response.get("RESPONSE_JSON"));
                    // Once cdCMA is set, setupHeader adds the contact line, and later saves go to
                    // saveCMA instead of the dialog.
                    cdCMA = HashMapHelper.getString(data, "cd_CMA");
                    nmCMA = HashMapHelper.getString(finalOptions,"NM_SEARCH");
                    searchName = nmCMA;
                    if(finalOptions.containsKey("contact")){
                        contact = (Contact) finalOptions.get("contact");
                        nmContact = contact.getCompositeName();
                        cdContact = HashMapHelper.getString(finalOptions,"cdContact");
                    }
                    setupHeader();

                }
            }
        });
    }

    /**
     * Forwards the contact to the first hosted fragment that implements the contact picker
     * listener and stops there. Only when no fragment does is the contact kept on this activity,
     * its code and name copied, and the CMA saved, or the save dialog opened, through saveClicked.
     */
    @Override
    public void selectContact(Contact contact) {
        VPLog.d(_TAG, "--- Start selectContact ---");

        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment iFragment : getSupportFragmentManager().getFragments()) {

                if (iFragment instanceof VPCMContactPickerFragment.OnFragmentInteractionListener) {

                    VPCMContactPickerFragment.OnFragmentInteractionListener fragment = (VPCMContactPickerFragment.OnFragmentInteractionListener) iFragment;

                    // Call selectContact on the selectContact fragment instead
                    fragment.selectContact(contact);
                    return;
                }
            }
        }

        // The contact code is stored in string form because saveClicked sends cdContact as a
        // string parameter.
        cdContact = String.valueOf(contact.getCdContact());
        nmContact = contact.getCompositeName();

        this.contact = contact;
        saveClicked();
    }

    /**
     * Contacts created through VPContactManager are handled exactly like picked ones.
     */
    @Override
    public void addedContact(Contact contact) {
        VPLog.d(_TAG, "--- Start addedContact ---");
        selectContact(contact);
    }

    /**
     * Only the contact request code is handled here: a grant opens the picker, a denial does
     * nothing, and other codes go to the superclass. An empty grantResults array, which a
     * cancelled request produces, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == REQUEST_CODE_CONTACT_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPeoplePickerFragment();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void didSelectPerson(String searchPersonId) {
        VPLog.d(_TAG, "--- Start didSelectPerson ---");
        // The task is stored so onPause can cancel it; this activity is registered as the
        // manager's add listener in onResume.
        contactBuilderTask = contactManager.addContactFromBook(this, getSupportFragmentManager(), searchPersonId, pb);
    }

    /**
     * Forwards the label to every hosted fragment that implements the label picker listener,
     * whereas selectContact stops at the first match.
     */
    @Override
    public void didSelectLabel(HashMap<String, Object> label) {
        VPLog.d(_TAG, "--- Start didSelectLabel ---");
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment iFragment : getSupportFragmentManager().getFragments()) {

                if (iFragment instanceof VPCMLabelPickerFragment.OnFragmentInteractionListener) {

                    VPCMLabelPickerFragment.OnFragmentInteractionListener fragment = (VPCMLabelPickerFragment.OnFragmentInteractionListener) iFragment;

                    fragment.didSelectLabel(label);
                }
            }
        }
    }

    /**
     * Forwards the updated categories to every hosted VPCMDetailFragment.
     */
    @Override
    public void didUpdateCategories(HashMap<String, Object> updatedContact) {

        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment iFragment : getSupportFragmentManager().getFragments()) {
                if (iFragment instanceof VPCMDetailFragment) {
                    VPCMDetailFragment fragment = (VPCMDetailFragment) iFragment;

                    fragment.didUpdateCategories(updatedContact);
                }
            }
        }
    }

    @Override
    public void didToggleAFavorite() {

    }

    /**
     * Closing the detail pops the top back-stack entry, which is the detail fragment when it was
     * the last one opened.
     */
    @Override
    public void didCloseListingDetail() {
        getSupportFragmentManager().popBackStack();
    }
}
