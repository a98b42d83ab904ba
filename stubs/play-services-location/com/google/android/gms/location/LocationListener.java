// Stand-in for Google Play services location and its GoogleApiClient (com.google.android.gms),
// which need the Google Play services app at run time. Written from this app's calls only: the
// client connects at once and no fix is delivered until one is set with setMockLocation.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
