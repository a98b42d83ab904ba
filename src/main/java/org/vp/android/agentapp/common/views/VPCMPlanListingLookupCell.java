/*
 * Shows a listing-lookup button for a plan row. The button shows the V1 value once both V1 and V2
 * are filled, and the generic caption otherwise. Tapping it dispatches the fixed action
 * selectListingForValues with the row's map, and the side indicators turn green while the row is
 * being applied.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPCMPlanListingLookupCell extends VPTableViewCell {

    private static final String _TAG = VPCMPlanListingLookupCell.class.getName();

    public VPCMPlanListingLookupCell(Object context, ViewGroup viewGroup) {
        super(context, viewGroup);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_plan_listing_lookup_cell, viewGroup, false);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        String MLSNumber = HashMapHelper.getString(values, "V1");
        String applyTitle = HashMapHelper.getString(values, "V2");

        boolean isApplying = HashMapHelper.getBoolean(values, "isApplying");

        Button mlsOrSelectionLabel = (Button) mView.findViewById(R.id.mlsOrSelectionLabel);

        View leftIndicator = mView.findViewById(R.id.leftIndicator);
        View rightIndicator = mView.findViewById(R.id.rightIndicator);

        // Both keys must be present and non-empty; for example V1 "12345" with V2 "" still shows
        // "Listing Lookup". V2 gates the caption but is never displayed.
        if (values.containsKey("V1") && MLSNumber.length() > 0 && values.containsKey("V2") && applyTitle.length() > 0)
            mlsOrSelectionLabel.setText(MLSNumber);
        else
            mlsOrSelectionLabel.setText("Listing Lookup");

        // Green only when isApplying is present and true; reset to transparent otherwise for
        // reused cells.
        if (values.containsKey("isApplying") && isApplying) {
            leftIndicator.setBackgroundColor(Color.rgb(0, 166, 80));
            rightIndicator.setBackgroundColor(Color.rgb(0, 166, 80));

        } else {
            leftIndicator.setBackgroundColor(Color.TRANSPARENT);
            rightIndicator.setBackgroundColor(Color.TRANSPARENT);
        }

        // Re-attached on every bind so the click uses this row's map.
        mlsOrSelectionLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectListing(values);
            }
        });
    }

    private void selectListing(HashMap<String, Object> values) {
        VPLog.d(_TAG, "--- Start selectListing ---");

        // The action name is fixed here rather than read from the map.
        performActionIfAvailable("selectListingForValues", values);
    }

}
