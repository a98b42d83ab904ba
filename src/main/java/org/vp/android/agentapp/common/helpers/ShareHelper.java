/*
 * Static helpers that start outside apps through Intents: a share menu read from the local
 * database and shown as a dialog, SMS, generic send, e-mail and browser choosers. Each method
 * builds its Intent and calls context.startActivity right away, and none waits for a result. Only
 * displayShareDialog and the four-argument sendSMS report back, through VPCallback.
 */
package org.vp.android.agentapp.common.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.ArrayAdapter;

import com.orm.util.NamingHelper;

import java.util.ArrayList;
import java.util.List;

import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.models.Menu;
import org.vp.android.agentapp.common.models.MenuItem;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class ShareHelper {
    private static final String _TAG = "org.vp.android.agentapp.common.helpers.ShareHelper";

    public static void displayShareDialog(Context context, String title, final VPCallback callback) {
        // NamingHelper.toSQLNameDefault turns the field name menuKey into its Sugar ORM column
        // name, so the query selects menus whose key is ShareOptionsMenu.
        String whereClause = NamingHelper.toSQLNameDefault("menuKey") + " = ? ";
        String [] whereArgs = {"ShareOptionsMenu"};

        List<Menu> availableShareOptionsMenu = Menu.find(Menu.class, whereClause, whereArgs);
        // Only the first matching menu is used; with no match, get(0) throws
        // IndexOutOfBoundsException.
        final List<MenuItem> shareOptions = availableShareOptionsMenu.get(0).getMenuItems();
        List<String> shareOptionsStrings = new ArrayList<>();

        // Labels are added in list order, so the clicked position which indexes straight back into
        // shareOptions.
        for (MenuItem shareOption : shareOptions) {
            shareOptionsStrings.add(shareOption.getMenuDisplay());
        }

        DialogHelper.showAlert(context, new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, shareOptionsStrings), title, null, null, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MenuItem action = shareOptions.get(which);
                if (callback != null) {
                    // The chosen MenuItem goes to the callback, which decides what to do with it.
                    callback.onPostExecute(action);
                }
            }
        }, null);
    }

    public static void sendSMS(Context context, String body) {
        ShareHelper.sendSMS(context, body, null, null);
    }

    public static void sendSMS(Context context, final String body, final String number, VPCallback callback) {
        VPLog.d(_TAG, "--- Start sendSMS ---");

        // Starts with an empty data Uri that one branch below replaces.
        Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(""));

        // setData clears any type and setType clears any data, so the Intent ends with either an
        // smsto: Uri or the MIME type, never both.
        if (StringHelper.isStringValid(number)) {
            smsIntent.putExtra("address", number);
            smsIntent.setData(Uri.parse("smsto:" + number));
        } else {
            smsIntent.setType("vnd.android-dir/mms-sms");
        }

        if (StringHelper.isStringValid(body)) {
            smsIntent.putExtra("sms_body", body);
        }

        context.startActivity(Intent.createChooser(smsIntent, "Send SMS"));

        if (callback != null) {
            // Fires as soon as the chooser is launched, with null, not when a message has been
            // sent.
            callback.onPostExecute(null);
        }
    }

    public static void createShareChooser(Context context, String textToShare, String subject) {
        ShareHelper.createShareChooser(context, textToShare, subject, null, null);
    }

    public static void createShareChooser(Context context, String textToShare, String subject, Uri attachmentURI, String mimeType) {
        VPLog.d(_TAG, "--- Start createShareChooser ---");

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The same text fills both EXTRA_TITLE and EXTRA_TEXT.
        if (textToShare != null) {
            shareIntent.putExtra(Intent.EXTRA_TITLE, textToShare);
            shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare);
        }
        Intent openInChooser = Intent.createChooser(shareIntent, "Share via...");

        if (subject != null) {
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        // An attachment is added only when both URI and MIME type are given; otherwise the payload
        // is plain text.
        if (attachmentURI != null && mimeType != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, attachmentURI);          // For attachments: Email or Image
            shareIntent.setType(mimeType);
        } else {
            shareIntent.setType("text/plain");
        }

        context.startActivity(openInChooser);
    }

    /**
     * Sends the text with ACTION_SEND and no chooser or target package, so the system picks the
     * receiving app as for any text/plain send.
     */
    public static void shareFacebookViaIntent(Context context, String textToShare, String subject) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        if (textToShare != null) {
            intent.putExtra(Intent.EXTRA_TITLE, textToShare);
            intent.putExtra(Intent.EXTRA_TEXT, textToShare);
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.setType("text/plain");

        context.startActivity(intent);
    }

    /**
     * Open an email application.
     *
     * @param context
     * @param emails
     * @param subject
     * @param text
     */
    public static void createEmailChooser(Context context, String[] emails, String subject, String text) {
        // ACTION_SENDTO with a bare mailto: Uri limits the choice to apps that handle mailto;
        // recipients go in EXTRA_EMAIL as an array.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        if (subject != null) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);                // For email (Android)
        }
        if (text != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, text);                      // For email (Android)
        }

        context.startActivity(Intent.createChooser(emailIntent, "Email via..."));
    }

    public static void createHtmlEmailChooser(Context context, String[] emails, String subject, String htmlText) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        // Unlike createEmailChooser, subject and body are put with no null check, and
        // Html.fromHtml turns the HTML into styled text for EXTRA_TEXT.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);                // For email (Android)
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlText));   // For email (Android)

        context.startActivity(Intent.createChooser(emailIntent, "Email via..."));
    }

    /**
     * Open a browser application.
     * List will be displayed if multiple browser applications are installed.
     *
     * @param context
     * @param url
     */
    public static void createBrowserChooser(Context context, String url) {
        Intent openInBrowser = new Intent(Intent.ACTION_VIEW);

        // The url is parsed as given, with no scheme added.
        openInBrowser.setData(Uri.parse(url));

        context.startActivity(Intent.createChooser(openInBrowser, "Choose Browser..."));
    }
}
