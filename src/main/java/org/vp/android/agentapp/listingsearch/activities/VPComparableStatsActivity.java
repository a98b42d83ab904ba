/*
 * Shows comparable statistics for a named search using two views, one for landscape and one for
 * portrait, both filled from the same stats map, with only the one matching the current
 * orientation visible. On first launch onCreate takes the stats and the search name from the
 * intent; on recreation it takes them from the saved state. It then reads the header colors from
 * the app config, fills both views and sets the header text. On save, the stats map goes into
 * InstanceStateHelper under a generated key, while the name and colors go into the Bundle
 * directly.
 */
package org.vp.android.agentapp.listingsearch.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.views.VPComparableStats;
import org.vp.android.agentapp.listingsearch.views.VPComparablesStatsPortrait;

public class VPComparableStatsActivity extends VPUniversalActivity {

    /**
     * Intent extra keys: STATS carries a serializable HashMap of statistics and SEARCH_NAME
     * carries a String.
     */
    public static final String STATS = "STATS";
    public static final String SEARCH_NAME = "SEARCH_NAME";
    private static final String _TAG = VPComparableStatsActivity.class.getName();
    private static final String INSTANCE_STATE_KEY = VPComparableStatsActivity.class.getName() + "INSTANCE_STATE_KEY";
    HashMap<String, Object> stats;
    String searchName;
    private VPComparableStats statsView;
    private VPComparablesStatsPortrait statsViewPortrait;

    private TextView headerLabel;

    private int headerLabelBackgroundColor;
    private int headerLabelTextColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_comparable_stats);

        // ----- views ------
        statsView = (VPComparableStats) this.findViewById(R.id.statsView);
        statsViewPortrait = (VPComparablesStatsPortrait) this.findViewById(R.id.statsViewPortrait);
        headerLabel = (TextView) this.findViewById(R.id.headerLabel);

        // On recreation the intent is ignored. Restoring inside onCreate is needed because the
        // views are filled later in this same method, before the lifecycle's
        // onRestoreInstanceState would run.
        if (savedInstanceState != null) {
            restoreSavedInstanceState(savedInstanceState);
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra(STATS)) {
                    // The sender must put a HashMap here; any other Serializable fails this cast.
                    stats = (HashMap<String, Object>) intent.getSerializableExtra(STATS);
                }

                if (intent.hasExtra(SEARCH_NAME)) {
                    searchName = intent.getStringExtra(SEARCH_NAME);
                }
            } else {
                VPLog.w(_TAG, "data is null");
            }
        }

        // Header colors come from the app config and are parsed into color ints by ColorHelper.
        headerLabelBackgroundColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getHeaderLabelBackgroundColor());
        headerLabelTextColor = ColorHelper.parseColor(VPAppManager.getInstance().getConfig().getHeaderLabelTextColor());

        // Both views get the same map, including the one about to be hidden, so either one can be
        // shown.
        statsViewPortrait.setStatsWitStats(stats);
        statsView.setStatsWithStats(stats);

        // Sets the first label of the second summary row to "Pending" after the view has filled
        // itself from the stats.
        statsView.getSummaryDataRow2().getLabel1().setText("Pending");

        headerLabel.setBackgroundColor(headerLabelBackgroundColor);
        headerLabel.setTextColor(headerLabelTextColor);
        // A null searchName is concatenated as the text "null".
        headerLabel.setText("Statistics - " + searchName);

        // Portrait shows the portrait view and hides the other one; any other orientation shows
        // the landscape view.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            statsViewPortrait.setVisibility(View.VISIBLE);
            statsView.setVisibility(View.GONE);
        } else {
            statsViewPortrait.setVisibility(View.GONE);
            statsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same keyed-save scheme: a new key each time, the map in InstanceStateHelper,
        // and the key and simple values in the Bundle.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        outState.putString(INSTANCE_STATE_KEY, instanceKey);

        if (stats != null) {
            InstanceStateHelper.saveHashMap(instanceKey, "stats", stats);
        }

        if (searchName != null) {
            outState.putString("searchName", searchName);
        }

        outState.putInt("headerLabelBackgroundColor", headerLabelBackgroundColor);
        outState.putInt("headerLabelTextColor", headerLabelTextColor);
    }

    /**
     * Each value is read only if its key is present, so a missing one keeps its field default; the
     * stats data and its key are deleted once read, so a snapshot is used only once.
     */
    private void restoreSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Wake up from BG instance save
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

                stats = InstanceStateHelper.restoreHashMap(instanceKey, "stats");

                // Remove the instance data as we don't need it anymore
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }

            if (savedInstanceState.containsKey("searchName")) {
                searchName = savedInstanceState.getString("searchName");
            }

            if (savedInstanceState.containsKey("headerLabelBackgroundColor")) {
                headerLabelBackgroundColor = savedInstanceState.getInt("headerLabelBackgroundColor");
            }

            if (savedInstanceState.containsKey("headerLabelTextColor")) {
                headerLabelTextColor = savedInstanceState.getInt("headerLabelTextColor");
            }
        }
    }
}
