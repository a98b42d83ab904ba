package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;

/**
 * Edit-mode form of VPLabelValueCellForCategories: the same label and category list ('L',
 * 'VALUES1', 'VALUES2'), with the label in the edit colour and a tap on the row running the
 * cell's 'EA' action (the contact detail's changeCategories).
 */
public class VPLabelValueCellForEditCategories extends VPLabelValueCellForCategories {

    public VPLabelValueCellForEditCategories(Object view, ViewGroup parent) {
        super(view, parent);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        final String EA = HashMapHelper.getString(values, "EA");
        TextView labelView = (TextView) mView.findViewById(R.id.label);

        // As in VPCMLabelValueEditCell, the label is blue when the row can be edited.
        if (StringHelper.isStringValid(EA)) {
            labelView.setTextColor(ColorHelper.parseColor("#1994fb"));
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    performActionIfAvailable(EA, values);
                }
            });
        } else {
            labelView.setTextColor(Color.BLACK);
        }
    }
}
