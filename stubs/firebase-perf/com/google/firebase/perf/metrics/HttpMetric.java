// Stand-in for Firebase Performance Monitoring and its ktx extensions (com.google.firebase.perf,
// com.google.firebase.ktx). firebase-perf-ktx is not served, and the served firebase-perf needs a
// Firebase project configuration. Written from this app's calls only: metrics are timed and logged.
package com.google.firebase.perf.metrics;

import android.util.Log;

/** Times one HTTP request; stop() logs the duration, response code and payload size. */
public final class HttpMetric {
    private static final String TAG = "FirebasePerformance";
    private final String url;
    private final String method;
    private long startNanos = -1;
    private long durationMillis = -1;
    private int responseCode;
    private long responsePayloadSize = -1;

    public HttpMetric(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public void start() { startNanos = System.nanoTime(); }

    public void stop() {
        if (startNanos < 0 || durationMillis >= 0) return;
        durationMillis = (System.nanoTime() - startNanos) / 1000000L;
        Log.d(TAG, method + " " + url + " -> " + responseCode + " in " + durationMillis + " ms, response " + responsePayloadSize + " bytes");
    }

    public void setHttpResponseCode(int code) { responseCode = code; }

    public void setResponsePayloadSize(long bytes) { responsePayloadSize = bytes; }

    public int getHttpResponseCode() { return responseCode; }

    public long getDurationMillis() { return durationMillis; }
}
