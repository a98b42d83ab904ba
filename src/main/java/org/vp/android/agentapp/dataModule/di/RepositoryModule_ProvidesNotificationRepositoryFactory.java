/*
 * Provides a NotificationTokenRepository through the RepositoryModule's
 * providesNotificationRepository, passing the ApiClient, network utilities and the ServerData from
 * three providers. A component creates the factory with create and calls get. get resolves the
 * providers, and the static providesNotificationRepository calls the module and checks that the
 * result is not null. The ApiModule has a separate factory for NotificationsRepository; this one
 * builds a different type.
 */
package org.vp.android.agentapp.dataModule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.ApiClient;
import org.vp.android.agentapp.dataModule.repo.NotificationTokenRepository;
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class RepositoryModule_ProvidesNotificationRepositoryFactory implements Factory<NotificationTokenRepository> {
  private final RepositoryModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<BaseNetworkUtils> internetUtilsProvider;

  private final Provider<ServerData> serverDataProvider;

  /**
   * Building the factory stores the providers only; the three inputs are requested when get runs.
   */
  public RepositoryModule_ProvidesNotificationRepositoryFactory(RepositoryModule module, Provider<ApiClient> apiClientProvider, Provider<BaseNetworkUtils> internetUtilsProvider, Provider<ServerData> serverDataProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.internetUtilsProvider = internetUtilsProvider;
    this.serverDataProvider = serverDataProvider;
  }

  @Override
  public NotificationTokenRepository get() {
    // The providers are asked in argument order: ApiClient, then network utilities, then
    // ServerData.
    return providesNotificationRepository(module, apiClientProvider.get(), internetUtilsProvider.get(), serverDataProvider.get());
  }

  public static RepositoryModule_ProvidesNotificationRepositoryFactory create(RepositoryModule module, Provider<ApiClient> apiClientProvider, Provider<BaseNetworkUtils> internetUtilsProvider, Provider<ServerData> serverDataProvider) {
    return new RepositoryModule_ProvidesNotificationRepositoryFactory(module, apiClientProvider, internetUtilsProvider, serverDataProvider);
  }

  public static NotificationTokenRepository providesNotificationRepository(RepositoryModule instance, ApiClient apiClient, BaseNetworkUtils internetUtils, ServerData serverData) {
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationRepository(apiClient, internetUtils, serverData));
  }
}
