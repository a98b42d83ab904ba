/*
 * Fills a property listing row from a values map: a header and optional information line, a sold
 * overlay with the sale price, the list price, the status, four free text lines and a photo loaded
 * with Picasso. Every view is assigned in both branches of each condition, so a reused row never
 * keeps a previous listing's text or visibility.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMListingTableViewCell extends VPTableViewCell {
    private static final String _TAG = VPCMListingTableViewCell.class.getCanonicalName();

    public VPCMListingTableViewCell(Object owner, ViewGroup parentViewGroup) {
        super(owner, parentViewGroup);
        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_listing_table_view_cell, parentViewGroup, false);
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        TextView addressWithInfoLine = (TextView)mView.findViewById(R.id.addressWithInfoLine);
        TextView infoLine = (TextView)mView.findViewById(R.id.infoLine);
        View soldOverlay = mView.findViewById(R.id.soldOverlay);
        TextView soldOverlayLabel = (TextView)mView.findViewById(R.id.soldOverlayLabel);
        TextView soldOverlayValue = (TextView)mView.findViewById(R.id.soldOverlayValue);
        TextView price = (TextView)mView.findViewById(R.id.price);
        TextView status = (TextView)mView.findViewById(R.id.status);
        TextView line1 = (TextView)mView.findViewById(R.id.line1);
        TextView line2 = (TextView)mView.findViewById(R.id.line2);
        TextView line3 = (TextView)mView.findViewById(R.id.line3);
        TextView line4 = (TextView)mView.findViewById(R.id.line4);
        ImageView photo = (ImageView)mView.findViewById(R.id.photo);


        // The information line is shown only when the INFORMATION_LINE key is present; otherwise
        // it is hidden with GONE so it takes no space. HEADER fills the address line in both
        // cases.
        if (values.containsKey("INFORMATION_LINE")) {
            infoLine.setText(HashMapHelper.getString(values, "INFORMATION_LINE"));
            infoLine.setVisibility(View.VISIBLE);
            addressWithInfoLine.setText(HashMapHelper.getString(values, "HEADER"));
        } else {
            infoLine.setText("");
            infoLine.setVisibility(View.GONE);
            addressWithInfoLine.setText(HashMapHelper.getString(values, "HEADER"));
        }

        // The overlay appears only when ISSOLD is present and true, and it then shows the word
        // "sold" with the LSALE_AMT_SALE_PRICE value.
        if (values.containsKey("ISSOLD") && HashMapHelper.getBoolean(values, "ISSOLD")) {
            soldOverlay.setVisibility(View.VISIBLE);
            soldOverlayLabel.setText("sold");
            soldOverlayValue.setText(HashMapHelper.getString(values, "LSALE_AMT_SALE_PRICE"));
        } else {
            soldOverlay.setVisibility(View.GONE);
            soldOverlayLabel.setText("");
            soldOverlayValue.setText("");
        }

        // Price, status and the four lines are copied from the map as plain strings with no
        // formatting.
        price.setText(HashMapHelper.getString(values, "L_LISTING_PRICE"));
        status.setText(HashMapHelper.getString(values, "L_LISTINGSTATUS"));
        line1.setText(HashMapHelper.getString(values, "LINE1"));
        line2.setText(HashMapHelper.getString(values, "LINE2"));
        line3.setText(HashMapHelper.getString(values, "LINE3"));
        line4.setText(HashMapHelper.getString(values, "LINE4"));

        // Picasso loads the PHOTO URL asynchronously into the image view, showing the loading
        // drawable while it fetches and the nophoto drawable if the load fails.
        Picasso.get().load(HashMapHelper.getString(values, "PHOTO")).placeholder(R.drawable.loading).error(R.drawable.nophoto).into(photo);
    }
}
