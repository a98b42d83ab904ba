// Stand-in for the Maps SDK for Android v3 beta (com.google.android.libraries.maps), which Maven
// Central does not serve. Written from this app's calls only.
package com.google.android.libraries.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
