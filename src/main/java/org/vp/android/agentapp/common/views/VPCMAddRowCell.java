/*
 * Shows the L text in a label and, when EA is valid, fires the EA action with the row's values
 * when the row is tapped.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

public class VPCMAddRowCell extends VPTableViewCell {

    private static final String _TAG = VPCMAddRowCell.class.getName();

    public VPCMAddRowCell(Object target, ViewGroup parent) {
        super(target, parent);

        // Only the layout is inflated here; the label and the click handling are set for each row
        // in configureCellForValues.
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_add_row_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        String text = HashMapHelper.getString(values, "L");
        // EA is final so the click listener can capture it together with values.
        final String EA = HashMapHelper.getString(values, "EA");
        TextView addRowLabel = (TextView)mView.findViewById(R.id.label);
        addRowLabel.setText(text);
        // A click listener is attached only when EA is valid. Otherwise any earlier one is cleared.
        if (StringHelper.isStringValid(EA)) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performActionIfAvailable(EA, values);
                }
            });
        } else {
            mView.setOnClickListener(null);
        }
    }
}
