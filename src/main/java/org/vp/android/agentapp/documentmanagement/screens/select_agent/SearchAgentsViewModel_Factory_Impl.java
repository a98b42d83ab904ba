/*
 * Adapts SearchAgentsViewModel_Factory to the SearchAgentsViewModel.Factory interface, so a caller
 * holding only an initial state can get a view model; create passes that state straight to the
 * delegate's get.
 */
package org.vp.android.agentapp.documentmanagement.screens.select_agent;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SearchAgentsViewModel_Factory_Impl implements SearchAgentsViewModel.Factory {
  private final SearchAgentsViewModel_Factory delegateFactory;

  SearchAgentsViewModel_Factory_Impl(SearchAgentsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SearchAgentsViewModel create(SearchAgentsState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<SearchAgentsViewModel.Factory> create(
      SearchAgentsViewModel_Factory delegateFactory) {
    // InstanceFactory wraps this single adapter, so every get on the returned Provider yields the
    // same instance.
    return InstanceFactory.create(new SearchAgentsViewModel_Factory_Impl(delegateFactory));
  }
}
