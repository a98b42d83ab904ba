/*
 * Builds a shareable statistics table: a title, a header row, a gray divider, five data rows, a
 * second divider and seven more data rows. The constructor inflates a tablet or phone layout and
 * adds all these views to one container in a fixed order. configureCellForValues then fills the
 * title, the header and up to twelve rows from the data map. notifyRendered must be called after
 * layout to give the dividers their real size. getBitmapFromChart renders the whole cell to a
 * bitmap for sharing.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.BitmapHelper;
import org.vp.android.agentapp.common.helpers.MushParser;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.interfaces.SharableChartTableViewCell;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class StatsCell extends VPTableViewCell implements SharableChartTableViewCell {

    /**
     * Log tag passed to VPLog in getBitmapFromChart.
     */
    private static final String _TAG = StatsCell.class.getName();

    /**
     * Twelve data rows: row1 to row5 sit above the second divider and row6 to row12 below it.
     * headerRow has its label column and images hidden in the constructor.
     */
    private VPStatsRow row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11, row12,headerRow;
    private TextView title;
    private ViewGroup container;
    /**
     * Pixel size of one dp from VPUtil.dpToPx, used for the divider height, the divider margin and
     * the tablet side padding.
     */
    private float dp1;
    /**
     * Gray dividers: line1 sits under the header and line2 between row5 and row6. They get a real
     * width and height only in notifyRendered.
     */
    private View line1,line2;
    // Chart item cell data
    private HashMap<String, Object> stats;

    public StatsCell(Object target, ViewGroup parent) {
        super(target, parent);

        // Tablet and phone inflate different layouts. The same is_tablet flag later picks the
        // container and turns on the tablet-only column weights.
        if (parent.getResources().getBoolean(R.bool.is_tablet)) {
            mView = LayoutInflater.from(ctx).inflate(R.layout.stats_cell_tablet, parent, false);
        } else {
            mView = LayoutInflater.from(ctx).inflate(R.layout.stats_cell, parent, false);
        }
        dp1 = VPUtil.dpToPx(1, ctx.getResources());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        title = new TextView(ctx);
        title.setLayoutParams(params);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        headerRow = new VPStatsRow(ctx);
        row1 = new VPStatsRow(ctx);
        row2 = new VPStatsRow(ctx);
        row3 = new VPStatsRow(ctx);
        row4 = new VPStatsRow(ctx);
        row5 = new VPStatsRow(ctx);
        row6 = new VPStatsRow(ctx);
        row7 = new VPStatsRow(ctx);
        row8 = new VPStatsRow(ctx);
        row9 = new VPStatsRow(ctx);
        row10 = new VPStatsRow(ctx);
        row11 = new VPStatsRow(ctx);
        row12 = new VPStatsRow(ctx);
        // On tablet the inflated root itself is the container; on phone the rows go into
        // stats_main_container inside it.
        if (ctx.getResources().getBoolean(R.bool.is_tablet)) {
            container = (ViewGroup) mView;
        } else {
            container = (ViewGroup) mView.findViewById(R.id.stats_main_container);
        }
        // Anything the layout placed in the container is dropped. Display order is then exactly
        // the order of the addView calls below: title, header, line1, rows 1 to 5, line2, rows 6
        // to 12.
        container.removeAllViews();
        container.addView(title);
        container.addView(headerRow.getView());

        // line1 gets no layout params here, so it has no useful size until notifyRendered sets
        // them.
        line1 = new View(ctx);
        line1.setBackgroundColor(Color.GRAY);
        container.addView(line1);
        container.addView(row1.getView());
        container.addView(row2.getView());
        container.addView(row3.getView());
        container.addView(row4.getView());
        container.addView(row5.getView());

        line2 = new View(ctx);
        line2.setBackgroundColor(Color.GRAY);
        container.addView(line2);
        container.addView(row6.getView());
        container.addView(row7.getView());
        container.addView(row8.getView());
        container.addView(row9.getView());
        container.addView(row10.getView());
        container.addView(row11.getView());
        container.addView(row12.getView());
        // INVISIBLE rather than GONE keeps the space of the header's images and label, so its text
        // columns stay in the same positions as in the data rows built from the same VPStatsRow.
        headerRow.getView().findViewById(R.id.secondRowImage).setVisibility(View.INVISIBLE);
        headerRow.getView().findViewById(R.id.thirdRowImage).setVisibility(View.INVISIBLE);
        headerRow.getView().findViewById(R.id.labelRow).setVisibility(View.INVISIBLE);
        if (ctx.getResources().getBoolean(R.bool.is_tablet)) {
            LinearLayout.LayoutParams controlParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Adds 70 dp of side padding on tablet. dp1 is cut to an int before the multiply, so
            // if dp1 were 2.6 the padding would be 2 * 70 = 140 px on each side.
            container.setPadding(((int) dp1) * 70, 0, ((int) dp1) * 70, 0);
        }
    }

    @Override
    public void configureCellForValues(Context context, HashMap<String, Object> data) {
        super.configureCellForValues(context, data);

        stats = data;
        // Null or empty data returns before any view is touched, so the cell keeps whatever an
        // earlier call showed.
        if (stats == null || stats.size() <= 0) {
            return;
        }
        // The title reads as "title - name", built from the two map entries.
        title.setText(HashMapHelper.getString(data, "title") + " - " +
                HashMapHelper.getString(data, "name"));
        ((TextView)headerRow.getView().findViewById(R.id.firstRow)).
                setText(MushParser.attributedStringFromMush(HashMapHelper.getString(stats, "Header1")));
        ((TextView)headerRow.getView().findViewById(R.id.secondRow)).
                setText(MushParser.attributedStringFromMush(HashMapHelper.getString(stats, "Header2")));
        ((TextView)headerRow.getView().findViewById(R.id.thirdRow)).
                setText(MushParser.attributedStringFromMush(HashMapHelper.getString(stats, "Header3")));
        // On tablet, width 0 with weight 1 on each of the four header text views splits the row
        // into four equal columns, each centered vertically.
        if (context.getResources().getBoolean(R.bool.is_tablet)) {
            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.labelRow).getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.labelRow).getLayoutParams()).width = 0;
            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.labelRow).getLayoutParams()).weight = 1;

            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.firstRow).getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.firstRow).getLayoutParams()).width = 0;
            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.firstRow).getLayoutParams()).weight = 1;

            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.secondRow).getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.secondRow).getLayoutParams()).width = 0;
            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.secondRow).getLayoutParams()).weight = 1;

            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.thirdRow).getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.thirdRow).getLayoutParams()).width = 0;
            ((LinearLayout.LayoutParams)headerRow.getView().findViewById(R.id.thirdRow).getLayoutParams()).weight = 1;
        }
        // Index i of this list pairs with entry i of the statistics list, so at most twelve
        // entries are shown and any beyond that are ignored.
        List<VPStatsRow> rows = new ArrayList<VPStatsRow>(12);
        rows.add(row1);
        rows.add(row2);
        rows.add(row3);
        rows.add(row4);
        rows.add(row5);
        rows.add(row6);
        rows.add(row7);
        rows.add(row8);
        rows.add(row9);
        rows.add(row10);
        rows.add(row11);
        rows.add(row12);

        for (int i = 0; i < rows.size(); i++) {
            ArrayList statistics = HashMapHelper.getArrayList(stats, "statistics");
            // Rows past the end of the statistics list are skipped, each left as an earlier call set it.
            if (statistics.size() <= i)
                continue;
            VPStatsRow row = rows.get(i);
            // The background alternates within each block and starts white after each divider.
            // Indexes 0, 2, 4 and 5, 7, 9, 11 are white; 1, 3 and 6, 8, 10 are light gray.
            if ((i < 5 && i % 2 == 0) || (i >= 5 && i % 2 == 1)) {
                row.getView().setBackgroundColor(Color.WHITE);
            } else {
                row.getView().setBackgroundColor(context.getResources().getColor(R.color.light_gray));
            }
            TextView labelRow = (TextView)row.getView().findViewById(R.id.labelRow);
            TextView firstRow = (TextView)row.getView().findViewById(R.id.firstRow);
            TextView secondRow = (TextView)row.getView().findViewById(R.id.secondRow);
            TextView thirdRow = (TextView)row.getView().findViewById(R.id.thirdRow);
            // Each statistics entry is cast to a map and read for label, first, second, third,
            // secondImage and thirdImage. The text values pass through MushParser before display.
            final HashMap<String,Object> statsHash = (HashMap<String,Object>) statistics.get(i);
            labelRow.setText(MushParser.attributedStringFromMush (HashMapHelper.getString(statsHash, "label")));
            firstRow.setText(MushParser.attributedStringFromMush (HashMapHelper.getString(statsHash, "first")));
            secondRow.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(statsHash, "second")));
            // secondImage is looked up as a drawable name. A zero id counts as no image: the view
            // falls back to up_down and turns INVISIBLE, so a row set by an earlier call loses its
            // icon but keeps its column width.
            int secondImageId = VPUtil.getIdentifierWithString(context, HashMapHelper.getString(statsHash, "secondImage"), "drawable");
            if (secondImageId != 0) {
                ((ImageView)row.getView().findViewById(R.id.secondRowImage)).setImageResource(secondImageId);
                row.getView().findViewById(R.id.secondRowImage).setVisibility(View.VISIBLE);
            } else {
                ((ImageView)row.getView().findViewById(R.id.secondRowImage)).setImageResource(R.drawable.up_down);
                row.getView().findViewById(R.id.secondRowImage).setVisibility(View.INVISIBLE);
            }
            thirdRow.setText(MushParser.attributedStringFromMush(HashMapHelper.getString(statsHash, "third")));
            int thirdImageId = VPUtil.getIdentifierWithString(context, HashMapHelper.getString(statsHash, "thirdImage"), "drawable");
            // The third column's image follows the same rule as the second.
            if (thirdImageId != 0) {
                ((ImageView)row.getView().findViewById(R.id.thirdRowImage)).setImageResource(VPUtil.getIdentifierWithString
                        (context, HashMapHelper.getString(statsHash, "thirdImage"), "drawable"));
                row.getView().findViewById(R.id.thirdRowImage).setVisibility(View.VISIBLE);
            } else {
                ((ImageView)row.getView().findViewById(R.id.thirdRowImage)).setImageResource(R.drawable.up_down);
                row.getView().findViewById(R.id.thirdRowImage).setVisibility(View.INVISIBLE);
            }


            // Applies the same equal-width tablet layout as the header to this row's four text
            // views.
            if (context.getResources().getBoolean(R.bool.is_tablet)) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)labelRow.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
                params.width = 0;
                params.weight = 1;

                params = (LinearLayout.LayoutParams)firstRow.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
                params.width = 0;
                params.weight = 1;

                params = (LinearLayout.LayoutParams)secondRow.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
                params.width = 0;
                params.weight = 1;

                params = (LinearLayout.LayoutParams)thirdRow.getLayoutParams();
                params.gravity = Gravity.CENTER_VERTICAL;
                params.width = 0;
                params.weight = 1;
            }

        }

    }

    /**
     * Must run after layout, because the divider widths come from the measured widths of row1 and
     * row5, which are zero before those rows are laid out. Each divider is one dp tall, and line2
     * also gets a 20 dp top margin; with dp1 = 2 that is a 2 px line placed 40 px below row5.
     */
    public void notifyRendered() {
        line1.setLayoutParams(new LinearLayout.LayoutParams(row1.getView().getWidth(),(int)dp1));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(row5.getView().getWidth(),(int)dp1);
        params.setMargins(0, (int)dp1*20, 0, 0);
        line2.setLayoutParams(params);
        // Redraws the cell so the new divider sizes show.
        mView.invalidate();

    }

    /**
     * Shares the whole cell, title and dividers included, by rendering mView through
     * BitmapHelper.bitmapFromView.
     */
    @Override
    public Bitmap getBitmapFromChart() {
        VPLog.d(_TAG, "--- Start getBitmapFromChart ---");
        return BitmapHelper.bitmapFromView(mView, ViewGroup.LayoutParams.MATCH_PARENT, -1.0F);
    }

}
