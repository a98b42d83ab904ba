/*
 * Loads one notification through the fetch use case, turns a successful result into map points and
 * publishes both into NotificationDetailsState. fetchNotification first marks both fields Loading.
 * fetchNotificationApi then stamps the request, calls the use case and wraps the points and the
 * response in a single-value StateFlow, which execute reduces into state. Hilt builds the view
 * model through the assisted factory and the companion object.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails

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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.dataModule.model.request.FetchNotificationRequest
import org.vp.android.agentapp.dataModule.model.response.FetchNotificationResponse
import org.vp.android.agentapp.domainmodule.domain.notifications.FetchNotificationUseCase
import org.vp.android.agentapp.utls.MapPointUtils
import org.vp.android.agentapp.utls.UIMapPoint

class NotificationDetailsViewModel @AssistedInject constructor(
    @Assisted val initialState: NotificationDetailsState,
    private val callGetFetchNotification: FetchNotificationUseCase,
    private val mapPointUtils: MapPointUtils
) : MavericksViewModel<NotificationDetailsState>(initialState) {

    init {
        viewModelScope.launch { }
    }

    /**
     * The reducer stores the pair's response Async unchanged, so a failed use-case result still
     * arrives through the Success branch. For example, a Fail result gives notificationResponse =
     * Fail and mapPoints = Success(emptyList()).
     */
    suspend fun fetchNotification(request: FetchNotificationRequest) {
        setState { copy(notificationResponse = Loading(), mapPoints = Loading()) }
        fetchNotificationApi(request).execute {
            if (it is Success) {
                copy(
                    notificationResponse = it().second,
                    mapPoints = Success(it().first)
                )
            } else {
                // execute also passes non-Success values here, such as the Loading it reports
                // before the first value, and these reset both fields to Uninitialized.
                copy(notificationResponse = Uninitialized, mapPoints = Uninitialized)
            }
        }
    }

    /**
     * method to fetch data for selected notification
     */

    private suspend fun fetchNotificationApi(request: FetchNotificationRequest): StateFlow<Pair<List<UIMapPoint>, Async<FetchNotificationResponse>>> {
        var mapPoints: List<UIMapPoint> = mutableListOf()
        // Changes the caller's request object in place before it is sent.
        request.apiSyncDate = VPAppManager.getInstance().config.lastUpdated
        val response = callGetFetchNotification(request)
        if( response.value is Success) {
            // value() can be null, so an empty FetchNotificationResponse is used instead; any
            // non-Success result keeps the empty list.
            mapPoints =  mapPointUtils.extractMapPoints(response.value()?: FetchNotificationResponse()).value
        }
        return MutableStateFlow(value = Pair(mapPoints, response.value as Async<FetchNotificationResponse>))
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<NotificationDetailsViewModel, NotificationDetailsState> {
        override fun create(state: NotificationDetailsState): NotificationDetailsViewModel
    }

    /**
     * Mavericks creates the view model through this Hilt-backed factory, which uses Factory.create
     * with the initial state.
     */
    companion object :
        MavericksViewModelFactory<NotificationDetailsViewModel, NotificationDetailsState> by HiltMavericksViewModelFactory<NotificationDetailsViewModel, NotificationDetailsState>(NotificationDetailsViewModel::class.java)
}
