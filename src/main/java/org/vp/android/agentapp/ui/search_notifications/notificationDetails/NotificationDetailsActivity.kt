/*
 * Hosts the notification details screen. It takes the notification id from the launching intent
 * and hands it to an activity-scoped view model.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.mocking.MockableMavericksView
import org.vp.android.agentapp.R

class NotificationDetailsActivity : AppCompatActivity(), MockableMavericksView {

    companion object {
        val EXTRA_NOTIFICATION_ID = "extra_notification_id"
    }
    /**
     * Created on first use with the activity as its scope. Any Mavericks arguments come from the
     * "mavericks:arg" intent extra.
     */
    val notificationListingsDataViewModel: NotificationListingsDataViewModel by lifecycleAwareLazy(this) {
        MavericksViewModelProvider.get(NotificationListingsDataViewModel::class.java, NotificationListingDataState::class.java, ActivityViewModelContext(this, intent.extras?.get("mavericks:arg")), NotificationListingsDataViewModel::class.java.name, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_details)

        val extras: Bundle? = intent.extras
        val nid = extras?.getString(EXTRA_NOTIFICATION_ID)
        // The id is null when the extra is missing and is passed on unchanged.
        notificationListingsDataViewModel.updateNotificationId(nid)
    }

    /**
     * Empty, so state changes in the view model redraw nothing in this activity.
     */
    override fun invalidate() {}
}
