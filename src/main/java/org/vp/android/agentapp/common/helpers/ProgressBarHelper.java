/*
 * Static helpers that drive one overlay view holding optional children R.id.title, R.id.message
 * and R.id.spinner. They switch it between a spinner, a spinner with text, a plain message and
 * hidden. Every method does nothing for a null view and skips any child it cannot find, then sets
 * the overlay itself VISIBLE, or GONE in hide.
 */
package org.vp.android.agentapp.common.helpers;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class ProgressBarHelper {
    private static final String _TAG = "org.vp.android.agentapp.common.helpers.ProgressBarHelper";

    /**
     * Shows only the spinner: the message is hidden, and the title, if present, is left as it was.
     */
    public static void showSpinner(View view) {
        if (view != null) {
            // Both spinner methods reset the background to transparent; showMessage does not.
            view.setBackgroundColor(view.getResources().getColor(android.R.color.transparent));

            TextView message = (TextView) view.findViewById(R.id.message);
            ProgressBar spinner = (ProgressBar) view.findViewById(R.id.spinner);

            if (message != null) {
                message.setVisibility(View.GONE);
            }

            if (spinner != null) {
                spinner.setVisibility(View.VISIBLE);
            }

            view.setVisibility(View.VISIBLE);
        }
    }

    public static void showSpinnerWithMessage(View view, String msg) {
        // Passes a null title, which then goes through the same isStringValid check as any other
        // title.
        showSpinnerWithMessage(view, null, msg);
    }

    public static void showSpinnerWithMessage(View view, String title, String msg) {
        if (view != null) {
            view.setBackgroundColor(view.getResources().getColor(android.R.color.transparent));

            TextView titleLabel = (TextView) view.findViewById(R.id.title);
            TextView message = (TextView) view.findViewById(R.id.message);
            ProgressBar spinner = (ProgressBar) view.findViewById(R.id.spinner);

            if (titleLabel != null) {
                titleLabel.setText(title);
                // Text is set even when it fails StringHelper.isStringValid, but the label is then
                // GONE, so it takes no layout space.
                if (StringHelper.isStringValid(title)) {
                    titleLabel.setVisibility(View.VISIBLE);
                } else {
                    titleLabel.setVisibility(View.GONE);
                }
            }

            if (message != null) {
                message.setText(msg);
                if (StringHelper.isStringValid(msg)) {
                    message.setVisibility(View.VISIBLE);
                } else {
                    message.setVisibility(View.GONE);
                }
            } else {
                // Only this overload logs missing children; the others skip them silently.
                VPLog.w(_TAG, "message is null");
            }

            if (spinner != null) {
                spinner.setVisibility(View.VISIBLE);
            } else {
                VPLog.w(_TAG, "spinner is null");
            }

            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the message and hides the spinner; msg is made visible even when empty, unlike in
     * showSpinnerWithMessage.
     */
    public static void showMessage(View view, String msg) {
        if (view != null) {
            TextView message = (TextView) view.findViewById(R.id.message);
            ProgressBar spinner = (ProgressBar) view.findViewById(R.id.spinner);

            if (message != null) {
                message.setText(msg);
                message.setVisibility(View.VISIBLE);
            }

            if (spinner != null) {
                spinner.setVisibility(View.GONE);
            }

            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            // Children keep their own visibility, so the next show call sets them again.
            view.setVisibility(View.GONE);
        }
    }
}
