/*
 * Produces a FetchNotificationUseCase by feeding a NotificationsRepository, fetched from its
 * provider on each request, into the module's providesFetchNotificationUseCase. The factory stores
 * only the module and the provider, so repeated get() calls repeat the whole path.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.NotificationsRepository;
import org.vp.android.agentapp.domainmodule.domain.notifications.FetchNotificationUseCase;

public final class NotificationsDomainModule_ProvidesFetchNotificationUseCaseFactory implements Factory<FetchNotificationUseCase> {
  private final NotificationsDomainModule module;

  private final Provider<NotificationsRepository> repositoryProvider;

  public NotificationsDomainModule_ProvidesFetchNotificationUseCaseFactory(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FetchNotificationUseCase get() {
    // Both steps run on every call. Whether callers share one use case depends entirely on what
    // the provider and the module method return.
    return providesFetchNotificationUseCase(module, repositoryProvider.get());
  }

  public static NotificationsDomainModule_ProvidesFetchNotificationUseCaseFactory create(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> repositoryProvider) {
    return new NotificationsDomainModule_ProvidesFetchNotificationUseCaseFactory(module, repositoryProvider);
  }

  public static FetchNotificationUseCase providesFetchNotificationUseCase(
      NotificationsDomainModule instance, NotificationsRepository repository) {
    // Fails with NullPointerException if the module yields null, so injected fields never receive
    // null from this path.
    return Preconditions.checkNotNullFromProvides(instance.providesFetchNotificationUseCase(repository));
  }
}
