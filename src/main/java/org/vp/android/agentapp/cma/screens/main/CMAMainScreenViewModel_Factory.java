/*
 * Builds CMAMainScreenViewModel instances that combine a caller-supplied initial state with a
 * CMARepository drawn from an injected Provider; get is the per-use path and newInstance does the
 * construction.
 */
package org.vp.android.agentapp.cma.screens.main;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.CMARepository;

public final class CMAMainScreenViewModel_Factory {
  private final Provider<CMARepository> cmaRepositoryProvider;

  public CMAMainScreenViewModel_Factory(Provider<CMARepository> cmaRepositoryProvider) {
    this.cmaRepositoryProvider = cmaRepositoryProvider;
  }

  /**
   * Asks the provider for a repository on every call, so each view model gets whatever that
   * binding returns at that moment.
   */
  public CMAMainScreenViewModel get(CMAMainScreenState initialState) {
    return newInstance(initialState, cmaRepositoryProvider.get());
  }

  public static CMAMainScreenViewModel_Factory create(
      Provider<CMARepository> cmaRepositoryProvider) {
    return new CMAMainScreenViewModel_Factory(cmaRepositoryProvider);
  }

  public static CMAMainScreenViewModel newInstance(CMAMainScreenState initialState,
      CMARepository cmaRepository) {
    return new CMAMainScreenViewModel(initialState, cmaRepository);
  }
}
