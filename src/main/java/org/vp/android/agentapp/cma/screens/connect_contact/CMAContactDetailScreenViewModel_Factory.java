/*
 * Builds CMAContactDetailScreenViewModel objects from a CMAContactDetailScreenState given per call
 * and four injected dependencies: contact and CMA repositories, a SaveCMAContactUseCase and Prefs.
 * The providers are kept from construction or create. Each get reads them in declaration order and
 * hands the results to newInstance, which calls the view model constructor with the state first.
 */
package org.vp.android.agentapp.cma.screens.connect_contact;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.repo.CMARepository;
import org.vp.android.agentapp.dataModule.repo.ContactRepository;
import org.vp.android.agentapp.domainmodule.domain.cma.SaveCMAContactUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CMAContactDetailScreenViewModel_Factory {
  private final Provider<ContactRepository> contactRepositoryProvider;

  private final Provider<CMARepository> cmaRepositoryProvider;

  // Supplies the use case that the view model receives for saving a CMA contact. It is resolved
  // again each time get runs.
  private final Provider<SaveCMAContactUseCase> saveCMAContactUseCaseProvider;

  private final Provider<Prefs> prefsProvider;

  public CMAContactDetailScreenViewModel_Factory(
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<CMARepository> cmaRepositoryProvider,
      Provider<SaveCMAContactUseCase> saveCMAContactUseCaseProvider,
      Provider<Prefs> prefsProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.cmaRepositoryProvider = cmaRepositoryProvider;
    this.saveCMAContactUseCaseProvider = saveCMAContactUseCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  // Builds one view model per call. Provider lookups are not cached here, so a provider that
  // creates new objects gives each view model its own instance.
  public CMAContactDetailScreenViewModel get(CMAContactDetailScreenState stateHandle) {
    return newInstance(stateHandle, contactRepositoryProvider.get(), cmaRepositoryProvider.get(), saveCMAContactUseCaseProvider.get(), prefsProvider.get());
  }

  public static CMAContactDetailScreenViewModel_Factory create(
      Provider<ContactRepository> contactRepositoryProvider,
      Provider<CMARepository> cmaRepositoryProvider,
      Provider<SaveCMAContactUseCase> saveCMAContactUseCaseProvider,
      Provider<Prefs> prefsProvider) {
    return new CMAContactDetailScreenViewModel_Factory(contactRepositoryProvider, cmaRepositoryProvider, saveCMAContactUseCaseProvider, prefsProvider);
  }

  // The parameter order matches the view model constructor exactly. Reordering either side would
  // pass the two repositories or the use case into the wrong slots, wherever the types happen to
  // match.
  public static CMAContactDetailScreenViewModel newInstance(CMAContactDetailScreenState stateHandle,
      ContactRepository contactRepository, CMARepository cmaRepository,
      SaveCMAContactUseCase saveCMAContactUseCase, Prefs prefs) {
    return new CMAContactDetailScreenViewModel(stateHandle, contactRepository, cmaRepository, saveCMAContactUseCase, prefs);
  }
}
