/*
 * Opens to handle a push notification carried in its launching intent and closes itself when there
 * is none. onCreate reads the extra keyed by the fcm_notification_bundle string resource, treats
 * it as a map, strips it from the intent and hands it to the app-wide notification helper. A
 * missing extra is logged and the activity finishes. As the listing detail listener, the activity
 * finishes when detail is closed and ignores favorite toggles.
 */
package org.vp.android.agentapp.common.activities;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.VPLog;
import org.vp.android.agentapp.listingsearch.fragments.ListingDetailFragment;

public class VPNotificationActivity extends VPUniversalActivity implements ListingDetailFragment.OnFragmentInteractionListener {

    private static final String _TAG = VPNotificationActivity.class.getCanonicalName();

    // region ================== Lifecycle ==================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VPLog.d(_TAG, "--- Start onCreate ---");
        setContentView(R.layout.activity_vp_notification);

        // Handle the push notification
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(getString(R.string.fcm_notification_bundle))) {
            VPLog.d(_TAG, "handling notification");

            Object notificationObj = intent.getSerializableExtra(getString(R.string.fcm_notification_bundle));
            HashMap<String, Object> notification = (HashMap<String, Object>) notificationObj;
            // Removing the extra means a later check of this same intent finds no notification to
            // handle.
            intent.removeExtra(getString(R.string.fcm_notification_bundle));

            VPAppManager.getInstance().getNotificationHelper().handlePush(this, notification);
        } else {
            VPLog.w(_TAG, "intent does not have " + getString(R.string.fcm_notification_bundle));
            // Without a notification there is nothing to show, so the activity ends right away.
            finish();
        }
    }

    // endregion

    // region ================== Internal Events ==================

    @Override
    public void didCloseListingDetail() {
        finish();
    }

    @Override
    public void didToggleAFavorite() {
        // Do nothing.
    }

    // endregion

}
