/*
 * Shows a label and value pair, collapsing the whole row when the "V" value is missing or empty.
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

public class VPInlineCollapsingLabelValueCell extends VPTableViewCell {

    public VPInlineCollapsingLabelValueCell(Object viewCtrl, ViewGroup parent) {
        super(viewCtrl, parent);

        this.mView = LayoutInflater.from(this.ctx).inflate(R.layout.vp_inline_collapsing_label_value_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        String v = HashMapHelper.getString(values, "V");
        String l = HashMapHelper.getString(values, "L");

        TextView label = (TextView) mView.findViewById(R.id.label);
        TextView value = (TextView) mView.findViewById(R.id.value);

        // Only a present, non-empty value shows the row; the label alone never keeps it visible.
        if (values.containsKey("V") == true && v.length() > 0) {
            value.setText(v);
            label.setText(l);

            mView.setVisibility(View.VISIBLE);
        } else {
            // Texts are cleared before hiding so no earlier value remains, and GONE makes the row
            // take no space in the list.
            value.setText("");
            label.setText("");

            mView.setVisibility(View.GONE);
        }
    }

    private static final String _TAG = VPInlineCollapsingLabelValueCell.class.getCanonicalName();
}
