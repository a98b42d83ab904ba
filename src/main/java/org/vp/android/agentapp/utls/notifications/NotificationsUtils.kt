/*
 * Turns notification data from the API into Groupie bindable list items. Search notifications are
 * kept only when at least one of five count fields is above zero, with a null count read as zero.
 * Favourite notifications are wrapped one-to-one with no filter. The instance method reads the
 * list from a response object, while the companion variant takes the list directly. Both apply the
 * same filter, so any change to the rule has to be made in both places.
 */
package org.vp.android.agentapp.utls.notifications

import com.xwray.groupie.viewbinding.BindableItem
import org.vp.android.agentapp.dataModule.model.response.notifications.AppNotification
import org.vp.android.agentapp.dataModule.model.response.notifications.FavtNotificationModel
import org.vp.android.agentapp.dataModule.model.response.notifications.SearchNotificationsResponse
import org.vp.android.agentapp.ui.favt_notifications.UIFavtNotificationItem
import org.vp.android.agentapp.ui.search_notifications.UISearchNotificationItem

class NotificationsUtils {
    /**
     * Returns an empty list when searchNotifications is null, because the safe call skips the loop
     * entirely.
     */
    fun convertSearchNotificationResponseToItems(
        response: SearchNotificationsResponse
    ): List<BindableItem<*>> {
        val items = mutableListOf<BindableItem<*>>()

        response.searchNotifications?.forEach { notification ->

            // Filter condition: add only if at least one of these is > 0
            val hasChanges =
                    (notification.MSAASN_JSONNEWLISTINGSLIST_COUNT?.toInt() ?: 0) > 0 ||
                            (notification.MSAASN_JSONSOLDLIST_COUNT?.toInt() ?: 0) > 0 ||
                            (notification.MSAASN_JSONPRICECHANGELIST_COUNT?.toInt() ?: 0) > 0 ||
                            (notification.MSAASN_JSONSTATUSCHANGELIST_COUNT?.toInt() ?: 0) > 0 ||
                            (notification.MSAASN_JSONOPENHOUSELIST_COUNT?.toInt() ?: 0) > 0

            // Example: new listings 0, sold null and price change 2 make hasChanges true, so the
            // item is added; with all five at zero or null it is dropped.
            if (hasChanges) {
                items.add(UISearchNotificationItem(notification))
            }
        }

        return items
    }

    companion object {
        /**
         * Uses the same filter as the instance method but takes the list itself, so it can be
         * called without a response wrapper. Input order is kept.
         */
        fun convertSearchNotificationResponseToItems(
            searchNotifications: List<AppNotification>
        ): List<BindableItem<*>> {
            val items = mutableListOf<BindableItem<*>>()

            searchNotifications.forEach { notification ->

                // Filter condition: add only if at least one of these is > 0
                val hasChanges =
                        (notification.MSAASN_JSONNEWLISTINGSLIST_COUNT?.toInt() ?: 0) > 0 ||
                                (notification.MSAASN_JSONSOLDLIST_COUNT?.toInt() ?: 0) > 0 ||
                                (notification.MSAASN_JSONPRICECHANGELIST_COUNT?.toInt() ?: 0) > 0 ||
                                (notification.MSAASN_JSONSTATUSCHANGELIST_COUNT?.toInt() ?: 0) > 0 ||
                                (notification.MSAASN_JSONOPENHOUSELIST_COUNT?.toInt() ?: 0) > 0

                if (hasChanges) {
                    items.add(UISearchNotificationItem(notification))
                }
            }

            return items
        }

        /**
         * Wraps every favourite notification in input order without filtering, so an empty input
         * yields an empty list.
         */
        fun convertFavtNotificationResponseToItems(
            favtNotifications: List<FavtNotificationModel>
        ): List<BindableItem<*>> {
            val items = mutableListOf<BindableItem<*>>()

            favtNotifications.forEach { notification ->

                items.add(UIFavtNotificationItem(notification))

            }
            return items
        }
    }
}
