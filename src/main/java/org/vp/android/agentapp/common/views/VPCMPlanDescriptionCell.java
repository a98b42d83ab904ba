/*
 * Shows a plan section with a title, a description and an action button that appear only while the
 * section is expanded. A tap on the whole cell dispatches the action named under ESA, which the
 * surrounding code can use to toggle EXPANDED. The button dispatches the action under BA, and only
 * while expanded. Side indicators turn green when isApplying is true.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.AnimationHelper;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMPlanDescriptionCell extends VPTableViewCell {

    private static final String _TAG = VPCMPlanDescriptionCell.class.getName();

    public VPCMPlanDescriptionCell(Object context, ViewGroup viewGroup) {
        super(context, viewGroup);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_plan_description_cell, viewGroup, false);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        String title = HashMapHelper.getString(values, "N");
        String description = HashMapHelper.getString(values, "D");
        // BAL is the button's caption, while BA holds the action name dispatched on press.
        String buttonText = HashMapHelper.getString(values, "BAL");
        boolean isExpanded = HashMapHelper.getBoolean(values, "EXPANDED");

        boolean isApplied = HashMapHelper.getBoolean(values, "isApplying");

        // The whole row is the tap target for expanding or collapsing; nothing here changes
        // EXPANDED itself.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                expandSectionButtonPressed(values);
            }
        });

        TextView nameLabel = (TextView) mView.findViewById(R.id.title);
        TextView descLabel = (TextView) mView.findViewById(R.id.desc);

        View leftIndicator = mView.findViewById(R.id.leftIndicator);
        View rightIndicator = mView.findViewById(R.id.rightIndicator);

        Button actionButton = (Button) mView.findViewById(R.id.actionButton);

        nameLabel.setText(title);
        descLabel.setText(description);
        actionButton.setText(buttonText);

        // The listener is cleared when collapsed or when BA is missing, so a reused cell cannot
        // fire an earlier row's action.
        if (values.containsKey("BA") && values.containsKey("EXPANDED") && isExpanded)
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actionButtonPressed(values);
                }
            });
        else
            actionButton.setOnClickListener(null);

        // Expanded shows the description only if it has text; for example an empty D leaves
        // descLabel at whatever visibility it had before.
        if (values.containsKey("EXPANDED") && isExpanded) {
            AnimationHelper.fadeViewIn(ctx, actionButton);

            if (description.length() > 0)
                AnimationHelper.fadeViewIn(ctx, descLabel);

        } else {
            // INVISIBLE keeps the button's space in the layout while GONE drops the description's,
            // so collapsed rows keep the button's height.
            actionButton.setVisibility(View.INVISIBLE);
            descLabel.setVisibility(View.GONE);
        }

        // Green only when isApplying is present and true; otherwise the indicators reset to
        // transparent.
        if (values.containsKey("isApplying") && isApplied) {
            leftIndicator.setBackgroundColor(Color.rgb(0, 166, 80));
            rightIndicator.setBackgroundColor(Color.rgb(0, 166, 80));

        } else {
            leftIndicator.setBackgroundColor(Color.TRANSPARENT);
            rightIndicator.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void expandSectionButtonPressed(HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start expandSectionButtonPressed ---");

        String action = HashMapHelper.getString(values, "ESA");

        // Nothing is dispatched when ESA is missing or empty.
        if (values.containsKey("ESA") && action.length() > 0)
            performActionIfAvailable(action, values);
    }

    private void actionButtonPressed(HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start actionButtonPressed ---");

        String buttonAction = HashMapHelper.getString(values, "BA");

        // Nothing is dispatched when BA is missing or empty.
        if (values.containsKey("BA") && buttonAction.length() > 0)
            performActionIfAvailable(buttonAction, values);
    }

}
