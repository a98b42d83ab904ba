/*
 * Shows one photo full screen in a zoomable image view and closes when the user double taps.
 * onCreate reads the photo URL from the launching intent and starts the view at its maximum zoom.
 * It then installs a double-tap listener that calls done(), and hands the URL to Picasso, which
 * shows a loading placeholder first and an error drawable if the load fails. done() leaves the
 * screen through the superclass back handling, so exiting acts like pressing back.
 */
package org.vp.android.agentapp.listingsearch.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.Globals;
import org.vp.android.agentapp.common.views.TouchImageView;

public class FullScreenPhotoActivity extends VPUniversalActivity {

    /**
     * Intent extra key under which callers pass the URL of the photo to show.
     */
    public static final String ARG_PHOTO_URL = "ARG_PHOTO_URL";

    private String photoUrl;
    private TouchImageView photo;

    private static final String _TAG = FullScreenPhotoActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_full_screen_photo);

        Intent intent = getIntent();
        if (intent != null) {
            photoUrl = intent.getStringExtra(ARG_PHOTO_URL);
        } else {
            // With no intent, an alert is shown and its button closes the screen; the rest of
            // onCreate still runs, with photoUrl left null.
            DialogHelper.showAlert(this, "Unexpected error, please try again.", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    done();
                }
            });
        }


        Toast.makeText(this, "Double tap anywhere to exit.", Toast.LENGTH_SHORT).show();

        photo = (TouchImageView) findViewById(R.id.photo);
        // Starts fully zoomed in rather than fitted to the screen.
        photo.setZoom(photo.getMaxZoom());

        // All three callbacks return true, so tap events count as handled, but only a double tap
        // does anything.
        photo.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                done();
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return true;
            }
        });

        Picasso.get()
                .load(photoUrl)
                .placeholder(Globals._LOADING_IMAGE)
                .error(R.drawable.download_error)
                .into(photo);
    }

    /**
     * Exits through the superclass back-press handling, the same path the back button takes.
     */
    private void done() {
        super.onBackPressed();
    }
}
