package org.vp.android.agentapp.ui.favt_notifications

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import io.ktor.client.statement.HttpResponse
import org.vp.android.agentapp.dataModule.model.response.notifications.FavtNotificationsResponse

/**
 * State of the favourite-notifications screen: the loaded notifications and the result of the last
 * removal. Both stay Uninitialized until their request runs.
 */
data class FavtNotificationState(
    val notifications: Async<FavtNotificationsResponse> = Uninitialized,
    val removeFavtNotificationResponse: Async<HttpResponse> = Uninitialized,
) : MavericksState
