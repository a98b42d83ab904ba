/*
 * Shows the same four-status statistics as VPComparableStats in a portrait layout, using one
 * TextView per status and measure instead of row views. init inflates
 * vp_comparables_stats_portrait and caches all twenty-four TextViews by id. setStatsWitStats then
 * reads the active, pending, sold and offmarket maps from the stats map and writes six values for
 * each status. This class sets no header text, captions or styling, so any of those must come from
 * the layout file.
 */
package org.vp.android.agentapp.listingsearch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPComparablesStatsPortrait extends LinearLayout
{
    private static final String _TAG = VPComparablesStatsPortrait.class.getCanonicalName();

    /**
     * Fields are grouped by measure, and each group lists the statuses in the order on market,
     * pending, sold, off market. Package-private access lets other classes in this package reach
     * them directly.
     */
    TextView    onMarketHomes;
    TextView    pendingHomes;
    TextView    soldHomes;
    TextView    offMarketHomes;

    TextView    onMarketAvg;
    TextView    pendingAvg;
    TextView    soldAvg;
    TextView    offMarketAvg;

    TextView    onMarketLow;
    TextView    pendingLow;
    TextView    soldLow;
    TextView    offMarketLow;

    TextView    onMarketHigh;
    TextView    pendingHigh;
    TextView    soldHigh;
    TextView    offMarketHigh;

    TextView    onMarketMedian;
    TextView    pendingMedian;
    TextView    soldMedian;
    TextView    offMarketMedian;

    TextView    onMarketDOM;
    TextView    pendingDOM;
    TextView    soldDOM;
    TextView    offMarketDOM;

    public VPComparablesStatsPortrait(Context context)
    {
        super(context);
        init(context);
    }

    public VPComparablesStatsPortrait(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public VPComparablesStatsPortrait(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    public VPComparablesStatsPortrait(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context)
    {
        // With a null root, the layout root's layout_ attributes are not applied; addView attaches
        // the view with this LinearLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.vp_comparables_stats_portrait,null);

        // Each cast assumes the id names a TextView in this layout. If the id is missing, the
        // field stays null and the first setText on it in setStatsWitStats throws
        // NullPointerException.
        onMarketHomes = (TextView) view.findViewById(R.id.onMarketHomes);
        pendingHomes = (TextView) view.findViewById(R.id.pendingHomes);
        soldHomes = (TextView) view.findViewById(R.id.soldHomes);
        offMarketHomes = (TextView) view.findViewById(R.id.offMarketHomes);

        onMarketAvg = (TextView) view.findViewById(R.id.onMarketAvg);
        pendingAvg = (TextView) view.findViewById(R.id.pendingAvg);
        soldAvg = (TextView) view.findViewById(R.id.soldAvg);
        offMarketAvg = (TextView) view.findViewById(R.id.offMarketAvg);

        onMarketLow = (TextView) view.findViewById(R.id.onMarketLow);
        pendingLow = (TextView) view.findViewById(R.id.pendingLow);
        soldLow = (TextView) view.findViewById(R.id.soldLow);
        offMarketLow = (TextView) view.findViewById(R.id.offMarketLow);

        onMarketHigh = (TextView) view.findViewById(R.id.onMarketHigh);
        pendingHigh = (TextView) view.findViewById(R.id.pendingHigh);
        soldHigh = (TextView) view.findViewById(R.id.soldHigh);
        offMarketHigh = (TextView) view.findViewById(R.id.offMarketHigh);

        onMarketMedian = (TextView) view.findViewById(R.id.onMarketMedian);
        pendingMedian = (TextView) view.findViewById(R.id.pendingMedian);
        soldMedian = (TextView) view.findViewById(R.id.soldMedian);
        offMarketMedian = (TextView) view.findViewById(R.id.offMarketMedian);

        onMarketDOM = (TextView) view.findViewById(R.id.onMarketDOM);
        pendingDOM = (TextView) view.findViewById(R.id.pendingDOM);
        soldDOM = (TextView) view.findViewById(R.id.soldDOM);
        offMarketDOM = (TextView) view.findViewById(R.id.offMarketDOM);

        addView(view);
    }

    /**
     * Each block looks up one status map and writes its six values, passing "-" as an extra
     * argument to every getString call, which the two-argument calls in VPComparableStats do not
     * do. Keys map to fields as total to Homes, average to Avg, minimum to Low, maximum to High,
     * median to Median and dom to DOM.
     */
    public void setStatsWitStats(HashMap<String,Object> stats)
    {
        // The "active" stats feed the on-market fields, matching the On Market row that
        // VPComparableStats fills from the same key.
        HashMap<String,Object> activeStats = HashMapHelper.getHashMap(stats,"active");
        onMarketHomes.setText(HashMapHelper.getString(activeStats,"total","-"));
        onMarketAvg.setText(HashMapHelper.getString(activeStats,"average","-"));
        onMarketLow.setText(HashMapHelper.getString(activeStats,"minimum","-"));
        onMarketHigh.setText(HashMapHelper.getString(activeStats,"maximum","-"));
        onMarketMedian.setText(HashMapHelper.getString(activeStats,"median","-"));
        onMarketDOM.setText(HashMapHelper.getString(activeStats,"dom","-"));

        // The "pending" stats feed the pending fields, the counterpart of the Under Contract row
        // in VPComparableStats.
        HashMap<String,Object> pendingStats = HashMapHelper.getHashMap(stats,"pending");
        pendingHomes.setText(HashMapHelper.getString(pendingStats,"total","-"));
        pendingAvg.setText(HashMapHelper.getString(pendingStats,"average","-"));
        pendingLow.setText(HashMapHelper.getString(pendingStats,"minimum","-"));
        pendingHigh.setText(HashMapHelper.getString(pendingStats,"maximum","-"));
        pendingMedian.setText(HashMapHelper.getString(pendingStats,"median","-"));
        pendingDOM.setText(HashMapHelper.getString(pendingStats,"dom","-"));

        // The "sold" stats feed the sold fields, read from the same key as the Recently Sold row
        // in VPComparableStats.
        HashMap<String,Object> soldStats = HashMapHelper.getHashMap(stats,"sold");
        soldHomes.setText(HashMapHelper.getString(soldStats, "total", "-"));
        soldAvg.setText(HashMapHelper.getString(soldStats, "average", "-"));
        soldLow.setText(HashMapHelper.getString(soldStats, "minimum", "-"));
        soldHigh.setText(HashMapHelper.getString(soldStats, "maximum", "-"));
        soldMedian.setText(HashMapHelper.getString(soldStats, "median", "-"));
        soldDOM.setText(HashMapHelper.getString(soldStats, "dom", "-"));

        // The key is the lowercase "offmarket", the same key VPComparableStats reads for its Off
        // Market row.
        HashMap<String,Object> offMarketStats = HashMapHelper.getHashMap(stats,"offmarket");
        offMarketHomes.setText(HashMapHelper.getString(offMarketStats, "total", "-"));
        offMarketAvg.setText(HashMapHelper.getString(offMarketStats, "average", "-"));
        offMarketLow.setText(HashMapHelper.getString(offMarketStats, "minimum", "-"));
        offMarketHigh.setText(HashMapHelper.getString(offMarketStats, "maximum", "-"));
        offMarketMedian.setText(HashMapHelper.getString(offMarketStats, "median", "-"));
        offMarketDOM.setText(HashMapHelper.getString(offMarketStats, "dom", "-"));
    }

}
