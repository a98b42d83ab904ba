/*
 * Shows a swipeable photo pager with a "n of m Photos" counter, an optional description and a
 * button that opens a thumbnail gallery. configureCellForValues takes the URL list "L" and the
 * start index "CUR", creates or refreshes the pager adapter, jumps to that page and fills the
 * labels. A page-change listener then keeps the CUR field and the map's "CUR" entry in step with
 * the visible page and refreshes the counter. The listener is kept in a field so the previous one
 * can be removed each time the cell is configured again.
 */
package org.vp.android.agentapp.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.adapters.ListingPhotoPagerAdapter;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;

public class VPGalleryCell extends VPTableViewCell {

    /**
     * Zero-based index of the visible photo, shared by the counter, the description and the page
     * listener.
     */
    private int CUR;

    private ArrayList<String> photoUrls;
    private TextView photoDescriptionLabel, photoCountLabel;

    /**
     * Pixel size of one dp, computed once and used to scale the fixed tablet height.
     */
    private int dp1;

    private ViewPager.OnPageChangeListener pageChangeListener;

    public VPGalleryCell(Object viewCtrl, ViewGroup parent) {
        super(viewCtrl, parent);

        this.mView = LayoutInflater.from(this.ctx).inflate(R.layout.vp_gallery_cell, parent, false);

        // Convert 1 DP in PX
        dp1 = VPUtil.dpToPx(1, ctx.getResources());
    }

    @Override
    public void configureCellForValues(final Context context, final HashMap<String, Object> values) {
        super.configureCellForValues(context, values);

        photoUrls = HashMapHelper.getArrayList(values, "L");
        CUR = HashMapHelper.getInt(values, "CUR");

        boolean isTablet = this.mView.getResources().getBoolean(R.bool.is_tablet);

        if (isTablet == true) {
            // Only tablets get a fixed height of 500 dp worth of pixels; layout params exist
            // because the view was inflated against a parent.
            this.mView.getLayoutParams().height = 500 * dp1;
        }

        ViewPager photoPager = (ViewPager) mView.findViewById(R.id.photoPager);
        // Removing the old listener stops repeated configuration from stacking listeners that
        // would each write into an earlier map.
        if (pageChangeListener != null) {
            photoPager.removeOnPageChangeListener(pageChangeListener);
        }
        photoDescriptionLabel = (TextView) mView.findViewById(R.id.photoDescriptionLabel);
        photoCountLabel = (TextView) mView.findViewById(R.id.photoCountLabel);
        ImageView triggerThumbnailGallery = (ImageView) mView.findViewById(R.id.triggerThumbnailGallery);

        ListingPhotoPagerAdapter lPhotoPagerAdapter = (ListingPhotoPagerAdapter) photoPager.getAdapter();

        // The first configuration creates the adapter; later ones swap in the new URL list and
        // notify it. Any existing adapter must be a ListingPhotoPagerAdapter for the cast.
        if (lPhotoPagerAdapter == null) {
            photoPager.setAdapter(new ListingPhotoPagerAdapter(photoUrls, null));
        } else {
            lPhotoPagerAdapter.setPhotoUrls(photoUrls);
            lPhotoPagerAdapter.notifyDataSetChanged();
        }
        // The jump happens after the adapter holds the new list, so the index refers to that list.
        // The new listener is not yet attached, so this jump does not fire it.
        photoPager.setCurrentItem(CUR);

        // Set photo description and count
        setPhotoCounts(values);
        // The description is set only here for the starting page; the page listener below
        // refreshes the counter alone.
        setPhotoDescription(values);

        // The trigger is hidden only when the flag is present and true; in every other case it is
        // shown and given a fresh click listener.
        if (values.containsKey("HIDE_THUMBNAIL_TRIGGER") == true && HashMapHelper.getBoolean(values, "HIDE_THUMBNAIL_TRIGGER") == true) {
            triggerThumbnailGallery.setVisibility(View.GONE);
            triggerThumbnailGallery.setOnClickListener(null);
        } else {
            triggerThumbnailGallery.setVisibility(View.VISIBLE);
            triggerThumbnailGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VPGalleryCell.this.triggerThumbnailGallery(values);
                }
            });
        }

        if (values.containsKey("HIDE_PHOTO_COUNT_LABEL") == true && HashMapHelper.getBoolean(values, "HIDE_PHOTO_COUNT_LABEL") == true) {
            photoCountLabel.setVisibility(View.GONE);
        } else {
            photoCountLabel.setVisibility(View.VISIBLE);
        }


    	/* Listener */
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                CUR = position;
                // Writing the page back into the map means a later configuration with the same map
                // starts on this page.
                values.put("CUR", position);
                setPhotoCounts(values);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        };
        photoPager.addOnPageChangeListener(pageChangeListener);
    }

    private void setPhotoCounts(HashMap<String, Object> values) {
        // The label is 1-based: CUR 0 with 12 URLs shows "1 of 12 Photos".
        photoCountLabel.setText((this.CUR + 1) + " of " + photoUrls.size() + " Photos");
    }

    private void setPhotoDescription(HashMap<String, Object> values) {
        ArrayList<String> descriptions = HashMapHelper.getArrayList(values, "DESCS");

        // The description shows only when CUR indexes into the list, e.g. with 3 descriptions CUR
        // 5 hides the label.
        if (descriptions.size() > 0 && this.CUR < descriptions.size()) {
            photoDescriptionLabel.setText(descriptions.get(this.CUR));
            photoDescriptionLabel.setVisibility(View.VISIBLE);
        } else {
            photoDescriptionLabel.setVisibility(View.GONE);
        }
    }

    private void triggerThumbnailGallery(HashMap<String, Object> values) {
        // The thumbnail button always sends the fixed action name "proceedToNextViewController"
        // with the map.
        this.performActionIfAvailable("proceedToNextViewController", values);
    }

    private static final String _TAG = VPGalleryCell.class.getCanonicalName();
}
