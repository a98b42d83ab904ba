package org.vp.android.agentapp.common.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkManager;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.activities.VPNotificationActivity;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.contactmanagement.helpers.BulkContactImportWorkerUtils;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * VPNotificationReceiver
 * <p/>
 * Receives a notification and launches VPNotificationActivity,
 * or cancels the bulk contact import when asked to.
 */
public class VPNotificationReceiver extends BroadcastReceiver {

    private static final String _TAG = VPNotificationReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {

        VPLog.d(_TAG,"--- Start onReceive");

        // Cancel path: stops the unique import work and removes the import's notification, by the
        // id it was posted with.
        if (intent.getBooleanExtra("EXTRA_CANCEL_IMPORT", false)) {
            WorkManager.getInstance(context).cancelUniqueWork("BULK_CONTACT_IMPORT_WORK_NAME");
            NotificationManagerCompat.from(context).cancel(BulkContactImportWorkerUtils.NOTIFICATION_ID_BULK_CONTACT_IMPORT);
        } else {
            // While a notification prompt is already on screen, the new one is dropped and only
            // logged.
            if (!VPAppManager.getInstance().isNotificationPromptVisible()) {
                HashMap<String, Object> bundle = (HashMap<String, Object>) intent.getSerializableExtra(context.getString(R.string.fcm_notification_bundle));
                boolean notificationShadeTap = HashMapHelper.getBoolean(bundle, "notificationShadeTap");

                //add a flag to help determine whether or not the application is in the foreground
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                // This defaults to false when the preference was never written.
                boolean isApplicationForegrounded = preferences.getBoolean("isApplicationForegrounded", false);

                VPLog.d(_TAG, "adding IS_APPLICATION_FOREGROUNDED to intent: " + isApplicationForegrounded);
                if(notificationShadeTap) {
                    //a notification shade tap is always treated as not foregrounded
                    bundle.put("isApplicationForegrounded", false);
                } else {
                    bundle.put("isApplicationForegrounded", isApplicationForegrounded);
                }

                Intent i = new Intent(context, VPNotificationActivity.class);
                i.putExtras(intent);
                // This flag is required to start an activity from a receiver's non-activity
                // context.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VPLog.d(_TAG, "Starting VPNotificationActivity");
                context.startActivity(i);

                // This only has an effect when the broadcast was sent as ordered.
                setResultCode(Activity.RESULT_OK);
            } else {
                VPLog.d(_TAG, "Notification alert already showing, but we got another alert");
            }
        }
    }

}
