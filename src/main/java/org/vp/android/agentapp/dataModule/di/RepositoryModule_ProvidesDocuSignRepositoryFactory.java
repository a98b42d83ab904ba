/*
 * Provides the DocuSignRepository by giving the RepositoryModule's providesDocuSignRepository the
 * ApiClient, network utilities and the ServerData, each taken from its own provider. A component
 * builds the factory through create and calls get. get resolves the providers and forwards the
 * values to the static method, which returns the module's result after checking that it is not
 * null.
 */
package org.vp.android.agentapp.dataModule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.ApiClient;
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository;
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class RepositoryModule_ProvidesDocuSignRepositoryFactory implements Factory<DocuSignRepository> {
  private final RepositoryModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<BaseNetworkUtils> internetUtilsProvider;

  private final Provider<ServerData> serverDataProvider;

  /**
   * The providers are kept unread until get, so constructing the factory builds none of the three
   * inputs.
   */
  public RepositoryModule_ProvidesDocuSignRepositoryFactory(RepositoryModule module, Provider<ApiClient> apiClientProvider, Provider<BaseNetworkUtils> internetUtilsProvider, Provider<ServerData> serverDataProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.internetUtilsProvider = internetUtilsProvider;
    this.serverDataProvider = serverDataProvider;
  }

  @Override
  public DocuSignRepository get() {
    // The providers are asked in argument order: ApiClient, then network utilities, then
    // ServerData.
    return providesDocuSignRepository(module, apiClientProvider.get(), internetUtilsProvider.get(), serverDataProvider.get());
  }

  public static RepositoryModule_ProvidesDocuSignRepositoryFactory create(RepositoryModule module, Provider<ApiClient> apiClientProvider, Provider<BaseNetworkUtils> internetUtilsProvider, Provider<ServerData> serverDataProvider) {
    return new RepositoryModule_ProvidesDocuSignRepositoryFactory(module, apiClientProvider, internetUtilsProvider, serverDataProvider);
  }

  public static DocuSignRepository providesDocuSignRepository(RepositoryModule instance, ApiClient apiClient, BaseNetworkUtils internetUtils, ServerData serverData) {
    // A null from the module raises a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesDocuSignRepository(apiClient, internetUtils, serverData));
  }
}
