/*
 * Fetches active notifications from NotificationsRepository and republishes them newest first,
 * keyed by toDate, in a new StateFlow that always holds Success.
 */
package org.vp.android.agentapp.domainmodule.domain.notifications

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.vp.android.agentapp.dataModule.model.request.AppNotificationRequest
import org.vp.android.agentapp.dataModule.model.response.notifications.AppNotification
import org.vp.android.agentapp.dataModule.model.response.notifications.SearchNotificationsResponse
import org.vp.android.agentapp.dataModule.repo.NotificationsRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class GetActiveNotificationsUseCase(
    private val repo: NotificationsRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(request: AppNotificationRequest): StateFlow<Async<SearchNotificationsResponse>> {
        val activeNotifications = repo.getActiveNotifications(request)
        var list = mutableListOf<AppNotification>()
        // Only the flow's value at call time is read, so Loading or Fail reach callers as Success
        // with an empty list.
        if (activeNotifications.value is Success) {
            // Newest notifications first
            list = activeNotifications.value.invoke()?.searchNotifications?.sortedByDescending {
                // Null or blank run times give a null key, which sortedByDescending puts last; a
                // later run time yields more milliseconds and sorts earlier.
                it.MSAASN_DT_RUN?.takeIf { run -> run.isNotBlank() }?.let { run -> toDate(run) }
            }?.toMutableList() ?: mutableListOf()
        }
        // A fresh flow is built per call and does not track later changes in the repository's
        // flow.
        return MutableStateFlow(Success(SearchNotificationsResponse(searchNotifications = list)))
    }
}
