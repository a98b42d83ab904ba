/*
 * Draws the closing line of a plan selection group, which turns green and gets one dp of side
 * padding while the row is being applied, and is transparent with no padding otherwise.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMPlanSelectionEndCell extends VPTableViewCell {

    private static final String _TAG = VPCMPlanSelectionEndCell.class.getName();

    /**
     * Static, so every instance shares it; each constructor recomputes it from its own resources.
     */
    private static int dp1;

    public VPCMPlanSelectionEndCell(Object context, ViewGroup viewGroup) {
        super(context, viewGroup);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_plan_selection_end_cell, viewGroup, false);

        dp1 = VPUtil.dpToPx(1, ctx.getResources());
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        boolean isApplying = HashMapHelper.getBoolean(values, "isApplying");

        View lineView = mView.findViewById(R.id.lineView);

        // Padding is reset to zero in the other branch so a reused cell does not keep the 1 dp
        // inset.
        if (values.containsKey("isApplying") && isApplying) {
            lineView.setBackgroundColor(Color.rgb(0, 166, 80));

            mView.setPadding(dp1, 0, dp1, 0);

        } else {
            lineView.setBackgroundColor(Color.TRANSPARENT);

            mView.setPadding(0, 0, 0, 0);
        }
    }

}
