/*
 * Builds SearchTaxRecordsViewModel instances by pairing a caller-supplied SearchTaxRecordsState
 * with a CMARepository taken from an injected Provider; get resolves the repository and passes
 * both to newInstance, which calls the constructor.
 */
package org.vp.android.agentapp.documentmanagement.screens.tax;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.repo.CMARepository;

public final class SearchTaxRecordsViewModel_Factory {
  private final Provider<CMARepository> cmaRepositoryProvider;

  public SearchTaxRecordsViewModel_Factory(Provider<CMARepository> cmaRepositoryProvider) {
    this.cmaRepositoryProvider = cmaRepositoryProvider;
  }

  public SearchTaxRecordsViewModel get(SearchTaxRecordsState state) {
    // The repository provider is resolved again on each call.
    return newInstance(state, cmaRepositoryProvider.get());
  }

  public static SearchTaxRecordsViewModel_Factory create(
      Provider<CMARepository> cmaRepositoryProvider) {
    return new SearchTaxRecordsViewModel_Factory(cmaRepositoryProvider);
  }

  public static SearchTaxRecordsViewModel newInstance(SearchTaxRecordsState state,
      CMARepository cmaRepository) {
    return new SearchTaxRecordsViewModel(state, cmaRepository);
  }
}
