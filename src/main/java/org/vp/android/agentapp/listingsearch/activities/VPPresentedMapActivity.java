/*
 * Plots a list of properties on a Google map, with a header, a done button and map/satellite style
 * toggles. The property maps arrive as a serializable list extra, and entry 0 also supplies the
 * header text. When the map is ready, each entry becomes a MapPoint with a hidden marker, and
 * DrawSignTextTask runs over all the points. The camera then centres on a single point at the
 * saved zoom, or fits the bounding box when there are several. Map type and zoom survive
 * recreation through the Bundle and the list through InstanceStateHelper, while the task is
 * cancelled on pause and restarted on resume.
 */
package org.vp.android.agentapp.listingsearch.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPUniversalActivity;
import org.vp.android.agentapp.common.helpers.InstanceStateHelper;
import org.vp.android.agentapp.common.helpers.VPUtil;
import org.vp.android.agentapp.common.views.tasks.DrawSignTextTask;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.listingsearch.views.MapPoint;

public class VPPresentedMapActivity extends VPUniversalActivity implements OnMapReadyCallback {

    public static final String              ARG_OBJECTS                  = "ARG_OBJECTS";
    public static final String              ARG_MAP_TYPE                 = "ARG_MAP_TYPE";

    private static final String             _TAG                         = VPPresentedMapActivity.class.getCanonicalName();

    private static final String             INSTANCE_STATE_KEY           = VPPresentedMapActivity
                                                                                .class.getName() + "INSTANCE_STATE_KEY";

    /**
     * Applied in onMapReady; taken from the intent, or from restored state when recreated.
     */
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private ArrayList<HashMap<String, Object>> objects;

    /**
     * Used only when exactly one point is placed. It starts at 18 and is restored from the camera
     * zoom saved earlier.
     */
    private float                           zoom;
    /**
     * Filled in onMapReady and handed to each DrawSignTextTask.
     */
    private ArrayList<MapPoint>             placedPoints;
    private AsyncTask                       drawSignsTask;

    private TextView                        mapButton;
    private TextView                        satelliteButton;

