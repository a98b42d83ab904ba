// Stand-in for Firebase Performance Monitoring and its ktx extensions (com.google.firebase.perf,
// com.google.firebase.ktx). firebase-perf-ktx is not served, and the served firebase-perf needs a
// Firebase project configuration. Written from this app's calls only: metrics are timed and logged.
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
