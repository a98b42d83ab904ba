/*
 * Registers six notification use cases with Dagger, each built around NotificationsRepository and
 * scoped @Singleton, so every injection site in a component gets one shared instance per type. The
 * providers do no work beyond construction, and all behavior lives in the use cases and in the
 * repository resolved from the graph.
 */
package org.vp.android.agentapp.domainmodule.di

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import org.vp.android.agentapp.dataModule.repo.NotificationsRepository
import org.vp.android.agentapp.domainmodule.domain.notifications.FetchNotificationUseCase
import org.vp.android.agentapp.domainmodule.domain.notifications.GetActiveNotificationsUseCase
import org.vp.android.agentapp.domainmodule.domain.notifications.GetFavtNotificationsUseCase
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveActiveNotificationsUseCase
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveAllActiveNotificationsUseCase
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveFavtNotificationsUseCase

@Module
class NotificationsDomainModule {

        /**
         * The method name says search, but Dagger binds by return type, so this supplies
         * GetActiveNotificationsUseCase; renaming the method does not affect injection.
         */
        @Singleton
        @Provides
        fun providesSearchNotificationsUseCase(notificationsRepository: NotificationsRepository): GetActiveNotificationsUseCase {
            return GetActiveNotificationsUseCase(notificationsRepository)
        }

        @Singleton
        @Provides
        fun providesFavtNotificationsUseCase(notificationsRepository: NotificationsRepository): GetFavtNotificationsUseCase {
            return GetFavtNotificationsUseCase(notificationsRepository)
        }

        @Singleton
        @Provides
        fun providesRemoveActiveNotificationUseCase(notificationsRepository: NotificationsRepository): RemoveActiveNotificationsUseCase {
            return RemoveActiveNotificationsUseCase(notificationsRepository)
        }

        @Singleton
        @Provides
        fun providesRemoveAllActiveNotificationsUseCase(notificationsRepository: NotificationsRepository): RemoveAllActiveNotificationsUseCase {
            return RemoveAllActiveNotificationsUseCase(notificationsRepository)
        }

        @Singleton
        @Provides
        fun providesFetchNotificationUseCase(repository: NotificationsRepository): FetchNotificationUseCase {
            return FetchNotificationUseCase(repository)
        }

        /**
         * Pairs with providesFavtNotificationsUseCase: both Favt use cases get
         * NotificationsRepository from the graph. If that binding is scoped, they work on the same
         * repository instance.
         */
        @Singleton
        @Provides
        fun providesRemoveFavtNotificationUseCase(repository: NotificationsRepository): RemoveFavtNotificationsUseCase {
            return RemoveFavtNotificationsUseCase(repository)
        }
}
