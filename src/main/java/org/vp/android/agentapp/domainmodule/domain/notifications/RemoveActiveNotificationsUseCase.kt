/*
 * Forwards a RemoveActiveNotificationRequest to NotificationsRepository.removeActiveNotification
 * and returns the repository's result as is; callers invoke it like a function from a coroutine.
 */
package org.vp.android.agentapp.domainmodule.domain.notifications

import org.vp.android.agentapp.dataModule.model.request.RemoveActiveNotificationRequest
import org.vp.android.agentapp.dataModule.repo.NotificationsRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class RemoveActiveNotificationsUseCase(
    private val repo: NotificationsRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(request: RemoveActiveNotificationRequest) =
        repo.removeActiveNotification(request)
}
