/*
 * Every log call goes through android.util.Log under one fixed tag, so all output from this
 * package can be filtered together while the caller's own tag stays inside the message text.
 */
package com.google.firebase.appdistribution.impl;

import android.util.Log;

/**
 * LogWrapper logs everything under LOG_TAG and prepends the caller's tag to each message.
 * Wrapped Log methods below.
 */
class LogWrapper {
  private static final String LOG_TAG = "FirebaseAppDistribution";

  static void d(String tag, String message) {
    Log.d(LOG_TAG, prependTag(tag, message));
  }

  static void v(String tag, String message) {
    Log.v(LOG_TAG, prependTag(tag, message));
  }

  static void i(String tag, String message) {
    Log.i(LOG_TAG, prependTag(tag, message));
  }

  static void w(String tag, String message) {
    Log.w(LOG_TAG, prependTag(tag, message));
  }

  static void w(String tag, String message, Throwable throwable) {
    Log.w(LOG_TAG, prependTag(tag, message), throwable);
  }

  static void e(String tag, String message) {
    Log.e(LOG_TAG, prependTag(tag, message));
  }

  static void e(String tag, String message, Throwable throwable) {
    Log.e(LOG_TAG, prependTag(tag, message), throwable);
  }

  private static String prependTag(String tag, String message) {
    // For tag "Updater" and message "done", this returns "Updater: done"; a null tag or message is
    // printed as the text "null" by String.format.
    return String.format("%s: %s", tag, message);
  }

  /**
   * The private constructor means the class is used only through its static methods.
   */
  private LogWrapper() {}
}
