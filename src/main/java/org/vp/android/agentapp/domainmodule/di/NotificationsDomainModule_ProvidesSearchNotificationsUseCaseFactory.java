/*
 * Supplies a GetActiveNotificationsUseCase, even though the module method it calls is named
 * providesSearchNotificationsUseCase. Each get() takes a NotificationsRepository from the stored
 * provider, passes it to that method and returns the null-checked result. The factory keeps only
 * the module and the provider between calls.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.NotificationsRepository;
import org.vp.android.agentapp.domainmodule.domain.notifications.GetActiveNotificationsUseCase;

public final class NotificationsDomainModule_ProvidesSearchNotificationsUseCaseFactory implements Factory<GetActiveNotificationsUseCase> {
  private final NotificationsDomainModule module;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public NotificationsDomainModule_ProvidesSearchNotificationsUseCaseFactory(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.module = module;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public GetActiveNotificationsUseCase get() {
    // Because the provider is read per call, two get() calls may pass different repositories if
    // the provider returns new ones.
    return providesSearchNotificationsUseCase(module, notificationsRepositoryProvider.get());
  }

  public static NotificationsDomainModule_ProvidesSearchNotificationsUseCaseFactory create(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    // Equivalent to the constructor with the same two arguments. The static form simply gives
    // callers a named entry point.
    return new NotificationsDomainModule_ProvidesSearchNotificationsUseCaseFactory(module, notificationsRepositoryProvider);
  }

  public static GetActiveNotificationsUseCase providesSearchNotificationsUseCase(
      NotificationsDomainModule instance, NotificationsRepository notificationsRepository) {
    // A null result from the module raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchNotificationsUseCase(notificationsRepository));
  }
}
