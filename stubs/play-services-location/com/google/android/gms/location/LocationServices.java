// Stand-in for Google Play services location and its GoogleApiClient (com.google.android.gms),
// which need the Google Play services app at run time. Written from this app's calls only: the
// client connects at once and no fix is delivered until one is set with setMockLocation.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        private final Map<LocationListener, int[]> remaining = new LinkedHashMap<>();
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Location last;

        // Gives only a fix set with setMockLocation, never the device's own last known fix as the
        // fused provider does.
        @Override
        public synchronized Location getLastLocation(GoogleApiClient client) {
            return last == null ? null : new Location(last);
        }

        // Interval, fastest interval, priority and expiration of the request are ignored here,
        // unlike the fused provider. Only the update count is kept, and a fix already set is
        // delivered at once.
        @Override
        public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            if (client == null || !client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
            remaining.put(listener, new int[] {request.getNumUpdates()});
            if (last != null) deliver(listener, new Location(last));
        }

        @Override
        public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            remaining.remove(listener);
        }

        @Override
        public synchronized void setMockLocation(GoogleApiClient client, Location location) {
            last = new Location(location);
            for (LocationListener l : remaining.keySet()) deliver(l, new Location(location));
        }

        private void deliver(final LocationListener listener, final Location location) {
            handler.post(() -> {
                synchronized (this) {
                    int[] left = remaining.get(listener);
                    if (left == null || left[0] <= 0) return;
                    if (--left[0] == 0) remaining.remove(listener);
                }
                listener.onLocationChanged(location);
            });
        }
    };

    private LocationServices() {
    }
}
