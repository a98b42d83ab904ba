package org.vp.android.agentapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String FIREBASE_APP_ID = "YOUR_FIREBASE_APP_ID";
  public static final String FIREBASE_PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID";
  public static final String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY";
  public static final String GOOGLE_MAPS_KEY = "YOUR_GOOGLE_MAPS_KEY";
  public static final String GOOGLE_UNRESTRICTED_KEY = "YOUR_GOOGLE_UNRESTRICTED_KEY";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_PACKAGE_NAME = "org.vp.android.agentapp";
}
