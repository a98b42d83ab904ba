// Stand-in for Firebase Performance Monitoring and its ktx extensions (com.google.firebase.perf,
// com.google.firebase.ktx). firebase-perf-ktx is not served, and the served firebase-perf needs a
// Firebase project configuration. Written from this app's calls only: metrics are timed and logged.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;

public final class FirebasePerformance {
    /** HTTP method names for newHttpMetric. */
    public static final class HttpMethod {
        public static final String GET = "GET";
        public static final String POST = "POST";

        private HttpMethod() {
        }
    }

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() { return INSTANCE; }

    public HttpMetric newHttpMetric(String url, String httpMethod) {
        return new HttpMetric(url, httpMethod);
    }
}
