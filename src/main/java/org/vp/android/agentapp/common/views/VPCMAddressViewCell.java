/*
 * Shows a read-only address block with a label in a fixed blue. ADDRESS is split on newlines, and
 * the layout's three lines hold the street lines followed by a "city, state zip" line.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.ColorHelper;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMAddressViewCell extends VPTableViewCell {
    private static final String _TAG = VPCMAddressViewCell.class.getCanonicalName();

    public VPCMAddressViewCell(Object owner, ViewGroup parentViewGroup) {
        super(owner, parentViewGroup);
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_address_view_cell, parentViewGroup, false);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        String address = HashMapHelper.getString(values, "ADDRESS");
        String label = HashMapHelper.getString(values, "L");
        String city = HashMapHelper.getString(values, "CITY");
        String state = HashMapHelper.getString(values, "STATE");
        String zip = HashMapHelper.getString(values, "ZIP");

        List<String> addressLines = new ArrayList<String>(Arrays.asList(address.split("\n")));

        TextView addressLabelView =(TextView)mView.findViewById(R.id.addressLabel);
        TextView addressLine1View =(TextView)mView.findViewById(R.id.addressLine1);
        TextView addressLine2View =(TextView)mView.findViewById(R.id.addressLine2);
        TextView addressLine3View =(TextView)mView.findViewById(R.id.addressLine3);

        if (addressLines.size() > 1) {
            addressLabelView.setText(label);
            addressLine1View.setText(addressLines.get(0)!=null? addressLines.get(0):"");
            addressLine2View.setText(addressLines.get(1)!=null? addressLines.get(1):"");
            addressLine3View.setText(city + ", " + state + " " + zip);
        } else {
            addressLabelView.setText(label);
            addressLine1View.setText(address);
            addressLine2View.setText(city + ", " + state + " " + zip);
            addressLine3View.setText("");
        }
        addressLabelView.setTextColor(ColorHelper.parseColor ("#1994fb", Color.BLACK));
    }
}