    /**
     * Stays null until onMapReady runs, which is why toggleMapStyle checks for it.
     */
    private GoogleMap                       mMap;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vp_presented_map);

        placedPoints = new ArrayList<>();
        zoom = 18.0f;
        Intent intent = getIntent();
        if (intent != null) {
            objects = (ArrayList<HashMap<String, Object>>) intent.getSerializableExtra(ARG_OBJECTS);
            mapType = intent.getIntExtra(ARG_MAP_TYPE, GoogleMap.MAP_TYPE_NORMAL);
        }

        // Entry 0 supplies the header, and it also goes through the marker loop like every other
        // entry.
        HashMap<String, Object> globalProperties = HashMapHelper.getHashMap(objects, 0);

        TextView header = (TextView) findViewById(R.id.header);
        Button doneButton = (Button) findViewById(R.id.doneButton);
        mapButton = (TextView) findViewById(R.id.mapButton);
        satelliteButton = (TextView) findViewById(R.id.satelliteButton);

        header.setText(HashMapHelper.getString(globalProperties, "HEADER"));
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                dismiss();
            }
        });
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                toggleMapStyle(GoogleMap.MAP_TYPE_NORMAL);
            }
        });
        satelliteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                toggleMapStyle(GoogleMap.MAP_TYPE_SATELLITE);
            }
        });

        SupportMapFragment map = (SupportMapFragment) getSupportFragmentManager()
            .findFragmentById(R.id.map);
        // The map loads asynchronously, and marker setup continues in onMapReady.
        map.getMapAsync(this);
    }

    @Override
    public void onPause () {
        super.onPause();
        // Cancels a task that is still running so it does not keep working while paused.
        if (drawSignsTask != null && drawSignsTask.getStatus() != AsyncTask.Status.FINISHED) {
            drawSignsTask.cancel(true);
        }
    }

    @Override
    public void onResume () {
        super.onResume();
        // Restarts only a task that was cancelled in onPause; a task that finished is not rerun.
        // The new task gets the same placedPoints.
        if (drawSignsTask != null && drawSignsTask.isCancelled()) {
            drawSignsTask = new DrawSignTextTask(this, placedPoints, null).execute();
        }
    }

    @Override
    public void onBackPressed () {
        dismiss();
    }

    @Override
    public void onSaveInstanceState ( Bundle savedInstanceState ) {
        super.onSaveInstanceState(savedInstanceState);

        String instanceKey = InstanceStateHelper.generateInstanceKey();
        savedInstanceState.putString(INSTANCE_STATE_KEY, instanceKey);

        if (null != objects) {
            InstanceStateHelper.saveArrayList(instanceKey, "objects", objects);
        }

        if (null != mMap) {
            savedInstanceState.putInt("mapType", mMap.getMapType());
            // Saves the live camera zoom, so a single-point map reopens at the zoom the user left
            // it at.
            savedInstanceState.putFloat("mapZoom", mMap.getCameraPosition().zoom);
        }
    }

    @Override
    public void onRestoreInstanceState ( Bundle savedInstanceState ) {
        // Runs after onCreate, so restored values replace those read from the intent.
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
            String instanceKey = savedInstanceState.getString(INSTANCE_STATE_KEY);

            objects = InstanceStateHelper.restoreArrayList(instanceKey, "objects");

            InstanceStateHelper.deleteWithInstanceStateKey(instanceKey);
            savedInstanceState.remove(INSTANCE_STATE_KEY);
        }

        if (savedInstanceState.containsKey("mapType")) {
            mapType = savedInstanceState.getInt("mapType", GoogleMap.MAP_TYPE_NORMAL);
        }

        if (savedInstanceState.containsKey("mapZoom")) {
            zoom = savedInstanceState.getFloat("mapZoom");
        }
    }

    @Override
    public void onMapReady (final GoogleMap googleMap) {
        mMap = googleMap;
        // The restored or requested type is applied first, then the toggle buttons are coloured to
        // match it.
        mMap.setMapType(mapType);
        updateButtonColors();

        // Needs objects to be non-null; an empty list places no markers and leaves the camera
        // unmoved.
        for (HashMap<String, Object> aProperty : objects) {
            MapPoint point = new MapPoint(new LatLng(
                HashMapHelper.getDouble(aProperty, "LL_RES_LAT"),
                HashMapHelper.getDouble(aProperty, "LL_RES_LONG")));
            point.setCD_MLS(HashMapHelper.getString(aProperty, "L_CD_MLS"));
            point.setDisplayPrice(VPUtil.SIFormat(HashMapHelper.getString(aProperty, "price")));
            point.setSign(HashMapHelper.getString(aProperty, "sign"));
            point.setTitle(HashMapHelper.getString(aProperty, "MAP_TITLE"));
            point.setSubtitle(HashMapHelper.getString(aProperty, "MAP_SUBTITLE"));
            point.setIsActive(true);
            // Only a status of exactly "Sold" marks the point inactive; every other status stays
            // active.
            if (HashMapHelper.getString(aProperty, "L_LISTINGSTATUS").equals("Sold")) {
                point.setIsActive(false);
            }
            point.setListObject(aProperty);

            MarkerOptions mark = new MarkerOptions()
                .position(point.getCoordinate())
                .title(point.getTitle())
                .snippet(point.getSubtitle())
                .visible(false);
            // Markers are added hidden, and the MapPoint keeps a reference to its own marker.
            point.setMarker(mMap.addMarker(mark));

            placedPoints.add(point);
        }

        // Started only after every point has been placed, so the task sees the complete list.
        drawSignsTask = new DrawSignTextTask(this, placedPoints, null).execute();

        if (placedPoints.size() > 0) {
            if (placedPoints.size() == 1) {
                // A single point cannot form a bounds box, so the camera centres on it at the zoom
                // value (18 by default).
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    placedPoints.get(0).getCoordinate(), zoom));
            } else {
                // All four limits start at the first point's coordinate.
                double minLat = placedPoints.get(0).getCoordinate().latitude, maxLat = placedPoints
                    .get(0).getCoordinate().latitude, minLng = placedPoints.get(0).getCoordinate().longitude, maxLng = placedPoints
                    .get(0).getCoordinate().longitude;
                for (MapPoint aPoint : placedPoints) {
                    LatLng coord = aPoint.getCoordinate();
                    // The else-if is enough because min never exceeds max, so no coordinate can
                    // raise the max and lower the min at once. For latitudes 10, 12, 8: start
                    // min=max=10, then 12 sets max to 12, then 8 sets min to 8.
                    if (coord.latitude > maxLat) {
                        maxLat = coord.latitude;
                    } else if (coord.latitude < minLat) {
                        minLat = coord.latitude;
                    }
                    if (coord.longitude > maxLng) {
                        maxLng = coord.longitude;
                    } else if (coord.longitude < minLng) {
                        minLng = coord.longitude;
                    }
                }
                // Fits the box using the screen's pixel width and height as the viewport, with 20
                // dp of padding.
                mMap.moveCamera(CameraUpdateFactory
                    .newLatLngBounds(
                        new LatLngBounds(new LatLng(minLat, minLng), new LatLng(maxLat,
                            maxLng)),
                        getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels, VPUtil.dpToPx(20, getResources())));

            }
        }
    }

    private void dismiss () {
        this.finish();
        // 0 means no enter animation for the screen returned to.
        this.overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    private void toggleMapStyle ( int newMapType ) {
        // Taps before the map is ready are ignored.
        if (mMap == null) {
            return;
        }
        mMap.setMapType(newMapType);
        updateButtonColors();
    }

    private void updateButtonColors () {
        GradientDrawable mapButtonBackground = (GradientDrawable) mapButton.getBackground();
        GradientDrawable satelliteButtonBackground = (GradientDrawable) satelliteButton
            .getBackground();
        // Only the normal and satellite types are styled; any other type leaves the button colours
        // unchanged.
        switch (mMap.getMapType()) {
            case GoogleMap.MAP_TYPE_NORMAL: {
                // change to map - blue bg
                mapButtonBackground.setColor(Color.BLUE);
                mapButtonBackground.setStroke(VPUtil.dpToPx(1, getResources()), Color.BLUE);
                mapButton.setTextColor(Color.WHITE);

                // change to satellite - transparent bg
                satelliteButtonBackground.setColor(Color.TRANSPARENT);
                satelliteButtonBackground.setStroke(VPUtil.dpToPx(1, getResources()), Color.BLUE);
                satelliteButton.setTextColor(Color.BLUE);
                break;
            }
            case GoogleMap.MAP_TYPE_SATELLITE: {
                // change to map - transparent bg
                mapButtonBackground.setColor(Color.TRANSPARENT);
                mapButtonBackground.setStroke(VPUtil.dpToPx(1, getResources()), Color.BLUE);
                mapButton.setTextColor(Color.BLUE);

                // change to satellite - blue bg
                satelliteButtonBackground.setColor(Color.BLUE);
                satelliteButtonBackground.setStroke(VPUtil.dpToPx(1, getResources()), Color.BLUE);
                satelliteButton.setTextColor(Color.WHITE);
                break;
            }
        }
    }
}
