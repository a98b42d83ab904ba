/*
 * Mavericks view model that loads, removes and marks as read the current contact's favorite
 * notifications. Loading starts on creation. Each network call sets its state slot to Loading and
 * stamps the request with the config's lastUpdated date. It then collects the use case's StateFlow
 * through execute. Marking as read only rewrites the list in state and sends nothing to the
 * server. Hilt builds instances through the assisted Factory and the companion.
 */
package org.vp.android.agentapp.ui.favt_notifications

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.ktor.client.statement.HttpResponse

import java.util.Calendar

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.AppNotificationRequest
import org.vp.android.agentapp.dataModule.model.request.RemoveFavtNotificationRequest
import org.vp.android.agentapp.dataModule.model.response.notifications.FavtNotificationsResponse
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.domainmodule.domain.notifications.GetFavtNotificationsUseCase
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveFavtNotificationsUseCase
import org.vp.android.agentapp.domainmodule.domain.notifications.notificationDateFormater

class FavtNotificationsViewModel @AssistedInject constructor(
    @Assisted val initialState: FavtNotificationState,
    val callGetFavtNotifications: GetFavtNotificationsUseCase,
    private val callRemoveFavtNotification: RemoveFavtNotificationsUseCase,
    val prefs: Prefs
) : MavericksViewModel<FavtNotificationState>(initialState) {

    init {
        viewModelScope.launch {
            loadFavtNotifications()
        }
    }

    suspend fun loadFavtNotifications() {
        setState {
            copy(notifications = Loading())
        }

        // The request is keyed by the contact code stored in Prefs.
        val response = getFavtNotifications(AppNotificationRequest(prefs.cd_Contact))
        // execute wraps each flow emission in an outer Async. A Success stores the use case's own
        // Async unchanged, whether loading, success or failure. The outer Loading step, or a
        // thrown error, stores Uninitialized instead.
        response.execute {
            when(it) {
                is Success -> {
                    copy(notifications = it.invoke())
                }
                else -> {
                    copy(notifications = Uninitialized)
                }
            }
        }
    }

    private suspend fun getFavtNotifications(request: AppNotificationRequest):
            StateFlow<Async<FavtNotificationsResponse>> {
        // This mutates the request object before it goes to the use case, so the caller's instance
        // carries the sync date afterwards.
        request.apiSyncDate =
            VPAppManager.getInstance().config.lastUpdated
        return callGetFavtNotifications.invoke(params = request)
    }

    /**
     * The same execute mapping as loadFavtNotifications applies, but the result is written to the
     * separate removeFavtNotificationResponse slot. The notifications list is left untouched.
     */
    suspend fun removeFavtNotification(request: RemoveFavtNotificationRequest) {
        setState {
            copy(removeFavtNotificationResponse = Loading())
        }

        val response = removeFavtNotificationApi(request)
        response.execute {
            when(it) {
                is Success -> {
                    copy(removeFavtNotificationResponse = it.invoke())
                }
                else -> {
                    copy(removeFavtNotificationResponse = Uninitialized)
                }
            }
        }
    }

    private suspend fun removeFavtNotificationApi(request: RemoveFavtNotificationRequest)
    : StateFlow<Async<HttpResponse>> {
        // The caller's request is mutated here, just as in getFavtNotifications.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        return callRemoveFavtNotification.invoke(params = request)
    }

    fun updateNotificationRead(notificationId: String) {
        setState {
            // invoke() returns null unless notifications is Success, so an unloaded or failed
            // state yields an empty list below.
            val favortieNoti = notifications.invoke()?.favoriteNotifications

            // Stamp the read date on the matching notification only
            val listFiltered = favortieNoti?.map { notification ->
                if(notification.MSAAFN_CD_FAVORITENOTIFICATIONID == notificationId) {
                    // Given ids A and B, a call with B replaces only B with a copy whose read date
                    // is the current time, formatted by notificationDateFormater. A is kept as the
                    // same object.
                    notification.copy(
                        MSAAFN_DT_READ = notificationDateFormater.format(Calendar.getInstance().time)
                    )
                } else {
                    notification
                }
            }?.toMutableList() ?: mutableListOf()

            // State always ends as Success, even from an unloaded state, which becomes an empty
            // list. Any other response fields get the constructor defaults.
            copy(
                notifications = Success(
                    FavtNotificationsResponse(
                        favoriteNotifications = listFiltered
                    )
                )
            )
        }
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<FavtNotificationsViewModel, FavtNotificationState> {
        override fun create(state: FavtNotificationState): FavtNotificationsViewModel
    }

    /**
     * Delegating to HiltMavericksViewModelFactory lets Mavericks obtain instances through the
     * Hilt-provided Factory.
     */
    companion object : MavericksViewModelFactory<FavtNotificationsViewModel, FavtNotificationState> by HiltMavericksViewModelFactory(FavtNotificationsViewModel::class.java)
}
