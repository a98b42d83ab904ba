// Stand-in for Google Maps for Android (com.google.android.gms.maps), which needs Google Play
// services at run time. Written from this app's calls only: a plain map that keeps what is added.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map: keeps the markers, polygons and polylines added, the camera, map type and listeners.
 * Camera changes are reported to the camera change listener on the main thread after the move.
 */
public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private int mapType = MAP_TYPE_NORMAL;
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private View view;

    private final Marker.Owner owner = new Marker.Owner() {
        @Override
        public void onChanged() { redraw(); }

        @Override
        public void onRemoved(Object shape) {
            markers.remove(shape);
            polygons.remove(shape);
            polylines.remove(shape);
            redraw();
        }
    };

    GoogleMap(Context context) {
        // Before the view is laid out, width() and height() give the display size, so a bounds
        // update still gets a size, whereas Google Maps throws for a bounds update on a map that
        // has no size yet.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    void attachView(View view) {
        this.view = view;
    }

    private void redraw() {
        if (view != null) view.postInvalidate();
    }

    int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, owner);
        markers.add(marker);
        redraw();
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options, owner);
        polygons.add(polygon);
        redraw();
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, owner);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    /** Removes every marker, polygon and polyline. */
    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
        redraw();
    }

    public void moveCamera(CameraUpdate update) {
        int w = Math.max(1, width() - paddingLeft - paddingRight);
        int h = Math.max(1, height() - paddingTop - paddingBottom);
        setCamera(update.applyTo(camera, w, h));
    }

    /** Moves at once; the move is not animated. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    void setCamera(final CameraPosition position) {
        camera = position;
        redraw();
        final OnCameraChangeListener listener = cameraChangeListener;
        if (listener != null) handler.post(() -> listener.onCameraChange(position));
    }

    public CameraPosition getCameraPosition() { return camera; }

    public Projection getProjection() { return new Projection(camera, width(), height()); }

    /**
     * Padding here only shrinks the size that moveCamera hands to a camera update; getProjection
     * still puts the target at the center of the whole view, whereas Google Maps centers it in the
     * padded region.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    /**
     * This stub only stores the flag, with no permission check and no location dot, unlike Google
     * Maps, which throws a SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

    public UiSettings getUiSettings() { return uiSettings; }

    public int getMapType() { return mapType; }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }

    /** Called by the map view for a tap on a marker. */
    boolean dispatchMarkerClick(Marker marker) {
        // When no listener takes the click, nothing else happens here; Google Maps would then
        // center the camera on the marker and open its info window.
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }
}
