/*
 * Hands out a GetFavtNotificationsUseCase built by the module's providesFavtNotificationsUseCase
 * from a NotificationsRepository. The repository comes from the stored provider on each get(), so
 * the factory holds only the module and the provider and no built use case.
 */
package org.vp.android.agentapp.domainmodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.NotificationsRepository;
import org.vp.android.agentapp.domainmodule.domain.notifications.GetFavtNotificationsUseCase;

public final class NotificationsDomainModule_ProvidesFavtNotificationsUseCaseFactory implements Factory<GetFavtNotificationsUseCase> {
  private final NotificationsDomainModule module;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  public NotificationsDomainModule_ProvidesFavtNotificationsUseCaseFactory(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    this.module = module;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
  }

  @Override
  public GetFavtNotificationsUseCase get() {
    // The provider's get() runs before the module method because its result is the module method's
    // only argument.
    return providesFavtNotificationsUseCase(module, notificationsRepositoryProvider.get());
  }

  public static NotificationsDomainModule_ProvidesFavtNotificationsUseCaseFactory create(
      NotificationsDomainModule module,
      Provider<NotificationsRepository> notificationsRepositoryProvider) {
    // Produces an equivalent factory to calling the constructor directly with the same module and
    // provider.
    return new NotificationsDomainModule_ProvidesFavtNotificationsUseCaseFactory(module, notificationsRepositoryProvider);
  }

  public static GetFavtNotificationsUseCase providesFavtNotificationsUseCase(
      NotificationsDomainModule instance, NotificationsRepository notificationsRepository) {
    // A null return from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.providesFavtNotificationsUseCase(notificationsRepository));
  }
}
