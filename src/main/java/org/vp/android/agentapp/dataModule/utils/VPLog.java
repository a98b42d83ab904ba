/*
 * Logging calls at debug, error and warning levels; every body is empty, so messages are
 * discarded.
 */
package org.vp.android.agentapp.dataModule.utils;

public class VPLog {
    public static void d(String tag, String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void w(String tag, String message) {
    }


}
