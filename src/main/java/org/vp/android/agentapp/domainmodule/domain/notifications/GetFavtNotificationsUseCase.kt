/*
 * Passes an AppNotificationRequest straight to NotificationsRepository.getFavtNotifications and
 * returns its result unchanged, with none of the sorting GetActiveNotificationsUseCase applies.
 */
package org.vp.android.agentapp.domainmodule.domain.notifications

import org.vp.android.agentapp.dataModule.model.request.AppNotificationRequest
import org.vp.android.agentapp.dataModule.repo.NotificationsRepository
import org.vp.android.agentapp.domainmodule.domain.base.BaseUseCase

class GetFavtNotificationsUseCase(
    private val repo: NotificationsRepository
) :
    BaseUseCase() {
    suspend operator fun invoke(params: AppNotificationRequest) = repo.getFavtNotifications(params)
}
