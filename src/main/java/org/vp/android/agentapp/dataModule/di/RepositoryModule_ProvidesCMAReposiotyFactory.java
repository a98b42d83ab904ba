/*
 * Builds the CMARepository from five inputs: the ApiClient, network utilities, the ServerData, the
 * AppDatabase and a Context, each from its own provider. A component makes the factory with create
 * and calls get. get resolves every provider and passes the values to the static
 * providesCMAReposioty. That method calls the RepositoryModule and rejects a null result.
 */
package org.vp.android.agentapp.dataModule.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.ApiClient;
import org.vp.android.agentapp.dataModule.db.AppDatabase;
import org.vp.android.agentapp.dataModule.repo.CMARepository;
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class RepositoryModule_ProvidesCMAReposiotyFactory implements Factory<CMARepository> {
  private final RepositoryModule module;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<BaseNetworkUtils> internetUtilsProvider;

  private final Provider<ServerData> serverDataProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * The five providers are only stored, so no database, ApiClient or other input is built until
   * get runs; creating the factory does no more than allocate it.
   */
  public RepositoryModule_ProvidesCMAReposiotyFactory(RepositoryModule module, Provider<ApiClient> apiClientProvider, Provider<BaseNetworkUtils> internetUtilsProvider, Provider<ServerData> serverDataProvider, Provider<AppDatabase> appDatabaseProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.internetUtilsProvider = internetUtilsProvider;
    this.serverDataProvider = serverDataProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CMARepository get() {
    // Each get asks all five providers in argument order, ApiClient first and Context last, then
    // hands the values to the module through the static method.
    return providesCMAReposioty(module, apiClientProvider.get(), internetUtilsProvider.get(), serverDataProvider.get(), appDatabaseProvider.get(), contextProvider.get());
  }

  public static RepositoryModule_ProvidesCMAReposiotyFactory create(RepositoryModule module, Provider<ApiClient> apiClientProvider, Provider<BaseNetworkUtils> internetUtilsProvider, Provider<ServerData> serverDataProvider, Provider<AppDatabase> appDatabaseProvider, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesCMAReposiotyFactory(module, apiClientProvider, internetUtilsProvider, serverDataProvider, appDatabaseProvider, contextProvider);
  }

  public static CMARepository providesCMAReposioty(RepositoryModule instance, ApiClient apiClient, BaseNetworkUtils internetUtils, ServerData serverData, AppDatabase appDatabase, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // never hands out a null CMARepository.
    return Preconditions.checkNotNullFromProvides(instance.providesCMAReposioty(apiClient, internetUtils, serverData, appDatabase, context));
  }
}
