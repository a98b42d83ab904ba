/*
 * Shows listing statistics as a table: a seven-column header, four rows with one row per status,
 * an extra two-label row and a three-column sold section. init inflates vp_comparable_stats, keeps
 * references to each row and hides the extra row, the sold header, the divider and the sold rows.
 * setStatsWithStats then styles every row, writes the fixed captions and copies values into them
 * from the stats map. It reads the map at the keys active, pending, sold and offmarket for the
 * four rows, and at extras for the remaining labels; each constructor runs init first, so the rows
 * exist before any call.
 */
package org.vp.android.agentapp.listingsearch.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPComparableStats extends LinearLayout {

    private static final String _TAG = VPComparableStats.class.getCanonicalName();

    /**
     * Rows 1 to 4 line up under the header's seven columns: column 1 holds the status name and
     * columns 2 to 7 hold the values.
     */
    private SevenLabelEqualView summaryDataHeader;
    private SevenLabelEqualView summaryDataRow1;
    private SevenLabelEqualView summaryDataRow2;
    private SevenLabelEqualView summaryDataRow3;
    private SevenLabelEqualView summaryDataRow4;
    /**
     * Has only two labels, which hold the list-to-sale average and the days-on-market average from
     * extras.
     */
    private TwoLabelEqualView summaryDataRow5;

    private ThreeLabelEqualView soldDataHeader;
    private ThreeLabelEqualView soldDataPrices;
    private ThreeLabelEqualView soldDataDOM;

    public VPComparableStats(Context context) {

        super(context);
        init(context);
    }

    public VPComparableStats(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    public VPComparableStats(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context);
    }

    public VPComparableStats(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {

        // Inflated with a null root, so the layout root's layout_ attributes are ignored; addView
        // below attaches it with this view's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.vp_comparable_stats, null);

        summaryDataHeader = (SevenLabelEqualView) view.findViewById(R.id.summaryDataHeader);
        summaryDataRow1 = (SevenLabelEqualView) view.findViewById(R.id.summaryDataRow1);
        summaryDataRow2 = (SevenLabelEqualView) view.findViewById(R.id.summaryDataRow2);
        summaryDataRow3 = (SevenLabelEqualView) view.findViewById(R.id.summaryDataRow3);
        summaryDataRow4 = (SevenLabelEqualView) view.findViewById(R.id.summaryDataRow4);
        summaryDataRow5 = (TwoLabelEqualView) view.findViewById(R.id.summaryDataRow5);

        soldDataHeader = (ThreeLabelEqualView) view.findViewById(R.id.soldDataHeader);
        soldDataPrices = (ThreeLabelEqualView) view.findViewById(R.id.soldDataPrices);
        soldDataDOM = (ThreeLabelEqualView) view.findViewById(R.id.soldDataDOM);

        // These views stay GONE within this class: setStatsWithStats writes their text but never
        // changes their visibility, so some other caller has to show them.
        summaryDataRow5.setVisibility(View.GONE);
        soldDataHeader.setVisibility(View.GONE);
        view.findViewById(R.id.soldDivider).setVisibility(View.GONE);
        soldDataPrices.setVisibility(View.GONE);
        soldDataDOM.setVisibility(View.GONE);

        addView(view);

    }

    /**
     * Each call re-applies all styling and rewrites every label, so calling it again with new
     * stats replaces the old values rather than adding to them.
     */
    public void setStatsWithStats(HashMap<String, Object> stats) {

        VPLog.d(_TAG, "--- Start setStatsWithStats ---");

        //Make header bold
        summaryDataHeader.getLabel1().setTypeface(Typeface.DEFAULT_BOLD);
        summaryDataHeader.getLabel2().setTypeface(Typeface.DEFAULT_BOLD);
        summaryDataHeader.getLabel3().setTypeface(Typeface.DEFAULT_BOLD);
        summaryDataHeader.getLabel4().setTypeface(Typeface.DEFAULT_BOLD);
        summaryDataHeader.getLabel5().setTypeface(Typeface.DEFAULT_BOLD);
        summaryDataHeader.getLabel6().setTypeface(Typeface.DEFAULT_BOLD);
        summaryDataHeader.getLabel7().setTypeface(Typeface.DEFAULT_BOLD);
        // This centering does not last: the header's first label is set to
        // TEXT_ALIGNMENT_TEXT_START further down, and that later call is the one that holds.
        summaryDataHeader.getLabel1().setTextAlignment(TEXT_ALIGNMENT_CENTER);

        //Style extra 2 labels in summary data row 5
        summaryDataRow5.getLabel1().setTypeface(Typeface.DEFAULT_BOLD);
        summaryDataRow5.getLabel2().setTypeface(Typeface.DEFAULT_BOLD);

        // This one extras map feeds row 5 here and the sold price and days-on-market rows at the
        // end of the method.
        HashMap<String, Object> extras = HashMapHelper.getHashMap(stats, "extras");

        // The text is the caption followed by whatever HashMapHelper.getString returns for
        // averageListToSale.
        summaryDataRow5.getLabel1().setText("Average List to Sale Price: " + HashMapHelper.getString(extras, "averageListToSale"));
        summaryDataRow5.getLabel2().setText("Average Days on Market: " + HashMapHelper.getString(extras, "averageDOM"));

        //Make labels in row bold
        summaryDataRow1.getLabel1().setTypeface(Typeface.DEFAULT_BOLD);
        summaryDataRow2.getLabel1().setTypeface(Typeface.DEFAULT_BOLD);
        summaryDataRow3.getLabel1().setTypeface(Typeface.DEFAULT_BOLD);
        summaryDataRow4.getLabel1().setTypeface(Typeface.DEFAULT_BOLD);
        // Row 5's first label was already made bold above; this call repeats it.
        summaryDataRow5.getLabel1().setTypeface(Typeface.DEFAULT_BOLD);

        //Make header bold
        soldDataHeader.getLabel1().setTypeface(Typeface.DEFAULT_BOLD);
        soldDataHeader.getLabel2().setTypeface(Typeface.DEFAULT_BOLD);
        soldDataHeader.getLabel3().setTypeface(Typeface.DEFAULT_BOLD);

        soldDataHeader.getLabel1().setTextAlignment(TEXT_ALIGNMENT_CENTER);
        soldDataHeader.getLabel2().setTextAlignment(TEXT_ALIGNMENT_CENTER);
        soldDataHeader.getLabel3().setTextAlignment(TEXT_ALIGNMENT_CENTER);
        soldDataPrices.getLabel1().setTextAlignment(TEXT_ALIGNMENT_CENTER);
        soldDataPrices.getLabel2().setTextAlignment(TEXT_ALIGNMENT_CENTER);
        soldDataPrices.getLabel3().setTextAlignment(TEXT_ALIGNMENT_CENTER);
        soldDataDOM.getLabel1().setTextAlignment(TEXT_ALIGNMENT_CENTER);
        soldDataDOM.getLabel2().setTextAlignment(TEXT_ALIGNMENT_CENTER);
        soldDataDOM.getLabel3().setTextAlignment(TEXT_ALIGNMENT_CENTER);

        summaryDataHeader.getLabel1().setText("Status");
        summaryDataHeader.getLabel2().setText("Homes");
        summaryDataHeader.getLabel3().setText("Avg");
        summaryDataHeader.getLabel4().setText("Low");
        summaryDataHeader.getLabel5().setText("High");
        summaryDataHeader.getLabel6().setText("Median");
        summaryDataHeader.getLabel7().setText("DOM");

        // Replaces the centering applied to label 1 earlier, so Status and Homes align to the
        // start while the other header columns keep the layout's alignment.
        summaryDataHeader.getLabel1().setTextAlignment(TEXT_ALIGNMENT_TEXT_START);
        summaryDataHeader.getLabel2().setTextAlignment(TEXT_ALIGNMENT_TEXT_START);

        summaryDataRow1.getLabel1().setText("On Market");
        summaryDataRow2.getLabel1().setText("Under Contract");
        summaryDataRow3.getLabel1().setText("Recently Sold");
        summaryDataRow4.getLabel1().setText("Off Market");

        soldDataHeader.getLabel1().setText("Average Sold Price");
        soldDataHeader.getLabel2().setText("Lowest Sold Price");
        soldDataHeader.getLabel3().setText("Highest Sold Price");

        // Each entry pairs a row view under "r" with its status map under "s", so one loop can
        // fill all four rows. The list order (active, pending, sold, offmarket) matches rows 1 to
        // 4.
        ArrayList<HashMap<String, Object>> pair = new ArrayList<>();

        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("r", summaryDataRow1);
        map1.put("s", HashMapHelper.getHashMap(stats, "active"));
        pair.add(map1);

        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("r", summaryDataRow2);
        map2.put("s", HashMapHelper.getHashMap(stats, "pending"));
        pair.add(map2);

        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("r", summaryDataRow3);
        map3.put("s", HashMapHelper.getHashMap(stats, "sold"));
        pair.add(map3);

        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("r", summaryDataRow4);
        map4.put("s", HashMapHelper.getHashMap(stats, "offmarket"));
        pair.add(map4);

        for (HashMap<String, Object> entry : pair) {

            // The cast assumes every "r" value is a SevenLabelEqualView; adding any other view
            // type to the list throws ClassCastException here.
            SevenLabelEqualView rowLayout = (SevenLabelEqualView) entry.get("r");
            HashMap<String, Object> statLevel = HashMapHelper.getHashMap(entry, "s");

            // Label 1 keeps the status caption set above. Labels 2 to 7 take total, average,
            // minimum, maximum, median and dom in the header's column order; for example, the sold
            // map's total lands in row 3 under Homes.
            rowLayout.getLabel2().setText(HashMapHelper.getString(statLevel, "total"));
            rowLayout.getLabel3().setText(HashMapHelper.getString(statLevel, "average"));
            rowLayout.getLabel4().setText(HashMapHelper.getString(statLevel, "minimum"));
            rowLayout.getLabel5().setText(HashMapHelper.getString(statLevel, "maximum"));
            rowLayout.getLabel6().setText(HashMapHelper.getString(statLevel, "median"));
            rowLayout.getLabel7().setText(HashMapHelper.getString(statLevel, "dom"));
        }

            // The three columns match the soldDataHeader captions in order: average, lowest and
            // highest.
            soldDataPrices.getLabel1().setText(HashMapHelper.getString(extras, "averageSalePrice"));
            soldDataPrices.getLabel2().setText(HashMapHelper.getString(extras, "lowSalePrice"));
            soldDataPrices.getLabel3().setText(HashMapHelper.getString(extras, "highSalePrice"));
            // Each value gets " Days on Market" appended, so a value that getString returns as
            // "30" shows as "30 Days on Market".
            soldDataDOM.getLabel1().setText(HashMapHelper.getString(extras, "averageSaleDOM") + " Days on Market");
            soldDataDOM.getLabel2().setText(HashMapHelper.getString(extras, "lowSaleDOM") + " Days on Market");
            soldDataDOM.getLabel3().setText(HashMapHelper.getString(extras, "highSaleDOM") + " Days on Market");

    }

    /**
     * Exposes the Under Contract row so that callers can change it after setStatsWithStats.
     */
    public SevenLabelEqualView getSummaryDataRow2() {
        return summaryDataRow2;
    }

}
