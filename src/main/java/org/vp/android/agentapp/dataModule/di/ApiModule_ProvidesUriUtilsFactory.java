/*
 * Hands UriUtils to the injection graph; the module's providesUriUtils builds it from the
 * application Context supplied by a provider. create is how a component obtains the factory, and
 * get resolves the Context and calls the static providesUriUtils. That static method can also be
 * called directly by code that has a module and a Context in hand.
 */
package org.vp.android.agentapp.dataModule.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.utils.UriUtils;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class ApiModule_ProvidesUriUtilsFactory implements Factory<UriUtils> {
  private final ApiModule module;

  private final Provider<Context> applicationContextProvider;

  public ApiModule_ProvidesUriUtilsFactory(ApiModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UriUtils get() {
    return providesUriUtils(module, applicationContextProvider.get());
  }

  public static ApiModule_ProvidesUriUtilsFactory create(ApiModule module, Provider<Context> applicationContextProvider) {
    return new ApiModule_ProvidesUriUtilsFactory(module, applicationContextProvider);
  }

  public static UriUtils providesUriUtils(ApiModule instance, Context applicationContext) {
    // A null from the module method ends in a NullPointerException here rather than reaching an
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.providesUriUtils(applicationContext));
  }
}
