// Stand-in for Google Maps for Android (com.google.android.gms.maps), which needs Google Play
// services at run time. Written from this app's calls only: a plain map that keeps what is added.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 0f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    private static float clampZoom(double zoom) {
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, w, h) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(target, clampZoom(zoom), current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(current.target, clampZoom(zoom), current.tilt, current.bearing));
    }

    /** Centers the bounds and takes the largest zoom at which they fit the view less padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, w, h) -> fit(bounds, w, h, padding));
    }

    /** As newLatLngBounds(bounds, padding), for a view of the given size. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate((current, w, h) -> fit(bounds, width, height, padding));
    }

    static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
        double[] sw = Projection.project(bounds.southwest, 0);
        double[] ne = Projection.project(bounds.northeast, 0);
        double x0 = sw[0];
        double x1 = ne[0];
        if (x1 < x0) x1 += Projection.TILE;
        double y0 = ne[1];
        double y1 = sw[1];
        double dx = Math.max(x1 - x0, 1e-9);
        double dy = Math.max(y1 - y0, 1e-9);
        double availW = Math.max(1, width - 2 * padding);
        double availH = Math.max(1, height - 2 * padding);
        double zoom = Math.log(Math.min(availW / dx, availH / dy)) / Math.log(2);
        LatLng center = Projection.unproject((x0 + x1) / 2.0, (y0 + y1) / 2.0, 0);
        return new CameraPosition(center, clampZoom(zoom), 0f, 0f);
    }
}
