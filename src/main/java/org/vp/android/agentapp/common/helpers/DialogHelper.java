package org.vp.android.agentapp.common.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Shows the app's alerts. Button texts are given in the order positive, neutral, negative; a null
 * text leaves that button out. One listener gets every button press, with which set to
 * DialogInterface.BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or BUTTON_NEUTRAL (-3). List dialogs
 * take a second listener for the rows, which receives the row position.
 */
public class DialogHelper {

    private static final String _TAG = DialogHelper.class.getName();

    /**
     * A message with a single OK button; the listener (may be null) runs when OK is pressed.
     */
    public static AlertDialog showAlert(Context context, String message, DialogInterface.OnClickListener listener) {
        return showAlert(context, null, message, true, "OK", null, null, listener);
    }

    public static AlertDialog showAlert(Context context, String title, String message, String positiveButton, String neutralButton, String negativeButton) {
        return showAlert(context, title, message, true, positiveButton, neutralButton, negativeButton, null);
    }

    public static AlertDialog showAlert(Context context, String title, String message, String positiveButton, String neutralButton, String negativeButton, DialogInterface.OnClickListener listener) {
        return showAlert(context, title, message, true, positiveButton, neutralButton, negativeButton, listener);
    }

    /**
     * A message dialog. A dialog that is not cancelable closes only through its buttons. With no
     * button text at all an OK button is shown, so the alert can always be closed.
     */
    public static AlertDialog showAlert(Context context, String title, String message, boolean cancelable, String positiveButton, String neutralButton, String negativeButton, DialogInterface.OnClickListener listener) {
        if (positiveButton == null && neutralButton == null && negativeButton == null) {
            positiveButton = "OK";
        }

        AlertDialog.Builder builder = builder(context, title, positiveButton, neutralButton, negativeButton, listener);
        if (builder == null) {
            return null;
        }

        if (StringHelper.isStringValid(message)) {
            builder.setMessage(message);
        }
        builder.setCancelable(cancelable);

        return show(builder);
    }

    /**
     * A dialog holding the given view (an input field or a picker) under the title and message.
     * The view is read by the caller in the listener.
     */
    public static AlertDialog showAlert(Context context, View view, String title, String message, String positiveButton, String neutralButton, String negativeButton, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = builder(context, title, positiveButton, neutralButton, negativeButton, listener);
        if (builder == null) {
            return null;
        }

        if (StringHelper.isStringValid(message)) {
            builder.setMessage(message);
        }
        if (view != null) {
            builder.setView(view);
        }

        return show(builder);
    }

    /**
     * A list of rows from an adapter. A tap on a row calls itemListener with its position and
     * closes the dialog; buttonListener gets the button presses.
     */
    public static AlertDialog showAlert(Context context, ListAdapter adapter, String title, String positiveButton, String neutralButton, String negativeButton, DialogInterface.OnClickListener itemListener, DialogInterface.OnClickListener buttonListener) {
        AlertDialog.Builder builder = builder(context, title, positiveButton, neutralButton, negativeButton, buttonListener);
        if (builder == null) {
            return null;
        }

        builder.setAdapter(adapter, itemListener);

        return show(builder);
    }

    /**
     * A list of rows given as texts; otherwise as the adapter form.
     */
    public static AlertDialog showAlert(Context context, CharSequence[] items, String title, String positiveButton, String neutralButton, String negativeButton, DialogInterface.OnClickListener itemListener, DialogInterface.OnClickListener buttonListener) {
        AlertDialog.Builder builder = builder(context, title, positiveButton, neutralButton, negativeButton, buttonListener);
        if (builder == null) {
            return null;
        }

        builder.setItems(items, itemListener);

        return show(builder);
    }

    /**
     * A list of check boxes. checkedItems gives the starting state; itemListener gets each toggle
     * and the dialog stays open until a button is pressed.
     */
    public static AlertDialog showMultiChoiceAlert(Context context, CharSequence[] items, boolean[] checkedItems, String title, String positiveButton, String neutralButton, String negativeButton, DialogInterface.OnMultiChoiceClickListener itemListener, DialogInterface.OnClickListener buttonListener) {
        AlertDialog.Builder builder = builder(context, title, positiveButton, neutralButton, negativeButton, buttonListener);
        if (builder == null) {
            return null;
        }

        builder.setMultiChoiceItems(items, checkedItems, itemListener);

        return show(builder);
    }

    private static AlertDialog.Builder builder(Context context, String title, String positiveButton, String neutralButton, String negativeButton, DialogInterface.OnClickListener listener) {
        // Fragments pass getContext(), which is null once they are detached.
        if (context == null) {
            VPLog.w(_TAG, "context is null, alert not shown: " + title);
            return null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        if (StringHelper.isStringValid(title)) {
            builder.setTitle(title);
        }
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, listener);
        }
        if (neutralButton != null) {
            builder.setNeutralButton(neutralButton, listener);
        }
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, listener);
        }

        return builder;
    }

    private static AlertDialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
