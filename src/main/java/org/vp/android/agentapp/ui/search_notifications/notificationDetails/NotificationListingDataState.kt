/*
 * Mavericks state holding a gallery-selected flag, an optional notification response and an
 * optional notification id, all false or null by default.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails

import com.airbnb.mvrx.MavericksState
import org.vp.android.agentapp.dataModule.model.response.FetchNotificationResponse

data class NotificationListingDataState(
    val isGallerySelected : Boolean = false,
    val notificationResponse : FetchNotificationResponse? = null,
    val notificationId : String? = null
    ) : MavericksState
