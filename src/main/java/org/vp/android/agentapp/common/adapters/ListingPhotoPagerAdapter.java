/*
 * Supplies a ViewPager with one ImageView per photo URL, loading each image through Picasso with a
 * loading placeholder and an error drawable. The caller passes the URL list, an optional click
 * listener and, through the longer constructor, a scale type and optional scale and gesture
 * detectors. instantiateItem wires all of these onto every page it creates. setPhotoUrls swaps the
 * list without calling notifyDataSetChanged, so that call is left to the caller.
 */
package org.vp.android.agentapp.common.adapters;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.Globals;

public class ListingPhotoPagerAdapter extends PagerAdapter {
    private static final String _TAG = "org.vp.android.agentapp.common.adapters.ListingPhotoPagerAdapter";
    /**
     * Kept by reference, not copied; getCount reports its size and instantiateItem indexes it by
     * page position.
     */
    private ArrayList<String> photoUrls;
    private View.OnClickListener listener;
    private ScaleGestureDetector mScaleDetector;
    private ImageView.ScaleType scaleType;
    private GestureDetector gestureDetector;

    public ListingPhotoPagerAdapter(ArrayList<String> urls, View.OnClickListener _listener) {
        // Uses CENTER_CROP and no detectors, so page touches are never consumed and the click
        // listener always gets its clicks.
        this(urls, ImageView.ScaleType.CENTER_CROP, _listener, null, null);
    }
    public ListingPhotoPagerAdapter(ArrayList<String> urls, ImageView.ScaleType scaleType, View.OnClickListener _listener, ScaleGestureDetector _scaleDetector, GestureDetector _gestureDetector) {
        photoUrls = urls;
        listener = _listener;
        this.scaleType = scaleType;
        mScaleDetector = _scaleDetector;
        gestureDetector = _gestureDetector;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView listingPhoto = new ImageView(container.getContext());
        listingPhoto.setScaleType(this.scaleType);
        // The position always falls within getCount, so the index stays inside the list that was
        // current when the count was read.
        Picasso.get().load(photoUrls.get(position)).placeholder(Globals._LOADING_IMAGE).error(R.drawable.download_error).into(listingPhoto);

        if(listener != null) {
            listingPhoto.setOnClickListener(listener);
        }

        // Forward touches to the optional detectors; the touch is consumed if any of them is set
        listingPhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning true consumes the event, so once either detector is set the click
                // listener on this page no longer fires.
                boolean ret = false;

                if(mScaleDetector != null) {
                    ret = true;
                    mScaleDetector.onTouchEvent(event);
                }
                if(gestureDetector != null) {
                    ret = true;
                    gestureDetector.onTouchEvent(event);
                }


                return ret;
            }
        });
        // The page must be added to the container before returning, because the pager finds it
        // again through isViewFromObject.
        container.addView(listingPhoto);
        return listingPhoto;
    }

    @Override
    public int getCount() {
        return photoUrls.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the page view itself, so identity of view and key
        // decides the match.
        return view.equals(object);
    }

    public void setPhotoUrls(ArrayList<String> urls) { this.photoUrls = urls; }
}
