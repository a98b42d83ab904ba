package org.vp.android.agentapp.dataModule.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class ApiModule_ProvidesPrefsFactory implements Factory<Prefs> {
  private final ApiModule module;

  private final Provider<Context> applicationContextProvider;

  public ApiModule_ProvidesPrefsFactory(ApiModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public Prefs get() {
    return providesPrefs(module, applicationContextProvider.get());
  }

  public static ApiModule_ProvidesPrefsFactory create(ApiModule module, Provider<Context> applicationContextProvider) {
    return new ApiModule_ProvidesPrefsFactory(module, applicationContextProvider);
  }

  public static Prefs providesPrefs(ApiModule instance, Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.providesPrefs(applicationContext));
  }
}
