// Stand-in for the Maps SDK for Android v3 beta (com.google.android.libraries.maps), which Maven
// Central does not serve. Written from this app's calls only.
package com.google.android.libraries.maps;

import com.google.android.gms.maps.model.LatLng;

/** The map of a MapView: its UI settings and map click listener. */
public class GoogleMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final UiSettings uiSettings = new UiSettings();
    private OnMapClickListener mapClickListener;
    private LatLng center = new LatLng(0, 0);

    public UiSettings getUiSettings() { return uiSettings; }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public LatLng getCenter() { return center; }

    public void setCenter(LatLng center) { this.center = center; }

    void dispatchMapClick(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }
}
