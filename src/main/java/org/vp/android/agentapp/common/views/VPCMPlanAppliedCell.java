/*
 * Shows a plan's status line with an Active or Complete label and green side indicators when the
 * row is being applied. Every bind sets both indicator colors and the status text and color
 * explicitly, so nothing carries over when the cell is reused.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMPlanAppliedCell extends VPTableViewCell {

    private static final String _TAG = VPCMPlanAppliedCell.class.getName();

    public VPCMPlanAppliedCell(Object context, ViewGroup viewGroup) {
        super(context, viewGroup);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_plan_applied_cell, viewGroup, false);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        boolean isApplied = HashMapHelper.getBoolean(values, "isApplying");

        TextView statusLine = (TextView) mView.findViewById(R.id.statusLine);
        TextView appliedStatus = (TextView) mView.findViewById(R.id.appliedStatus);

        View leftIndicator = mView.findViewById(R.id.leftIndicator);
        View rightIndicator = mView.findViewById(R.id.rightIndicator);

        // Green needs the key to exist and be true; the containsKey check keeps an absent flag on
        // the transparent branch.
        if (values.containsKey("isApplying") && isApplied) {
            leftIndicator.setBackgroundColor(Color.rgb(0, 166, 80));
            rightIndicator.setBackgroundColor(Color.rgb(0, 166, 80));

        } else {
            // Clearing to transparent matters because a reused cell may still show green from its
            // previous row.
            leftIndicator.setBackgroundColor(Color.TRANSPARENT);
            rightIndicator.setBackgroundColor(Color.TRANSPARENT);
        }

        statusLine.setText(HashMapHelper.getString(values,"L"));

        // Only the exact string "active" counts; any other value, such as "Active" or an empty
        // string, shows Complete in red.
        if (HashMapHelper.getString(values, "S").equals("active")) {
            appliedStatus.setText("Active");
            appliedStatus.setTextColor(Color.rgb(0, 166, 80));
        } else {
            appliedStatus.setText("Complete");
            appliedStatus.setTextColor(Color.rgb(255, 0, 0));
        }
    }
}
