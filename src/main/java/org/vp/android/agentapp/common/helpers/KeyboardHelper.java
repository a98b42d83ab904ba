/*
 * Hides the soft keyboard for an activity by passing the window token of its root content view to
 * the input method service; any failure is logged instead of thrown.
 */
package org.vp.android.agentapp.common.helpers;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Helper for handling the keyboard
 */
public class KeyboardHelper
{
	private static final String _TAG = KeyboardHelper.class.getName();


	/**
	 * Hide the keyboard
	 * @param activity Activity
	 */
	public static void hide (Activity activity) {
		VPLog.d(_TAG, "--- Start hideKeyboard ---");
		// A null content view or other exception is caught here, so callers never fail.
		try {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
		} catch (Exception e) {
			VPLog.e(_TAG, "Error closing keyboard: " + e.toString());
		}
	}
	
}
