/*
 * Mavericks state for the notification details screen: the fetched notification response and its
 * derived map points, both Uninitialized until a fetch begins.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import org.vp.android.agentapp.dataModule.model.response.FetchNotificationResponse
import org.vp.android.agentapp.utls.UIMapPoint

data class NotificationDetailsState(
    val notificationResponse: Async<FetchNotificationResponse> = Uninitialized,
    val mapPoints: Async<List<UIMapPoint>> = Uninitialized
) : MavericksState
