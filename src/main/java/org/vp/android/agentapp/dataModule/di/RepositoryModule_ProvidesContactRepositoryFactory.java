/*
 * Produces the ContactRepository from network utilities, the ServerData and the ApiClient, drawn
 * from three providers. create gives a component the factory. get resolves the three providers and
 * passes them to the static providesContactRepository, which calls the RepositoryModule and checks
 * that the result is not null. Unlike the other repository factories here, ServerData comes before
 * ApiClient in every parameter list of this one.
 */
package org.vp.android.agentapp.dataModule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.ApiClient;
import org.vp.android.agentapp.dataModule.repo.ContactRepository;
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class RepositoryModule_ProvidesContactRepositoryFactory implements Factory<ContactRepository> {
  private final RepositoryModule module;

  private final Provider<BaseNetworkUtils> networkUtilsProvider;

  private final Provider<ServerData> serverDataProvider;

  private final Provider<ApiClient> apiClientProvider;

  /**
   * Storing providers instead of values leaves every dependency unbuilt until get is called.
   */
  public RepositoryModule_ProvidesContactRepositoryFactory(RepositoryModule module, Provider<BaseNetworkUtils> networkUtilsProvider, Provider<ServerData> serverDataProvider, Provider<ApiClient> apiClientProvider) {
    this.module = module;
    this.networkUtilsProvider = networkUtilsProvider;
    this.serverDataProvider = serverDataProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ContactRepository get() {
    // Left-to-right evaluation requests network utilities, then ServerData, then the ApiClient on
    // each call.
    return providesContactRepository(module, networkUtilsProvider.get(), serverDataProvider.get(), apiClientProvider.get());
  }

  public static RepositoryModule_ProvidesContactRepositoryFactory create(RepositoryModule module, Provider<BaseNetworkUtils> networkUtilsProvider, Provider<ServerData> serverDataProvider, Provider<ApiClient> apiClientProvider) {
    return new RepositoryModule_ProvidesContactRepositoryFactory(module, networkUtilsProvider, serverDataProvider, apiClientProvider);
  }

  public static ContactRepository providesContactRepository(RepositoryModule instance, BaseNetworkUtils networkUtils, ServerData serverData, ApiClient apiClient) {
    return Preconditions.checkNotNullFromProvides(instance.providesContactRepository(networkUtils, serverData, apiClient));
  }
}
