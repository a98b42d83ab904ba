// Stand-in for Firebase Performance Monitoring and its ktx extensions (com.google.firebase.perf,
// com.google.firebase.ktx). firebase-perf-ktx is not served, and the served firebase-perf needs a
// Firebase project configuration. Written from this app's calls only: metrics are timed and logged.
package com.google.firebase.ktx

/** Entry point for the Firebase extension properties. */
object Firebase
