/*
 * Inflates a stats row layout and sizes it for the device type. On tablets the row takes an equal
 * share of a vertical LinearLayout's height with right padding. On phones it wraps its content.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.VPUtil;

public class VPStatsRow {

    private final static String _TAG = VPStatsRow.class.getName();

    private View mView;

    public VPStatsRow(Context context) {
        // With a null root the inflated view gets no layout params, so one of the branches below
        // must set them.
        mView = LayoutInflater.from(context).inflate(R.layout.vp_stats_row, null);
        if(context.getResources().getBoolean(R.bool.is_tablet)) {
            // Height 0 with weight 1 makes each row take an equal share of the parent's height,
            // e.g. three rows each get a third.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            params.weight = 1.0f;
            mView.setLayoutParams(params);
            mView.setPadding(0, 0, VPUtil.dpToPx(10, context.getResources()), 0);
        }else{
            mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public View getView(){
        return mView;
    }
}
