/*
 * Dagger members injector that fills the notificationsRepository field of a
 * VPFirebaseMessagingService. injectMembers asks the provider for a repository on every call and
 * passes it to the static injectNotificationsRepository. That method writes the field directly, so
 * the field must stay visible to this package.
 */
package org.vp.android.agentapp.common.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.NotificationsRepository;

public final class VPFirebaseMessagingService_MembersInjector implements MembersInjector<VPFirebaseMessagingService> {
    private final Provider<NotificationsRepository> notificationsRepositoryProvider;

    public VPFirebaseMessagingService_MembersInjector(
            Provider<NotificationsRepository> notificationsRepositoryProvider) {
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }

    @Override
    public void injectMembers(VPFirebaseMessagingService instance) {
        // Calls get() on every injection, so whether instances are shared depends on the
        // provider's scope.
        injectNotificationsRepository(instance, notificationsRepositoryProvider.get());
    }

    public static MembersInjector<VPFirebaseMessagingService> create(
            Provider<NotificationsRepository> notificationsRepositoryProvider) {
        return new VPFirebaseMessagingService_MembersInjector(notificationsRepositoryProvider);
    }

    public static void injectNotificationsRepository(VPFirebaseMessagingService instance,
                                                     NotificationsRepository notificationsRepository) {
        instance.notificationsRepository = notificationsRepository;
    }
}
