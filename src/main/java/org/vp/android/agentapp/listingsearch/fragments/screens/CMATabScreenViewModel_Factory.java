/*
 * Builds CMATabScreenViewModel instances by pairing a caller-supplied CMATabScreenState with a
 * CMARepository and an AppDatabase drawn from injected providers. The static create method builds
 * the factory from the two providers. get asks both providers for an instance at call time and
 * passes them, with the state, to newInstance, which calls the view model constructor directly.
 */
package org.vp.android.agentapp.listingsearch.fragments.screens;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.db.AppDatabase;
import org.vp.android.agentapp.dataModule.repo.CMARepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CMATabScreenViewModel_Factory {
  private final Provider<CMARepository> cmaRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public CMATabScreenViewModel_Factory(Provider<CMARepository> cmaRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.cmaRepositoryProvider = cmaRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  // Both providers are queried on every call, so each view model receives whatever instances the
  // providers hand out at that moment.
  public CMATabScreenViewModel get(CMATabScreenState state) {
    return newInstance(state, cmaRepositoryProvider.get(), appDatabaseProvider.get());
  }

  public static CMATabScreenViewModel_Factory create(
      Provider<CMARepository> cmaRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new CMATabScreenViewModel_Factory(cmaRepositoryProvider, appDatabaseProvider);
  }

  public static CMATabScreenViewModel newInstance(CMATabScreenState state,
      CMARepository cmaRepository, AppDatabase appDatabase) {
    return new CMATabScreenViewModel(state, cmaRepository, appDatabase);
  }
}
