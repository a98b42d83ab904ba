// Stand-in for Google Play services location and its GoogleApiClient (com.google.android.gms),
// which need the Google Play services app at run time. Written from this app's calls only: the
// client connects at once and no fix is delivered until one is set with setMockLocation.
package com.google.android.gms.location;

/** How often and how many location updates are wanted. */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long expirationDuration = Long.MAX_VALUE;
    private int numUpdates = Integer.MAX_VALUE;

    public static LocationRequest create() { return new LocationRequest(); }

    public LocationRequest setInterval(long millis) { interval = millis; return this; }
    public LocationRequest setFastestInterval(long millis) { fastestInterval = millis; return this; }
    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
    public LocationRequest setExpirationDuration(long millis) { expirationDuration = millis; return this; }
    public LocationRequest setNumUpdates(int numUpdates) { this.numUpdates = numUpdates; return this; }

    public long getInterval() { return interval; }
    public long getFastestInterval() { return fastestInterval; }
    public int getPriority() { return priority; }
    public long getExpirationDuration() { return expirationDuration; }
    public int getNumUpdates() { return numUpdates; }
}
