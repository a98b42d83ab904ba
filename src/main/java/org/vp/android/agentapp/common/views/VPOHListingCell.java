package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

/**
 * VP OH Listing Cell: one listing row of the open house overview.
 * <br>Configuration Keys:
 * <br>    MLS -> The MLS number and price line
 * <br>    ADDRESS -> The address line
 * <br>    LISTING_ICON_TINT -> The colour (int) of the listing icon
 */
public class VPOHListingCell extends VPTableViewCell {

    private static final String _TAG = VPOHListingCell.class.getName();

    public VPOHListingCell(Object delegate, ViewGroup container) {
        super(delegate, container);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_oh_listing_cell, container, false);
    }

    @Override
    public void configureCellForValues(Context ctx, HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        ImageView listingIcon = mView.findViewById(R.id.listingIcon);
        TextView mls = mView.findViewById(R.id.mls);
        TextView address = mView.findViewById(R.id.address);

        mls.setText(HashMapHelper.getString(values, "MLS"));
        address.setText(HashMapHelper.getString(values, "ADDRESS"));

        if (values.containsKey("LISTING_ICON_TINT")) {
            listingIcon.setColorFilter(HashMapHelper.getInt(values, "LISTING_ICON_TINT"));
        } else {
            listingIcon.clearColorFilter();
        }
    }
}
