/*
 * Marks a favorite or saved-search notification as viewed on the server by sending a GET request
 * through the shared API client. The response is ignored.
 */
package org.vp.android.agentapp.ui.search_notifications

import android.content.Context
import kotlin.jvm.JvmStatic
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import timber.log.Timber

object VPAgentNotificationHelper {
    /**
     * Callable as a static method from Java; the second method lacks this annotation.
     */
    @JvmStatic
    fun setFavoriteNotificationViewed(ctx: Context?,fid: String) {
        Timber.tag("NotificationsHelper").d("--- Start setFavoriteNotificationViewed ---")
        // The empty callback discards the result, so a failed request is not reported to the
        // caller.
        VPAgentApiClient.getInstance().get(ctx, "savedSearch/setFavoriteNotificationViewed?cd_FavoriteNotificationID=$fid"
        ) { o: Any? -> }
    }

    fun setSearchNotificationViewed(ctx: Context?,fid: String) {
        Timber.tag("NotificationsHelper").d("--- Start setSearchNotificationViewed ---")
        VPAgentApiClient.getInstance().get(ctx, "savedSearch/setSearchNotificationViewed?cd_SearchNotificationID=$fid"
        ) { o: Any? -> }
    }
}
