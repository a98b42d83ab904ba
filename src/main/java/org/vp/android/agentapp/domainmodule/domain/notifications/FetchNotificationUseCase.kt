/*
 * Forwards a FetchNotificationRequest to NotificationsRepository.fetchNotification and returns the
 * repository's result unchanged, callable as useCase(request) from a coroutine.
 */
package org.vp.android.agentapp.domainmodule.domain.notifications

import org.vp.android.agentapp.dataModule.model.request.FetchNotificationRequest
import org.vp.android.agentapp.dataModule.repo.NotificationsRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class FetchNotificationUseCase(
    private val repo: NotificationsRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(request: FetchNotificationRequest) =
        repo.fetchNotification(request)
}
