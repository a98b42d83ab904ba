/*
 * Returns a RemoveFavtNotificationsUseCase made by the module's
 * providesRemoveFavtNotificationUseCase from a NotificationsRepository, which the stored provider
 * supplies on every get(). The factory keeps no built instance, so each request reaches the module
 * method again.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.NotificationsRepository;
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveFavtNotificationsUseCase;

public final class NotificationsDomainModule_ProvidesRemoveFavtNotificationUseCaseFactory implements Factory<RemoveFavtNotificationsUseCase> {
  private final NotificationsDomainModule module;

  private final Provider<NotificationsRepository> repositoryProvider;

  public NotificationsDomainModule_ProvidesRemoveFavtNotificationUseCaseFactory(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> repositoryProvider) {
    this.module = module;
    // A null provider is accepted here and only surfaces as a NullPointerException on the first
    // get().
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoveFavtNotificationsUseCase get() {
    // The provider is consulted on every call rather than once, so a provider that returns varying
    // repositories is honoured each time.
    return providesRemoveFavtNotificationUseCase(module, repositoryProvider.get());
  }

  public static NotificationsDomainModule_ProvidesRemoveFavtNotificationUseCaseFactory create(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> repositoryProvider) {
    return new NotificationsDomainModule_ProvidesRemoveFavtNotificationUseCaseFactory(module, repositoryProvider);
  }

  public static RemoveFavtNotificationsUseCase providesRemoveFavtNotificationUseCase(
      NotificationsDomainModule instance, NotificationsRepository repository) {
    // Guards against a null use case from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRemoveFavtNotificationUseCase(repository));
  }
}
