/*
 * Shows a listing's photos either as a three-column thumbnail grid or as a swipeable pager,
 * switching between the two with fades, and isGallery records which one is showing. The photo URLs
 * and address come in as intent extras. A background bitmap is taken once from SearchDataManager
 * and carried across recreation through InstanceStateHelper. Each onResume rebuilds both adapters
 * in reloadData and shows an "n of total" header that fades out after three seconds and is
 * refreshed on every page change. In the pager, ending a pinch returns to the grid and a double
 * tap opens FullScreenPhotoActivity for the current photo.
 */
package org.vp.android.agentapp.listingsearch.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.adapters.CellAdapter;
import org.vp.android.agentapp.common.adapters.ListingPhotoPagerAdapter;
import org.vp.android.agentapp.common.helpers.AnimationHelper;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.widgets.SpacesItemDecoration;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.helpers.SearchDataManager;

public class VPGalleryActivity
    extends
        VPUniversalActivity {
    public static final String       ARG_PHOTOS               = "photos";
    public static final String       ARG_ADDRESS              = "address";

    private static final String      _TAG                     = VPGalleryActivity.class.getCanonicalName();

    private static final String      INSTANCE_STATE_KEY       = VPGalleryActivity.class.getName()
                                                                  + "INSTANCE_STATE_KEY";

    /**
     * Shown in grayscale behind the content in onResume; when null the background view is hidden
     * instead.
     */
    private Bitmap                   background;
    private ArrayList<String>        photos;
    /**
     * One map per photo holding IMAGE_URL and INDEX, where INDEX is the position in photos, so a
     * grid entry maps straight to the matching pager page.
     */
    private ArrayList<HashMap<String, Object>> photoList;
    private String                   address;
    /**
     * True while the grid is visible and false while the pager is visible; saved and restored
     * across recreation.
     */
    private boolean                  isGallery;
    private boolean                  isPinchZooming;
    private int                      dp1;
    /**
     * Page that reloadData moves the pager to. It is captured in onPause and restored from state.
     */
    private int lastPhotoPagerItem;

    private ImageView                backgroundImage;
    private TextView                 headerLabel;
    private TextView                 addressHeader;
    private ViewPager                photoPager;
    private RecyclerView             cellList;

    /**
     * Created once in showHeaderLabel and reused, so removeCallbacks can cancel the fade that is
     * still pending.
     */
    private Runnable                 headerLabelFader;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vp_gallery);

        // Get Activity Arguments
        Intent intent = getIntent();
        if (null != intent) {
            if (intent.hasExtra(ARG_ADDRESS)) {
                address = intent.getStringExtra(ARG_ADDRESS);
            }
            if (intent.hasExtra(ARG_PHOTOS)) {
                photos = intent.getStringArrayListExtra(ARG_PHOTOS);
            }
        }

        // Get State Objects
        if (null == savedInstanceState) {
            background = SearchDataManager.getInstance().getBackgroundImage();
            // Clearing the shared slot leaves this activity as the only holder of the bitmap, so a
            // later gallery launch will not find it there.
            SearchDataManager.getInstance().setBackgroundImage(null);
        } else {
            // On recreation the bitmap, view mode and pager position come from the saved Bundle
            // instead.
            restoreSavedInstanceState(savedInstanceState);
        }

        // Generate Photos List Elements
        photoList = new ArrayList<>();
        // Requires photos to be set here, either from the intent extra or from restored state.
        for (int i = 0; i < photos.size(); i++) {
            String url = photos.get(i);
            HashMap<String, Object> photoListItem = new HashMap<>();
            photoListItem.put("IMAGE_URL", url);
            photoListItem.put("INDEX", i);
            photoList.add(photoListItem);
        }

        // Initialize General Elements
        dp1 = VPUtil.dpToPx(1, getResources());

        // Initialize State-Specified Data
        if (null == savedInstanceState) {
            isGallery = true;
            lastPhotoPagerItem = 0;
        }

        // Initialize Views
        headerLabel = (TextView) findViewById(R.id.headerLabel);
        addressHeader = (TextView) findViewById(R.id.addressHeader);
        cellList = (RecyclerView) findViewById(R.id.cell_list);
        photoPager = (ViewPager) findViewById(R.id.gallery);
        ImageView doneButton = (ImageView) findViewById(R.id.doneButton);
        backgroundImage = (ImageView) findViewById(R.id.backgroundImage);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View doneButton ) {
                done();
            }
        });

        addressHeader.setText(address);
        photoPager.setPageMargin(VPUtil.dpToPx(10, getResources()));
        // Only page selection is handled, and every new page restarts the header counter and its
        // fade timer.
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled (
                int position,
                float positionOffset,
                int positionOffsetPixels ) {
            }

            @Override
            public void onPageSelected ( int position ) {
                VPGalleryActivity.this.showHeaderLabel();
            }

            @Override
            public void onPageScrollStateChanged ( int state ) {
            }
        });
    }

    @Override
    public void onResume () {
        VPLog.d(_TAG, "--- Start onResume ---");
        super.onResume();

        // Setup Background
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 removes all colour, so the background is drawn in grayscale.
        cm.setSaturation(0);

        if (null != background) {
            backgroundImage.setImageBitmap(background);
            backgroundImage.setColorFilter(new ColorMatrixColorFilter(cm));
        } else {
            backgroundImage.setVisibility(View.GONE);
        }
        // reloadData must run before showHeaderLabel, because the label reads the pager's current
        // item, which reloadData restores.
        isPinchZooming = false;
        reloadData();
        showHeaderLabel();
    }

    @Override
    public void onPause () {
        super.onPause();
        // Cancels the pending fade so it does not fire while the activity is paused.
        headerLabel.removeCallbacks(headerLabelFader);

        // Save View Pager Position
        lastPhotoPagerItem = photoPager.getCurrentItem();
    }

    @Override
    public void onBackPressed () {
        // Back from the pager returns to the grid; back from the grid closes the activity.
        if (!isGallery) {
            // Go to Gallery
            isPinchZooming = false;
            AnimationHelper.fadeViewOut(this, photoPager);
            AnimationHelper.fadeViewIn(this, cellList);
            isGallery = true;
        } else {
            done();
        }
    }

    @Override
    public void onSaveInstanceState ( Bundle savedInstanceState ) {
        super.onSaveInstanceState(savedInstanceState);

        // The photo list and bitmap are stored through InstanceStateHelper under a freshly
        // generated key, and only that key goes into the Bundle.
        String instanceKey = InstanceStateHelper.generateInstanceKey();
        savedInstanceState.putString(INSTANCE_STATE_KEY, instanceKey);

        if (null != photoList) {
            InstanceStateHelper.saveArrayList(instanceKey, "photoList", photoList);
        }

        if (null != address) {
            savedInstanceState.putString("address", address);
        }

        if (null != background) {
            InstanceStateHelper.saveBitmap(this, instanceKey, "background", background);
        }

        if (null != photos) {
            savedInstanceState.putStringArrayList("photos", photos);
        }

        savedInstanceState.putBoolean("isGallery", isGallery);

        if (null != photoPager) {
            // Saves the pager's live position rather than lastPhotoPagerItem, which is only
            // updated in onPause.
            savedInstanceState.putInt("lastPhotoPagerItem", photoPager.getCurrentItem());
        }
    }

    private void restoreSavedInstanceState ( Bundle savedInstanceState ) {
        VPLog.d(_TAG, "--- Start restoreSavedInstanceState ---");
        if (null != savedInstanceState) {
            // Stored entries are read once and then deleted, and the key is removed, so a later
            // restore cannot read them again.
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);
                photoList = InstanceStateHelper.restoreArrayList(instanceKey, "photoList");

                background = InstanceStateHelper.restoreBitmap(this, instanceKey, "background");
                InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
                savedInstanceState.remove(INSTANCE_STATE_KEY);
            }
            if (savedInstanceState.containsKey("address")) {
                address = savedInstanceState.getString("address");
            }
            if (savedInstanceState.containsKey("photos")) {
                photos = savedInstanceState.getStringArrayList("photos");
            }
            isGallery = savedInstanceState.getBoolean("isGallery");
            // Defaults to page 0 when the pager was null at save time.
            lastPhotoPagerItem = savedInstanceState.getInt("lastPhotoPagerItem", 0);
        }
    }

    /**
     * The INDEX of the given photo-list entry picks the pager page, which is valid because the
     * grid and the pager are built from the same photos order. The pager jumps there without
     * smooth scrolling before the grid fades out.
     */
    public void launchWithImage ( HashMap<String, Object> aPic ) {
        VPLog.d(_TAG, "--- Start launchWithImage ---");
        int filterPosition = HashMapHelper.getInt(aPic, "INDEX");
        photoPager.setCurrentItem(filterPosition, false);
        AnimationHelper.fadeViewOut(this, cellList);
        AnimationHelper.fadeViewIn(this, photoPager);
        isGallery = false;
    }

    private void done () {
        VPLog.d(_TAG, "--- Start done ---");
        this.finish();
        // Leaves with a slide-down exit animation.
        this.overridePendingTransition(R.anim.do_nothing, R.anim.slide_down_to_bottom);
    }

    private void showHeaderLabel () {
        VPLog.d(_TAG, "--- Start showHeaderLabel ---");

        if (null == headerLabelFader) {
            headerLabelFader = new Runnable() {
                @Override
                public void run () {
                    AnimationHelper.fadeViewOut(VPGalleryActivity.this, headerLabel);
                }
            };
        }

        // Page numbers are shown 1-based; with 5 photos and current item 2 the label reads "3 of
        // 5".
        headerLabel.setText((photoPager.getCurrentItem() + 1) + " of " + photos.size());

        // If the label is already visible, the old fade is cancelled so the three-second window
        // restarts. Either way only one fade is left pending.
        if (headerLabel.getVisibility() == View.VISIBLE) {
            headerLabel.removeCallbacks(headerLabelFader);
        } else {
            headerLabel.setVisibility(View.VISIBLE);
        }
        headerLabel.postDelayed(headerLabelFader, 3000);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void reloadData () {
        VPLog.d(_TAG, "--- Start reloadData ---");

        cellList.setHasFixedSize(true);
        // Three columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        cellList.setLayoutManager(gridLayoutManager);
        // reloadData runs on every resume, and this check keeps spacing decorations from stacking;
        // each one adds 2.5 dp of spacing.
        if (cellList.getItemDecorationCount() == 0) {
            cellList.addItemDecoration(new SpacesItemDecoration((int)(2.5f * dp1)));
        }

        CellAdapter listAdapter = new CellAdapter(this, this, photoList);
        listAdapter.setDefaultTableViewCell("VPGalleryCollectionViewCell");
        cellList.setAdapter(listAdapter);

        // The pager adapter receives the same photos list, fit-centre scaling, a pinch detector
        // and a tap detector built below.
        PagerAdapter pagerAdapter = new ListingPhotoPagerAdapter(photos, ImageView.ScaleType.FIT_CENTER, null, new ScaleGestureDetector(
            this,
            new ScaleGestureDetector.OnScaleGestureListener() {
                @Override
                public boolean onScale ( ScaleGestureDetector detector ) {
                    return true;
                }

                @Override
                public boolean onScaleBegin ( ScaleGestureDetector detector ) {
                    isPinchZooming = true;
                    return true;
                }

                @Override
                public void onScaleEnd ( ScaleGestureDetector detector ) {
                    // Any finished pinch leaves the pager and fades back to the grid.
                    isPinchZooming = false;
                    AnimationHelper.fadeViewOut(VPGalleryActivity.this, photoPager);
                    AnimationHelper.fadeViewIn(VPGalleryActivity.this, cellList);
                    isGallery = true;
                }
            }), new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown ( MotionEvent e ) {
                return true;
            }

            @Override
            public boolean onDoubleTap ( MotionEvent e ) {
                Intent fullImageIntent = new Intent(VPGalleryActivity.this, FullScreenPhotoActivity.class);
                // Passes the URL of the page currently shown as ARG_PHOTO_URL.
                fullImageIntent.putExtra("ARG_PHOTO_URL", photos.get(photoPager.getCurrentItem()));
                VPGalleryActivity.this.startActivity(fullImageIntent);
                VPGalleryActivity.this.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.do_nothing);
                return true;
            }
        }));

        photoPager.setAdapter(pagerAdapter);
        photoPager.setCurrentItem(lastPhotoPagerItem);

        // Visibility is set directly, without fades, to match the restored mode.
        if (isGallery) {
            cellList.setVisibility(View.VISIBLE);
            photoPager.setVisibility(View.GONE);
        } else {
            cellList.setVisibility(View.GONE);
            photoPager.setVisibility(View.VISIBLE);
        }
    }
}
