package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Static map of the listing at LL_RES_LAT/LL_RES_LONG. A tap runs the cell's "VA" action (the
 * listing detail's viewMapTap), which opens the full map.
 */
public class VPMapTableViewCell extends VPTableViewCell {

    private static final String _TAG = VPMapTableViewCell.class.getName();

    private final ImageView mapImage;

    public VPMapTableViewCell(Object delegate, ViewGroup container) {

        super(delegate, container);

        mapImage = new ImageView(ctx);
        mapImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mapImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                VPUtil.dpToPx(180, ctx.getResources())));
        mView = mapImage;
    }

    @Override
    public void configureCellForValues(Context ctx, final HashMap<String, Object> values) {
        super.configureCellForValues(ctx, values);

        final String lat = HashMapHelper.getString(values, "LL_RES_LAT");
        final String lng = HashMapHelper.getString(values, "LL_RES_LONG");

        // Posted so the map is requested after layout, when the width is known; scale=2 doubles
        // the returned pixels.
        mapImage.post(new Runnable() {
            public void run() {
                String url = "https://maps.googleapis.com/maps/api/staticmap" +
                        "?center=" + lat + "," + lng +
                        "&markers=" + lat + "," + lng +
                        "&zoom=15&scale=2" +
                        "&size=" + Math.max(1, mapImage.getWidth() / 2) + "x" + Math.max(1, mapImage.getHeight() / 2);
                VPLog.d(_TAG, "loading map: " + url);
                Picasso.get()
                        .load(url + "&key=YOUR_GOOGLE_MAPS_API_KEY")
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.download_error)
                        .into(mapImage);
            }
        });
    }
}
