/*
 * Displays a single image tile sized from the screen width, loaded from the IMAGE_URL entry with
 * Picasso. Tapping it sends the map to the "launchWithImage" action. The dp size and the display
 * width are read once in the constructor and reused on every configuration.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPGalleryCollectionViewCell extends VPTableViewCell {

    public static final String IMAGE_URL = "IMAGE_URL";
    private int dp1, deviceWidth;

    public VPGalleryCollectionViewCell(Object viewCtrl, ViewGroup parent) {
        super(viewCtrl, parent);

        mView = new ImageView(parent.getContext());

        // Convert 1 DP in PX
        dp1 = VPUtil.dpToPx(1, ctx.getResources());

        // ctx must be a VPUniversalActivity for the cast below; the display width it yields is in
        // pixels.
        Point point = new Point();
        ((VPUniversalActivity) ctx).getWindowManager().getDefaultDisplay().getSize(point);

        deviceWidth = point.x;
    }

    @Override
    public void configureCellForValues(Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        String lImageUrl = HashMapHelper.getString(values, IMAGE_URL);

        ImageView imageView = (ImageView) mView;
        // Width is a third of the screen and height that minus 40 dp, e.g. a 1080 px screen with
        // dp1 of 3 gives 360 by 240 px.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(deviceWidth / 3, deviceWidth / 3 - (40 * dp1)));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Picasso shows the loading drawable until the remote image arrives.
        Picasso.get()
                .load(lImageUrl)
                .placeholder(R.drawable.loading)
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VPGalleryCollectionViewCell.this.launchGallery(values);
            }
        });
    }

    private void launchGallery(HashMap<String, Object> values) {
        performActionIfAvailable("launchWithImage", values);
    }

    private static final String _TAG = VPGalleryCollectionViewCell.class.getCanonicalName();
}
