/*
 * Produces ImageUtils for Dagger: get() takes a Context from its provider on each call and passes
 * it to AppModule.providesImageUtils through the static helper, which callers already holding a
 * Context can also call directly.
 */
package org.vp.android.agentapp.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.utls.ImageUtils;

public final class AppModule_ProvidesImageUtilsFactory implements Factory<ImageUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesImageUtilsFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageUtils get() {
    return providesImageUtils(module, contextProvider.get());
  }

  public static AppModule_ProvidesImageUtilsFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesImageUtilsFactory(module, contextProvider);
  }

  public static ImageUtils providesImageUtils(AppModule module, Context context) {
    // If the module method returns null, Dagger's check throws a NullPointerException here rather
    // than handing null to the caller.
    return Preconditions.checkNotNullFromProvides(module.providesImageUtils(context));
  }
}
