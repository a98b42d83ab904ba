/*
 * Builds SelectExistingContactViewModel objects. A SelectExisitingContactState from the caller is
 * joined with a CMARepository, a DocumentManagementRepository and Prefs from providers stored at
 * construction. get pulls one value from each provider and passes them, state first, to
 * newInstance, which calls the view model constructor. The static create mirrors the public
 * constructor for callers that wire the factory by hand.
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
public final class SelectExistingContactViewModel_Factory {
  private final Provider<CMARepository> cmaRepositoryProvider;

  private final Provider<DocumentManagementRepository> documentManagementRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public SelectExistingContactViewModel_Factory(Provider<CMARepository> cmaRepositoryProvider,
      Provider<DocumentManagementRepository> documentManagementRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    this.cmaRepositoryProvider = cmaRepositoryProvider;
    this.documentManagementRepositoryProvider = documentManagementRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  // Provider lookups happen on each call and not at construction, so every bound dependency is
  // resolved only when a view model is requested.
  public SelectExistingContactViewModel get(SelectExisitingContactState stateHandle) {
    return newInstance(stateHandle, cmaRepositoryProvider.get(), documentManagementRepositoryProvider.get(), prefsProvider.get());
  }

  public static SelectExistingContactViewModel_Factory create(
      Provider<CMARepository> cmaRepositoryProvider,
      Provider<DocumentManagementRepository> documentManagementRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    return new SelectExistingContactViewModel_Factory(cmaRepositoryProvider, documentManagementRepositoryProvider, prefsProvider);
  }

  // Usable without providers when the caller already has concrete dependencies; the view model
  // constructor receives the arguments unchanged.
  public static SelectExistingContactViewModel newInstance(
      SelectExisitingContactState stateHandle, CMARepository cmaRepository,
      DocumentManagementRepository documentManagementRepository, Prefs prefs) {
    return new SelectExistingContactViewModel(stateHandle, cmaRepository, documentManagementRepository, prefs);
  }
}
