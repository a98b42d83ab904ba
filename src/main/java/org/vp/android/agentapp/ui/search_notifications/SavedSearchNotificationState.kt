/*
 * Holds the Mavericks state for the saved-search notifications screen: the async results of
 * loading the list and of removing one or all active notifications, plus list items built from the
 * loaded data.
 */
package org.vp.android.agentapp.ui.search_notifications

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.xwray.groupie.viewbinding.BindableItem
import io.ktor.client.statement.HttpResponse
import org.vp.android.agentapp.dataModule.model.response.notifications.SearchNotificationsResponse
import org.vp.android.agentapp.utls.notifications.NotificationsUtils

data class SavedSearchNotificationState(
    val notifications: Async<SearchNotificationsResponse> = Uninitialized,
    val removeActiveNotificationResponse: Async<HttpResponse> = Uninitialized,
    val removeAllActiveNotificationsResponse: Async<HttpResponse> = Uninitialized,
) :
    MavericksState {

    /**
     * This is a body property, not a constructor one, so it is not part of equals or hashCode. It
     * is rebuilt whenever the constructor runs, and that includes every copy.
     */
    val notificationsItems: List<BindableItem<*>>

    init {
        // Invoking the Async yields null unless it carries a value, as Success does; that case
        // falls back to an empty list.
        val searchNotifications = notifications()?.searchNotifications ?: ArrayList()
        notificationsItems = NotificationsUtils.convertSearchNotificationResponseToItems(searchNotifications)
    }
}
