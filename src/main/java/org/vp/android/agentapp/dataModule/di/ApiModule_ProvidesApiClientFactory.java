/*
 * Builds an ApiClient for the injection graph by handing the module's providesApiClient a Context
 * and a ServerData, each taken from its own provider. A component gets the factory from create,
 * keeps it, and calls get whenever an ApiClient is needed. The static providesApiClient does the
 * same work for code that already holds the module and both arguments.
 */
package org.vp.android.agentapp.dataModule.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.ApiClient;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class ApiModule_ProvidesApiClientFactory implements Factory<ApiClient> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ServerData> serverDataProvider;

  /**
   * The constructor only stores the providers, so no Context or ServerData is obtained until get
   * runs.
   */
  public ApiModule_ProvidesApiClientFactory(ApiModule module, Provider<Context> contextProvider, Provider<ServerData> serverDataProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serverDataProvider = serverDataProvider;
  }

  @Override
  public ApiClient get() {
    // Java evaluates arguments left to right, so on each call the Context provider is asked before
    // the ServerData provider.
    return providesApiClient(module, contextProvider.get(), serverDataProvider.get());
  }

  public static ApiModule_ProvidesApiClientFactory create(ApiModule module, Provider<Context> contextProvider, Provider<ServerData> serverDataProvider) {
    return new ApiModule_ProvidesApiClientFactory(module, contextProvider, serverDataProvider);
  }

  public static ApiClient providesApiClient(ApiModule instance, Context context, ServerData serverData) {
    return Preconditions.checkNotNullFromProvides(instance.providesApiClient(context, serverData));
  }
}
