/*
 * Supplies a RemoveActiveNotificationsUseCase through the module's
 * providesRemoveActiveNotificationUseCase, which receives a NotificationsRepository obtained from
 * the stored provider. Each get() fetches the repository and invokes the module method anew, and
 * nothing is retained between calls.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.NotificationsRepository;
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveActiveNotificationsUseCase;

public final class NotificationsDomainModule_ProvidesRemoveActiveNotificationUseCaseFactory implements Factory<RemoveActiveNotificationsUseCase> {
  private final NotificationsDomainModule module;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public NotificationsDomainModule_ProvidesRemoveActiveNotificationUseCaseFactory(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.module = module;
    // This is the only dependency the factory resolves itself. The module is passed in already
    // built and is not produced through a provider.
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public RemoveActiveNotificationsUseCase get() {
    // The repository is requested lazily here, so building the factory does not yet touch the
    // provider.
    return providesRemoveActiveNotificationUseCase(module, notificationsRepositoryProvider.get());
  }

  public static NotificationsDomainModule_ProvidesRemoveActiveNotificationUseCaseFactory create(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    return new NotificationsDomainModule_ProvidesRemoveActiveNotificationUseCaseFactory(module, notificationsRepositoryProvider);
  }

  public static RemoveActiveNotificationsUseCase providesRemoveActiveNotificationUseCase(
      NotificationsDomainModule instance, NotificationsRepository notificationsRepository) {
    // The module method's result is checked for null and returned unchanged. A null return throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesRemoveActiveNotificationUseCase(notificationsRepository));
  }
}
