/*
 * Hands a RemoveAllActiveNotificationsRequest to
 * NotificationsRepository.removeAllActiveNotifications and returns its result unchanged; the use
 * case adds no checks or transformation of its own.
 */
package org.vp.android.agentapp.domainmodule.domain.notifications

import org.vp.android.agentapp.dataModule.model.request.RemoveAllActiveNotificationsRequest
import org.vp.android.agentapp.dataModule.repo.NotificationsRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class RemoveAllActiveNotificationsUseCase(
    private val repo: NotificationsRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(request: RemoveAllActiveNotificationsRequest) =
        repo.removeAllActiveNotifications(request)
}
