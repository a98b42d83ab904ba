// Stand-in for Google Play services location and its GoogleApiClient (com.google.android.gms),
// which need the Google Play services app at run time. Written from this app's calls only: the
// client connects at once and no fix is delivered until one is set with setMockLocation.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }

    public boolean isSuccess() { return errorCode == SUCCESS; }

    @Override
    public String toString() { return "ConnectionResult{statusCode=" + errorCode + "}"; }
}
