/*
 * Produces MapPointUtils for Dagger on top of an ImageUtils: get() pulls ImageUtils from its
 * provider at call time and passes it to AppModule.providesMapPointUtils through the static
 * helper, so ImageUtils is only resolved when MapPointUtils is requested.
 */
package org.vp.android.agentapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.utls.ImageUtils;
import org.vp.android.agentapp.utls.MapPointUtils;

public final class AppModule_ProvidesMapPointUtilsFactory implements Factory<MapPointUtils> {
  private final AppModule module;

  private final Provider<ImageUtils> imageUtilsProvider;

  public AppModule_ProvidesMapPointUtilsFactory(AppModule module,
      Provider<ImageUtils> imageUtilsProvider) {
    this.module = module;
    this.imageUtilsProvider = imageUtilsProvider;
  }

  @Override
  public MapPointUtils get() {
    return providesMapPointUtils(module, imageUtilsProvider.get());
  }

  public static AppModule_ProvidesMapPointUtilsFactory create(AppModule module,
      Provider<ImageUtils> imageUtilsProvider) {
    return new AppModule_ProvidesMapPointUtilsFactory(module, imageUtilsProvider);
  }

  public static MapPointUtils providesMapPointUtils(AppModule module, ImageUtils imageUtils) {
    // Throws NullPointerException if the module returns null, which keeps null out of whatever
    // receives the result.
    return Preconditions.checkNotNullFromProvides(module.providesMapPointUtils(imageUtils));
  }
}
