/*
 * Creates a RemoveAllActiveNotificationsUseCase whenever it is asked, getting a
 * NotificationsRepository from its provider and passing it to the module's
 * providesRemoveAllActiveNotificationsUseCase. The module and provider are set once in the
 * constructor. The call path is get(), then the provider, then the static helper, then the module
 * method.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.NotificationsRepository;
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveAllActiveNotificationsUseCase;

public final class NotificationsDomainModule_ProvidesRemoveAllActiveNotificationsUseCaseFactory implements Factory<RemoveAllActiveNotificationsUseCase> {
  private final NotificationsDomainModule module;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public NotificationsDomainModule_ProvidesRemoveAllActiveNotificationsUseCaseFactory(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.module = module;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public RemoveAllActiveNotificationsUseCase get() {
    // This delegates to the static helper below, so the null check lives in one place for both
    // this path and direct static calls.
    return providesRemoveAllActiveNotificationsUseCase(module, notificationsRepositoryProvider.get());
  }

  public static NotificationsDomainModule_ProvidesRemoveAllActiveNotificationsUseCaseFactory create(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    // Wraps the constructor with identical parameters. No extra state or validation is added.
    return new NotificationsDomainModule_ProvidesRemoveAllActiveNotificationsUseCaseFactory(module, notificationsRepositoryProvider);
  }

  public static RemoveAllActiveNotificationsUseCase providesRemoveAllActiveNotificationsUseCase(
      NotificationsDomainModule instance, NotificationsRepository notificationsRepository) {
    // NullPointerException is thrown here if the module method returns null. Otherwise its value
    // is passed through as is.
    return Preconditions.checkNotNullFromProvides(instance.providesRemoveAllActiveNotificationsUseCase(notificationsRepository));
  }
}
