/*
 * Holds the state of a screen that lists saved-search notifications and runs its three requests:
 * load the active notifications, remove one, or remove all. Each request first sets its own state
 * field to Loading. It stamps the request with the stored contact id and the config's lastUpdated
 * sync date, then collects the use case's flow with execute, so each emission becomes data, Fail
 * or Loading. Loading starts once at creation, and marking a notification read only rewrites the
 * loaded list in state, with no request sent. The assisted Factory and the companion let Hilt
 * build the view model from a given initial state.
 */
package org.vp.android.agentapp.ui.search_notifications

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Calendar
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.AppNotificationRequest
import org.vp.android.agentapp.dataModule.model.request.RemoveActiveNotificationRequest
import org.vp.android.agentapp.dataModule.model.request.RemoveAllActiveNotificationsRequest
import org.vp.android.agentapp.dataModule.model.response.notifications.AppNotification
import org.vp.android.agentapp.dataModule.model.response.notifications.SearchNotificationsResponse
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.domainmodule.domain.notifications.GetActiveNotificationsUseCase
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveActiveNotificationsUseCase
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveAllActiveNotificationsUseCase
import org.vp.android.agentapp.domainmodule.domain.notifications.notificationDateFormater

/**
 * prefs needs a usable cd_Contact before any call, since all three requests read it from here.
 */
class SavedSearchNotificationsViewModel @AssistedInject constructor(
    @Assisted val initialState: SavedSearchNotificationState,
    private val callGetActiveNotifications: GetActiveNotificationsUseCase,
    private val callRemoveActiveNotification: RemoveActiveNotificationsUseCase,
    private val callRemoveAllActiveNotifications: RemoveAllActiveNotificationsUseCase,
    val prefs: Prefs
) : MavericksViewModel<SavedSearchNotificationState>(initialState) {

    init {
        // Runs once when the view model is created, so observers see Loading first; a refresh
        // needs another call to loadActiveNotifications.
        viewModelScope.launch {
            loadActiveNotifications()
        }
    }

    suspend fun loadActiveNotifications() {
        setState { copy(notifications = Loading()) }

        // The contact id is read from prefs at call time, not cached, so a change there shows up
        // on the next load.
        val request = AppNotificationRequest(prefs.cd_Contact)
        val responseFlow = getActiveNotifications(request)

        // A failure is kept as Fail, and any other emission leaves notifications Loading.
        responseFlow.execute { response ->
            if (response is Success) {
                copy(notifications = response())
            } else {
                copy(notifications = if (response is Fail) Fail(response.error) else Loading())
            }
        }
    }

    suspend fun removeActiveNotification(request: RemoveActiveNotificationRequest) {
        // Overwrites any cd_Contact the caller put on the request, and changes the caller's own
        // object.
        request.cd_Contact = prefs.cd_Contact
        setState { copy(removeActiveNotificationResponse = Loading()) }

        val responseFlow = removeActiveNotificationApi(request)

        // Failures are kept as Fail in removeActiveNotificationResponse, as in the load.
        responseFlow.execute { response ->
            if (response is Success) {
                copy(removeActiveNotificationResponse = response())
            } else {
                copy(removeActiveNotificationResponse = if (response is Fail) Fail(response.error) else Loading())
            }
        }
    }

    suspend fun removeAllActiveNotifications(request: RemoveAllActiveNotificationsRequest) {
        request.cd_Contact = prefs.cd_Contact
        setState { copy(removeAllActiveNotificationsResponse = Loading()) }

        val responseFlow = removeAllActiveNotificationsApi(request)

        // Uses the same emission mapping as the load and the single removal, but writes into
        // removeAllActiveNotificationsResponse.
        responseFlow.execute { response ->
            if (response is Success) {
                copy(removeAllActiveNotificationsResponse = response())
            } else {
                copy(removeAllActiveNotificationsResponse = if (response is Fail) Fail(response.error) else Loading())
            }
        }
    }

    fun updateNotificationRead(notificationId: String) {
        setState {
            // If the list is not loaded (Loading or Fail), invoke() gives null, so this is empty
            // and state ends as Success with an empty list.
            val savedNotifications = this.notifications.invoke()?.searchNotifications ?: mutableListOf()

            // Example: for id "7", each entry whose id equals "7" gets readDate set to the current
            // time formatted by notificationDateFormater, and other entries pass through
            // unchanged. If the id matches no entry, the list is unchanged.
            val newList = savedNotifications
                .map { notification: AppNotification ->

                    if (notification.MSAASN_CD_SEARCHNOTIFICATIONID == notificationId) {
                        notification.copy(
                            readDate = notificationDateFormater.format(Calendar.getInstance().time)
                        )

                    } else {
                        notification
                    }

                }.toMutableList()

            // Builds a new response that holds only the list, so any other field of the previous
            // SearchNotificationsResponse falls back to its default.
            this.copy(
                notifications = Success(SearchNotificationsResponse(searchNotifications = newList))
            )
        }
    }

    /**
     * apply sets apiSyncDate on the same request object and let passes it to the use case, whose
     * flow the caller collects with execute.
     */
    private suspend fun getActiveNotifications(
        request: AppNotificationRequest
    ) = request.apply {
        this.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
    }.let {
        callGetActiveNotifications(it)
    }

    private suspend fun removeActiveNotificationApi(
        request: RemoveActiveNotificationRequest
    ) = request.apply {
        this.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
    }.let {
        callRemoveActiveNotification(it)
    }

    private suspend fun removeAllActiveNotificationsApi(
        request: RemoveAllActiveNotificationsRequest
    ) = request.apply {
        this.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
    }.let {
        callRemoveAllActiveNotifications(it)
    }

    /**
     * Hilt supplies the use cases and prefs, and Mavericks passes the state through create.
     */
    @AssistedFactory
    interface Factory: AssistedViewModelFactory<SavedSearchNotificationsViewModel, SavedSearchNotificationState> {
        override fun create(state: SavedSearchNotificationState): SavedSearchNotificationsViewModel
    }

    companion object: MavericksViewModelFactory<SavedSearchNotificationsViewModel, SavedSearchNotificationState> by HiltMavericksViewModelFactory<SavedSearchNotificationsViewModel, SavedSearchNotificationState>(SavedSearchNotificationsViewModel::class.java)
}
