package org.vp.android.agentapp.dataModule.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class ApiModule_ProvidesServerDataFactory implements Factory<ServerData> {
  private final ApiModule module;

  private final Provider<Context> applicationContextProvider;

  public ApiModule_ProvidesServerDataFactory(ApiModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public ServerData get() {
    return providesServerData(module, applicationContextProvider.get());
  }

  public static ApiModule_ProvidesServerDataFactory create(ApiModule module, Provider<Context> applicationContextProvider) {
    return new ApiModule_ProvidesServerDataFactory(module, applicationContextProvider);
  }

  public static ServerData providesServerData(ApiModule instance, Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.providesServerData(applicationContext));
  }
}
