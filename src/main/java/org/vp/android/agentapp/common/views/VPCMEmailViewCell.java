/*
 * Displays a label and an email value taken from the L and V map entries, with the label coloured
 * a fixed blue.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMEmailViewCell extends VPTableViewCell {
    private static final String _TAG = VPCMEmailViewCell.class.getCanonicalName();

    public VPCMEmailViewCell(Object owner, ViewGroup parentViewGroup) {
        super(owner, parentViewGroup);
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_email_view_cell, parentViewGroup, false);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        String value = HashMapHelper.getString(values, "V");
        String label = HashMapHelper.getString(values, "L");

        TextView emailLabel = (TextView)mView.findViewById(R.id.emailLabel);
        TextView emailValue = (TextView)mView.findViewById(R.id.emailValue);

        // Both texts are set on every configure, so a reused cell always shows the current row's
        // label and value.
        emailLabel.setText(label);
        emailValue.setText(value);
        // The label colour is the fixed hex value #1994fb, with Color.BLACK passed as
        // ColorHelper's second argument.
        emailLabel.setTextColor(ColorHelper.parseColor("#1994fb", Color.BLACK));
    }
}
