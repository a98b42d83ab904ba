/*
 * Shows a labeled picker button for a plan row. The button shows D once V has a value and DDV
 * otherwise. Tapping it dispatches the fixed action singleSelectionWithValues with the row's map,
 * and the side indicators turn green while the row is being applied.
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
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMPlanValuePickerCell extends VPTableViewCell {

    private static final String _TAG = VPCMPlanValuePickerCell.class.getName();

    public VPCMPlanValuePickerCell(Object context, ViewGroup viewGroup) {
        super(context, viewGroup);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_plan_value_picker_cell, viewGroup, false);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        String labelText = HashMapHelper.getString(values, "L");
        String valueText = HashMapHelper.getString(values, "V");
        // DDV is the button text before a choice exists and D is the text after one; V itself is
        // never displayed.
        String defaultDisplayValue = HashMapHelper.getString(values, "DDV");
        String displayValue = HashMapHelper.getString(values, "D");

        boolean isApplying= HashMapHelper.getBoolean(values, "isApplying");

        TextView label = (TextView) mView.findViewById(R.id.label);
        Button selectionLabel = (Button) mView.findViewById(R.id.selectionLabel);

        View leftIndicator = mView.findViewById(R.id.leftIndicator);
        View rightIndicator = mView.findViewById(R.id.rightIndicator);

        label.setText(labelText);

        // The choice is tested on V but the caption comes from D; for example V "3" with D "Three"
        // shows "Three", and V "" shows DDV.
        if (values.containsKey("V") && valueText.length() != 0)
            selectionLabel.setText(displayValue);
        else
            selectionLabel.setText(defaultDisplayValue);

        // Green only when isApplying is present and true; otherwise the indicators reset to
        // transparent.
        if (values.containsKey("isApplying") && isApplying) {
            leftIndicator.setBackgroundColor(Color.rgb(0, 166, 80));
            rightIndicator.setBackgroundColor(Color.rgb(0, 166, 80));

        } else {
            leftIndicator.setBackgroundColor(Color.TRANSPARENT);
            rightIndicator.setBackgroundColor(Color.TRANSPARENT);
        }

        // Re-attached on every bind so the handler gets this row's map.
        selectionLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singleSelectionWithValues(values);
            }
        });
    }

    private void singleSelectionWithValues(HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start singleSelectionWithValues ---");

        // The action name is fixed here rather than read from the map.
        performActionIfAvailable("singleSelectionWithValues", values);
    }

}
