/*
 * Renders map marker icons off the UI thread. For each MapPoint it loads the sign drawable chosen
 * by the point's sign and viewed state, stamps the display price onto it through
 * DrawSignTransformation, and stores the result on the point. A progress view is shown before the
 * work and hidden when the task finishes or is cancelled. The point list is shared across threads:
 * bitmaps written in the background are read on the main thread in onPostExecute, which sets each
 * marker's icon and makes it visible.
 */
package org.vp.android.agentapp.common.views.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

import org.vp.android.agentapp.common.helpers.ProgressBarHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.views.transformations.DrawSignTransformation;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.views.MapPoint;

public class DrawSignTextTask extends AsyncTask<Void, Void, Void> {
    private static final String _TAG = DrawSignTextTask.class.getName();

    private Context ctx;
    private ArrayList<MapPoint> points;
    private View progressBar;

    public DrawSignTextTask(Context ctx, ArrayList<MapPoint> points, View progressBar) {
        super();
        this.ctx = ctx;
        this.points = points;
        this.progressBar = progressBar;
    }

    @Override
    public void onPreExecute()  {
        // show spinner to wait
        ProgressBarHelper.showSpinner(this.progressBar);
    }

    @Override
    protected Void doInBackground(Void... voids) {

        for (MapPoint mapPoint : this.points)   {
            // Checked once per point, so a cancel takes effect before the next sign, and points
            // already processed keep their bitmaps.
            if (isCancelled()) {
                break;
            }

            // determine sign resource to draw on
            String signName = (mapPoint.isViewed()) ?
                    "sign_" + mapPoint.getSign() + "_viewed.png" :
                    "sign_" + mapPoint.getSign() + ".png";

            // For a sign value of 3 the built name is "sign_3.png", or "sign_3_viewed.png" for a
            // viewed point, and the helper resolves that name to a drawable id.
            int signResId = VPUtil.getIdentifierWithString(this.ctx, signName, "drawable");
            // A sign with no drawable gets no bitmap, so its marker stays hidden.
            if (signResId == 0) {
                continue;
            }

            try {
                // Picasso's get() loads synchronously and blocks, which is why it runs in
                // doInBackground. The image is first resized to 50dp square, and the price
                // transformation then draws on it, keyed by the point's coordinate string.
                Bitmap bm = Picasso.get()
                        .load(signResId)
                        .transform(new DrawSignTransformation(this.ctx, mapPoint.getDisplayPrice(), mapPoint.getCoordinate().toString()))
                        .resize(VPUtil.dpToPx(50, this.ctx.getResources()), VPUtil.dpToPx(50, this.ctx.getResources()))
                        .get();
                mapPoint.setBitmap(bm);
            }
            catch (IOException e) {
                // On failure the marker still gets an icon: the plain sign drawable without price
                // text.
                VPLog.w(_TAG, "Could not process sign text: " + e.toString());

                // load empty sign
                Bitmap bm = BitmapFactory.decodeResource(this.ctx.getResources(), signResId);
                mapPoint.setBitmap(bm);
            }
        }

        return null;
    }

    @Override
    protected void onCancelled(Void result) {
        // hide spinner
        ProgressBarHelper.hide(this.progressBar);
    }

    @Override
    public void onPostExecute(Void result)  {
        // hide spinner
        ProgressBarHelper.hide(this.progressBar);

        // Markers are touched only when not cancelled. Null points and points without a marker or
        // bitmap are skipped.
        if (!isCancelled())   {
            // Runs on the main thread, where Google Maps requires Marker changes to be made.
            for (int i = 0; i < this.points.size(); i++)    {
                // get marker
                MapPoint mapPoint = this.points.get(i);
                if (mapPoint == null || mapPoint.getMarker() == null || mapPoint.getBitmap() == null)    {
                    continue;
                }

                Marker marker = mapPoint.getMarker();
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(mapPoint.getBitmap()));
                marker.setVisible(true);
            }
        }
    }
}
