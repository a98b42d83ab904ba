/*
 * Delegates a RemoveFavtNotificationRequest to NotificationsRepository.removeFavtNotification,
 * returning the repository result directly; invoke is suspending, so call it from a coroutine.
 */
package org.vp.android.agentapp.domainmodule.domain.notifications

import org.vp.android.agentapp.dataModule.model.request.RemoveFavtNotificationRequest
import org.vp.android.agentapp.dataModule.repo.NotificationsRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class RemoveFavtNotificationsUseCase(
    private val repo: NotificationsRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(params: RemoveFavtNotificationRequest) =
        repo.removeFavtNotification(params)
}
