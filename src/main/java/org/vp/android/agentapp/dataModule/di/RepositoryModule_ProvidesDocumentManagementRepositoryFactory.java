/*
 * Builds the DocumentManagementRepository from four inputs: the ApiClient, network utilities, the
 * ServerData and FileUtils, each from its own provider. A component obtains the factory with
 * create and calls get. get resolves the four providers and passes them to the static
 * providesDocumentManagementRepository, which calls the RepositoryModule and checks that the
 * result is not null.
 */
package org.vp.android.agentapp.dataModule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.ApiClient;
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils;
import org.vp.android.agentapp.dataModule.utils.FileUtils;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class RepositoryModule_ProvidesDocumentManagementRepositoryFactory implements Factory<DocumentManagementRepository> {
  private final RepositoryModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<BaseNetworkUtils> internetUtilsProvider;

  private final Provider<ServerData> serverDataProvider;

  private final Provider<FileUtils> fileUtilsProvider;

  /**
   * Only the providers are stored; FileUtils and the other inputs are requested when get runs, not
   * when the factory is made.
   */
  public RepositoryModule_ProvidesDocumentManagementRepositoryFactory(RepositoryModule module, Provider<ApiClient> apiClientProvider, Provider<BaseNetworkUtils> internetUtilsProvider, Provider<ServerData> serverDataProvider, Provider<FileUtils> fileUtilsProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.internetUtilsProvider = internetUtilsProvider;
    this.serverDataProvider = serverDataProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public DocumentManagementRepository get() {
    // On each call the providers are asked left to right (ApiClient, network utilities,
    // ServerData, then FileUtils), and the four values go straight to the module through the
    // static method.
    return providesDocumentManagementRepository(module, apiClientProvider.get(), internetUtilsProvider.get(), serverDataProvider.get(), fileUtilsProvider.get());
  }

  public static RepositoryModule_ProvidesDocumentManagementRepositoryFactory create(RepositoryModule module, Provider<ApiClient> apiClientProvider, Provider<BaseNetworkUtils> internetUtilsProvider, Provider<ServerData> serverDataProvider, Provider<FileUtils> fileUtilsProvider) {
    return new RepositoryModule_ProvidesDocumentManagementRepositoryFactory(module, apiClientProvider, internetUtilsProvider, serverDataProvider, fileUtilsProvider);
  }

  public static DocumentManagementRepository providesDocumentManagementRepository(RepositoryModule instance, ApiClient apiClient, BaseNetworkUtils internetUtils, ServerData serverData, FileUtils fileUtils) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller of get receives either a DocumentManagementRepository or an exception.
    return Preconditions.checkNotNullFromProvides(instance.providesDocumentManagementRepository(apiClient, internetUtils, serverData, fileUtils));
  }
}
