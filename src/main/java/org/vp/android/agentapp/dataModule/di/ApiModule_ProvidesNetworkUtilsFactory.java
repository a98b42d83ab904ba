package org.vp.android.agentapp.dataModule.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class ApiModule_ProvidesNetworkUtilsFactory implements Factory<BaseNetworkUtils> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvidesNetworkUtilsFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseNetworkUtils get() {
    return providesNetworkUtils(module, contextProvider.get());
  }

  public static ApiModule_ProvidesNetworkUtilsFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvidesNetworkUtilsFactory(module, contextProvider);
  }

  public static BaseNetworkUtils providesNetworkUtils(ApiModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesNetworkUtils(context));
  }
}
