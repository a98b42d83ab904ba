/*
 * Shows a section header row with a title and an icon that reflects whether the section is
 * collapsed. The title comes from V1 as marked-up text with gravity A1, and the icon is tinted
 * with IC. A present A key makes a tap forward that action and the map to
 * performActionIfAvailable.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.common.helpers.MushParser;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPExpandableTitleCell extends VPTableViewCell {
    private static final String _TAG = VPExpandableTitleCell.class.getName();


    public VPExpandableTitleCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_expandable_title_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        final String v1 = HashMapHelper.getString(values, "V1");
        int a1 = HashMapHelper.getInt(values, "A1");
        boolean isCollapsed = HashMapHelper.getBoolean(values, "COLLAPSED");
        String ic = HashMapHelper.getString(values, "IC");

        final String A = HashMapHelper.getString(values, "A");

        // Set action.
        if (values.containsKey("A")) {
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performActionIfAvailable(A, values);
                }
            });
        }

        TextView titleTextView = mView.findViewById(R.id.v1);
        ImageView expandCollapseImageView = mView.findViewById(R.id.icon);

        titleTextView.setText(MushParser.attributedStringFromMush(v1));
        // Gravity is applied on every call, whether or not A1 is present in the map.
        titleTextView.setGravity(a1);

        // The collapsed icon needs both a COLLAPSED key and a true value; a missing key or a false
        // value picks the expanded icon.
        if (values.containsKey("COLLAPSED") && isCollapsed) {
            // Section is collapsed, use a "collapse" icon.
            expandCollapseImageView.setImageResource(VPUtil.getIdentifierWithString(mView.getContext(), "collapsed", "drawable"));
        } else {
            // Section is expanded, use an "expand" icon.
            expandCollapseImageView.setImageResource(VPUtil.getIdentifierWithString(mView.getContext(), "expanded", "drawable"));
        }

        // Tints whichever of the two drawables was chosen above with the colour parsed from IC.
        expandCollapseImageView.setColorFilter(ColorHelper.parseColor(ic));

    }

}
