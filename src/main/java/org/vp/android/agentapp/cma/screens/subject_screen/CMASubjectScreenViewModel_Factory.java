/*
 * Builds CMASubjectScreenViewModel instances from a caller-supplied CMASubjectScreenState plus a
 * CMARepository and Prefs taken from providers held since construction. Each get call queries both
 * providers again, and CMASubjectScreenViewModel_Factory_Impl routes its create calls through get.
 */
package org.vp.android.agentapp.cma.screens.subject_screen;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.repo.CMARepository;

public final class CMASubjectScreenViewModel_Factory {
  private final Provider<CMARepository> cmaRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public CMASubjectScreenViewModel_Factory(Provider<CMARepository> cmaRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    this.cmaRepositoryProvider = cmaRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public CMASubjectScreenViewModel get(CMASubjectScreenState state) {
    return newInstance(state, cmaRepositoryProvider.get(), prefsProvider.get());
  }

  public static CMASubjectScreenViewModel_Factory create(
      Provider<CMARepository> cmaRepositoryProvider, Provider<Prefs> prefsProvider) {
    return new CMASubjectScreenViewModel_Factory(cmaRepositoryProvider, prefsProvider);
  }

  /**
   * Static entry that bypasses the providers, so a caller can pass every dependency directly.
   */
  public static CMASubjectScreenViewModel newInstance(CMASubjectScreenState state,
      CMARepository cmaRepository, Prefs prefs) {
    return new CMASubjectScreenViewModel(state, cmaRepository, prefs);
  }
}
