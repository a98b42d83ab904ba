/*
 * Renders one chart card: a combined bar and line chart built from a map of values, plus, on
 * tablets, one or two summary panels of indicator icons, labels and values. The constructor
 * inflates the layout. configureCellForValues then binds the views, styles the axes and legend,
 * calls setupChart to turn each "series" entry into bar or line data sets, and calls
 * setupSidebarStats to fill the panels. The stored values map is read again by onPageSelected to
 * pick the animation direction. getBitmapFromChart renders the whole cell to an image, and x-axis
 * dates are parsed through one static formatter shared by every instance.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.BitmapHelper;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.MushParser;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.interfaces.SharableChartTableViewCell;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.helpers.DateValueFormatter;
import org.vp.android.agentapp.listingsearch.helpers.MoneyAxisValueFormatter;
import org.vp.android.agentapp.listingsearch.helpers.NumericalDataValueFormatter;
import org.vp.android.agentapp.listingsearch.helpers.PercentValueFormatter;

public class ChartCell extends VPTableViewCell implements SharableChartTableViewCell {

    private static final String TAG = ChartCell.class.getCanonicalName();

    private CombinedChart chart;
    private TextView chartTitle;
    private ImageView highIndicator1;
    private ImageView lowIndicator1;
    private ImageView averageIndicator1;
    private ImageView thisMonthIndicator1;
    private ImageView highIndicator2;
    private ImageView lowIndicator2;
    private ImageView averageIndicator2;
    private ImageView thisMonthIndicator2;
    private TextView highLabel1;
    private TextView lowLabel1;
    private TextView averageLabel1;
    private TextView thisMonthLabel1;
    private TextView highLabel2;
    private TextView lowLabel2;
    private TextView averageLabel2;
    private TextView thisMonthLabel2;
    private TextView highValue1;
    private TextView lowValue1;
    private TextView averageValue1;
    private TextView thisMonthValue1;
    private TextView highValue2;
    private TextView lowValue2;
    private TextView averageValue2;
    private TextView thisMonthValue2;
    /**
     * Map passed to the latest configureCellForValues call; setupChart, setupSidebarStats and
     * onPageSelected all read it, so they can only run after that call.
     */
    private HashMap<String, Object> values;

    /**
     * Shared by all ChartCell instances and replaced by every constructor call, so dateFromString
     * works only once at least one cell has been built; it reads x values as a two-digit day,
     * two-digit month and four-digit year joined by dashes.
     */
    private static SimpleDateFormat dateFromStringFormatter;

    public ChartCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // The layout is inflated without being attached to parent; parent only supplies the layout
        // parameters.
        mView = inflater.inflate(R.layout.chart_cell, parent, false);

        // Start off formatter
        ChartCell.dateFromStringFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    }

    /**
     * Binds every view from mView on each call, styles the legend and axes, and only then builds
     * the data and panels. vals must hold "title", "name", "format" and "series", plus the summary
     * keys when running on a tablet.
     */
    public void configureCellForValues(Context context, HashMap<String, Object> vals) {
        super.configureCellForValues(context, vals);

        values = vals; // Store values for later use.

        chart = mView.findViewById(R.id.chart);
        chartTitle = mView.findViewById(R.id.chartTitle);
        highIndicator1 = mView.findViewById(R.id.highIndicator1);
        lowIndicator1 = mView.findViewById(R.id.lowIndicator1);
        averageIndicator1 = mView.findViewById(R.id.averageIndicator1);
        thisMonthIndicator1 = mView.findViewById(R.id.thisMonthIndicator1);
        highIndicator2 = mView.findViewById(R.id.highIndicator2);
        lowIndicator2 = mView.findViewById(R.id.lowIndicator2);
        averageIndicator2 = mView.findViewById(R.id.averageIndicator2);
        thisMonthIndicator2 = mView.findViewById(R.id.thisMonthIndicator2);
        highLabel1 = mView.findViewById(R.id.highLabel1);
        lowLabel1 = mView.findViewById(R.id.lowLabel1);
        averageLabel1 = mView.findViewById(R.id.averageLabel1);
        thisMonthLabel1 = mView.findViewById(R.id.thisMonthLabel1);
        highLabel2 = mView.findViewById(R.id.highLabel2);
        lowLabel2 = mView.findViewById(R.id.lowLabel2);
        averageLabel2 = mView.findViewById(R.id.averageLabel2);
        thisMonthLabel2 = mView.findViewById(R.id.thisMonthLabel2);
        highValue1 = mView.findViewById(R.id.highValue1);
        lowValue1 = mView.findViewById(R.id.lowValue1);
        averageValue1 = mView.findViewById(R.id.averageValue1);
        thisMonthValue1 = mView.findViewById(R.id.thisMonthValue1);
        highValue2 = mView.findViewById(R.id.highValue2);
        lowValue2 = mView.findViewById(R.id.lowValue2);
        averageValue2 = mView.findViewById(R.id.averageValue2);
        thisMonthValue2 = mView.findViewById(R.id.thisMonthValue2);

        // On tablets the summary container and first panel are shown up front; setupSidebarStats
        // later hides the second panel when no "hi2" key is given.
        if(context.getResources().getBoolean(R.bool.is_tablet)) {
            mView.findViewById(R.id.summaryContainer).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.summaryView1).setVisibility(View.VISIBLE);
        }

        chartTitle.setMaxLines(1);
        chartTitle.setMinLines(1);
        // For a title "Sales" and a name "Downtown" the header reads "Sales - Downtown Activity";
        // the equal minimum and maximum line limits keep it at exactly one line.
        chartTitle.setText(HashMapHelper.getString(vals, "title") + " - " + HashMapHelper.getString(vals, "name") + " Activity");

        // Legend
        Legend l = chart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setTextSize(14f);
        l.setXOffset(5);

        // Y axis
        YAxis rightAxis = chart.getAxisLeft();
        rightAxis.setTextSize(14f);
        rightAxis.setAxisMinimum(0f);
        chart.getAxisRight().setEnabled(false);

        chart.setExtraBottomOffset(10f);

        // Axis
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(14f);
        xAxis.setDrawGridLines(false);

        // Chart
        setupChart();

        // Setup sidebar
        setupSidebarStats();

        // The y-axis formatter follows the "format" key: "money" or "percentage" pick their own
        // formatters, and any other value falls back to plain numbers.
        if(HashMapHelper.getString(vals, "format").equals("money")) {
            rightAxis.setValueFormatter(new MoneyAxisValueFormatter());
        } else if(HashMapHelper.getString(vals, "format").equals("percentage")) {
            rightAxis.setValueFormatter(new PercentValueFormatter());
        } else {
            rightAxis.setValueFormatter(new NumericalDataValueFormatter());
        }

        // X values are epoch milliseconds produced by dateFromString, so this formatter turns them
        // back into month-and-year labels.
        DateValueFormatter dateValueFormatter = new DateValueFormatter();
        dateValueFormatter.setDateFormat("MMM yyyy");
        xAxis.setValueFormatter(dateValueFormatter);
    }

    /**
     * Needs configureCellForValues to have run, since it reads the stored "series" list and the
     * bound chart; the loop stops at the first bar series it finds.
     */
    public void onPageSelected() {
        // Animate Chart
        boolean needsAnimateX = true;
        ArrayList<HashMap<String, Object>> chartSeries = HashMapHelper.getArrayList(values, "series");
        for (HashMap<String, Object> serie : chartSeries) {
            if (HashMapHelper.getString(serie, "type").equals("bar")) {
                needsAnimateX = false;
                break;
            }
        }

        // Animate in Y when any series is a bar series, otherwise in X
        if (!needsAnimateX)
            chart.animateY(1500);
        else
            chart.animateX(1500);
    }

    /**
     * Builds one CombinedData from the "series" list in order, each entry having "type" "bar" or
     * "line" and parallel "x" date strings and "y" numbers; entries of any other type are skipped.
     * A point whose date or number fails to parse, or that has no matching y value, is logged and
     * dropped, so a set can hold fewer points than its x list. runningMin and runningMax track the
     * y range of line sets only, and ix counts series so the last one can be recognised.
     */
    private void setupChart() {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setMaximumFractionDigits(2);

        CombinedData data = new CombinedData();

        ArrayList<HashMap<String, Object>> series = HashMapHelper.getArrayList(values, "series");
        Float runningMin = null, runningMax = null;
        int ix = 0;
        for (HashMap<String, Object> seriesAtIx : series) {
            ix++;
            if (HashMapHelper.getString(seriesAtIx, "type").equals("bar")) {
                List<BarEntry> values = new ArrayList<>();
                List<Object> xEntrySet = HashMapHelper.getArrayList(seriesAtIx, "x");
                List<Object> yEntrySet = HashMapHelper.getArrayList(seriesAtIx, "y");
                // Each x string becomes a Date whose epoch milliseconds serve as the entry's x, so
                // bars and lines share one time axis.
                for (int iy = 0; iy < xEntrySet.size(); iy++) {
                    try {
                        values.add(new BarEntry(dateFromString(StringHelper.strSafe(xEntrySet.get(iy))).getTime(), Float.parseFloat(StringHelper.strSafe(yEntrySet.get(iy)))));
                    } catch (Exception e) {
                        VPLog.w(TAG, "Warn: could not parse point: " + e.toString());
                    }
                }

                BarDataSet set = new BarDataSet(values, "");

                set.setValueTextSize(10f);
                set.setDrawValues(false);
                set.setColor(ColorHelper.parseColor(HashMapHelper.getString(seriesAtIx, "color"), Color.BLACK));

                // First bar set: the bar width is half of one twelfth of the x span, as if the
                // span held twelve slots, so a span of 1200 gives 1200 / 12 * 0.5 = 50. The axis
                // is then padded by 10% of the span on both sides, so data from 0 to 1200 is shown
                // from -120 to 1320.
                if (data.getBarData() == null) {
                    data.setData(new BarData(set));

                    data.getBarData().setBarWidth((data.getBarData().getXMax() - data.getXMin()) / 12 * .5f);
                    // Adjust the chart's viewport
                    chart.getXAxis().setAxisMinimum(data.getXMin() - (data.getXMax() - data.getXMin()) * .1f);
                    chart.getXAxis().setAxisMaximum(data.getXMax() + (data.getXMax() - data.getXMin()) * .1f);
                } else {
                    // Later bar sets are grouped side by side starting at the lowest x, with both
                    // the gap between bars and the gap between groups set to 2.5% of a twelfth of
                    // the span, and bars at 39%. For a span of 1200 that gives gaps of 2.5 and a
                    // width of 39. Because the groups start at the minimum, the axis starts there
                    // too and only the right side keeps the 10% pad.
                    data.getBarData().addDataSet(set);
                    data.getBarData().groupBars(data.getXMin(), (data.getBarData().getXMax() - data.getXMin()) / 12 * .025f, (data.getBarData().getXMax() - data.getXMin()) / 12 * .025f);
                    data.getBarData().setBarWidth((data.getBarData().getXMax() - data.getXMin()) / 12 * .39f);
                    // Adjust the chart's viewport
                    chart.getXAxis().setAxisMinimum(data.getXMin());
                    chart.getXAxis().setAxisMaximum(data.getXMax() + (data.getXMax() - data.getXMin()) * .1f);
                }
            } else if (HashMapHelper.getString(seriesAtIx, "type").equals("line")) {
                List<Entry> values = new ArrayList<>();
                List<Object> xEntrySet = HashMapHelper.getArrayList(seriesAtIx, "x");
                List<Object> yEntrySet = HashMapHelper.getArrayList(seriesAtIx, "y");
                for (int iy = 0; iy < xEntrySet.size(); iy++) {
                    try {
                        values.add(new Entry(dateFromString(StringHelper.strSafe(xEntrySet.get(iy))).getTime(), Float.parseFloat(StringHelper.strSafe(yEntrySet.get(iy)))));
                    } catch (Exception e) {
                        VPLog.w(TAG, "Warn: could not parse point: " + e.toString());
                    }
                }

                LineDataSet set = new LineDataSet(values, "");

                set.setDrawValues(false);
                set.setLineWidth(HashMapHelper.getFloat(seriesAtIx, "lineWidth"));
                set.setDrawIcons(false);
                set.setDrawCircles(false);
                set.setDrawFilled(false);

                set.setColor(ColorHelper.parseColor(HashMapHelper.getString(seriesAtIx, "color"), Color.BLACK));

                // Keeps the smaller of the running minimum and this set's minimum, taking the
                // set's value on the first line series; the next line does the same for the
                // maximum. Line sets with y ranges 120–300 and 80–250 leave 80 and 300.
                runningMin = (runningMin != null && !(set.getYMin() < runningMin)) ? runningMin : set.getYMin();
                runningMax = (runningMax != null && !(set.getYMax() > runningMax)) ? runningMax : set.getYMax();

                if (data.getLineData() == null) {
                    data.setData(new LineData(set));
                } else {
                    data.getLineData().addDataSet(set);
                }

                // Line series set the x range only while no bar set exists, fitting it exactly to
                // the data with no padding; once bars exist, their padded range is kept. If this
                // is also the last series, the y axis runs from 90% of the lowest line value to
                // 110% of the highest, so 80 and 300 give 72 to 330. That replaces the zero
                // minimum set in configureCellForValues.
                if (data.getBarData() == null) {
                    chart.getXAxis().setAxisMinimum(data.getXMin());
                    chart.getXAxis().setAxisMaximum(data.getXMax());

                    // If it's the last data set, set the min and max with a margin
                    if (ix == series.size()) {
                        // Add value margin: 10% below minimum and above maximum
                        chart.getAxisLeft().setAxisMinimum(runningMin * .9f);
                        chart.getAxisLeft().setAxisMaximum(runningMax * 1.1f);
                    }
                }
            }
        }

        // The data reaches the chart only after every series is added, so all axis limits from the
        // loop are already in place.
        chart.setData(data);

        // Style Chart
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);

        chart.getAxisLeft().setAxisLineColor(Color.GRAY);
        chart.getAxisLeft().setTextColor(Color.GRAY);

        // The legend is hidden, and every data set here is created with an empty label.
        chart.getLegend().setEnabled(false);

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getDescription().setEnabled(false);
        chart.getAxisRight().setEnabled(false);

        chart.setDrawGridBackground(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setMaxVisibleValueCount(200);
        chart.setPinchZoom(false);

        chart.getXAxis().setTextColor(Color.GRAY);
        chart.getXAxis().setAxisLineColor(Color.GRAY);
    }

    /**
     * Fills the tablet summary panels from keys in values. For high, low, average and this month,
     * each panel has an icon name, an icon colour with a "c" suffix, and label and value strings,
     * all ending in 1 for the first panel and 2 for the second. On phones both panels are hidden.
     * Icon names are resolved to drawable resource ids and tinted with the parsed colour, and
     * label and value strings pass through MushParser to become styled text.
     */
    private void setupSidebarStats() {
        if(ctx.getResources().getBoolean(R.bool.is_tablet)) {
            // Load text's and colors
            highIndicator1.setImageResource(VPUtil.getIdentifierWithString(ctx, HashMapHelper.getString(values, "hi1"), "drawable"));
            highIndicator1.setColorFilter(ColorHelper.parseColor(HashMapHelper.getString(values, "hi1c")));

            lowIndicator1.setImageResource(VPUtil.getIdentifierWithString(ctx, HashMapHelper.getString(values, "li1"), "drawable"));
            lowIndicator1.setColorFilter(ColorHelper.parseColor(HashMapHelper.getString(values, "li1c")));

            averageIndicator1.setImageResource(VPUtil.getIdentifierWithString(ctx, HashMapHelper.getString(values, "ai1"), "drawable"));
            averageIndicator1.setColorFilter(ColorHelper.parseColor(HashMapHelper.getString(values, "ai1c")));

            thisMonthIndicator1.setImageResource(VPUtil.getIdentifierWithString(ctx, HashMapHelper.getString(values, "tmi1"), "drawable"));
            thisMonthIndicator1.setColorFilter(ColorHelper.parseColor(HashMapHelper.getString(values, "tmi1c")));

            highLabel1.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "hl1")));
            highValue1.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "hv1")));
            averageLabel1.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "avl1")));
            averageValue1.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "avv1")));
            lowLabel1.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "ll1")));
            lowValue1.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "lv1")));
            thisMonthLabel1.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "tml1")));
            thisMonthValue1.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "tmv1")));

            View view1 = mView.findViewById(R.id.summaryView1);
            if(view1.getVisibility() != View.VISIBLE)
                view1.setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.summaryView1).setVisibility(View.GONE);
        }

        // The second panel depends only on "hi2"; once that key exists, its other keys are read
        // without further checks.
        if(ctx.getResources().getBoolean(R.bool.is_tablet) && values.containsKey("hi2")) {
            // Has indicator 2
            View container = mView.findViewById(R.id.summaryContainer);
            if(container.getVisibility() != View.VISIBLE)
                container.setVisibility(View.VISIBLE);

            mView.findViewById(R.id.summaryView2).setVisibility(View.VISIBLE);

            // Load text's and colors
            highIndicator2.setImageResource(VPUtil.getIdentifierWithString(ctx, HashMapHelper.getString(values, "hi2"), "drawable"));
            highIndicator2.setColorFilter(ColorHelper.parseColor(HashMapHelper.getString(values, "hi2c")));

            lowIndicator2.setImageResource(VPUtil.getIdentifierWithString(ctx, HashMapHelper.getString(values, "li2"), "drawable"));
            lowIndicator2.setColorFilter(ColorHelper.parseColor(HashMapHelper.getString(values, "li2c")));

            averageIndicator2.setImageResource(VPUtil.getIdentifierWithString(ctx, HashMapHelper.getString(values, "ai2"), "drawable"));
            averageIndicator2.setColorFilter(ColorHelper.parseColor(HashMapHelper.getString(values, "ai2c")));

            thisMonthIndicator2.setImageResource(VPUtil.getIdentifierWithString(ctx, HashMapHelper.getString(values, "tmi2"), "drawable"));
            thisMonthIndicator2.setColorFilter(ColorHelper.parseColor(HashMapHelper.getString(values, "tmi2c")));

            highLabel2.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "hl2")));
            highValue2.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "hv2")));
            averageLabel2.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "avl2")));
            averageValue2.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "avv2")));
            lowLabel2.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "ll2")));
            lowValue2.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "lv2")));
            thisMonthLabel2.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "tml2")));
            thisMonthValue2.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(values, "tmv2")));

            View view2 = mView.findViewById(R.id.summaryView2);
            if(view2.getVisibility() != View.VISIBLE)
                view2.setVisibility(View.VISIBLE);
        } else {
            mView.findViewById(R.id.summaryView2).setVisibility(View.GONE);
        }
    }

    /**
     * Throws ParseException when the string does not match the day-month-year pattern; setupChart
     * catches this for each point.
     */
    private Date dateFromString(String string) throws ParseException {
        return ChartCell.dateFromStringFormatter.parse(string);
    }

    /**
     * Clears any view animation on the chart, then renders the whole cell view, not only the
     * chart, into a bitmap through BitmapHelper. It needs the chart bound by
     * configureCellForValues.
     */
    public Bitmap getBitmapFromChart() {
        VPLog.d(TAG, "--- Start getBitmapFromChart ---");
        // Clear animation
        chart.clearAnimation();

        return BitmapHelper.bitmapFromView(mView, -1, -1f);
    }

}
