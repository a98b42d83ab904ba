/*
 * Builds CMADataViewModel objects from a CMADataState given at call time plus a CMARepository, a
 * DocumentManagementRepository and Prefs drawn from providers held since construction. get reads
 * each provider and forwards everything to newInstance, which calls the view model constructor.
 * create is a static alternative to the public constructor with the same parameter order.
 */
package org.vp.android.agentapp.cma;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.repo.CMARepository;
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CMADataViewModel_Factory {
  private final Provider<CMARepository> cmaRepositoryProvider;

  private final Provider<DocumentManagementRepository> documentManagementRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public CMADataViewModel_Factory(Provider<CMARepository> cmaRepositoryProvider,
      Provider<DocumentManagementRepository> documentManagementRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    this.cmaRepositoryProvider = cmaRepositoryProvider;
    this.documentManagementRepositoryProvider = documentManagementRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  // The providers are read on every call, so two calls may share or differ in dependency objects
  // depending on their bindings.
  public CMADataViewModel get(CMADataState stateHandle) {
    return newInstance(stateHandle, cmaRepositoryProvider.get(), documentManagementRepositoryProvider.get(), prefsProvider.get());
  }

  public static CMADataViewModel_Factory create(Provider<CMARepository> cmaRepositoryProvider,
      Provider<DocumentManagementRepository> documentManagementRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    return new CMADataViewModel_Factory(cmaRepositoryProvider, documentManagementRepositoryProvider, prefsProvider);
  }

  // Lets code that already holds the three dependencies build the view model without any provider,
  // with the arguments passed through in the same order.
  public static CMADataViewModel newInstance(CMADataState stateHandle,
      CMARepository cmaRepository, DocumentManagementRepository documentManagementRepository,
      Prefs prefs) {
    return new CMADataViewModel(stateHandle, cmaRepository, documentManagementRepository, prefs);
  }
}
