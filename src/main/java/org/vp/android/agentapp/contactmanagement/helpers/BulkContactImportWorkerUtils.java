/*
 * Builds and posts the status notifications for a bulk contact import, all under one notification
 * id, so each call replaces whatever that id currently shows. makeStatusNotificationWithProgress
 * is the only method that registers the notification channel on API 26+. It therefore has to run
 * before notifyNotificationProgress or notifyNotificationComplete, which post to that channel
 * without creating it. notifyNotificationProgress adds a "Cancel Import" action that broadcasts to
 * VPNotificationReceiver. notifyNotificationComplete cancels the ongoing notification and replaces
 * it with one the user can dismiss.
 */
package org.vp.android.agentapp.contactmanagement.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.receivers.VPNotificationReceiver;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Static helper holding the channel settings and the builders for the three import notifications.
 */
public class BulkContactImportWorkerUtils {
    static final String _TAG = BulkContactImportWorkerUtils.class.getSimpleName();

    /**
     * Shared by all three methods, so progress and completion notices overwrite each other. It
     * also serves as the cancel PendingIntent's request code.
     */
    public static final int NOTIFICATION_ID_BULK_CONTACT_IMPORT = 901;

    // Notification channel
    static final CharSequence VERBOSE_NOTIFICATION_CHANNEL_NAME = "Verbose WorkManager Notifications";
    /**
     * Channel the builders post to; on API 26+ a notification on a channel that was never created
     * is not shown.
     */
    static final String CHANNEL_ID = "VERBOSE_BULK_CONTACT_IMPORT_NOTIFICATION";

    static final String TITLE = "Bulk Contact Import";
    static String VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION = "Shows notifications whenever work starts";


    /**
     * Boolean extra set to true on the cancel broadcast so the receiver can tell this action
     * apart.
     */
    public static final String EXTRA_CANCEL_IMPORT = "EXTRA_CANCEL_IMPORT";


    /**
     * Private constructor; only the static methods are meant to be used.
     */
    private BulkContactImportWorkerUtils() {}

    /**
     * Shows a notification for the given Work.
     */
    public static void makeStatusNotificationWithProgress(Context context, String message, int progress) {
        // Make a channel if necessary
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Create the NotificationChannel, only on API 26+
            CharSequence name = VERBOSE_NOTIFICATION_CHANNEL_NAME;
            String description = VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION;
            // High importance lets the notification appear as a heads-up; setOnlyAlertOnce below
            // keeps later updates from alerting again.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating a channel whose id already exists does not duplicate it, so calling this on
            // every status update is harmless.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);

            // Add the channel
            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // getSystemService may return null, in which case the channel is skipped and the
            // notification below goes to an unregistered channel.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(TITLE)
                .setContentText(message)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOnlyAlertOnce(true)
                .setVibrate(new long[0]);

        // The argument becomes the bar's maximum and the current value is fixed at 0; for example,
        // progress 50 draws a determinate bar at 0 of 50.
        builder.setProgress(progress, 0, false);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Show the notification
        notificationManager.notify(NOTIFICATION_ID_BULK_CONTACT_IMPORT, builder.build());
    }

    public static void notifyNotificationProgress(Context context, String importRequestId, int importedCount, int contactCount) {
        VPLog.d(_TAG, "--- Start notifyNotificationProgress --- importRequestId: " + importRequestId + " "+ importedCount +"/" + contactCount);

        PendingIntent pendingIntent;
        // From API 23 the PendingIntent is created immutable, since the receiver only needs the
        // fixed extra; older versions use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, NOTIFICATION_ID_BULK_CONTACT_IMPORT,
                    new Intent(context, VPNotificationReceiver.class).putExtra(EXTRA_CANCEL_IMPORT, true),
                    PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, NOTIFICATION_ID_BULK_CONTACT_IMPORT,
                    new Intent(context, VPNotificationReceiver.class).putExtra(EXTRA_CANCEL_IMPORT, true),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // The text and the bar come from the same counts; for example, importedCount 3 and
        // contactCount 10 give "3 of 10 processed." and a bar at 30%. setOnlyAlertOnce stops each
        // update from alerting again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setContentTitle(TITLE)
                .setContentText(importedCount + " of " + contactCount + " processed.")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setProgress(contactCount, importedCount, false)
                .addAction(0, "Cancel Import", pendingIntent);

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Show the notification
        notificationManagerCompat.notify(NOTIFICATION_ID_BULK_CONTACT_IMPORT, builder.build());

    }

    public static void notifyNotificationComplete(Context context, int contactsSuccessfullyImported, int totalContacts) {
        VPLog.d(_TAG, "--- Start notifyNotificationComplete ---" + contactsSuccessfullyImported + "/" + totalContacts);
        NotificationCompat.Builder builder;
        NotificationManagerCompat notificationManagerCompat;

        notificationManagerCompat = NotificationManagerCompat.from(context);
        // Cancelling first clears the ongoing flag and the Cancel action of the progress
        // notification, which notifying again with the same id would not clear.
        notificationManagerCompat.cancel(NOTIFICATION_ID_BULK_CONTACT_IMPORT);

        // Neither ongoing nor given an action, so the user can swipe it away; setProgress(0, 0,
        // false) removes the bar. For example, 8 and 10 give "8 of 10 contacts successfully
        // imported."
        builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                .setContentTitle(TITLE)
                .setContentText(contactsSuccessfullyImported + " of " + totalContacts + " contacts successfully imported.")
                .setProgress(0, 0, false);
        // Show the notification
        notificationManagerCompat.notify(NOTIFICATION_ID_BULK_CONTACT_IMPORT, builder.build());

    }

}
