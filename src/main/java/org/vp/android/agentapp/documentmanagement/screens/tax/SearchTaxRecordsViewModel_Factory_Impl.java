/*
 * Adapts SearchTaxRecordsViewModel_Factory to the SearchTaxRecordsViewModel.Factory interface, so
 * callers that supply only an initial state get a view model through the delegate's get.
 */
package org.vp.android.agentapp.documentmanagement.screens.tax;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SearchTaxRecordsViewModel_Factory_Impl implements SearchTaxRecordsViewModel.Factory {
  private final SearchTaxRecordsViewModel_Factory delegateFactory;

  SearchTaxRecordsViewModel_Factory_Impl(SearchTaxRecordsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchTaxRecordsViewModel create(SearchTaxRecordsState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<SearchTaxRecordsViewModel.Factory> create(
      SearchTaxRecordsViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this one adapter, and its Provider returns that same instance on every
    // get.
    return InstanceFactory.create(new SearchTaxRecordsViewModel_Factory_Impl(delegateFactory));
  }
}
