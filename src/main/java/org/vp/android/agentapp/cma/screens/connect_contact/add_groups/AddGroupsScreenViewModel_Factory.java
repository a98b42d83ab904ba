/*
 * Builds AddGroupsScreenViewModel instances from two kinds of input. One is the initial screen
 * state, known only at call time. The other three are dependencies supplied through injected
 * providers. The constructor or create stores the providers, and get joins the caller's state with
 * a value fetched from each provider. newInstance builds the same view model from four values the
 * caller already holds.
 */
package org.vp.android.agentapp.cma.screens.connect_contact.add_groups;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.repo.CMARepository;
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddGroupsScreenViewModel_Factory {
  // The providers are kept rather than the objects themselves, so no dependency is fetched until a
  // view model is built.
  private final Provider<CMARepository> cmaRepositoryProvider;

  private final Provider<DocumentManagementRepository> documentManagementRepositoryProvider;

  private final Provider<Prefs> prefsProvider;

  public AddGroupsScreenViewModel_Factory(Provider<CMARepository> cmaRepositoryProvider,
      Provider<DocumentManagementRepository> documentManagementRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    this.cmaRepositoryProvider = cmaRepositoryProvider;
    this.documentManagementRepositoryProvider = documentManagementRepositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  // Every call asks each provider again. The values are passed in constructor order: state, CMA
  // repository, document repository, then prefs.
  public AddGroupsScreenViewModel get(AddGroupsScreenState initialState) {
    return newInstance(initialState, cmaRepositoryProvider.get(), documentManagementRepositoryProvider.get(), prefsProvider.get());
  }

  // Static factory method that simply calls the constructor with the same three providers.
  public static AddGroupsScreenViewModel_Factory create(
      Provider<CMARepository> cmaRepositoryProvider,
      Provider<DocumentManagementRepository> documentManagementRepositoryProvider,
      Provider<Prefs> prefsProvider) {
    return new AddGroupsScreenViewModel_Factory(cmaRepositoryProvider, documentManagementRepositoryProvider, prefsProvider);
  }

  // Skips the providers completely, for callers that already have every dependency in hand.
  public static AddGroupsScreenViewModel newInstance(AddGroupsScreenState initialState,
      CMARepository cmaRepository, DocumentManagementRepository documentManagementRepository, Prefs prefs) {
    return new AddGroupsScreenViewModel(initialState, cmaRepository, documentManagementRepository, prefs);
  }
}
