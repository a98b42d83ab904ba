// Stand-in for Google Maps for Android (com.google.android.gms.maps), which needs Google Play
// services at run time. Written from this app's calls only: a plain map that keeps what is added.
package com.google.android.gms.maps.model;

/** The four corners of the map view on the ground and the bounds holding them. */
public final class VisibleRegion {
    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight, LatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }
}
