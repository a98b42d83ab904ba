/*
 * Builds SharePreviewScreenViewModel instances by pairing a SharePreviewScreenState supplied by
 * the caller with a CMARepository, Prefs and ImageVideoEncoder taken from providers. The three
 * providers are fixed at construction, and get asks each of them again on every call. Whether view
 * models share those instances therefore depends on how the providers are scoped.
 * SharePreviewScreenViewModel_Factory_Impl forwards its create calls here.
 */
package org.vp.android.agentapp.cma.screens.share;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.repo.CMARepository;

public final class SharePreviewScreenViewModel_Factory {
  private final Provider<CMARepository> cmaRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<ImageVideoEncoder> imageVideoEncoderProvider;

  public SharePreviewScreenViewModel_Factory(Provider<CMARepository> cmaRepositoryProvider,
      Provider<Prefs> prefsProvider, Provider<ImageVideoEncoder> imageVideoEncoderProvider) {
    this.cmaRepositoryProvider = cmaRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.imageVideoEncoderProvider = imageVideoEncoderProvider;
  }

  /**
   * Providers are read in constructor-argument order (repository, prefs, encoder), and their
   * values are passed straight to newInstance alongside the state.
   */
  public SharePreviewScreenViewModel get(SharePreviewScreenState state) {
    return newInstance(state, cmaRepositoryProvider.get(), prefsProvider.get(), imageVideoEncoderProvider.get());
  }

  public static SharePreviewScreenViewModel_Factory create(
      Provider<CMARepository> cmaRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<ImageVideoEncoder> imageVideoEncoderProvider) {
    return new SharePreviewScreenViewModel_Factory(cmaRepositoryProvider, prefsProvider, imageVideoEncoderProvider);
  }

  public static SharePreviewScreenViewModel newInstance(SharePreviewScreenState state,
      CMARepository cmaRepository, Prefs prefs, ImageVideoEncoder imageVideoEncoder) {
    return new SharePreviewScreenViewModel(state, cmaRepository, prefs, imageVideoEncoder);
  }
}
