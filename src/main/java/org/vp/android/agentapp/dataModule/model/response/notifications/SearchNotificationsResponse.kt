/*
 * Holds a notification search result, a badge count and a list of notifications, which is read
 * with kotlinx.serialization and can be passed between Android components as a Parcelable.
 */
package org.vp.android.agentapp.dataModule.model.response.notifications

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class SearchNotificationsResponse(
    @PersistState
    val badgeCount: Int? = 0,
    @PersistState
    val searchNotifications: List<AppNotification>? = arrayListOf()
) : Parcelable
