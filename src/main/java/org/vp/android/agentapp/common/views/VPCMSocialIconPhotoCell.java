/*
 * Shows one list row with an icon image, a photo and a single text line, all taken from a value
 * map. The constructor inflates the row layout once. Each call to configureCellForValues looks up
 * the three views again and loads both images asynchronously through Picasso, with the loading
 * drawable shown until each image arrives.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPCMSocialIconPhotoCell extends VPTableViewCell {
    private static final String _TAG = VPCMSocialIconPhotoCell.class.getName();


    public VPCMSocialIconPhotoCell(Object delegate, ViewGroup parent) {
        super(delegate, parent);

        mView = LayoutInflater.from(ctx).inflate(R.layout.vp_cm_social_icon_photo_cell, parent, false);
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        String icon = HashMapHelper.getString(values, "icon");
        String photo = HashMapHelper.getString(values, "photo");
        String line1 = HashMapHelper.getString(values, "line1");

        ImageView iconView = mView.findViewById(R.id.icon);
        ImageView photoView = mView.findViewById(R.id.photo);
        TextView infoLinesView = mView.findViewById(R.id.infoLines);

        // Each image load runs on its own, so the icon and the photo can appear in either order,
        // and the placeholder fills each view in the meantime.
        Picasso.get().load(icon)
                .placeholder(R.drawable.loading)
                .into(iconView);

        Picasso.get().load(photo)
                .placeholder(R.drawable.loading)
                .into(photoView);

        infoLinesView.setText(line1);

    }

}
