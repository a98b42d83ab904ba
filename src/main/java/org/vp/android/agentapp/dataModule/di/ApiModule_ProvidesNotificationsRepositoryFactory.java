/*
 * Produces the NotificationsRepository by giving the module's providesNotificationsRepository
 * three inputs: network utilities, the ApiClient and the ServerData, each pulled from its own
 * provider. A component builds the factory with create and then calls get. get resolves all three
 * providers and forwards the values to the static method, which checks that the result is not null
 * before returning it.
 */
package org.vp.android.agentapp.dataModule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.ApiClient;
import org.vp.android.agentapp.dataModule.repo.NotificationsRepository;
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class ApiModule_ProvidesNotificationsRepositoryFactory implements Factory<NotificationsRepository> {
  private final ApiModule module;

  private final Provider<BaseNetworkUtils> networkUtilsProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ServerData> serverDataProvider;

  /**
   * The providers are stored unread, so building the factory does not build an ApiClient or either
   * other input; they are requested only when get runs.
   */
  public ApiModule_ProvidesNotificationsRepositoryFactory(ApiModule module, Provider<BaseNetworkUtils> networkUtilsProvider, Provider<ApiClient> apiClientProvider, Provider<ServerData> serverDataProvider) {
    this.module = module;
    this.networkUtilsProvider = networkUtilsProvider;
    this.apiClientProvider = apiClientProvider;
    this.serverDataProvider = serverDataProvider;
  }

  @Override
  public NotificationsRepository get() {
    // Arguments are evaluated left to right, so network utilities are requested first, then the
    // ApiClient, then the ServerData.
    return providesNotificationsRepository(module, networkUtilsProvider.get(), apiClientProvider.get(), serverDataProvider.get());
  }

  public static ApiModule_ProvidesNotificationsRepositoryFactory create(ApiModule module, Provider<BaseNetworkUtils> networkUtilsProvider, Provider<ApiClient> apiClientProvider, Provider<ServerData> serverDataProvider) {
    return new ApiModule_ProvidesNotificationsRepositoryFactory(module, networkUtilsProvider, apiClientProvider, serverDataProvider);
  }

  public static NotificationsRepository providesNotificationsRepository(ApiModule instance, BaseNetworkUtils networkUtils, ApiClient apiClient, ServerData serverData) {
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationsRepository(networkUtils, apiClient, serverData));
  }
}
