/*
 * Supplies FileUtils to the injection graph by passing an application Context from its provider
 * into the module's providesFileUtils. A component obtains the factory through create and calls
 * get on demand. The static providesFileUtils makes the same module call without needing a factory
 * instance.
 */
package org.vp.android.agentapp.dataModule.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.utils.FileUtils;

/**
 * Calls the module method on every get(); scoping, where the module asks for it, is done by the
 * component that wraps this factory.
 */
public final class ApiModule_ProvidesFileUtilsFactory implements Factory<FileUtils> {
  private final ApiModule module;

  private final Provider<Context> applicationContextProvider;

  public ApiModule_ProvidesFileUtilsFactory(ApiModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public FileUtils get() {
    return providesFileUtils(module, applicationContextProvider.get());
  }

  public static ApiModule_ProvidesFileUtilsFactory create(ApiModule module, Provider<Context> applicationContextProvider) {
    return new ApiModule_ProvidesFileUtilsFactory(module, applicationContextProvider);
  }

  public static FileUtils providesFileUtils(ApiModule instance, Context applicationContext) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module returns
    // null, so a FileUtils consumer gets either an object or an exception from this path.
    return Preconditions.checkNotNullFromProvides(instance.providesFileUtils(applicationContext));
  }
}
