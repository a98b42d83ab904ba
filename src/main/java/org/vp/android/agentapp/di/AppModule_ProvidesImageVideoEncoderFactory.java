/*
 * Produces an ImageVideoEncoder for Dagger from a Context: get() fetches the Context from its
 * provider each time and delegates to the static providesImageVideoEncoder, which calls
 * AppModule.providesImageVideoEncoder and can also be used with a Context already in hand.
 */
package org.vp.android.agentapp.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.vp.android.agentapp.cma.screens.share.ImageVideoEncoder;

public final class AppModule_ProvidesImageVideoEncoderFactory implements Factory<ImageVideoEncoder> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesImageVideoEncoderFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageVideoEncoder get() {
    return providesImageVideoEncoder(module, contextProvider.get());
  }

  public static AppModule_ProvidesImageVideoEncoderFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesImageVideoEncoderFactory(module, contextProvider);
  }

  public static ImageVideoEncoder providesImageVideoEncoder(AppModule module, Context context) {
    // This check turns a null return from the module into a NullPointerException, so callers of
    // get() never receive null.
    return Preconditions.checkNotNullFromProvides(module.providesImageVideoEncoder(context));
  }
}
