/*
 * Builds FindListingsViewModel instances that need a caller-supplied initial state as well as two
 * injected search use cases. get() combines the run-time state with fresh use-case lookups from
 * the stored providers and hands all three to newInstance, which is the one place the constructor
 * is called.
 */
package org.vp.android.agentapp.documentmanagement.screens.listings;

import javax.inject.Provider;

import org.vp.android.agentapp.domainmodule.domain.document_management.SearchAllListingsSummeryUseCase;
import org.vp.android.agentapp.domainmodule.domain.document_management.SearchMyListingSummeryUseCase;

public final class FindListingsViewModel_Factory {
  private final Provider<SearchMyListingSummeryUseCase> callGetMyListingSummeryUseCaseProvider;

  private final Provider<SearchAllListingsSummeryUseCase> callGetAllListingSummeryUseCaseProvider;

  public FindListingsViewModel_Factory(
      Provider<SearchMyListingSummeryUseCase> callGetMyListingSummeryUseCaseProvider,
      Provider<SearchAllListingsSummeryUseCase> callGetAllListingSummeryUseCaseProvider) {
    this.callGetMyListingSummeryUseCaseProvider = callGetMyListingSummeryUseCaseProvider;
    this.callGetAllListingSummeryUseCaseProvider = callGetAllListingSummeryUseCaseProvider;
  }

  /**
   * Each call asks both providers again, so whether view models share use-case instances depends
   * on how those providers are scoped.
   */
  public FindListingsViewModel get(FindListingsState initialState) {
    return newInstance(initialState, callGetMyListingSummeryUseCaseProvider.get(), callGetAllListingSummeryUseCaseProvider.get());
  }

  public static FindListingsViewModel_Factory create(
      Provider<SearchMyListingSummeryUseCase> callGetMyListingSummeryUseCaseProvider,
      Provider<SearchAllListingsSummeryUseCase> callGetAllListingSummeryUseCaseProvider) {
    return new FindListingsViewModel_Factory(callGetMyListingSummeryUseCaseProvider, callGetAllListingSummeryUseCaseProvider);
  }

  /**
   * Argument order must match the FindListingsViewModel constructor: state first, then the
   * my-listings use case, then the all-listings use case.
   */
  public static FindListingsViewModel newInstance(FindListingsState initialState,
      SearchMyListingSummeryUseCase callGetMyListingSummeryUseCase,
      SearchAllListingsSummeryUseCase callGetAllListingSummeryUseCase) {
    return new FindListingsViewModel(initialState, callGetMyListingSummeryUseCase, callGetAllListingSummeryUseCase);
  }
}
