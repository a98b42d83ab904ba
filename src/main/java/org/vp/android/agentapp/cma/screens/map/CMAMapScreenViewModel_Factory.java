/*
 * Constructs CMAMapScreenViewModel from an initial state passed in per call plus three
 * dependencies, CMARepository, Prefs and ImageUtils, each obtained from its own injected Provider.
 * The static create and newInstance methods let the factory and the view model be built without
 * calling their constructors directly.
 */
package org.vp.android.agentapp.cma.screens.map;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.repo.CMARepository;
import org.vp.android.agentapp.utls.ImageUtils;

public final class CMAMapScreenViewModel_Factory {
  private final Provider<CMARepository> cmaRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  private final Provider<ImageUtils> imageUtilsProvider;

  public CMAMapScreenViewModel_Factory(Provider<CMARepository> cmaRepositoryProvider,
      Provider<Prefs> prefsProvider, Provider<ImageUtils> imageUtilsProvider) {
    this.cmaRepositoryProvider = cmaRepositoryProvider;
    this.prefsProvider = prefsProvider;
    this.imageUtilsProvider = imageUtilsProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the providers are queried in the order
   * repository, prefs, image utils, and values are requested anew each time get runs.
   */
  public CMAMapScreenViewModel get(CMAMapScreenState initialState) {
    return newInstance(initialState, cmaRepositoryProvider.get(), prefsProvider.get(), imageUtilsProvider.get());
  }

  public static CMAMapScreenViewModel_Factory create(
      Provider<CMARepository> cmaRepositoryProvider, Provider<Prefs> prefsProvider,
      Provider<ImageUtils> imageUtilsProvider) {
    return new CMAMapScreenViewModel_Factory(cmaRepositoryProvider, prefsProvider, imageUtilsProvider);
  }

  public static CMAMapScreenViewModel newInstance(CMAMapScreenState initialState,
      CMARepository cmaRepository, Prefs prefs, ImageUtils imageUtils) {
    return new CMAMapScreenViewModel(initialState, cmaRepository, prefs, imageUtils);
  }
}
